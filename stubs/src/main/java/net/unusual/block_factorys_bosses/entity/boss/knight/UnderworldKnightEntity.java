// Stand-in for Bosses'Rise's UnderworldKnightEntity: each hit it takes adds an immune stack, and the stacks divide the damage.
package net.unusual.block_factorys_bosses.entity.boss.knight;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.AbstractBossEntity;

public class UnderworldKnightEntity extends AbstractBossEntity {
    public static final EntityType<UnderworldKnightEntity> TYPE =
            EntityType.Builder.<UnderworldKnightEntity>m_20704_(UnderworldKnightEntity::new, MobCategory.MONSTER).m_20699_(1.2F, 3.2F).m_20712_("block_factorys_bosses:underworld_knight");
    private int immuneStacks;

    public UnderworldKnightEntity(EntityType<? extends UnderworldKnightEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(300.0D);
        m_21153_(m_21233_());
    }

    public int getImmuneStacks() {
        return immuneStacks;
    }

    public void setImmuneStacks(int immuneStacks) {
        this.immuneStacks = immuneStacks;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        int stacks = getImmuneStacks();
        setImmuneStacks(stacks + 1);
        return super.m_6469_(source, amount / (1 + stacks));
    }
}
