// Stand-in for Tetra's GuiTweakControls: the workbench's tweak tab: a - and a + button for each tweak of the chosen
// module, which move its step and preview the steps, and an apply button that hands them on.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.TweakData;

public class GuiTweakControls extends GuiElement {
    private final Consumer<Map<String, Integer>> previewTweak;
    private final Consumer<Map<String, Integer>> applyTweak;
    private final Map<String, Integer> steps = new LinkedHashMap<>();

    public GuiTweakControls(int x, int y, Consumer<Map<String, Integer>> previewTweak, Consumer<Map<String, Integer>> applyTweak) {
        super(x, y, 224, 67);
        this.previewTweak = previewTweak;
        this.applyTweak = applyTweak;
    }

    public void update(ItemModule module, ItemStack itemStack) {
        clearChildren();
        steps.clear();
        TweakData[] tweaks = module.getTweaks(itemStack);
        for (int i = 0; i < tweaks.length; i++) {
            TweakData tweak = tweaks[i];
            steps.put(tweak.key, module.getTweakStep(itemStack, tweak));
            addChild(new GuiString(16, 6 + i * 12, tweak.key));
            addChild(new GuiButton(100, 4 + i * 12, 10, 10, "-", () -> step(tweak, -1)));
            addChild(new GuiButton(112, 4 + i * 12, 10, 10, "+", () -> step(tweak, 1)));
        }
        addChild(new GuiButton(180, 50, 40, 10, "apply", () -> applyTweak.accept(Map.copyOf(steps))));
    }

    private void step(TweakData tweak, int change) {
        steps.put(tweak.key, Math.max(-tweak.steps, Math.min(tweak.steps, steps.get(tweak.key) + change)));
        previewTweak.accept(Map.copyOf(steps));
    }

    public void flash() {
    }
}
