package com.calvinix.mixin.canvas;

import com.calvinix.client.common.ChapterImageButtonRenderer;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementRegistry;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementRuntime;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementType;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.ChapterImageButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestPanel;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hands a chapter image that a canvas element type matches to that type: its drawing, clicks, tooltip, size (the
 * runtime's content under the image) and culling.
 */
@Mixin(value = ChapterImageButton.class, remap = false)
public abstract class ChapterImageButtonMixin {
    @Shadow
    @Final
    public ChapterImage chapterImage;

    @Unique
    private ChapterCanvasElementRuntime fte$runtime;

    @Unique
    private Optional<ChapterCanvasElementType> fte$type() {
        return ChapterCanvasElementRegistry.find(chapterImage);
    }

    /** One runtime per button, made by the type that first matched. */
    @Unique
    private ChapterCanvasElementRuntime fte$runtime(ChapterCanvasElementType type) {
        if (fte$runtime == null) {
            fte$runtime = type.createRuntime(chapterImage);
        }
        return fte$runtime;
    }

    @Unique
    private Widget fte$self() {
        return (Widget) (Object) this;
    }

    @Unique
    private int fte$zoom() {
        return (int) ((QuestPanel) fte$self().getParent()).zoom;
    }

    @Unique
    private boolean fte$blocked(ChapterCanvasElementType type) {
        return type.blockInteractionWhileTaskOpen() && ChapterImageButtonRenderer.isTaskDetailOpen(fte$self().getGui());
    }

    @Inject(method = "draw", at = @At("HEAD"), cancellable = true)
    private void fte$draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        Widget self = fte$self();
        fte$type().ifPresent(type -> ChapterImageButtonRenderer.draw(chapterImage, fte$runtime(type), graphics, theme, x, y, w, h,
                self.getMouseX(), self.getMouseY(), fte$zoom(), ChapterImageButtonRenderer.isTaskDetailOpen(self.getGui()), ci));
    }

    /**
     * In the editor a right click opens the type's editor; otherwise the type takes the click, and a type that blocks
     * the default left click keeps it from the image's own click.
     */
    @Inject(method = "onClicked", at = @At("HEAD"), cancellable = true)
    private void fte$click(MouseButton button, CallbackInfo ci) {
        Widget self = fte$self();
        fte$type().ifPresent(type -> {
            if (fte$blocked(type)) {
                ci.cancel();
            } else if (button == MouseButton.RIGHT && ClientQuestFile.INSTANCE.canEdit()) {
                type.openEditor(chapterImage, self.getGui()::run);
                ci.cancel();
            } else if (type.handleMousePressed(new ChapterCanvasElementType.MouseContext(chapterImage, fte$runtime(type), button,
                    self.getMouseX(), self.getMouseY(), fte$zoom(), self.getX(), self.getY(), self.getHeight()))
                    || button.isLeft() && type.blockDefaultLeftClick()) {
                ci.cancel();
            }
        });
    }

    /** The runtime's tooltip, else the type's title, in place of the image's own. */
    @Inject(method = "addMouseOverText", at = @At("HEAD"), cancellable = true)
    private void fte$tooltip(TooltipList list, CallbackInfo ci) {
        fte$type().ifPresent(type -> {
            ci.cancel();
            ChapterCanvasElementRuntime runtime = fte$runtime(type);
            if (fte$blocked(type)) {
                return;
            }
            if (runtime.hasTooltip()) {
                runtime.addMouseOverText(list);
            } else if (type.title(chapterImage) != null) {
                list.add(type.title(chapterImage));
            }
        });
    }

    /**
     * The content is drawn under the image at the zoom's scale, so the cursor is over the element on the image and
     * on the runtime's preferred size below it.
     */
    @Inject(method = "checkMouseOver", at = @At("HEAD"), cancellable = true)
    private void fte$contentArea(int mouseX, int mouseY, CallbackInfoReturnable<Boolean> cir) {
        Widget self = fte$self();
        fte$type().map(this::fte$runtime).filter(runtime -> runtime.preferredWidth() > 0 && runtime.preferredHeight() > 0).ifPresent(runtime -> {
            float scale = fte$zoom() / 16F;
            int width = (int) (Math.max(Math.max(1, self.getWidth()), runtime.preferredWidth()) * scale);
            int height = (int) ((Math.max(1, self.getHeight()) + runtime.preferredHeight()) * scale);
            cir.setReturnValue(mouseX >= self.getX() && mouseY >= self.getY() && mouseX < self.getX() + width && mouseY < self.getY() + height);
        });
    }

    @Inject(method = "collidesWith", at = @At("HEAD"), cancellable = true)
    private void fte$bypassCulling(int x, int y, int w, int h, CallbackInfoReturnable<Boolean> cir) {
        if (fte$type().filter(ChapterCanvasElementType::bypassBoundsCulling).isPresent()) {
            cir.setReturnValue(true);
        }
    }
}
