// Stand-in for Netherman's AzazelEntity: a summoned demon that leaves when its time is up, or once its death throes end; its
// blows turn a random stack of the player it hits to gold.
package com.benji.netherman.entity;

import com.benji.netherman.init.NethermanItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class AzazelEntity extends Monster {
    public static final EntityType<AzazelEntity> TYPE =
            EntityType.Builder.<AzazelEntity>m_20704_(AzazelEntity::new, MobCategory.MONSTER).m_20699_(1.2F, 3.0F).m_20712_("netherman:azazel");
    /** Ticks it stays once summoned. */
    public static final int LIFETIME = 6000;
    /** Ticks its death throes last. */
    public static final int DEATH_TICKS = 40;
    private int deathTicks;

    static {
        NethermanItems.AZAZEL_TROPHY.m_5456_();
    }

    public AzazelEntity(EntityType<? extends AzazelEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(250.0D);
        m_21153_(m_21233_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (m_21223_() > 0 && f_19797_ >= LIFETIME) {
            m_146870_();
        } else if (m_21223_() <= 0 && ++deathTicks >= DEATH_TICKS) {
            m_146870_();
        }
    }

    /** tickDeath: its death throes are its own (see tick). */
    @Override
    protected void m_6153_() {
    }

    /** doHurtTarget: a player it strikes has a random stack turned to gold. */
    public boolean m_7327_(Entity target) {
        if (target instanceof Player player) turnRandomItemToGold(player);
        return target.m_6469_(m_269291_().m_269333_(this), 8.0F);
    }

    public void turnRandomItemToGold(Player player) {
        Inventory inventory = player.m_150109_();
        int slot = m_9236_().f_46441_.m_188503_(36);
        ItemStack stack = inventory.m_8020_(slot);
        if (!stack.m_41619_()) inventory.m_6836_(slot, new ItemStack(Items.f_42417_, stack.m_41613_()));
    }
}
