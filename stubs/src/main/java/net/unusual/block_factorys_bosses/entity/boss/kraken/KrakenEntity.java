// Stand-in for Bosses'Rise's KrakenEntity: the sea boss around a ship (its position synched), with its tentacles and (on the
// client) the water mist.
package net.unusual.block_factorys_bosses.entity.boss.kraken;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.unusual.block_factorys_bosses.client.particle.bedrock.BedrockEmitterParticleOptions;
import net.unusual.block_factorys_bosses.entity.boss.AbstractBossEntity;

public class KrakenEntity extends AbstractBossEntity {
    public static final EntityType<KrakenEntity> TYPE =
            EntityType.Builder.<KrakenEntity>m_20704_(KrakenEntity::new, MobCategory.MONSTER).m_20699_(6.0F, 5.0F).m_20712_("block_factorys_bosses:kraken");
    private static final BedrockEmitterParticleOptions FOG_PARTICLE = new BedrockEmitterParticleOptions("kraken_fog");
    private static final EntityDataAccessor<Optional<BlockPos>> SHIP_POSITION = SynchedEntityData.m_135353_(KrakenEntity.class, EntityDataSerializers.f_135039_);

    public KrakenEntity(EntityType<? extends KrakenEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(500.0D);
        m_21153_(m_21233_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(SHIP_POSITION, Optional.empty());
    }

    public BlockPos getShipPosition() {
        return f_19804_.m_135370_(SHIP_POSITION).orElse(null);
    }

    public void setShipPosition(BlockPos shipPosition) {
        f_19804_.m_135381_(SHIP_POSITION, Optional.ofNullable(shipPosition));
    }

    /** Inside the ship's hull: 5 blocks each way around the ship position, 4 up and 5 down. */
    public boolean isInBoatAABB(Vec3 position) {
        BlockPos shipPosition = getShipPosition();
        if (shipPosition == null) return false;
        Vec3 ship = Vec3.m_82539_(shipPosition);
        return new AABB(ship.f_82479_ - 5, ship.f_82480_ - 5, ship.f_82481_ - 5, ship.f_82479_ + 5, ship.f_82480_ + 4, ship.f_82481_ + 5).m_82390_(position);
    }

    /** Its tentacles in the level, found by searching around it. */
    public List<KrakenTentacleEntity> getLoadedTentacles() {
        return m_9236_().m_6443_(KrakenTentacleEntity.class, m_20191_().m_82400_(64.0D), tentacle -> tentacle.owner == this && tentacle.m_6084_());
    }

    /** True when every tentacle is attacking. */
    public boolean allTentaclesBusy() {
        List<KrakenTentacleEntity> tentacles = getLoadedTentacles();
        return !tentacles.isEmpty() && tentacles.stream().allMatch(KrakenTentacleEntity::isAttacking);
    }

    public KrakenTentacleEntity spawnTentacleInternal(String id, Vec3 offset, float yRot, KrakenTentacleEntity.TentacleType type, String introAnimation) {
        KrakenTentacleEntity tentacle = KrakenTentacleEntity.TYPE.m_20615_(m_9236_());
        tentacle.owner = this;
        tentacle.m_7678_(m_20185_() + offset.f_82479_, m_20186_() + offset.f_82480_, m_20189_() + offset.f_82481_, yRot, 0.0F);
        m_9236_().m_7967_(tentacle);
        return tentacle;
    }

    public void onTentacleDestroyed(KrakenTentacleEntity tentacle) {
        tentacle.m_146870_();
    }

    /** Every tentacle it owns in the level goes. */
    public void removeOwnedTentacles() {
        m_9236_().m_6443_(KrakenTentacleEntity.class, m_20191_().m_82400_(64.0D), tentacle -> tentacle.owner == this).forEach(KrakenTentacleEntity::m_146870_);
    }

    /** On the client, each tick: 400 tries at a mist particle within 40 blocks of the ship, none inside the hull. */
    public void displayWaterMistParticles() {
        BlockPos shipPosition = getShipPosition();
        if (shipPosition == null) return;
        Vec3 center = Vec3.m_82539_(shipPosition).m_82520_(-0.5D, -5.0D, -0.5D);
        for (int attempt = 0; attempt < 400; ++attempt) {
            Vec3 position = center.m_82520_((m_217043_().m_188500_() - 0.5D) * 80.0D, m_217043_().m_188500_(), (m_217043_().m_188500_() - 0.5D) * 80.0D);
            if (!isInBoatAABB(position)) m_9236_().m_7106_(FOG_PARTICLE, position.f_82479_, position.f_82480_, position.f_82481_, 0.0D, 0.0D, 0.0D);
        }
    }

    /** Its own hurt, taken as any boss takes it. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) displayWaterMistParticles();
    }
}
