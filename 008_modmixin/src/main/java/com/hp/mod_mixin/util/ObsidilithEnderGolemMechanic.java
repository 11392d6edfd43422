/*
 * Manages up to three ender golems that an obsidilith summons and links to itself by storing its
 * UUID under a tag in each golem's persistent data. summonEnderGolems tops the group up,
 * tickStatus clears dead linked golems and reports when the group shrinks, and reduceDamage scales
 * damage by the live count. Each of these recounts golems by scanning the box within SEARCH_RANGE
 * of the obsidilith, so a golem that leaves that box stops counting and stops giving protection.
 * Nearby players see the count and reduction in chat.
 */
package com.hp.mod_mixin.util;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public final class ObsidilithEnderGolemMechanic {
    private static final ResourceLocation ENDER_GOLEM_ID = new ResourceLocation("cataclysm", "ender_golem");
    private static final String OWNER_TAG = "mod_mixin_obsidilith_owner";
    private static final int MAX_GOLEMS = 3;
    private static final double SEARCH_RANGE = 80.0D;

    private ObsidilithEnderGolemMechanic() {}

    public static void summonEnderGolems(LivingEntity obsidilith) {
        Level level = obsidilith.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Dead golems are cleared before counting, so the free slots reflect only live linked
        // golems.
        removeDeadTrackedGolems(serverLevel, obsidilith);
        int current = countActiveGolems(obsidilith);
        int toSummon = MAX_GOLEMS - current;
        if (toSummon <= 0) {
            // At the cap the chat message is still sent, so players see the current count and
            // reduction (3 golems, 90%).
            sendStatus(obsidilith, current, "当前有%d个cataclysm:ender_golem实体，当前减伤为%d%%");
            return;
        }

        EntityType<?> golemType = ForgeRegistries.ENTITY_TYPES.getValue(ENDER_GOLEM_ID);
        if (golemType == null) {
            // If the golem type is not registered, nothing spawns and no message is sent.
            return;
        }

        for (int i = 0; i < toSummon; i++) {
            Entity entity = golemType.m_20615_(serverLevel);
            if (!(entity instanceof Mob golem)) {
                // An entity that is not a Mob is skipped, so fewer than toSummon golems may
                // appear; the final message recounts instead of assuming.
                continue;
            }

            // Slots continue after the golems already present: with 1 alive, the two new golems
            // take indices 1 and 2, at 120 and 240 degrees.
            Vec3 spawnPos = findSpawnPosition(obsidilith, i + current);
            golem.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, obsidilith.m_146908_(), 0.0F);
            markOwner(golem, obsidilith.m_20148_());
            // Each golem gets a tenth of the obsidilith's max health, for example 300 gives 30.
            setGolemHealth(golem, obsidilith.m_21233_() / 10.0D);
            if (obsidilith instanceof Mob obsidilithMob && obsidilithMob.m_5448_() != null) {
                golem.m_6710_(obsidilithMob.m_5448_());
            }
            serverLevel.m_7967_(golem);
        }

        sendStatus(obsidilith, countActiveGolems(obsidilith), "当前有%d个cataclysm:ender_golem实体，当前减伤为%d%%");
    }

    // Each active golem cuts incoming damage by 30%.
    public static float reduceDamage(LivingEntity obsidilith, float damage) {
        int count = countActiveGolems(obsidilith);
        if (count <= 0) {
            return damage;
        }

        // The factor is clamped at zero so that four or more golems cannot make the damage
        // negative. With 2 golems, 100 damage becomes 100 × 0.4 = 40.
        float reductionRate = Math.max(0.0F, 1.0F - count * 0.3F);
        return damage * reductionRate;
    }

    public static void tickStatus(LivingEntity obsidilith) {
        Level level = obsidilith.m_9236_();
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        UUID obsidilithId = obsidilith.m_20148_();
        // The count stored on the previous call is read before recounting, so a drop between calls
        // can be detected.
        int previous = obsidilith.getPersistentData().m_128451_("mod_mixin_obsidilith_golem_count");
        removeDeadTrackedGolems(serverLevel, obsidilith);
        int current = countActiveGolems(obsidilith);
        obsidilith.getPersistentData().m_128405_("mod_mixin_obsidilith_golem_count", current);

        // A message is sent only when golems were previously present and fewer remain, for example
        // 3 to 2, which reports 2 and 60%. A rise or an unchanged count stays silent.
        if (previous > 0 && current < previous) {
            sendStatus(obsidilith, current, "剩余%d个cataclysm:ender_golem，减伤为%d%%");
        }
    }

    /**
     * Only checks that the tag is present, whatever the owner and whether or not the entity is
     * alive.
     */
    public static boolean isTrackedGolem(Entity entity) {
        return entity.getPersistentData().m_128403_(OWNER_TAG);
    }

    private static void setGolemHealth(LivingEntity golem, double maxHealth) {
        // The attribute's base value is set only when the golem has one; current health is set in
        // either case.
        if (golem.m_21051_(Attributes.f_22276_) != null) {
            golem.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        }
        golem.m_21153_((float) maxHealth);
    }

    // Spreads golems evenly on a circle around the obsidilith.
    private static Vec3 findSpawnPosition(LivingEntity obsidilith, int index) {
        double angle = (Math.PI * 2.0D / MAX_GOLEMS) * index;
        double distance = 7.0D;
        return obsidilith.m_20182_().m_82520_(Math.cos(angle) * distance, 0.1D, Math.sin(angle) * distance);
    }

    private static int countActiveGolems(LivingEntity obsidilith) {
        return getActiveGolems(obsidilith).size();
    }

    private static List<Mob> getActiveGolems(LivingEntity obsidilith) {
        UUID obsidilithId = obsidilith.m_20148_();
        AABB area = obsidilith.m_20191_().m_82400_(SEARCH_RANGE);
        return obsidilith.m_9236_().m_6443_(Mob.class, area, entity -> isOwnedLivingGolem(entity, obsidilithId));
    }

    /**
     * A golem counts only if it passes the m_6084_ check, is registered as cataclysm:ender_golem
     * and carries this obsidilith's UUID.
     */
    private static boolean isOwnedLivingGolem(Entity entity, UUID obsidilithId) {
        CompoundTag golemData = entity.getPersistentData();
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return entity.m_6084_()
                && ENDER_GOLEM_ID.equals(entityId)
                && golemData.m_128403_(OWNER_TAG)
                && obsidilithId.equals(golemData.m_128342_(OWNER_TAG));
    }

    private static void removeDeadTrackedGolems(ServerLevel level, LivingEntity obsidilith) {
        UUID obsidilithId = obsidilith.m_20148_();
        AABB area = obsidilith.m_20191_().m_82400_(SEARCH_RANGE);
        // This selects tagged entities of this owner that fail the m_6084_ check and discards
        // them. Unlike counting, it does not check the entity type.
        level.m_6443_(Mob.class, area, entity -> {
            CompoundTag entityData = entity.getPersistentData();
            return entityData.m_128403_(OWNER_TAG)
                    && obsidilithId.equals(entityData.m_128342_(OWNER_TAG))
                    && !entity.m_6084_();
        }).forEach(Entity::m_146870_);
    }

    private static void markOwner(Entity entity, UUID obsidilithId) {
        entity.getPersistentData().m_128362_(OWNER_TAG, obsidilithId);
    }

    private static void sendStatus(LivingEntity obsidilith, int count, String messageFormat) {
        // The percentage is count × 30 and is not clamped like the factor in reduceDamage.
        int reduction = count * 30;
        Component message = Component.m_237113_(String.format(messageFormat, count, reduction))
                .m_130940_(ChatFormatting.LIGHT_PURPLE);
        // The message goes to players within 96 blocks of the obsidilith's bounding box, nearest
        // first.
        obsidilith.m_9236_().m_45976_(ServerPlayer.class, obsidilith.m_20191_().m_82400_(96.0D)).stream()
                .sorted(Comparator.comparingDouble(player -> player.m_20280_(obsidilith)))
                .forEach(player -> player.m_5661_(message, false));
    }
}
