// Stand-in for Tetra's AspectIconGui: the aspects (effects) of a module's variant on an item.
package se.mickelus.tetra.gui;

import java.util.stream.Collectors;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.ItemModule;

public class AspectIconGui extends GuiElement {
    private final GuiString label = new GuiString(0, 0, "");

    public AspectIconGui(int x, int y) {
        super(x, y, 16, 16);
        addChild(label);
    }

    public void update(ItemStack itemStack, ItemModule module) {
        // The stub writes the variant's effect keys as comma-joined text, where Tetra draws icons.
        label.setString(module.getVariantData(itemStack).effects.getValues().stream().map(ItemEffect::getKey).collect(Collectors.joining(",")));
    }
}
