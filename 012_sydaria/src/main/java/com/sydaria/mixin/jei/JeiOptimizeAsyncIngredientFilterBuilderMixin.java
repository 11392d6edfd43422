/*
 * Feeds JeiOptimizeProgressTracker from JEI Optimize's asynchronous filter builder, which is
 * targeted by name through @Pseudo. The calls come in a fixed order. The head of buildAsync starts
 * a rebuild with the ingredient count as the total. Each updateHiddenState call inside the
 * builder's lambda then advances the scan count. Finally, the lambda's return ends the rebuild.
 * The overlay mixin reads these values to draw its panel.
 */
package com.sydaria.mixin.jei;

import com.sydaria.client.jei.JeiOptimizeProgressTracker;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IIngredientVisibility;
import mezz.jei.gui.ingredients.IListElement;
import mezz.jei.gui.ingredients.IListElementInfo;
import mezz.jei.gui.search.ElementPrefixParser;
import mezz.jei.gui.search.IElementSearch;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.tonywww.jeioptimize.index.AsyncIngredientFilterBuilder", remap = false)
public abstract class JeiOptimizeAsyncIngredientFilterBuilderMixin {

    /**
     * Runs before any of buildAsync's body, so the total is set before the lambda can report scan
     * steps against it.
     */
    @Inject(
            method = "buildAsync",
            at = @At("HEAD"),
            remap = false
    )
    private static void sydaria$start_rebuild(List<IListElementInfo<?>> ingredients, IIngredientManager ingredient_manager,
                                              ElementPrefixParser element_prefix_parser, IIngredientVisibility ingredient_visibility,
                                              CallbackInfoReturnable<CompletableFuture<IElementSearch>> callback_info) {
        JeiOptimizeProgressTracker.start_rebuild(ingredients.size());
    }

    /**
     * The argument is only a hook point placed just before each updateHiddenState call. The
     * element is passed on unchanged.
     */
    @ModifyArg(
            method = "lambda$buildAsync$0",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/tonywww/jeioptimize/index/AsyncIngredientFilterBuilder;updateHiddenState(Lmezz/jei/gui/ingredients/IListElement;Lmezz/jei/api/runtime/IIngredientVisibility;)V",
                    remap = false
            ),
            index = 0,
            remap = false
    )
    private static IListElement<?> sydaria$advance_scan(IListElement<?> element) {
        // Adds one scan step per updateHiddenState call.
        JeiOptimizeProgressTracker.advance_scan();
        return element;
    }

    /**
     * The handler's parameters follow the lambda's own parameter order, which differs from
     * buildAsync's. If the lambda exits by throwing instead of returning, this hook does not run
     * and finish_rebuild is not called.
     */
    @Inject(
            method = "lambda$buildAsync$0",
            at = @At("RETURN"),
            remap = false
    )
    private static void sydaria$finish_rebuild(List<IListElementInfo<?>> ingredients,
                                               IIngredientVisibility ingredient_visibility,
                                               ElementPrefixParser element_prefix_parser,
                                               IIngredientManager ingredient_manager,
                                               CallbackInfoReturnable<IElementSearch> callback_info) {
        JeiOptimizeProgressTracker.finish_rebuild();
    }
}
