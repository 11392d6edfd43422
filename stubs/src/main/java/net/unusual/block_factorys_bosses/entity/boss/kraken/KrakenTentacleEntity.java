// Stand-in for Bosses'Rise's KrakenTentacleEntity: a tentacle the kraken raises around its ship, attacking or idle.
package net.unusual.block_factorys_bosses.entity.boss.kraken;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class KrakenTentacleEntity extends Monster {
    public static final EntityType<KrakenTentacleEntity> TYPE =
            EntityType.Builder.<KrakenTentacleEntity>m_20704_(KrakenTentacleEntity::new, MobCategory.MONSTER).m_20699_(1.5F, 8.0F).m_20712_("block_factorys_bosses:kraken_tentacle");
    public enum TentacleType { SLAM, GRAB }

    KrakenEntity owner;
    private boolean attacking;

    public KrakenTentacleEntity(EntityType<? extends KrakenTentacleEntity> type, Level level) {
        super(type, level);
    }

    public boolean isAttacking() {
        return attacking;
    }

    public void setAttacking(boolean attacking) {
        this.attacking = attacking;
    }
}
