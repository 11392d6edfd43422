// Stand-in for Tetra's OutcomeDefinition: what a schematic makes from a material: the module (and its variant) it puts
// in the slot, the improvements it adds, the material it takes, and its cost in experience and tools.
package se.mickelus.tetra.module.schematic;

import java.util.HashMap;
import java.util.Map;

public class OutcomeDefinition {
    public String moduleKey;
    public String moduleVariant;
    /** The material that gives this outcome; none for any. */
    public OutcomeMaterial material;
    public int materialSlot = 0;
    public Map<String, Integer> improvements = new HashMap<>();
    public int experienceCost = 0;
    /** Tool levels the outcome needs, by tool action name. */
    public Map<String, Integer> tools = new HashMap<>();
}
