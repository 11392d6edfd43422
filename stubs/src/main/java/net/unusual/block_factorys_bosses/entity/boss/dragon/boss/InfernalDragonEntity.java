// Stand-in for Bosses'Rise's InfernalDragonEntity: spawned by its boss spawner into an intro cinematic.
package net.unusual.block_factorys_bosses.entity.boss.dragon.boss;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.AbstractBossEntity;

public class InfernalDragonEntity extends AbstractBossEntity {
    public static final EntityType<InfernalDragonEntity> TYPE =
            EntityType.Builder.<InfernalDragonEntity>m_20704_(InfernalDragonEntity::new, MobCategory.MONSTER).m_20699_(6.0F, 4.0F).m_20712_("block_factorys_bosses:infernal_dragon");
    public InfernalDragonEntity(EntityType<? extends InfernalDragonEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(400.0D);
        m_21153_(m_21233_());
    }

    /** The spawner's spawn: the intro cinematic starts, the dragon rising with its health bar empty. */
    public void onBossSpawnerSpawn() {
        setCinematic(true);
        m_21153_(1.0F);
    }
}
