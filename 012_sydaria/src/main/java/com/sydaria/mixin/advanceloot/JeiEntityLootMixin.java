/*
 * Appends three lines of text to each entity loot page that JEI shows for AdvancedLootInfo: an
 * arrow followed by "[Left click]", a line saying spawn biomes can be viewed, and a blank line.
 * The injection runs after the original getWidgets returns and adds to the widget list of the
 * returned pair, leaving the slot list untouched.
 */
package com.sydaria.mixin.advanceloot;

import com.yanny.ali.compatibility.common.EntityLootType;
import com.yanny.ali.configuration.LootCategory;
import com.yanny.ali.jei.compatibility.jei.JeiBaseLoot;
import com.yanny.ali.jei.compatibility.jei.JeiEntityLoot;
import com.yanny.ali.jei.compatibility.jei.RecipeHolder;

import java.util.List;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotDrawable;
import mezz.jei.api.gui.widgets.IRecipeWidget;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import oshi.util.tuples.Pair;

@Mixin(value = JeiEntityLoot.class, remap = false)
public abstract class JeiEntityLootMixin extends JeiBaseLoot<EntityLootType, EntityType<?>> {

    /**
     * Present only to satisfy JeiBaseLoot's constructor so the class compiles; a mixin class
     * itself is never instantiated.
     */
    public JeiEntityLootMixin(IGuiHelper guiHelper, RecipeType<RecipeHolder<EntityLootType>> recipeType, LootCategory<EntityType<?>> lootCategory, Component title, IDrawable icon) {
        super(guiHelper, recipeType, lootCategory, title, icon);
    }

    // 注意这里的签名：返回值是你要修改的，所以是 CallbackInfoReturnable
    @Inject(method = "getWidgets*", at = @At("RETURN"), cancellable = true)
    private void onGetWidgetsReturn(CallbackInfoReturnable<Pair<List<IRecipeWidget>,List<IRecipeSlotDrawable>>> cir) {

        // 获取ALI原本生成好的组件对
        Pair<List<IRecipeWidget>, List<IRecipeSlotDrawable>> PairList = cir.getReturnValue();

        // 文本对象（可复用）
        Component arrow = Component.m_237113_("↑").m_130938_(style -> style.m_131140_(ChatFormatting.BLACK));
        Component text = Component.m_237113_("[左键点击]").m_130938_(style -> style.m_131140_(ChatFormatting.DARK_GRAY));
        // Joins the black arrow and the dark gray bracketed text into one line of text.
        Component text1 = arrow.m_6881_().m_7220_(text);

        Component text2 = Component.m_237113_("可查看生成群系").m_130938_(style -> style.m_131140_(ChatFormatting.DARK_GRAY));

        // An empty literal still gets its own widget, which leaves one blank row at y 40.
        Component text3 = Component.m_237113_("");


        // 布局参数
        int X=3;
        // Rows are spaced Y apart starting at x 3, so with Y at 10 the three widgets sit at y 20,
        // 30 and 40.
        int Y=10;

        // 添加文本组件
        PairList.getA().add(createTextWidget(text1,X,Y*2,false));
        // The widget list from ALI must accept add calls; these widgets go after ALI's own
        // widgets.
        PairList.getA().add(createTextWidget(text2,X,Y*3,false));
        PairList.getA().add(createTextWidget(text3,X,Y*4,false));


        // 把修改后的组件对设回返回值
        cir.setReturnValue(PairList);
    }
}
