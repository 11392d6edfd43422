// Stand-in for Tetra's StatGetterToolLevel: the level of a tool action on a modular item (its modules' effect named after the action).
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;

public class StatGetterToolLevel implements IStatGetter {
    private final ToolAction tool;

    public StatGetterToolLevel(ToolAction tool) {
        this.tool = tool;
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        return CastOptional.cast(itemStack.m_41720_(), IModularItem.class).map(item -> item.getEffectLevel(itemStack, ItemEffect.get(tool.name()))).orElse(0);
    }
}
