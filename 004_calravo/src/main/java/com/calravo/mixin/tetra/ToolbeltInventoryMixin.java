/*
 * Overrides the toolbelt inventory's validity check. After the original stillValid body, the
 * answer is replaced by whether the stored toolbelt stack can still be found on the player. The
 * search checks Curios slots when that mod is loaded, then the main inventory, then the offhand.
 * It returns an empty stack when nothing matches.
 */
package com.calravo.mixin.tetra;

import java.util.Optional;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.tuple.ImmutableTriple;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.ConfigHandler;
import se.mickelus.tetra.compat.curios.CuriosCompat;
import se.mickelus.tetra.items.modular.impl.toolbelt.ModularToolbeltItem;
import se.mickelus.tetra.items.modular.impl.toolbelt.inventory.ToolbeltInventory;

import top.theillusivec4.curios.api.CuriosApi;

@Mixin(value = ToolbeltInventory.class,remap = false)
public abstract class ToolbeltInventoryMixin {
    @Shadow protected ItemStack toolbeltItemStack;

    /**
     * At TAIL the handler runs just before the method's last return, and the value set here
     * replaces the answer that return would give.
     */
    @Inject(method = "stillValid(Lnet/minecraft/world/entity/player/Player;)Z",at = @At("TAIL"),cancellable = true,remap = true)
    private void onStillValid(Player player, CallbackInfoReturnable<Boolean> cir) {

         // An empty stack holds no toolbelt item, so a failed search yields false.
         boolean hasToolbelt = this.IfindToolbelt(player).getItem() instanceof ModularToolbeltItem;
        cir.setReturnValue(hasToolbelt);
    }

    @Unique
    private ItemStack IfindToolbelt(Player player) {
        if (CuriosCompat.isLoaded) {
            Optional<ImmutableTriple<String, Integer, ItemStack>> maybeToolbelt = CuriosApi.getCuriosHelper()
                    .findEquippedCurio(stack -> stack.equals(this.toolbeltItemStack), player);
            if (maybeToolbelt.isPresent()) {
                return maybeToolbelt.get().right;
            } else if (ConfigHandler.toolbeltCurioOnly.get()) {
                return ItemStack.EMPTY;
            }
        }

        Inventory inventoryPlayer = player.getInventory();

        for(int i = 0; i < inventoryPlayer.items.size(); i++) {
            ItemStack itemStack = inventoryPlayer.getItem(i);
            if (itemStack.equals(this.toolbeltItemStack)) {
                return itemStack;
            }
        }

        return player.getOffhandItem().equals(this.toolbeltItemStack) ? player.getOffhandItem() : ItemStack.EMPTY;
    }
}
