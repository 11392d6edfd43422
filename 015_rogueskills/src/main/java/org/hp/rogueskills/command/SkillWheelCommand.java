/*
 * Registers a /stsskill command that needs permission level 2, with three subcommands that
 * inspect, empty or fill the calling player's wheel through SkillWheelManager and SkillAPI. Each
 * handler accepts only a player source. Otherwise it sends an error and returns 0; on success it
 * returns 1, so Brigadier counts the run.
 */
package org.hp.rogueskills.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.hp.rogueskills.SkillWheelManager;

public class SkillWheelCommand {
    
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.m_82127_("stsskill")
            .requires(source -> source.m_6761_(2)) // 需要OP权限
            
            .then(Commands.m_82127_("info")
                .executes(SkillWheelCommand::showSkillWheelInfo))
            
            .then(Commands.m_82127_("clear")
                .executes(SkillWheelCommand::clearSkillWheel))
            
            .then(Commands.m_82127_("addtest")
                .executes(SkillWheelCommand::addTestSkill))
        );
    }
    
    private static int showSkillWheelInfo(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        
        if (source.m_81373_() instanceof ServerPlayer player) {
            ItemStack[] skills = SkillWheelManager.getWheelSkills(player);
            
            source.m_288197_(() -> Component.m_237113_("§6========== 技能轮盘信息 ==========") , false);
            
            
            source.m_288197_(() -> Component.m_237113_("§e轮盘技能:"), false);
            // Counts only non-empty slots, and the total line reports that count against
            // skills.length, for example 2 over the array length when two slots hold items.
            int skillCount = 0;
            for (int i = 0; i < skills.length; i++) {
                // Lambdas passed to m_288197_ may capture only effectively final locals, hence
                // this copy of i and the finalSkillCount copy below.
                int slotIndex = i;
                ItemStack skill = skills[i];
                if (!skill.m_41619_()) {
                    String name = skill.m_41786_().getString();
                    // Skill data is looked up by the same slot index. When it is null, the key
                    // shows blank, the bound name falls back to the wheel item's own name, and no
                    // cooldown is queried, so the CD part, which appears only above zero, is
                    // omitted.
                    org.hp.rogueskills.api.Skill skillData = org.hp.rogueskills.api.SkillAPI.getSkill(player, i);
                    String key = skillData != null ? skillData.getKey() : "";
                    String boundName = skillData != null ? skillData.getSkillItem().m_41786_().getString() : name;
                    int cooldown = skillData != null ? org.hp.rogueskills.api.SkillAPI.getSkillCooldownRemaining(player, key) : 0;
                    source.m_288197_(() -> Component.m_237113_("  §7[" + slotIndex + "]: §f" + name + " §8key=§f" + key + " §8绑定=§f" + boundName + (cooldown > 0 ? " §8CD=§f" + cooldown + "tick" : "")), false);
                    skillCount++;
                }
            }
            int finalSkillCount = skillCount;
            if (skillCount == 0) {
                source.m_288197_(() -> Component.m_237113_("  §8技能轮盘为空"), false);
            }
            source.m_288197_(() -> Component.m_237113_("§e总计: §f" + finalSkillCount + "/" + skills.length + " 个技能"), false);
            
            return 1;
        } else {
            source.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
            return 0;
        }
    }
        
    private static int clearSkillWheel(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        
        if (source.m_81373_() instanceof ServerPlayer player) {
            org.hp.rogueskills.api.SkillAPI.clearSkillWheel(player);
            
            source.m_288197_(() -> Component.m_237113_("§a技能轮盘已清空"), true);
            return 1;
        } else {
            source.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
            return 0;
        }
    }
    
    private static int addTestSkill(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        if (source.m_81373_() instanceof ServerPlayer player) {
            // 绑定物品
            ItemStack boundItem = new ItemStack(Items.f_42388_);
            boundItem.m_41714_(Component.m_237113_("测试技能绑定物品"));
            
            // 显示物品（用于轮盘显示）
            ItemStack textureItem = new ItemStack(Items.f_42686_);
            textureItem.m_41714_(Component.m_237113_("测试技能"));
            
            // Pairs the key test_skill with the renamed bound item and the renamed display item.
            // addSkill returns false when the skill cannot be placed, which the branch below
            // reports as a full wheel.
            org.hp.rogueskills.api.Skill skill = new org.hp.rogueskills.api.Skill("test_skill", boundItem, textureItem);
            boolean success = org.hp.rogueskills.api.SkillAPI.addSkill(player, skill);
            
            if (success) {
                source.m_288197_(() -> Component.m_237113_("§a测试技能已添加！请按 R 打开轮盘查看"), true);
            } else {
                source.m_81352_(Component.m_237113_("§c技能轮盘已满，无法添加"));
            }
            // A failed add returns 0 as well, so Brigadier treats it as an unsuccessful command
            // even though a player ran it.
            return success ? 1 : 0;
        } else {
            source.m_81352_(Component.m_237113_("该指令只能由玩家执行"));
            return 0;
        }
    }
}
