/*
 * Places Tetra's scroll block with chosen scroll data in the client level, aims the crosshair at
 * it and collects the strings of Jade's tooltip. Each test first starts the loader and joins a
 * fresh server player. Afterwards it clears the crosshair hit and leaves, so no block hit carries
 * over into the next test. The expectations cover plain and intricate schematics, which are
 * grouped under separate headings.
 */
package com.dralatia.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.scroll.ScrollBlock;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.blocks.scroll.ScrollTile;
import snownee.jade.impl.WailaClientRegistration;
import standin.Loader;

/** Looking at Tetra's scroll block, Jade's box lists the schematics its scrolls unlock, the intricate ones apart. */
class ScrollTooltipTest {
    /**
     * One fixed position is used by every test; lookAt overwrites the block and its tile there
     * each time.
     */
    private static final BlockPos POS = new BlockPos(2, 64, 2);
    private static final ScrollBlock BLOCK = new ScrollBlock();

    @BeforeEach
    void join() {
        // Starting the loader comes before joining, because the player is built from the started
        // server's level.
        Loader.start();
        Loader.join(new ServerPlayer(Loader.server, Loader.server.m_129783_()));
    }

    @AfterEach
    void leave() {
        // The hit result is cleared before leaving, so the next lookAt starts with no stale
        // target.
        Minecraft.m_91087_().f_91077_ = null;
        Loader.leave();
    }

    /**
     * Builds scroll data with the intricate flag and one ResourceLocation per unlock id; with no
     * ids, the schematic list stays empty.
     */
    private static ScrollData scroll(boolean intricate, String... unlocks) {
        ScrollData data = new ScrollData();
        data.isIntricate = intricate;
        for (String unlock : unlocks) data.schematics.add(new ResourceLocation(unlock));
        return data;
    }

    /** The client's level holds the placed scrolls and the crosshair is on them; the lines of Jade's box. */
    private static List<String> lookAt(ScrollData... scrolls) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // The block state is placed before its tile is set, so the tile lands on a scroll block.
        level.m_7731_(POS, BLOCK.m_49966_(), 3);
        level.m_151523_(new ScrollTile(POS, BLOCK.m_49966_(), scrolls));
        // The hit targets the block centre from its top face; the tooltip is then read from Jade's
        // client registration.
        Minecraft.m_91087_().f_91077_ = new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false);
        return WailaClientRegistration.INSTANCE.tooltip().stream().map(Component::getString).toList();
    }

    @Test
    void plainScrollsListTheirSchematicsOnceAndIntricateOnesInYellowUnderTheirOwnHeading() {
        // One plain scroll unlocking blades and one intricate scroll unlocking hilts give one
        // entry under each heading; the intricate entry is wrapped in the yellow §e code and both
        // end with the §r reset.
        assertEquals(List.of("Scroll schematics:", " · Blade§r", "Intricate scroll schematics:", " · §eHilt§r"),
                lookAt(scroll(false, "dralatia_test:blades"), scroll(true, "dralatia_test:hilts")));
    }

    @Test
    void withoutAnIntricateScrollsUnlockOnlyThePlainHeadingShows() {
        // Both scrolls unlock nothing, so the plain heading still shows alone and the intricate
        // heading is left out.
        assertEquals(List.of("Scroll schematics:"), lookAt(scroll(false), scroll(true)));
    }
}
