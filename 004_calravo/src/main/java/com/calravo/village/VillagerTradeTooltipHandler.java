/*
 * Adds villager trade lines to client item tooltips, using VillagerTradeScanner to find the trades
 * that yield the hovered stack. The handler subscribes at highest priority. When Screen.m_96639_()
 * is true it lists every trade in detail; otherwise it adds a single prompt line.
 */
package com.calravo.village;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

@Mod.EventBusSubscriber(modid = "calravo" ,value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerTradeTooltipHandler {
    /**
     * Runs the scan through VillagerTradeScanner.scanAndBuildCache. The event argument is not
     * read.
     */
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        VillagerTradeScanner.scanAndBuildCache();
    }
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();

        List<VillagerTradeScanner.VillagerTradeInfo> trades = VillagerTradeScanner.getTradesForItem(stack);

        // An empty list adds nothing at all, not even the short prompt line.
        if (trades.isEmpty()) {
            return;
        }
        // 根据 Alt 键状态添加不同信息
        if (Screen.m_96639_()) {
            // --- Alt 键按下，显示详细信息 ---
            tooltip.add(Component.m_237113_("§8[ §f按下Alt§8 ]§6 可与以下村民交易获得："));

            // Example: two matching trades give one header line plus four more lines, a profession
            // line followed by a workstation line for each trade, in list order.
            for (VillagerTradeScanner.VillagerTradeInfo trade : trades) {
                tooltip.add(Component.m_237113_("§f职业与等级：§7" + trade.careerName()));
                tooltip.add(Component.m_237113_("§8└ 工作方块：§7" + trade.workstationName()));
            }
        } else {
            // --- Alt 键未按下，显示提示 ---
            tooltip.add(Component.m_237113_("§6可与村民交易获取 §7[ §8按下 Alt 查看细则§7 ]"));
        }
    }
}
