/*
 * Tests the transformation service that lets Tetra's modular tools harvest MCreator mods' block
 * classes. Classes are picked by a scan steered by a TOML config, which the tests write, rescan
 * and read back. rescan clears the service's static result by reflection so each call scans
 * afresh, and dropConfig removes the file after every test. RubyOreBlock and RubyBlock under
 * net/mcreator are the expected targets, and OpalBlock is one only when its mod is listed by hand.
 */
package com.hp.sb_mcr_mixin.transform;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import cpw.mods.modlauncher.api.ITransformer;
import net.mcreator.rubymod.block.RubyBlock;
import net.mcreator.rubymod.block.RubyOreBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Loader;
import standin.agent.Services;

class MCreatorBlockTransformerTest {
    /**
     * Relative to the working directory, where the service reads and writes its config.
     */
    static final Path CONFIG = Path.of("config", "mcreator_block_fix-common.toml");
    static final String ORE = "net.mcreator.rubymod.block.RubyOreBlock", RUBY = "net.mcreator.rubymod.block.RubyBlock";
    static final String OPAL = "com.rubymod.block.OpalBlock";
    /**
     * Tetra's two modular items, resolved once in start; tetraItem registers them under Tetra's
     * ids when the host has none, so the tests run without Tetra itself.
     */
    static Item modularDouble, modularSingle;

    @BeforeAll
    static void start() {
        Loader.start();
        modularDouble = tetraItem("modular_double");
        modularSingle = tetraItem("modular_single");
    }

    /** Tetra's item of the id: the host's, or one registered under it. */
    static Item tetraItem(String path) {
        ResourceLocation id = new ResourceLocation("tetra", path);
        if (ForgeRegistries.ITEMS.getValue(id) != null) return ForgeRegistries.ITEMS.getValue(id);
        Item item = new Item(new Item.Properties());
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(id, item);
        return item;
    }

    /** The next launch scans with the default config again. */
    @AfterEach
    void dropConfig() throws Exception {
        Files.deleteIfExists(CONFIG);
    }

    /** Writes the config (null: none), forgets the launch's scan and scans again: the class names targeted. */
    static Set<String> rescan(String config) throws Exception {
        if (config == null) Files.deleteIfExists(CONFIG);
        else Files.writeString(CONFIG, config);
        // TARGET_CLASSES keeps the scan result across calls; clearing it makes transformers() scan
        // again under the newly written config.
        Field found = MCreatorBlockTransformationService.class.getDeclaredField("TARGET_CLASSES");
        found.setAccessible(true);
        ((Set<?>) found.get(null)).clear();
        Set<String> names = new TreeSet<>();
        for (Object transformer : new MCreatorBlockTransformationService().transformers()) {
            ((ITransformer<?>) transformer).targets().forEach(target -> names.add(target.getClassName()));
        }
        return names;
    }

    static ServerPlayer holding(ItemStack stack) {
        ServerPlayer player = new ServerPlayer(Loader.server, Loader.server.m_129783_());
        player.m_150109_().m_6836_(0, stack);
        return player;
    }

    @Test
    void launchScansTheMcreatorModsBlocks() throws Exception {
        // At launch, the service logs how many classes it targeted; 2 matches the two net/mcreator
        // block classes.
        assertTrue(Services.LOADED.contains("mcreator_block_fix: 2 classes targeted"), Services.LOADED.toString());
        // STRICT: only net/mcreator/**/block/*Block, no nested '$' class, not com/rubymod/block/OpalBlock
        assertEquals(Set.of(ORE, RUBY), rescan(null));
    }

    @Test
    void tetraModularToolHarvestsElseOriginalBodyRuns() {
        RubyOreBlock block = new RubyOreBlock();
        BlockPos pos = new BlockPos(0, 64, 0);
        // originalRuns counts calls into RubyOreBlock's own body: both modular tools are answered
        // true before it runs, while any other item falls through to it, which returns false and
        // raises the count by one.
        int runs = RubyOreBlock.originalRuns;
        assertTrue(block.canHarvestBlock(block.m_49966_(), Loader.server.m_129783_(), pos, holding(new ItemStack(modularDouble))));
        assertTrue(block.canHarvestBlock(block.m_49966_(), Loader.server.m_129783_(), pos, holding(new ItemStack(modularSingle))));
        assertEquals(runs, RubyOreBlock.originalRuns);
        assertFalse(block.canHarvestBlock(block.m_49966_(), Loader.server.m_129783_(), pos, holding(new ItemStack(Items.f_42388_))));
        assertEquals(runs + 1, RubyOreBlock.originalRuns);
    }

    @Test
    void blockWithoutTheMethodGetsTheAddedOne() throws Exception {
        RubyBlock block = new RubyBlock();
        // getDeclaredMethod throws if RubyBlock gained no method of its own, so the lookup itself
        // checks that one was added.
        assertNotNull(RubyBlock.class.getDeclaredMethod("canHarvestBlock", BlockState.class, BlockGetter.class, BlockPos.class, Player.class));
        // The added method lets Tetra's tools harvest, else Block's own check refuses a bare hand (the block needs the correct tool)
        assertTrue(block.canHarvestBlock(block.m_49966_(), Loader.server.m_129783_(), new BlockPos(0, 64, 0), holding(new ItemStack(modularDouble))));
        assertFalse(block.canHarvestBlock(block.m_49966_(), Loader.server.m_129783_(), new BlockPos(0, 64, 0), holding(ItemStack.f_41583_)));
    }

    @Test
    void configIsCreatedReadAndDetectedIdsRewritten() throws Exception {
        // With no file, the scan writes the default config: three empty lists, and detectedModIds
        // filled with rubymod.
        rescan(null);
        assertEquals(List.of("#自动识别的 MCreator 模组 modid 列表，留空时使用内置识别规则", "autoModIds = []",
                "#额外加入识别的模组 modid 列表", "extraModIds = []", "#从识别结果里排除的模组 modid 列表", "excludedModIds = []",
                "#本次启动识别到的 MCreator 模组 modid 列表，仅用于查看，不参与配置", "detectedModIds = [\"rubymod\"]"), Files.readAllLines(CONFIG));

        // read: rubymod listed by hand; rewritten: only detectedModIds changes, and is appended when missing
        assertEquals(Set.of(ORE, RUBY, OPAL), rescan("# mine\nextraModIds = [\"other\", \"\", \"rubymod\"]\n"));
        // Empty and unknown ids in extraModIds change nothing; the user's lines are kept as
        // written, with a blank line and the detected list appended.
        assertEquals(List.of("# mine", "extraModIds = [\"other\", \"\", \"rubymod\"]", "",
                "#本次启动识别到的 MCreator 模组 modid 列表，仅用于查看，不参与配置", "detectedModIds = [\"rubymod\"]"), Files.readAllLines(CONFIG));
    }

    @Test
    void exclusionWinsOverManualAndNothingIsTargeted() throws Exception {
        // Listing rubymod in both extraModIds and excludedModIds targets nothing, and
        // detectedModIds is rewritten to an empty list even though the file said rubymod.
        assertEquals(Set.of(), rescan("extraModIds = [\"rubymod\"]\nexcludedModIds = [\"rubymod\"]\ndetectedModIds = [\"rubymod\"]\n"));
        assertTrue(Files.readAllLines(CONFIG).contains("detectedModIds = []"));
    }

    @Test
    void onlyOneLineListsWithTheExactSpacingAreRead() throws Exception {
        // The split extraModIds list and autoModIds without spaces around the equals sign are both
        // ignored, so the result is the built-in scan's two classes, without OpalBlock.
        assertEquals(Set.of(ORE, RUBY), rescan("extraModIds = [\n  \"rubymod\"\n]\nautoModIds=[\"rubymod\"]\n"));
    }
}
