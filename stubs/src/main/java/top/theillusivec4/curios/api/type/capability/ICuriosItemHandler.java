// Stand-in for Curios' ICuriosItemHandler: an entity's curio slots, by slot type.
package top.theillusivec4.curios.api.type.capability;

import java.util.Map;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    /** The live map of slot type identifiers to their stacks, in the order the types were added. */
    Map<String, ICurioStacksHandler> getCurios();
}
