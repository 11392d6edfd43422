/*
 * Builds a fixed, read-only table of sickle harvest recipes. Each recipe pairs a group of sickle
 * items with the crop blocks they cut, the drops each cut gives, and a tier label. Private static
 * constants hold the sickle groups and one drop entry that many recipes share, and the public ALL
 * list assembles every recipe from them. All values are built once, while the class initializes,
 * and nothing here changes them afterwards. The class has no behaviour beyond this data, so
 * callers only read ALL.
 */
package com.sydaria.client.jei;

import java.util.List;

import net.mcreator.thermal_shock.init.ThermalShockModBlocks;
import net.mcreator.thermal_shock.init.ThermalShockModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Final, with a private constructor, so the class is only a holder of constants and cannot be
 * subclassed or instantiated. Every ItemStack here is created during static initialization, when
 * the registry suppliers' get() calls run. That happens the first time any field of this class is
 * read, so the first read must come at a point where those calls can return their items and
 * blocks. Each label passed to a HarvestOutput or recipe is a Component built by m_237115_ from a
 * key alone, or by m_237110_ from a key plus format arguments.
 */
public final class ThermalShockSickleRecipes {

    /**
     * Tool list shared by all ten "standard_" recipes in ALL: three sickles that give the same
     * drops. The same List object and the same three ItemStack instances are referenced by each of
     * those recipes. Any code that changes one of these stacks, such as its count, changes it for
     * all ten. Adding a fourth sickle here adds it to every standard recipe at once, with no other
     * edit needed.
     */
    private static final List<ItemStack> STANDARD_SICKLES = List.of(
            new ItemStack(ThermalShockModItems.RUBY_SICKLE.get()),
            new ItemStack(ThermalShockModItems.BLOODSTONE_SICKLE.get()),
            new ItemStack(ThermalShockModItems.CARBORUNDUM_SICKLE.get())
    );

    /**
     * Single-entry tool list used by the nine "claw_" recipes. The claw tier has no barbubble
     * entry in ALL, though it does have one for ancient barbubble. Because List.of gives an
     * unmodifiable list, other sickles cannot be appended at runtime. A new sickle that should
     * share these drops has to be added here in source, which moves it into every claw recipe
     * together.
     */
    private static final List<ItemStack> CLAW_SICKLE = List.of(
            new ItemStack(ThermalShockModItems.CLAW_SICKLE.get())
    );

    /**
     * Single-entry tool list for the ten "stratosilver_" recipes. It covers the same ten crops as
     * the standard tier. Most of its outputs are larger than the standard ones. For example,
     * skorio gives a fixed 3 petals instead of 2, and its seed range runs 1 to 3 instead of 1 to
     * 2.
     */
    private static final List<ItemStack> STRATOSILVER_SICKLE = List.of(
            new ItemStack(ThermalShockModItems.STRATOSILVER_SICKLE.get())
    );

    /**
     * Shared extra drop appended as the last output of every claw and stratosilver recipe, and of
     * no standard recipe. It lists six seed stacks of count 1 under one label, which is built from
     * a key with no amount arguments. Because one instance is reused, editing this list or label
     * changes all nineteen of those recipes together. It is declared before ALL on purpose, since
     * Java runs static initializers in textual order. If ALL were moved above it, ALL would read
     * null here and List.of would throw a NullPointerException while the class loads. The same
     * holds for the three sickle lists.
     */
    private static final ThermalShockSickleRecipe.HarvestOutput ANCIENT_SEED_LOOT =
            new ThermalShockSickleRecipe.HarvestOutput(
                    List.of(
                            new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get()),
                            new ItemStack(ThermalShockModBlocks.ANCIENT_BARBUBBLE_SEED.get()),
                            new ItemStack(ThermalShockModBlocks.DEWLEAF_SEED.get()),
                            new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH_SEED.get()),
                            new ItemStack(ThermalShockModBlocks.FROST_LOTUS_SEED.get()),
                            new ItemStack(ThermalShockModBlocks.NEOFLORM_SEED.get())
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.output.ancient_loot")
            );

    /**
     * Twenty-nine recipes: ten standard, nine claw and ten stratosilver, each with a distinct id
     * of the form sydaria:thermal_shock_sickle/<tier>_<crop>. The constructor's arguments are, in
     * order: id, sickles, harvested blocks, drops, tier label. For a "fixed" drop, the stack count
     * and the label argument must match, for example a stack of 2 petals with the argument 2. For
     * a "range" drop, the stack keeps count 1 and only the label holds the bounds; claw_neoflorm,
     * for instance, shows one crystal labelled 2 to 3. A "chance" drop passes its percentage as a
     * String such as "60%", not as a number.
     */
    public static final List<ThermalShockSickleRecipe> ALL = List.of(

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_skorio"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.SKORIO.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SKORIO_PETAL.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_barbubble"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.BARBUBBLE.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.BARBUBBLE_MELON.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.BARBUBBLE_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_sparkler"),
                    STANDARD_SICKLES,
                    List.of(
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_STEM.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_1.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_2.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_3.get())
                    ),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.STEELSTEM.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.SPARKLER_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_ancient_skorio"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SKORIO_PETAL.get(), 5)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 5)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_ancient_barbubble"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_BARBUBBLE.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.BARBUBBLE_MELON_SLICE.get(), 5)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 5)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_gel_bulb"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.GEL_BULB.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SPRINGELATIN_BALL.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.GEL_BULB_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_dewleaf"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.DEWLEAF.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.DEW_BOTTLE.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.DEWLEAF_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_neoflorm"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.NEOFLORM.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.NEOFLORM_CRYSTAL.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.NEOFLORM_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_frost_lotus"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.FROST_LOTUS.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.FROST_PEARL.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.FROST_LOTUS_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/standard_hearthfly"),
                    STANDARD_SICKLES,
                    List.of(new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.HEARTH_HONEY.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            )
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.standard")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_skorio"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.SKORIO.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SKORIO_PETAL.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_sparkler"),
                    CLAW_SICKLE,
                    List.of(
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_STEM.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_1.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_2.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_3.get())
                    ),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.STEELSTEM.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.SPARKLER_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_ancient_skorio"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SKORIO_PETAL.get(), 5)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 5)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_ancient_barbubble"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_BARBUBBLE.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.BARBUBBLE_MELON_SLICE.get(), 7)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 7)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
                                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.output.claw_ancient_barbubble")
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_gel_bulb"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.GEL_BULB.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SPRINGELATIN_BALL.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.GEL_BULB_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_dewleaf"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.DEWLEAF.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.DEW_BOTTLE.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.DEWLEAF_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_neoflorm"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.NEOFLORM.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.NEOFLORM_CRYSTAL.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 2, 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.NEOFLORM_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_frost_lotus"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.FROST_LOTUS.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.FROST_PEARL.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.FROST_LOTUS_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/claw_hearthfly"),
                    CLAW_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.HEARTH_HONEY.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 2)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.claw")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_skorio"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.SKORIO.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SKORIO_PETAL.get(), 3)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.chance", "60%")
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_barbubble"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.BARBUBBLE.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.BARBUBBLE_MELON.get(), 3)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.BARBUBBLE_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_BARBUBBLE_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.chance", "60%")
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_sparkler"),
                    STRATOSILVER_SICKLE,
                    List.of(
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_STEM.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_1.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_2.get()),
                            new ItemStack(ThermalShockModBlocks.VERMILLION_SPARKLER_TOP_3.get())
                    ),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.STEELSTEM.get(), 3)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.SPARKLER_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_ancient_skorio"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SKORIO_PETAL.get(), 7)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 7)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_ancient_barbubble"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_BARBUBBLE.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.BARBUBBLE_MELON_SLICE.get(), 8)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 8)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_gel_bulb"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.GEL_BULB.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.SPRINGELATIN_BALL.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 2, 5)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.GEL_BULB_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_dewleaf"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.DEWLEAF.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.DEW_BOTTLE.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 2, 4)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.DEWLEAF_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_neoflorm"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.NEOFLORM.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.NEOFLORM_CRYSTAL.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 2, 6)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.NEOFLORM_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.STELLAR_SCRAP.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.chance", "50%")
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_frost_lotus"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.FROST_LOTUS.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.FROST_PEARL.get(), 3)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 3)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.FROST_LOTUS_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            ),

            new ThermalShockSickleRecipe(
                    new ResourceLocation("sydaria", "thermal_shock_sickle/stratosilver_hearthfly"),
                    STRATOSILVER_SICKLE,
                    List.of(new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH.get())),
                    List.of(
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModItems.HEARTH_HONEY.get(), 2)),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.fixed", 2)
                            ),
                            new ThermalShockSickleRecipe.HarvestOutput(
                                    List.of(new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH_SEED.get())),
                                    Component.m_237110_("jei.sydaria.thermal_shock.sickle.output.range", 1, 3)
                            ),
                            ANCIENT_SEED_LOOT
                    ),
                    Component.m_237115_("jei.sydaria.thermal_shock.sickle.tier.stratosilver")
            )
    );

    /**
     * Never called, because the class is only a container for the static table above. Being
     * private, it stops code outside the class from creating instances, which would carry no state
     * of their own. Since the class is also final, no subclass can add a constructor to get around
     * this.
     */
    private ThermalShockSickleRecipes() {
    }
}
