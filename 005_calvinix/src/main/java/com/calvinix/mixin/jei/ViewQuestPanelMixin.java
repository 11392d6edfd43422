/*
 * Adapts ViewQuestPanel in two ways. For custom description elements, it widens the panel to the
 * width the registry requires, opens an element's own editor for its description line, and
 * brackets each draw with overlay frame calls. For panels that KeywordPreviewManager marks as
 * previews, it strips tasks, rewards, the title, the colour bar, the guide button and the
 * dependency buttons from addWidgets, moves the text panel up and makes the panel read-only. The
 * manager also sees scroll and click input first, and every redirect behaves as the original for
 * other panels.
 */
package com.calvinix.mixin.jei;

import com.calvinix.client.common.element.description.QuestDescriptionElementRegistry;
import com.calvinix.client.keyword.KeywordPreviewManager;

import dev.ftb.mods.ftblibrary.ui.BlankPanel;
import dev.ftb.mods.ftblibrary.ui.ColorWidget;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.TextField;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;

import java.util.Collection;
import java.util.Collections;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 为任务详情面板接入自定义描述元素（宽度、覆盖层、编辑器）和关键词预览模式。
 */
@Mixin(value = ViewQuestPanel.class, remap = false)
public abstract class ViewQuestPanelMixin {
    /**
     * Shadowed fields of the target; the redirects compare against these panel references by
     * identity to recognise the task, reward and text panels.
     */
    @Shadow
    private Quest quest;

    @Shadow
    private BlankPanel panelTasks;

    @Shadow
    private BlankPanel panelRewards;

    @Shadow
    private BlankPanel panelText;

    /**
     * Runs each time addWidgets stores its local w; for example, a computed width of 200 with a
     * required width of 260 becomes 260, while 300 stays 300.
     */
    @ModifyVariable(method = "addWidgets", at = @At("STORE"), name = "w")
    private int fte$fitCustomDescriptionWidth(int sourceWidth) {
        return Math.max(sourceWidth, QuestDescriptionElementRegistry.requiredQuestWidth(quest));
    }

    /**
     * 关键词预览中把文本子面板上移 25 像素；正常 ViewQuestPanel 不受影响。
     */
    @Redirect(method = "addWidgets",
            at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftblibrary/ui/BlankPanel;setPosAndSize(IIII)Ldev/ftb/mods/ftblibrary/ui/Widget;"))
    private Widget fte$compactKeywordPreviewTextPanel(BlankPanel panel, int x, int y, int width, int height) {
        // This redirect catches every BlankPanel.setPosAndSize call in addWidgets, so the identity
        // check limits the shift to the text panel.
        if (KeywordPreviewManager.isPreviewPanel((ViewQuestPanel) (Object) this)
                && panel == panelText) {
            y -= 25;
        }

        panel.setPosAndSize(x, y, width, height);
        return null;
    }

    /**
     * 关键词预览中不添加任务/奖励面板及其内容、标题文本、颜色条和指南按钮；其他情况照常 add。
     */
    @Redirect(method = "addWidgets",
            at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftblibrary/ui/BlankPanel;add(Ldev/ftb/mods/ftblibrary/ui/Widget;)V"))
    private void fte$excludeKeywordPreviewTaskAndRewardPanels(BlankPanel parent, Widget widget) {
        boolean preview = KeywordPreviewManager.isPreviewPanel((ViewQuestPanel) (Object) this);
        // Both the parent and the widget are tested, so content added into the task or reward
        // panels is dropped as well as the panels themselves; the text field test matches only
        // fields at y 2 with a height of 13.
        boolean hiddenPreviewPanel = preview && (parent == panelTasks
                || parent == panelRewards
                || widget == panelTasks
                || widget == panelRewards
                || (widget instanceof TextField textField
                && textField.getPosY() == 2
                && textField.getHeight() == 13)
                || widget instanceof ColorWidget
                || widget instanceof ViewQuestPanel.OpenInGuideButton);

        if (!hiddenPreviewPanel) {
            parent.add(widget);
        }
    }

    @Redirect(method = "addWidgets",
            at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftbquests/quest/Quest;getTasks()Ljava/util/Collection;"))
    private Collection<Task> fte$hideKeywordPreviewTasks(Quest self) {
        // An empty list makes addWidgets build no task widgets for a preview; other panels get the
        // quest's real tasks.
        return KeywordPreviewManager.isPreviewPanel((ViewQuestPanel) (Object) this) ? Collections.emptyList() : self.getTasks();
    }

    @Redirect(method = "addWidgets",
            at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftbquests/quest/Quest;getRewards()Ljava/util/Collection;"))
    private Collection<Reward> fte$hideKeywordPreviewRewards(Quest self) {
        // As with tasks, a preview gets an empty reward list.
        return KeywordPreviewManager.isPreviewPanel((ViewQuestPanel) (Object) this) ? Collections.emptyList() : self.getRewards();
    }

    /**
     * 关键词预览中不添加依赖导航按钮；正式任务面板仍然完整显示。
     */
    @Redirect(method = "addWidgets",
            at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftbquests/client/gui/quests/ViewQuestPanel;add(Ldev/ftb/mods/ftblibrary/ui/Widget;)V"))
    private void fte$excludeKeywordPreviewDependencyButtons(ViewQuestPanel panel, Widget widget) {
        // Only adds made directly to the ViewQuestPanel pass through here; a widget is dropped
        // only when the panel is a preview and the widget is a dependency button.
        if (!(KeywordPreviewManager.isPreviewPanel(panel) && fte$isDependencyNavigationButton(widget))) {
            panel.add(widget);
        }
    }

    @Unique
    private static boolean fte$isDependencyNavigationButton(Widget widget) {
        // Starts from the title's displayed text, then uses the translation key instead when the
        // title is translatable, so matching does not depend on the current language.
        String key = widget.getTitle().getString();
        if (widget.getTitle().m_214077_() instanceof TranslatableContents translatable) {
            key = translatable.m_237508_();
        }

        return key.equals("ftbquests.gui.no_dependencies")
                || key.equals("ftbquests.gui.view_dependencies")
                || key.equals("ftbquests.gui.no_dependants")
                || key.equals("ftbquests.gui.view_dependants");
    }

    @Inject(method = "draw", at = @At("HEAD"))
    private void fte$beginJeiOverlayFrame(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        ViewQuestPanel panel = (ViewQuestPanel) (Object) this;
        // 一帧开始时准备采集 overlay，draw RETURN 时再统一绘制。
        QuestDescriptionElementRegistry.beginOverlayFrame(panel);
        // Both managers start their frame here, before anything inside the panel is drawn.
        KeywordPreviewManager.beginFrame(panel);
    }

    @Inject(method = "draw", at = @At("RETURN"))
    private void fte$drawJeiOverlaysOutsideDetailClip(GuiGraphics graphics, Theme theme, int x, int y, int w, int h, CallbackInfo ci) {
        ViewQuestPanel panel = (ViewQuestPanel) (Object) this;
        // Runs at RETURN, after the panel's own content: deferred element overlays are drawn
        // first, then the keyword preview.
        QuestDescriptionElementRegistry.drawDeferredOverlays(panel);
        KeywordPreviewManager.draw(panel, graphics, theme);
    }

    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void fte$scrollKeywordPreview(double delta, CallbackInfoReturnable<Boolean> cir) {
        // When the keyword preview consumes the scroll, setting the return value cancels the
        // panel's own scrolling.
        if (KeywordPreviewManager.mouseScrolled((ViewQuestPanel) (Object) this, delta)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "mousePressed", at = @At("HEAD"), cancellable = true)
    private void fte$clickKeywordPreview(MouseButton button, CallbackInfoReturnable<Boolean> cir) {
        // The preview receives the click before the panel; a true result cancels the original
        // handler.
        if (KeywordPreviewManager.mousePressed((ViewQuestPanel) (Object) this, button)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "canEdit", at = @At("HEAD"), cancellable = true)
    private void fte$makeKeywordPreviewReadOnly(CallbackInfoReturnable<Boolean> cir) {
        // Returning false skips the original check, so a preview panel never offers editing.
        if (KeywordPreviewManager.isPreviewPanel((ViewQuestPanel) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "onClosed", at = @At("RETURN"))
    private void fte$closeKeywordPreview(CallbackInfo ci) {
        // Runs after the original close, so the manager can drop its preview state for this panel.
        KeywordPreviewManager.close((ViewQuestPanel) (Object) this);
    }

    //拦截描述元素所在行的编辑
    @Inject(method = "editDescLine0", at = @At("HEAD"), cancellable = true)
    private void fte$editCustomDescriptionElement(Widget clicked, int sLine, @Nullable Object extra, CallbackInfo ci) {
        // The bounds check ensures sLine is a valid index into the raw description before the save
        // callback uses it; otherwise, or when no element type matches, the original editor opens.
        if (extra instanceof ImageComponent component && sLine >= 0 && sLine < quest.getRawDescription().size()) {
            QuestDescriptionElementRegistry.find(component).ifPresent(type -> {
                Panel panel = (Panel) (Object) this;
                // The save callback replaces the whole raw line with the new Markdown, sends the
                // edited quest to the server, then rebuilds the panel widgets to show the change.
                Consumer<String> save = markdown -> {
                    quest.getRawDescription().set(sLine, markdown);
                    new EditObjectMessage(quest).sendToServer();
                    panel.refreshWidgets();
                };
                // 用元素自己的编辑器替代原版图片编辑器。
                type.openEditor(panel, component, save);
                ci.cancel();
            });
        }
    }
}
