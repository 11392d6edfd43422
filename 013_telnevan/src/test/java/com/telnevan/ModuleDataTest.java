/*
 * Reads the lookup tables in IScrollTooltipHandler.INSTANCE and the tetra registries for the test
 * bow's modules. It checks that a module keeps its raw material variant while the registry expands
 * it to one variant per material. It also checks that improvements are indexed both by source and
 * by key, and how a modular bow resolves a slot marked as an improvement slot.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.telnevan.util.IScrollTooltipHandler;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ModuleRegistry;
import se.mickelus.tetra.module.data.MaterialVariantData;
import se.mickelus.tetra.module.data.VariantData;

class ModuleDataTest extends TelnevanGame {
    /**
     * Fetched once per class; these tests only read the tables.
     */
    private static final IScrollTooltipHandler TABLES = IScrollTooltipHandler.INSTANCE.get();

    @Test
    void modulesKeepTheirRawMaterialVariantsAndGetOneVariantPerMaterial() {
        VariantData[] raw = TABLES.moduleKey2materialVariantDataS.get("bow/basic_stave");
        // The stave declares one material variant, whose extract must equal the stored extracts
        // exactly.
        assertEquals(1, raw.length);
        MaterialVariantData material = assertInstanceOf(MaterialVariantData.class, raw[0]);
        assertEquals(List.of(material.extract), List.copyOf(TABLES.moduleKey2Extracts.get("bow/basic_stave")));
        VariantData[] expanded = ModuleRegistry.instance.getModule("bow/basic_stave").getVariantData();
        // That single material variant expands to basic_stave/oak, which takes the wood category.
        assertEquals(List.of("basic_stave/oak"), Arrays.stream(expanded).map(variant -> variant.key).toList());
        assertEquals("wood", expanded[0].category);
    }

    @Test
    void improvementsAreRecordedRawAndByTheirSource() {
        ResourceLocation source = new ResourceLocation("tetra", "bow/stave");
        // Pre maps a source location to its improvement variants, and Post maps each improvement
        // key back to its source.
        assertEquals("bow/stave/shaped", TABLES.ImprovementVariantDataPre.get(source)[0].key);
        assertEquals(source, TABLES.ImprovementVariantDataPost.get("bow/stave/shaped"));
        assertTrue(DataManager.instance.improvementData.getData().containsKey(source));
    }

    @Test
    void anImprovementSlotResolvesThroughItsSchematicsModuleElseTheSlotsFirstModule() {
        IModularItem bow = (IModularItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow"));
        ItemStack stack = new ItemStack(bow.getItem());
        CompoundTag tag = stack.m_41784_();
        // The riser slot holds the marker "improvement", and the tag names the waxed string
        // improvement, which resolves to the string module through its schematic.
        tag.m_128359_("bow/riser", "improvement");
        tag.m_128359_("improvement", "bow/string/waxed");
        assertEquals(List.of("bow/basic_string"), bow.getAllModules(stack).stream().map(ItemModule::getKey).toList());
        // An unknown improvement key resolves to nothing through a schematic, so the stave slot
        // falls back to its first module, basic_stave. The riser entry is cleared first so that
        // only the stave slot resolves.
        tag.m_128359_("improvement", "unknown");
        tag.m_128473_("bow/riser");
        tag.m_128359_("bow/stave", "improvement");
        assertEquals(List.of("bow/basic_stave"), bow.getAllModules(stack).stream().map(ItemModule::getKey).toList());
    }
}
