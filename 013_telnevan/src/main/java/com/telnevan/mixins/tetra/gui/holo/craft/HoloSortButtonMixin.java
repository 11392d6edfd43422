/*
 * Replaces the holo sort button's built-in popover with an IHoloSchematicSortPopover and runs the
 * button's update, click, tooltip, toggle and focus logic through that replacement. The
 * constructor hook removes the original popover and adds the new one. Update fills it with the
 * sorters from setSorters plus Tetra's static, derived and stored sorters, keeping those that
 * apply to at least one preview. A pick shortens the label and then passes the sorter to the
 * shadowed onSelect consumer. The togglePopover hook keeps the custom popover's visibility in
 * step, so click handling only has to call togglePopover.
 */
package com.telnevan.mixins.tetra.gui.holo.craft;

import com.google.common.collect.Streams;
import com.telnevan.accessor.HoloSortButtonAccessor;
import com.telnevan.gui.holo.variant.IHoloSchematicSortPopover;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.stats.data.StatSorterStore;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSortButton;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSortPopover;
import se.mickelus.tetra.module.schematic.OutcomePreview;

@Mixin(value = HoloSortButton.class, remap = false)
public abstract class HoloSortButtonMixin extends GuiElement implements HoloSortButtonAccessor {
    /**
     * Returned as-is by getTooltipLines1 while the button is hovered and the popover is closed.
     */
    @Shadow @Final private List<Component> tooltip;
    @Shadow @Final private GuiString label;
    @Shadow @Final private GuiTexture icon;
    @Shadow @Final private HoloSortPopover popover;

    /**
     * Consumer given to the constructor; telnevan$onSelect calls it last, after the label has been
     * updated.
     */
    @Shadow Consumer<IStatSorter> onSelect;

    @Shadow protected abstract void togglePopover(boolean visible);


    public HoloSortButtonMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }


    /**
     * Stays null until the constructor-tail hook runs, and every other method here reads it
     * without a null check.
     */
    @Unique
    private IHoloSchematicSortPopover Ipopover;

    /**
     * 加入自定义初始化，会删除原类的popover并重新创建自定义popover
     */

    @Inject(method = "<init>",at = @At(value = "TAIL"))
    private void onInit(int x, int y, Consumer onSelect, CallbackInfo ci){
        ((IGuiElement)this).removeIfChild(e-> e == this.popover);

        // The popover sits 11 px below the button. Picks go through telnevan$onSelect, which
        // updates the label before telling the parent.
        this.Ipopover = new IHoloSchematicSortPopover(0,11,this::telnevan$onSelect);

        addChild(this.Ipopover);
    }


    @Unique
    private void telnevan$onSelect(IStatSorter sorter) {
        String name = sorter.getName();
        // Names longer than four characters keep only their first four, e.g. "Damage" becomes
        // "Dama"; names of four or fewer stay whole.
        label.setString(name.length() > 4 ? name.substring(0, 4) : name); // 压缩名称
        icon.setColor(0xFFFFFF); // 可选：变色图标提示状态
        label.setColor(0xFFFFFF);
        this.onSelect.accept(sorter); // 通知父组件选择变化
    }


    @Overwrite
    public void update(OutcomePreview[] previews) {
        // The label goes back to the "none" sorter on every update, so a choice made before the
        // previews changed is no longer shown.
        this.label.setString(StatSorters.none.getName());

        // With no previews the popover keeps its previous sorter list; it is only hidden and
        // recoloured below.
        if (previews.length > 0) {
            // Passed to each sorter's shouldShow check along with each preview's stack.
            Player player = Minecraft.m_91087_().f_91074_;

            // The list from setSorters comes first, then the static, derived and stored sorters. A
            // sorter is kept if any preview passes shouldShow. The result is ordered by priority
            // from high to low, then by name A to Z, e.g. (5,"b"), (5,"a"), (2,"c") becomes a, b,
            // c.
            Ipopover.update(Streams.concat(Sorters.stream(), StatSorters.staticSorters.stream(), StatSorters.derivedSorters.stream(), Arrays.stream(StatSorterStore.instance.getSorters()))
                    .filter(sorter -> Arrays.stream(previews).anyMatch(preview -> sorter.shouldShow(player, preview.itemStack)))
                    .sorted(Comparator.comparing(IStatSorter::getPriority)
                            .reversed()
                            .thenComparing(IStatSorter::getName))
                    .toArray(IStatSorter[]::new));


        }

        // The popover is always closed after an update, whether or not its contents changed.
        this.Ipopover.setVisible(false);
        this.icon.setColor(0xFFFFFF); // 可选：变色图标提示状态
        this.label.setColor(0xFFFFFF);
    }


    /**
     * 和方法：void setSorters(List<IStatSorter> sorters);
     * update的逻辑改为使用源
     */

    @Unique
    private List<IStatSorter> Sorters = Collections.emptyList();

    /**
     * Keeps the list by reference and reads it only at the next update, so calling this alone does
     * not refresh the popover.
     */
    @Override
    @Unique
    public void setSorters(List<IStatSorter> sorters) {
       Sorters = sorters;
    }


    /**
     * 点击时切换自定义popover，并始终交给父类处理点击
     */

    @Inject(method = "onMouseClick",at = @At(value = "HEAD"),cancellable = true)
    public void onMouseClick1(int x, int y, int button,CallbackInfoReturnable<Boolean> cir) {
        // When the button has focus, a click flips the popover; otherwise it closes it. Both
        // branches set a return value, which cancels the original handler and returns the base
        // GuiElement click result.
        if (super.hasFocus()) {
            this.togglePopover(!Ipopover.isVisible());
            cir.setReturnValue(super.onMouseClick(x, y, button));
        }else{
            this.togglePopover(false);
            cir.setReturnValue(super.onMouseClick(x, y, button));
        }


    }

    @Inject(method = "getTooltipLines",at = @At(value = "TAIL"),cancellable = true)
    public void getTooltipLines1(CallbackInfoReturnable<List<Component>> cir) {
        // While the popover is open the original tooltip is left in place instead of the shadowed
        // tooltip.
        if (hasFocus() && !this.Ipopover.isVisible()) {
            cir.setReturnValue(this.tooltip);
        }
    }

    /**
     * 让自定义popover的显示状态和内置togglePopover同步
     *
     */
    @Inject(method = "togglePopover",at = @At(value = "TAIL"))
    private void togglePopover1(boolean visible, CallbackInfo ci){
        // Runs after the original toggle body, so the custom popover follows the same visible flag
        // the original was given.
        this.Ipopover.setVisible(visible);
    }

    /**
     * 修改isBlockingFocus，仅在自定义popover可见且有焦点时阻挡
     */
    @Overwrite
    public boolean isBlockingFocus() {
        // Blocks focus only when the popover is both open and hovered; open with the pointer on
        // the button itself gives false.
        return this.Ipopover.isVisible() && this.Ipopover.hasFocus();
    }



}
