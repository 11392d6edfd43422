/*
 * Exercises the mod's patches of other mods and its script helpers. Each test builds the patched
 * object, or spawns the patched mob in the joined test level, drives it through the call the game
 * or a script would make, and asserts the outcome. Some tests also check the agent's list of
 * applied mixins, so a pass cannot come from the unpatched class. Log checks go through logged,
 * which captures only standard error while the action runs.
 */
package com.sydaria;

import static org.junit.jupiter.api.Assertions.*;

import com.almostreliable.summoningrituals.altar.AltarBlockEntity;
import com.almostreliable.summoningrituals.recipe.AltarRecipe;
import com.benji.netherman.entity.AzazelEntity;
import com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRealmWarden;
import com.github.elenterius.spatialdb.mvstore.SpatialDB;
import com.hidoni.transmog.inventory.TransmogMenu;
import com.sydaria.kubejs.event.HpDzzlEvents;
import com.sydaria.kubejs.event.TetraWorkbenchCraftEventJS;
import com.sydaria.utils.StructureUtils;
import com.sydaria.utils.text;
import com.yanny.ali.compatibility.common.EntityLootType;
import com.yanny.ali.configuration.AliConfig;
import com.yanny.ali.configuration.LootCategory;
import com.yanny.ali.jei.compatibility.jei.JeiBaseLoot;
import com.yanny.ali.jei.compatibility.jei.JeiEntityLoot;
import com.yanny.ali.manager.AliCommonRegistry;

import dev.latvian.mods.kubejs.script.ScriptType;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.fengming.vaultpatcher_asm.VaultPatcher;
import me.fengming.vaultpatcher_asm.config.TranslationInfo;
import me.fengming.vaultpatcher_asm.core.utils.Utils;
import mezz.jei.api.recipe.RecipeType;
import mod.chloeprime.aaaparticles.common.util.Helpers;
import net.mayoi.radiationzonereborn.entity.SandstoneGolemEntity;
import net.mayoi.radiationzonereborn.entity.SandstoneWitherEntity;
import net.mcreator.thermal_shock.procedures.GalvaniteNaturalEntitySpawningConditionProcedure;
import net.mcreator.thermal_shock.procedures.SpawnForceKeystoneChamberProcedure;
import net.mcreator.thermal_shock.procedures.SpawnKeystoneChamberSpawnnProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.soulsweaponry.entity.mobs.DraugrBoss;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.Perks;
import se.mickelus.tetra.blocks.forged.hammer.HammerBaseBlockEntity;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;
import se.mickelus.tetra.module.schematic.requirement.PerkRequrement;
import standin.Loader;
import standin.agent.Agent;

/** The part's patches of other mods and its script helpers, each driven as the game or a script drives it. */
class PatchesTest extends JoinedGame {
    /**
     * Uses the attacker as both the direct and the causing entity, so every damage test below hits
     * as the player.
     */
    private static DamageSource melee(Entity attacker) {
        return new DamageSource(DamageTypes.f_268566_, attacker, attacker);
    }

    private WorkbenchTile workbench() {
        WorkbenchTile tile = new WorkbenchTile(new BlockPos(0, 0, 0), null);
        // Attached to the test level before any craft runs.
        tile.m_142339_(level);
        // The stub accepts any upgrade and always returns a new stack of Items.f_42388_. A craft
        // that goes through therefore shows up as that item in the target slot.
        tile.setCurrentSchematic(new UpgradeSchematic() {
            @Override
            public String getKey() {
                return "sword/blade_schematic";
            }

            @Override
            public boolean canApplyUpgrade(net.minecraft.world.entity.player.Player p, ItemStack item, ItemStack[] materials, String slot,
                                           Map<net.minecraftforge.common.ToolAction, Integer> tools) {
                return true;
            }

            @Override
            public ItemStack applyUpgrade(ItemStack item, ItemStack[] materials, boolean consume, String slot, net.minecraft.world.entity.player.Player p) {
                return new ItemStack(Items.f_42388_);
            }
        }, "sword/blade");
        return tile;
    }

    @Test
    void aScriptCancellingTheWorkbenchCraftEventStopsTheCraft() {
        List<TetraWorkbenchCraftEventJS> seen = new ArrayList<>();
        // Records every event and cancels only crafts on the sword/blade slot; the null is the
        // callback's return value.
        HpDzzlEvents.TETRA_WORKBENCH_CRAFT.listen(ScriptType.SERVER, event -> {
            seen.add((TetraWorkbenchCraftEventJS) event);
            if (((TetraWorkbenchCraftEventJS) event).getCurrentSlot().equals("sword/blade")) event.cancel();
            return null;
        });
        WorkbenchTile tile = workbench();
        tile.craft(player);
        // The first craft is on sword/blade and is cancelled, so the target stack must report
        // m_41619_ as true.
        assertTrue(tile.getTargetItemStack().m_41619_());
        assertSame(player, seen.get(0).getPlayer());
        // Same schematic on another slot, which the listener lets through. seen reaching 2 shows
        // the event fires for cancelled and uncancelled crafts alike.
        tile.setCurrentSchematic(tile.getCurrentSchematic(), "sword/hilt");
        tile.craft(player);
        assertSame(Items.f_42388_, tile.getTargetItemStack().m_41720_());
        assertEquals(2, seen.size());
    }

    @Test
    void aScriptSetsTheHammerLevelWhichTheHammerThenHasAndItNeedsNoFuelAndNeverJams() {
        HammerBaseBlockEntity hammer = new HammerBaseBlockEntity(new BlockPos(0, 0, 0), null);
        assertEquals(0, hammer.getHammerLevel());
        // A new hammer reads level 0 until the script-facing setter gives it 4.
        text.setHammerLevel(4, hammer);
        assertEquals(4, hammer.getHammerLevel());
        assertTrue(hammer.isFunctional());
        hammer.setFuel(30);
        hammer.consumeFuel();
        // The fuel reads 30 both before and after consumeFuel, so consuming leaves it unchanged.
        assertEquals(30, hammer.getFuel());
        assertEquals(0F, hammer.getJamChance());
    }

    @Test
    void aPerkRequirementReadsZeroBeforeThePerksArriveAndThePlayersValueAfter() {
        // With no perk data set, a requirement reads 0 instead of failing.
        Perks.setData(null);
        assertEquals(0, new PerkRequrement("forging", 1).getValue("forging"));
        Perks.setData(new Perks.Data(Map.of("forging", 2)));
        assertTrue(new PerkRequrement("forging", 2).test());
    }

    @Test
    void theStructureHelpersGiveTheLargestStructureAtTheEntity() {
        Structure tower = new Structure() { }, hut = new Structure() { };
        // Only tower is registered in the level's structure registry; hut is only given a start.
        level.m_9598_().m_175515_(net.minecraft.core.registries.Registries.f_256944_).register(new net.minecraft.resources.ResourceLocation("test", "tower"), tower);
        // Bounding boxes are inclusive. The tower spans x -5..4, y 0..29 and z -5..4, which is 10
        // by 30 by 10: volume 3000 and span sum 10 + 30 + 10 = 50. The hut is 5 by 5 by 5 = 125,
        // so the tower is the largest at the origin.
        level.m_215010_().addStart(new StructureStart(tower, new BoundingBox(-5, 0, -5, 4, 29, 4)));
        level.m_215010_().addStart(new StructureStart(hut, new BoundingBox(-2, 0, -2, 2, 4, 2)));
        assertEquals(10 * 30 * 10, StructureUtils.getStructureSize(player));
        assertEquals(50, StructureUtils.getStructureSpanSum(player));
        // At (100, 0, 100) the player is outside both boxes, so the size is 0.
        player.m_146884_(new net.minecraft.world.phys.Vec3(100, 0, 100));
        assertEquals(0, StructureUtils.getStructureSize(player));
        // An entity read from the client Minecraft instance also gives 0.
        assertEquals(0, StructureUtils.getStructureSize(net.minecraft.client.Minecraft.m_91087_().f_91074_));
    }

    @Test
    void biomancysSpatialDatabaseOpensUnderTheConfigFolder() {
        // Absolute path of a database inside a world folder, which the patch must redirect.
        Path world = Path.of("saves", "world", "biomancy.db").toAbsolutePath();
        SpatialDB db = SpatialDB.open(world);
        // Expected location is the config folder, then sydaria/biomancy_spatialdb, then the
        // name-based UUID of the absolute path string's UTF-8 bytes, then biomancy.db. The same
        // world path therefore always maps to the same folder.
        Path expected = FMLPaths.CONFIGDIR.get().resolve("sydaria").resolve("biomancy_spatialdb")
                .resolve(UUID.nameUUIDFromBytes(world.toString().getBytes(StandardCharsets.UTF_8)).toString()).resolve("biomancy.db");
        assertEquals(expected, db.getFile());
        assertTrue(Files.exists(expected));
        // The file must exist at the redirected location and not at the world path.
        assertFalse(Files.exists(world));
    }

    @Test
    void aaaParticlesPoolIsFixedAtTwentyThousand() {
        assertEquals(20000, Helpers.getSuggestedInstanceCount());
    }

    @Test
    void advancedLootInfoKeepsOnlyEntityAndTradeLootAndHintsOnTheEntityPage() {
        // The loaded configuration keeps no block or gameplay categories and exactly one entity
        // category.
        AliConfig config = new AliCommonRegistry().loadConfiguration();
        assertTrue(config.blockCategories.isEmpty());
        assertTrue(config.gameplayCategories.isEmpty());
        assertEquals(1, config.entityCategories.size());
        JeiEntityLoot page = new JeiEntityLoot(null, RecipeType.create("ali", "entity", null), new LootCategory<>("entity"), Component.m_237113_("Entity"), null);
        // Each widget is cast to TextWidget, so a widget of any other kind fails the test.
        List<String> texts = page.getWidgets(new EntityLootType(TARGET)).getA().stream().map(w -> ((JeiBaseLoot.TextWidget) w).text().getString()).toList();
        // The entity page lists the entity's id, then two hint lines, then an empty line.
        assertEquals(List.of("test:target", "↑[左键点击]", "可查看生成群系", ""), texts);
    }

    @Test
    void theRealmWardenTakesProjectilesInFull() {
        EntityRealmWarden warden = spawn(EntityRealmWarden.TYPE.m_20615_(level), 0, 0, 5);
        // Checking the applied-mixin list makes the damage assertion below test the patched class.
        assertTrue(Agent.appliedMixins().contains("com.sydaria.mixin.eeeabsmobs.EntityRealmWardenMixin -> com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRealmWarden"));
        // A dispensed arrow (no shooter to be too far away): not halved as a shot, only capped at a twentieth of its health.
        warden.m_6469_(new DamageSource(DamageTypes.f_268739_, null, null), 40);
        assertEquals(warden.m_21233_() - 35, warden.m_21223_());
    }

    @Test
    void azazelDropsItsTrophyWhenItsDeathThroesEndAndTurnsNothingToGold() {
        AzazelEntity azazel = spawn(AzazelEntity.TYPE.m_20615_(level), 0, 0, 5);
        // Slot 3 holds two of Items.f_42686_, so there is an item the call could turn to gold.
        player.m_150109_().m_6836_(3, new ItemStack(Items.f_42686_, 2));
        azazel.turnRandomItemToGold(player);
        // The slot still holds the same item after turnRandomItemToGold.
        assertSame(Items.f_42686_, player.m_150109_().m_8020_(3).m_41720_());
        // Health 0 starts the death sequence; ticking exactly DEATH_TICKS must both remove the
        // entity and leave its drop.
        azazel.m_21153_(0);
        tick(AzazelEntity.DEATH_TICKS);
        assertTrue(azazel.m_213877_());
        // Item entities are searched in the boss's box grown by 2 on each side. Exactly one must
        // be there, and it must be netherman:azazel_trophy.
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, azazel.m_20191_().m_82400_(2));
        assertEquals(1, drops.size());
        assertSame(ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("netherman", "azazel_trophy")), drops.get(0).m_32055_().m_41720_());
    }

    @Test
    void aSandstoneGolemTakesTheUnmodifiedDamageBrokenOrNot() {
        SandstoneGolemEntity golem = spawn(SandstoneGolemEntity.TYPE.m_20615_(level), 0, 0, 5);
        golem.m_6469_(melee(player), 20);
        assertEquals(golem.m_21233_() - 20, golem.m_21223_());
        // From 50 health, a 20 hit must leave exactly 30. f_19802_ is zeroed first, as it is
        // before each draugr hit below.
        golem.m_21153_(50);
        golem.f_19802_ = 0;
        golem.m_6469_(melee(player), 20);
        assertEquals(30, golem.m_21223_());
    }

    @Test
    void theSandstoneWitherTakesTheUnmodifiedDamage() {
        SandstoneWitherEntity wither = spawn(SandstoneWitherEntity.TYPE.m_20615_(level), 0, 0, 5);
        // The mixin check makes the damage assertion below test the patched class.
        assertTrue(Agent.appliedMixins().contains("com.sydaria.mixin.radiationzonereborn.SandstoneWitherEntityMixin -> net.mayoi.radiationzonereborn.entity.SandstoneWitherEntity"));
        wither.m_6469_(melee(player), 20);
        assertEquals(wither.m_21233_() - 20, wither.m_21223_());
    }

    @Test
    void theDraugrBossTakesFullDamageFromTheSameWeaponAgainAndAgain() {
        DraugrBoss draugr = spawn(DraugrBoss.TYPE.m_20615_(level), 0, 0, 5);
        // Three hits of 10 from the same player, with f_19802_ zeroed before each; taking full
        // damage every time leaves health exactly 30 below its maximum.
        for (int hit = 0; hit < 3; hit++) {
            draugr.f_19802_ = 0;
            draugr.m_6469_(melee(player), 10);
        }
        assertEquals(draugr.m_21233_() - 30, draugr.m_21223_());
    }

    @Test
    void theSummoningAltarLogsAMissingRecipeAndWhyASummoningStopped() {
        AltarBlockEntity altar = new AltarBlockEntity(new BlockPos(0, 1, 0), null);
        altar.m_142339_(level);
        // No recipe uses this catalyst yet, so the altar must log the no-match message with
        // key=invalid_recipe.
        String missing = logged(() -> altar.handleCatalyst(new ItemStack(Items.f_42686_), player));
        assertTrue(missing.contains("未找到匹配配方"), missing);
        assertTrue(missing.contains("key=invalid_recipe"), missing);
        // Night-only recipe for any weather, with empty input lists.
        AltarRecipe night = new AltarRecipe(new ResourceLocation("test", "night"), Items.f_42686_, List.of(), List.of(), null,
                AltarRecipe.DayTime.NIGHT, AltarRecipe.WeatherCondition.ANY);
        // RECIPES is static, so the recipe is removed right after the call to keep it away from
        // other tests.
        AltarBlockEntity.RECIPES.add(night);
        String stopped = logged(() -> altar.handleCatalyst(new ItemStack(Items.f_42686_), player));
        AltarBlockEntity.RECIPES.remove(night);
        assertTrue(stopped.contains("配方ID: test:night"), stopped);
        // The catalyst now matches test:night, but the NIGHT condition fails. The log must name
        // the recipe, key=invalid_time and the interruption, and the altar is left with no current
        // recipe.
        assertTrue(stopped.contains("key=invalid_time"), stopped);
        assertTrue(stopped.contains("召唤中断"), stopped);
        assertNull(altar.getCurrentRecipe());
    }

    @Test
    void galvaniteSpawnsUnderTheOpenSkyWithoutAStormAndKeystoneChambersGoUnannounced() {
        // At (0.5, 64, 0.5) with nothing overhead, the spawn condition passes.
        assertTrue(GalvaniteNaturalEntitySpawningConditionProcedure.execute(level, 0.5, 64, 0.5));
        BlockPos roof = new BlockPos(0, 70, 0);
        // A block placed at y 70 above the spot makes the condition fail; the line after the check
        // puts f_50016_ back so the roof does not outlast it.
        level.m_7731_(roof, new Block(null, false).m_49966_(), 3);
        assertFalse(GalvaniteNaturalEntitySpawningConditionProcedure.execute(level, 0.5, 64, 0.5));
        level.m_7731_(roof, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        // Both chamber procedures run at (10, 40, 10), and the player's message list must stay
        // empty afterwards.
        SpawnForceKeystoneChamberProcedure.execute(level, 10, 40, 10);
        SpawnKeystoneChamberSpawnnProcedure.execute(level, 10, 40, 10);
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void theTransmogTableWorksWithoutFuelAndBurnsNone() {
        TransmogMenu table = new TransmogMenu();
        table.getSlots().m_6836_(TransmogMenu.EQUIPMENT_SLOT, new ItemStack(Items.f_42388_));
        table.getSlots().m_6836_(TransmogMenu.APPEARANCE_SLOT, new ItemStack(Items.f_42686_));
        // Two transmogs in a row both succeed and the fuel still reads 3 after them. The
        // appearance is stored on the equipment stack under the transmog:appearance tag as the
        // appearance item's id.
        assertTrue(table.transmog());
        assertTrue(table.transmog());
        assertEquals(3, table.getFuel());
        assertEquals("minecraft:nether_star", table.getSlots().m_8020_(TransmogMenu.EQUIPMENT_SLOT).m_41783_().m_128461_("transmog:appearance"));
    }

    @Test
    void vaultPatcherWritesNoDebugLines() {
        // All three debug entry points run while standard error is captured; none may write a line
        // containing VaultPatcher.
        String log = logged(() -> {
            VaultPatcher.debugInfo("loading");
            VaultPatcher.debugInfo("patched {} classes", 3);
            Utils.printDebugInfo(0, "LDC", "render", "a.B", "Hello", new TranslationInfo("hello", "你好"), "你好");
        });
        assertFalse(log.contains("VaultPatcher"), log);
    }

    @Test
    void theServerStartingIsGreetedInTheLog() {
        // Posting ServerStartingEvent on the Forge bus must print the greeting to standard error.
        assertTrue(logged(() -> MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(Loader.server))).contains("服务器启动问候"));
    }
}
