/*
 * Replaces the kill-count tooltip line for the grass sword. At the start of the tooltip procedure
 * it reads the sword's stored kill count, adds a line with the kills still needed, and cancels.
 * Other items fall through to the procedure's own logic.
 */
package com.calravo.mixin.paster;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;
import net.pasterdream.init.PasterdreamModItems;
import net.pasterdream.procedures.ItemTooltipsKilledProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemTooltipsKilledProcedure.class, remap = false)
public class ItemTooltipsKilledProcedureMixin {

    // 在方法头部注入，拦截原方法
    @Inject(method = "execute(Lnet/minecraftforge/eventbus/api/Event;Lnet/minecraft/world/item/ItemStack;Ljava/util/List;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false)
    private static void onExecuteHead(Event event, ItemStack itemstack, List<Component> tooltip, CallbackInfo ci) {
        // With no tooltip list to add to, it returns without cancelling, so the original procedure
        // still runs.
        if (tooltip == null) {
            return;
        }
        // 只处理草剑，其它物品走原逻辑
        if (itemstack.getItem() == PasterdreamModItems.GRASS_SWORD.get()) {
            double killed = itemstack.getOrCreateTag().getDouble("killed");
            // A missing tag or key reads as 0, giving 10; with 3 kills stored the line shows 7.
            double remaining = 10 - killed;
            String pattern = "\u00A77成长为 \u00A76天丛云 \u00A77所需剩余击杀数：###";
            // The ### part prints the number with no fraction digits, so 2.5 would be shown
            // rounded to 2.
            DecimalFormat formatter = new DecimalFormat(pattern);
            tooltip.add(Component.literal(formatter.format(remaining)));
            ci.cancel(); // 阻止原有逻辑
        }
        // 其它物品，Mixin不拦截，还是正常添加原提示
    }
}
