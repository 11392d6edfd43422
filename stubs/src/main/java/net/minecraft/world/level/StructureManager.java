// Stand-in for Minecraft's StructureManager: the structure starts placed in a level, and which stand where.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final List<StructureStart> starts = new ArrayList<>();

    /** Stand-in: world generation places a structure start. */
    public void addStart(StructureStart start) {
        starts.add(start);
    }

    /** getAllStructuresAt: each structure with a start whose box holds the position, with the chunks of those starts. */
    public Map<Structure, LongSet> m_220522_(BlockPos pos) {
        Map<Structure, LongSet> out = new LinkedHashMap<>();
        for (StructureStart start : starts) {
            if (!start.m_73601_().m_71051_(pos)) continue;
            long chunk = ((long) (start.m_73601_().m_162395_() >> 4) & 0xFFFFFFFFL) | ((long) (start.m_73601_().m_162398_() >> 4) << 32);
            out.computeIfAbsent(start.m_226861_(), s -> new LongOpenHashSet()).add(chunk);
        }
        return out;
    }

    /** getStructureAt: the start of that structure holding the position, else the invalid start. */
    public StructureStart m_220494_(BlockPos pos, Structure structure) {
        return starts.stream().filter(s -> s.m_226861_() == structure && s.m_73601_().m_71051_(pos)).findFirst().orElse(StructureStart.f_73561_);
    }
}
