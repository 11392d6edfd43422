// Stand-in for Minecraft's LevelAccessor: what a level offers to code that changes it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor extends BlockGetter {
    /** getLevelData */
    LevelData m_6106_();

    /** canSeeSky (LevelReader) */
    boolean m_46861_(BlockPos pos);
}
