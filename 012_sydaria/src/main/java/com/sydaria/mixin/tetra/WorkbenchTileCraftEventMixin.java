/*
 * Lets KubeJS scripts veto a Tetra workbench craft. A TETRA_WORKBENCH_CRAFT event is posted inside
 * WorkbenchTile.craft, just before its call to UpgradeSchematic.getSeverity.
 */
package com.sydaria.mixin.tetra;

import com.sydaria.Sydaria;
import com.sydaria.kubejs.event.HpDzzlEvents;
import com.sydaria.kubejs.event.TetraWorkbenchCraftEventJS;

import dev.latvian.mods.kubejs.event.EventResult;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.kubejs.script.ScriptTypeHolder;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;

@Mixin(value = WorkbenchTile.class, remap = false)
public abstract class WorkbenchTileCraftEventMixin {

    /**
     * Injecting at that call rather than at HEAD means the steps craft takes before computing
     * severity have already run when a script cancels. ci.cancel then skips the remainder of
     * craft.
     */
    @Inject(method = "craft", at = @At(value = "INVOKE", target = "Lse/mickelus/tetra/module/schematic/UpgradeSchematic;getSeverity(Lnet/minecraft/world/item/ItemStack;[Lnet/minecraft/world/item/ItemStack;Ljava/lang/String;)F"), cancellable = true)
    private void sydaria$beforeTetraWorkbenchCraft(Player player, CallbackInfo ci) {
        var workbenchTile = (WorkbenchTile) (Object) this;
        // The level's flag selects the script side: when it is true the event goes to client
        // scripts, otherwise to server scripts.
        ScriptTypeHolder scriptType = workbenchTile.m_58904_().f_46443_ ? ScriptType.CLIENT : ScriptType.SERVER;

        EventResult event = HpDzzlEvents.TETRA_WORKBENCH_CRAFT.post(scriptType, new TetraWorkbenchCraftEventJS(player, workbenchTile));
        // Only a result that interrupts with false cancels the craft; any other outcome lets it
        // continue.
        if (event.interruptFalse()) {
            Sydaria.LOGGER.debug("Canceled Tetra workbench craft for player {}", player.m_6302_());
            ci.cancel();
        }
    }

}
