/*
 * Adds copying and pasting of several quests at once to the quest editor screen. When
 * copyObjectsToClipboard is about to call displayError with more than one object selected, the
 * selected quests are written as a string marked QUESTEXTRA_QUESTS:. The string holds hex ids,
 * offsets from the first quest and in-selection dependencies. Pasting such a string replaces the
 * normal paste: each entry sends a CopyQuestMessage, and a client tick listener then pairs the new
 * quests with their originals and links their dependencies.
 */
package com.quanelix.questextra.mixin;

import com.mojang.datafixers.util.Pair;
import com.quanelix.questextra.integration.QuestPasteData;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.CustomToast;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestPanel;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.net.CopyQuestMessage;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = QuestScreen.class, remap = false)
public abstract class QuestScreenMixin implements AccessQuestScreen {
    /**
     * This is the screen's current selection. Only its Quest entries are copied, and other Movable
     * kinds are dropped.
     */
    @Shadow
    @Final
    List<Movable> selectedObjects;

    @Final
    @Shadow
    public QuestPanel questPanel;

    @Shadow
    public static void displayError(Component component) {
    }

    /**
     * Fires where copyObjectsToClipboard is about to call displayError. With more than one
     * selected object, that call is skipped and the method returns the multi-copy result. With one
     * or none, displayError runs as before.
     */
    @Inject(
        method = "copyObjectsToClipboard()Z",
        at = @At(
            value = "INVOKE",
            target = "Ldev/ftb/mods/ftbquests/client/gui/quests/QuestScreen;displayError(Lnet/minecraft/network/chat/Component;)V"
        ),
        cancellable = true,
        remap = false
    )
    private void questextra$interceptMultiSelectError(CallbackInfoReturnable<Boolean> cir) {
        if (this.selectedObjects.size() > 1) {
            cir.cancel();
            boolean success = questextra$copyMultipleObjects();
            cir.setReturnValue(success);
        }
    }

    /**
     * Format: the marker, then one entry per quest joined by ';'. Each entry is hexId,x,y,
     * followed by ,[dep,dep] when the quest has dependencies inside the selection. Example: quest
     * 1a at (3, 4) and quest 2b at (5, 2.5) that depends on 1a give
     * QUESTEXTRA_QUESTS:1a,0.00,0.00;2b,2.00,-1.50,[1a].
     */
    private boolean questextra$copyMultipleObjects() {
        if (this.selectedObjects.isEmpty()) {
            return false;
        }

        List<Quest> selectedQuests = new ArrayList<>();
        for (Movable obj : this.selectedObjects) {
            if (obj instanceof Quest) {
                selectedQuests.add((Quest) obj);
            }
        }

        // A selection with no quests returns false before any string is built.
        if (selectedQuests.isEmpty()) {
            return false;
        }

        // Offsets are measured from the first selected quest, so it always lands at 0.00,0.00 and
        // the paste point becomes its new position.
        Quest firstQuest = selectedQuests.get(0);
        double baseX = firstQuest.getX();
        double baseY = firstQuest.getY();

        StringBuilder clipboardBuilder = new StringBuilder();
        clipboardBuilder.append("QUESTEXTRA_QUESTS:");

        for (int i = 0; i < selectedQuests.size(); i++) {
            Quest quest = selectedQuests.get(i);

            if (i > 0) {
                clipboardBuilder.append(";");
            }

            double relativeX = quest.getX() - baseX;
            double relativeY = quest.getY() - baseY;

            List<Long> dependencyIds = new ArrayList<>();
            // Only dependencies that are quests inside the selection are kept. A link to anything
            // outside it has no copy to point at, so it is not written.
            for (QuestObject dep : quest.streamDependencies().toList()) {
                if (dep instanceof Quest) {
                    if (selectedQuests.contains(dep)) {
                        dependencyIds.add(dep.id);
                    }
                }
            }

            // Long.toHexString writes ids as unsigned hex, which is why the paste side reads them
            // with parseUnsignedLong. A negative id would overflow Long.parseLong.
            clipboardBuilder.append(Long.toHexString(quest.id));
            clipboardBuilder.append(",");
            // Locale.ROOT forces '.' as the decimal point. A ',' decimal would turn 1,50 into two
            // fields when the paste side splits on commas.
            clipboardBuilder.append(String.format(Locale.ROOT, "%.2f", relativeX));
            clipboardBuilder.append(",");
            clipboardBuilder.append(String.format(Locale.ROOT, "%.2f", relativeY));

            if (!dependencyIds.isEmpty()) {
                clipboardBuilder.append(",[");
                for (int j = 0; j < dependencyIds.size(); j++) {
                    if (j > 0) {
                        clipboardBuilder.append(",");
                    }
                    clipboardBuilder.append(Long.toHexString(dependencyIds.get(j)));
                }
                clipboardBuilder.append("]");
            }
        }

        String clipboardContent = clipboardBuilder.toString();
        Minecraft.m_91087_().f_91068_.m_90911_(clipboardContent);

        // The toast counts the quests copied, not the selected objects.
        Minecraft.m_91087_().m_91300_().m_94922_(
                new CustomToast(
                        Component.m_237115_("ftbquests.quest.copied"),
                        Icons.INFO,
                        Component.m_237113_("已复制 " + selectedQuests.size() + " 个任务")
                )
        );

        return true;
    }

    /**
     * Runs before the normal paste. Only a string carrying the marker is taken over; anything else
     * goes through the original method untouched.
     */
    @Inject(
        method = "pasteSelectedQuest(Z)Z",
        at = @At("HEAD"),
        cancellable = true,
        remap = false
    )
    private void questextra$pasteSelectedQuest(boolean shift, CallbackInfoReturnable<Boolean> cir) {
        String clipboard = questExtra$getClipboardString();

        if (isQuestMultiSelectClipboard(clipboard)) {
            // shift is passed on as the last CopyQuestMessage argument for every entry.
            boolean success = questextra$pasteMultipleQuests(clipboard, shift);
            cir.setReturnValue(success);
            cir.cancel();
        }
    }

    private boolean questextra$pasteMultipleQuests(String clipboardContent, boolean pasteDeps) {
        try {
            double baseX;
            double baseY;

            // Every entry's offset is added to this one snapped point taken from the panel.
            Pair<Double, Double> snappedXY = questExtra$getSnappedXY();
            baseX = snappedXY.getFirst();
            baseY = snappedXY.getSecond();

            // Splitting "QUESTEXTRA_QUESTS:" with no body gives one part, because the trailing
            // empty string is dropped. A stray second ':' gives three parts. Both return false.
            String[] parts = clipboardContent.split(":");
            if (parts.length != 2) {
                return false;
            }

            String[] questData = parts[1].split(";");
            if (questData.length == 0) {
                return false;
            }

            Map<Long, Quest> idMapping = new HashMap<>();
            List<QuestPasteData> pasteDataList = new ArrayList<>();
            List<Long> copiedIds = new ArrayList<>();
            Chapter chapter = this.getSelectedChapter();
            // This snapshot of the chapter is what the tick listener compares against to tell the
            // new copies apart.
            List<Quest> before = new ArrayList<>(chapter.getQuests());

            int successCount = 0;
            int failCount = 0;

            for (String data : questData) {
                try {
                    // Example: 2b,2.00,-1.50,[1a] splits into 2b,2.00,-1.50 and 1a], and the first
                    // part then splits into id, x and y.
                    String[] dataParts = data.split(",\\[");
                    String[] coords = dataParts[0].split(",");

                    if (coords.length < 3) {
                        failCount++;
                        continue;
                    }

                    long originalQuestId = Long.parseUnsignedLong(coords[0], 16);
                    double relativeX = Double.parseDouble(coords[1]);
                    double relativeY = Double.parseDouble(coords[2]);

                    // Example: a base of (10, 6) plus an offset of (2.00, -1.50) places the copy
                    // at (12, 4.5).
                    double actualX = baseX + relativeX;
                    double actualY = baseY + relativeY;

                    // Each entry becomes a separate CopyQuestMessage sent to the server. A quest
                    // that is not in the file counts as a failure.
                    Quest original = questextra$pasteSingleQuest(originalQuestId, actualX, actualY, pasteDeps);
                    if (original == null) {
                        failCount++;
                        continue;
                    }
                    successCount++;
                    // The copy will stand for the original, and keep the original's dependencies
                    // within the copied set, to be re-linked once every copy exists.
                    copiedIds.add(originalQuestId);
                    // Only entries with in-selection dependencies get a QuestPasteData. That entry
                    // holds the original quest and its dependencies' original ids.
                    if (dataParts.length > 1) {
                        List<Long> dependencyIds = new ArrayList<>();
                        for (String dep : dataParts[1].replace("]", "").split(",")) {
                            dependencyIds.add(Long.parseUnsignedLong(dep, 16));
                        }
                        pasteDataList.add(new QuestPasteData(original, dependencyIds));
                    }

                } catch (Exception e) {
                    // A bad entry counts as a failure and the loop goes on with the next one.
                    failCount++;
                }
            }

            // The copies come with the server's answers, in the order they were sent. Once every
            // one is in the chapter, each stands for its original and the links are made.
            AtomicReference<Consumer<TickEvent.ClientTickEvent>> relink = new AtomicReference<>();
            // The lambda can only unregister itself through relink.get(), so it is put in an
            // AtomicReference before it is added to the bus.
            relink.set(event -> {
                // Quests that were not in the chapter when pasting began count as copies, in the
                // chapter's own order.
                List<Quest> copies = chapter.getQuests().stream().filter(quest -> !before.contains(quest)).toList();
                // With fewer new quests than were sent, it waits for the next tick. If nothing was
                // sent, the first tick passes this check and only unregisters.
                if (copies.size() < copiedIds.size()) {
                    return;
                }
                MinecraftForge.EVENT_BUS.unregister(relink.get());
                for (int i = 0; i < copiedIds.size(); i++) {
                    // Pairing is by position. Example: copiedIds [1a, 2b] and copies [A, B] map 1a
                    // to A and 2b to B.
                    idMapping.put(copiedIds.get(i), copies.get(i));
                }
                for (QuestPasteData pasteData : pasteDataList) {
                    Quest copy = idMapping.get(pasteData.quest().id);
                    for (Long depId : pasteData.dependencyIds()) {
                        Quest depQuest = idMapping.get(depId);
                        // A dependency id with no mapped copy, such as an entry that failed, is
                        // skipped.
                        if (depQuest != null) {
                            copy.addDependency(depQuest);
                        }
                    }
                    // The server's copy takes the edit too, as the editor sends any edit.
                    new EditObjectMessage(copy).sendToServer();
                }
            });
            MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, relink.get());

            // The toast shows both the number of copies sent and the number of failed entries.
            Minecraft.m_91087_().m_91300_().m_94922_(
                    new CustomToast(
                            Component.m_237115_("ftbquests.quest.pasted"),
                            Icons.INFO,
                            Component.m_237113_("已粘贴 " + successCount + " 个任务" + (failCount > 0 ? " (" + failCount + " 个失败)" : ""))
                    )
            );

            // This returns true whenever the header parses, even if every entry failed.
            return true;

        } catch (Exception e) {
            // Any exception outside the per-entry catch ends the paste with an error through
            // displayError and a false result.
            displayError(Component.m_237113_("解析剪贴板内容时出错"));
            return false;
        }
    }

    /**
     * The original quest must still exist in the client's file. The copy goes to whichever chapter
     * is selected now, with the server's answer. Returns the original, or null when nothing was sent.
     */
    private Quest questextra$pasteSingleQuest(long oldQuestId, double x, double y, boolean pasteDeps) {
        // This is null when the screen has no file. The caller then counts the entry as failed.
        ClientQuestFile file = this.getQuestFile();
        if (file == null) {
            return null;
        }

        Quest oldQuest = file.getQuest(oldQuestId);
        if (oldQuest == null) {
            return null;
        }

        Chapter selectedChapter = this.getSelectedChapter();
        // The chapter is read on each call, so every entry of one paste goes to the chapter that
        // the tick listener watches.
        new CopyQuestMessage(oldQuest, selectedChapter, x, y, pasteDeps).sendToServer();
        return oldQuest;
    }

    private QuestScreen thiz() {
        return (QuestScreen) (Object) this;
    }

    private static String questExtra$getClipboardString() {
        return Minecraft.m_91087_().f_91068_.m_90876_();
    }

    private static boolean isQuestMultiSelectClipboard(String clipboard) {
        // A null string and any text without the leading marker both return false and leave the
        // normal paste in charge.
        return clipboard != null && clipboard.startsWith("QUESTEXTRA_QUESTS:");
    }

    private Pair<Double, Double> questExtra$getSnappedXY() {
        // snap is the inverse of the grid scale. Example: a grid scale of 0.5 gives snap 2.
        double snap = 1.0 / getQuestFile().getGridScale();
        // The panel's questX is scaled by snap, offset by 0.5, passed to Mth.m_14107_ and divided
        // by snap. questY goes through the same steps on the next line.
        double qx = Mth.m_14107_(((AccessQuestPanel) questPanel).getQuestX() * snap + 0.5) / snap;
        double qy = Mth.m_14107_(((AccessQuestPanel) questPanel).getQuestY() * snap + 0.5) / snap;

        return Pair.of(qx, qy);
    }
}
