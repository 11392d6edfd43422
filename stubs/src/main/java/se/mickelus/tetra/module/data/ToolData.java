// Stand-in for Tetra's ToolData: the level and efficiency of each tool action a tool or workbench provides.
package se.mickelus.tetra.module.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ToolAction;

public class ToolData {
    public Map<ToolAction, Float> levelMap = new HashMap<>();
    public Map<ToolAction, Float> efficiencyMap = new HashMap<>();

    /** A copy of the data with the action's level moved by offset. */
    public static ToolData offsetLevel(ToolData data, ToolAction action, int offset) {
        ToolData result = new ToolData();
        result.levelMap.putAll(data.levelMap);
        result.levelMap.merge(action, (float) offset, Float::sum);
        return result;
    }

    public float getEfficiency(ToolAction action) {
        return efficiencyMap.getOrDefault(action, 0f);
    }

    /** The first's levels and efficiencies with the second's laid over them, tool by tool; either may be null. */
    public static ToolData overwrite(ToolData a, ToolData b) {
        if (a == null || b == null) return a == null ? b : a;
        ToolData result = new ToolData();
        result.levelMap.putAll(a.levelMap);
        result.levelMap.putAll(b.levelMap);
        result.efficiencyMap.putAll(a.efficiencyMap);
        result.efficiencyMap.putAll(b.efficiencyMap);
        return result;
    }
}
