// Stand-in for the other mods' registration of their entity types: the loader registers each boss mod's type under its id
// before the mods' registry events, as those mods register theirs.
package standin;

import java.util.List;

import net.unusual.block_factorys_bosses.entity.boss.dragon.boss.InfernalDragonEntity;
import net.unusual.block_factorys_bosses.entity.boss.knight.UnderworldKnightEntity;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenEntity;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenTentacleEntity;
import net.unusual.block_factorys_bosses.entity.projectile.CannonballEntity;
import vzling.hadean.breathe.entity.HadeanBlasterEntity;
import vzling.hadean.breathe.entity.HadeanEnforcerEntity;
import vzling.hadean.breathe.entity.HadeanSmasherEntity;
import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Kobolediator_Entity;
import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Internal_Animation_Monster;
import com.github.L_Ender.cataclysm.entity.projectile.Poison_Dart_Entity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.TheObliterator.TheObliteratorEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.PossessedPaladin.NewPossessedPaladin;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Mobs.CollapsedKingdom.PosessedPaladinEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Effect.CameraShakeEntity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.BrightLandBeastEntity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.CorrosiverEntity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.GemstoneMalignasaurEntity;
import com.jerotes.jerotesvillage.entity.Boss.SedimentLordEntity;
import com.jerotes.jerotesvillage.entity.Boss.Biome.SerponCombatExecuterEntity;
import com.jerotes.jerotesvillage.entity.Boss.TyrantOfTheMountainRealmEntity;
import net.mayoi.radiationzonereborn.entity.IrradiantEntity;
import net.mayoi.radiationzonereborn.entity.SandstoneWitherEntity;
import net.mayoi.radiationzonereborn.entity.WastelandsTyrantEntity;
import com.cerbon.bosses_of_mass_destruction.entity.custom.obsidilith.ObsidilithEntity;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRealmWarden;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRelicAnnihilator;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityNamelessGuardian;
import com.eeeab.eeeabsmobs.sever.entity.mob.immortal.EntityImmortalBoss;
import com.eeeab.eeeabsmobs.sever.entity.effect.EntityGuardianLaser;
import net.mcreator.hellstonegolem.entity.HellstoneGolemEntity;
import net.pasterdream.entity.HighvoltageThundercloudEntity;
import net.pasterdream.entity.ThundercloudEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class HostEntities {
    private HostEntities() {
    }

    /** Each type under its id (its name). */
    static void register() {
        // Only these types stand in for the other mods' registrations, fewer than some of those
        // mods, such as Cataclysm, register in the game.
        List<EntityType<?>> types = List.of(
                InfernalDragonEntity.TYPE,
                UnderworldKnightEntity.TYPE,
                KrakenEntity.TYPE,
                KrakenTentacleEntity.TYPE,
                CannonballEntity.TYPE,
                HadeanBlasterEntity.TYPE,
                HadeanEnforcerEntity.TYPE,
                HadeanSmasherEntity.TYPE,
                Kobolediator_Entity.TYPE,
                Internal_Animation_Monster.ENDER_GOLEM,
                Poison_Dart_Entity.TYPE,
                TheObliteratorEntity.TYPE,
                NewPossessedPaladin.TYPE,
                PosessedPaladinEntity.TYPE,
                CameraShakeEntity.TYPE,
                BrightLandBeastEntity.TYPE,
                CorrosiverEntity.TYPE,
                GemstoneMalignasaurEntity.TYPE,
                SedimentLordEntity.TYPE,
                SerponCombatExecuterEntity.TYPE,
                TyrantOfTheMountainRealmEntity.TYPE,
                IrradiantEntity.TYPE,
                SandstoneWitherEntity.TYPE,
                WastelandsTyrantEntity.TYPE,
                ObsidilithEntity.TYPE,
                EntityRealmWarden.TYPE,
                EntityRelicAnnihilator.TYPE,
                EntityNamelessGuardian.TYPE,
                EntityImmortalBoss.TYPE,
                EntityGuardianLaser.TYPE,
                HellstoneGolemEntity.TYPE,
                ThundercloudEntity.TYPE,
                HighvoltageThundercloudEntity.TYPE);
        types.forEach(type -> ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).register(new ResourceLocation(type.toString()), type));
    }
}
