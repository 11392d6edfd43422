// Stand-in for Paster Dream's ItemTooltipsKilledProcedure: a tooltip line with the kills a stack has counted (its "killed").
package net.pasterdream.procedures;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ItemTooltipsKilledProcedure {
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        execute(event, event.getItemStack(), event.getToolTip());
    }

    private static void execute(Event event, ItemStack itemstack, List<Component> tooltip) {
        if (itemstack.m_41783_() != null && itemstack.m_41783_().m_128441_("killed")) {
            tooltip.add(Component.m_237113_("killed: " + (int) itemstack.m_41783_().m_128459_("killed")));
        }
    }
}
