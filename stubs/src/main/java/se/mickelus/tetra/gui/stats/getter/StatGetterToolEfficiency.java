// Stand-in for Tetra's StatGetterToolEfficiency: the efficiency of a tool action on a modular item (its modules' effect named after the action).
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;

public class StatGetterToolEfficiency implements IStatGetter {
    private final ToolAction tool;

    public StatGetterToolEfficiency(ToolAction tool) {
        this.tool = tool;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return CastOptional.cast(itemStack.m_41720_(), IModularItem.class).map(item -> item.getEffectEfficiency(itemStack, ItemEffect.get(tool.name()))).orElse(0f);
    }
}
