/*
 * Extends the JEI element prefix parser so that one extra search prefix is registered through the
 * shadowed addPrefix method each time the parser is constructed. The new prefix matches list
 * elements by their tooltip strings, which are read with the config and ingredient manager passed
 * to the constructor. Its mode supplier always returns ENABLED.
 */
package net.syvalix.jtcs.core.mixins;

import me.towdium.jecharacters.utils.FakeTree;

import mezz.jei.api.helpers.IColorHelper;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.common.config.IIngredientFilterConfig;
import mezz.jei.core.search.PrefixInfo;
import mezz.jei.core.search.SearchMode;
import mezz.jei.gui.ingredients.IListElement;
import mezz.jei.gui.ingredients.IListElementInfo;
import mezz.jei.gui.search.ElementPrefixParser;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ElementPrefixParser.class, remap = false)
public abstract class ElementPrefixParserMixin {
    @Shadow protected abstract void addPrefix(PrefixInfo<IListElementInfo<?>, IListElement<?>> prefixInfo);

    /**
     * Hooking RETURN runs this after the constructor body has finished, so the parser is fully set
     * up before addPrefix is called.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void jtcs$init(IIngredientManager ingredientManager, IIngredientFilterConfig config, IColorHelper colorHelper, CallbackInfo ci) {
        addPrefix(new PrefixInfo<>(
                '>', // 触发前缀：按物品提示文本搜索
                () -> SearchMode.ENABLED,
                e -> e.getTooltipStrings(config, ingredientManager),
                FakeTree::new // 挂载 JEICharacters 拼音/缩写拆分树
        ));
    }
}
