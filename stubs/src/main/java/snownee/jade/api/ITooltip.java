// Stand-in for Jade's ITooltip: the lines of the tooltip box.
package snownee.jade.api;

import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component component);
}
