/*
 * Registers the library's three entity types under the etstelib namespace. Each DeferredRegister
 * supplier runs only when the registry event fires, so no EntityType is built at class load. All
 * three use MobCategory.MISC and a client factory that builds the entity from the level alone. All
 * three also receive velocity updates, so clients can move them smoothly between position packets.
 */
package com.qualavel.etstelib.init;

import com.qualavel.etstelib.content.entity.PlasmaSlashEntity;
import com.qualavel.etstelib.content.entity.PlayerPlasmaOrbEntity;
import com.qualavel.etstelib.content.entity.SwordSlashEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EtSTeLibEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "etstelib");
    /**
     * The slash gets 2 and 0.5 for m_20699_, a flatter shape than the other two (2 and 2). Its
     * tracking range is 8 chunks, and it updates every 4 ticks.
     */
    public static final RegistryObject<EntityType<SwordSlashEntity>> SWORD_SLASH =
            ENTITIES.register("sword_slash",() -> EntityType.Builder.<SwordSlashEntity>m_20704_(SwordSlashEntity::new, MobCategory.MISC).m_20699_(2f, 0.5f).setCustomClientFactory((spawnEntity, world) -> new SwordSlashEntity(world)) .setTrackingRange(8) .setShouldReceiveVelocityUpdates(true) .setUpdateInterval(4).m_20712_("etstelib:sword_slash"));
    /**
     * The registry id is radiation_slash while the Java type is PlasmaSlashEntity; scripts and
     * data must use the id.
     */
    public static final RegistryObject<EntityType<PlasmaSlashEntity>> RADIATION_SLASH =
            ENTITIES.register("radiation_slash",() -> EntityType.Builder.<PlasmaSlashEntity>m_20704_(PlasmaSlashEntity::new, MobCategory.MISC).m_20699_(2f,2f).setCustomClientFactory((spawnEntity, world) -> new PlasmaSlashEntity(world)).setTrackingRange(8).setShouldReceiveVelocityUpdates(true).setUpdateInterval(4).m_20712_("etstelib:radiation_slash"));
    /**
     * With a tracking range of 6 and an interval of 2, clients get updates twice as often as for
     * the slashes, but from a shorter distance.
     */
    public static final RegistryObject<EntityType<PlayerPlasmaOrbEntity>> PLASMA_ORB =
            ENTITIES.register("plasma_orb",() -> EntityType.Builder.<PlayerPlasmaOrbEntity>m_20704_(PlayerPlasmaOrbEntity::new, MobCategory.MISC).m_20699_(2f,2f).setCustomClientFactory((spawnEntity, world) -> new PlayerPlasmaOrbEntity(world)).setTrackingRange(6).setShouldReceiveVelocityUpdates(true).setUpdateInterval(2).m_20712_("etstelib:plasma_orb"));

}
