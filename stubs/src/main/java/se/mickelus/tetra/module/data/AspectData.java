// Stand-in for Tetra's AspectData: a module's aspects (what kind of part it is), each with a level.
package se.mickelus.tetra.module.data;

import java.util.HashMap;
import java.util.Map;

public class AspectData {
    public Map<String, Integer> levelMap = new HashMap<>();

    /** The first's aspects with the second's laid over them; either may be null. */
    public static AspectData overwrite(AspectData a, AspectData b) {
        if (a == null || b == null) return a == null ? b : a;
        AspectData result = new AspectData();
        result.levelMap.putAll(a.levelMap);
        result.levelMap.putAll(b.levelMap);
        return result;
    }
}
