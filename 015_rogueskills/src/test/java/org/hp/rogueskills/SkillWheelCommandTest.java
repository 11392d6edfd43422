/*
 * Runs the stsskill command through Loader.runCommand and checks its return code (1 for success, 0
 * for failure), the chat replies and the wheel left behind. The joined player runs it with
 * permission level 2. The tests cover addtest on an empty and a full wheel, info, and clear
 * followed by the next sync, and they show that the console and a level-0 player are refused.
 */
package org.hp.rogueskills;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.hp.rogueskills.api.Skill;
import org.hp.rogueskills.api.SkillAPI;
import org.hp.rogueskills.client.SkillWheelClientData;
import org.junit.jupiter.api.Test;
import standin.Loader;

class SkillWheelCommandTest extends JoinedPlayer {
    private int run(String command) {
        // Old messages are cleared first, so chat() holds only the replies to this one command.
        player.messages.clear();
        return Loader.runCommand(new CommandSourceStack(player, 2, "Steve", player, Loader.server), command);
    }

    private List<String> chat() {
        return player.messages.stream().map(Component::getString).toList();
    }

    @Test
    void addtestPutsTheTestSkillOnTheWheel() {
        // This call keeps the leading slash while the others omit it, so both forms are accepted.
        assertEquals(1, run("/stsskill addtest"));
        assertEquals(List.of("§a测试技能已添加！请按 R 打开轮盘查看"), chat());
        Skill skill = SkillAPI.getSkill(player, 0);
        assertEquals("test_skill", skill.getKey());
        // The bound skill item and the wheel icon are checked separately and carry different
        // display names.
        assertEquals("测试技能绑定物品", skill.getSkillItem().m_41786_().getString());
        assertEquals("测试技能", SkillWheelManager.getWheelSkills(player)[0].m_41786_().getString());
    }

    @Test
    void addtestOnAFullWheelFails() {
        // Ten skills fill the wheel, so addtest returns 0 and sends a single message.
        for (int i = 0; i < 10; i++) SkillAPI.addSkill(player, new Skill("s" + i, new ItemStack(Items.f_42388_)));
        assertEquals(0, run("stsskill addtest"));
        assertEquals(List.of("§c技能轮盘已满，无法添加"), chat());
    }

    @Test
    void infoListsTheWheel() {
        assertEquals(1, run("stsskill info"));
        assertTrue(chat().contains("  §8技能轮盘为空"));
        run("stsskill addtest");
        SkillAPI.setSkillCooldown(player, "test_skill", 60);
        assertEquals(1, run("stsskill info"));
        // The info line gives the index, name, key, bound item and remaining cooldown; it shows
        // the full 60 ticks because no tick has run. The second argument prints the whole chat if
        // the assertion fails.
        assertTrue(chat().contains("  §7[0]: §f测试技能 §8key=§ftest_skill §8绑定=§f测试技能绑定物品 §8CD=§f60tick"), chat().toString());
        assertEquals("§e总计: §f1/10 个技能", chat().get(chat().size() - 1));
    }

    @Test
    void clearEmptiesTheWheelAndTheClientSeesItAtTheNextSync() {
        run("stsskill addtest");
        tick(10);
        assertFalse(SkillWheelClientData.getSkill(0).m_41619_());
        // clear empties the server wheel at once, but the client copy only empties at the next
        // ten-tick sync.
        assertEquals(1, run("stsskill clear"));
        assertEquals(List.of("§a技能轮盘已清空"), chat());
        assertNull(SkillAPI.getSkill(player, 0));
        tick(10);
        assertTrue(SkillWheelClientData.getSkill(0).m_41619_());
    }

    @Test
    void theConsoleIsToldOnlyPlayersMayRunIt() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // The console's reply goes to standard output, so it is captured as UTF-8, and the finally
        // block restores the old stream even if the assertion throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            assertEquals(0, Loader.runCommand(Loader.console(), "stsskill info"));
        } finally {
            System.setOut(stdout);
        }
        assertEquals("该指令只能由玩家执行", out.toString(StandardCharsets.UTF_8).trim());
    }

    @Test
    void aPlayerWithoutOperatorRightsCannotRunIt() {
        // At permission level 0 the command returns 0 and adds nothing.
        assertEquals(0, Loader.runCommand(new CommandSourceStack(player, 0, "Steve", player, Loader.server), "stsskill addtest"));
        assertNull(SkillAPI.getSkill(player, 0));
    }
}
