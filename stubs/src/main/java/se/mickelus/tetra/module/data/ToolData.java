// Stand-in for Tetra's ToolData: the level and efficiency of each tool action a tool or workbench provides.
package se.mickelus.tetra.module.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ToolAction;

public class ToolData {
    public Map<ToolAction, Integer> levelMap = new HashMap<>();
    public Map<ToolAction, Float> efficiencyMap = new HashMap<>();

    /** A copy of the data with the action's level moved by offset. */
    public static ToolData offsetLevel(ToolData data, ToolAction action, int offset) {
        ToolData result = new ToolData();
        result.levelMap.putAll(data.levelMap);
        result.levelMap.merge(action, offset, Integer::sum);
        return result;
    }
}
