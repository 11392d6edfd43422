/*
 * A hidden panel for renaming one favorite entry. open copies the entry's id and display name into
 * the panel, shows it and focuses the text input. save passes the typed name to the manager by
 * that id. Only when the manager reports success does it close the panel and run the change
 * callback. close clears the id and hides the panel, so a later save does nothing until open is
 * called again.
 */
package com.telnevan.gui.favorite.widget.entry;

import com.telnevan.gui.favorite.WeaponFavoriteManager;
import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.widget.common.INineSliceBorderGui;
import com.telnevan.gui.favorite.widget.common.ITextInputGui;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;

public final class IFavoriteEntryNameEditorGui extends GuiElement {

    /**
     * Height shared by the panel and its background rect; the border is drawn 10 taller and offset
     * upward by 6 so it wraps the panel.
     */
    private static final int PANEL_HEIGHT = 23;

    private final WeaponFavoriteManager manager;
    private final Runnable changeHandler;
    private final ITextInputGui nameInput;

    /**
     * Null while the panel is closed; save checks it, so clicking save without a prior open
     * changes nothing.
     */
    @Nullable
    private UUID editingEntryId;

    public IFavoriteEntryNameEditorGui(int x, int y, int width, WeaponFavoriteManager manager,
            Runnable changeHandler) {
        super(x, y, width, PANEL_HEIGHT);

        this.manager = manager;
        this.changeHandler = changeHandler;

        GuiRect background = new GuiRect(0, 0, width, PANEL_HEIGHT, 0);
        background.setOpacity(0.94f);
        addChild(background);

        addChild(new INineSliceBorderGui(-7, -6, width + 15, PANEL_HEIGHT + 10,
                new ResourceLocation("telnevan", "textures/gui/workbench.png"), 0, 48, 20, 40, 20, 20, 30, 20));

        int closeButtonWidth = 10;
        // Buttons are right-aligned: close sits 5 from the right edge and save sits 4 to its left.
        // For width 200 and a save width of 24, closeButtonX is 185 and saveButtonX is 157.
        int closeButtonX = width - 5 - closeButtonWidth;
        String saveText = I18n.m_118938_("gui.telnevan.favorite.save");
        int saveButtonWidth = Minecraft.m_91087_().f_91062_.m_92895_(saveText);
        int saveButtonX = closeButtonX - 4 - saveButtonWidth;

        // The input starts at 5 and ends 4 before the save button; for saveButtonX 157 it is 148
        // wide. The floor of 20 keeps it usable on narrow panels. The change callback is empty
        // because the value is only read in save.
        nameInput = new ITextInputGui(5, 5, Math.max(20, saveButtonX - 9), 13, 99999, value -> {
        });
        addChild(nameInput);

        addChild(new GuiButton(saveButtonX, 6, saveButtonWidth, 10, saveText, this::save));
        addChild(new GuiButton(closeButtonX, 6, closeButtonWidth, 10, "x", this::close));

        setVisible(false);
    }

    public void open(FavoriteEntry entry) {
        editingEntryId = entry.getId();
        nameInput.setValue(entry.getDisplayName());
        setVisible(true);
        // Focus is set after the panel is shown, so typing goes straight into the name field.
        nameInput.setInputFocused(true);
    }

    public void close() {
        editingEntryId = null;
        nameInput.setInputFocused(false);
        setVisible(false);
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        boolean consumed = super.onMouseClick(x, y, button);
        if (button == 0) {
            // On a left click the input's hasFocus state is fed into setInputFocused, so clicking
            // the field enables typing and clicking elsewhere disables it.
            nameInput.setInputFocused(nameInput.hasFocus());
        }
        // Reports the click as handled whenever the panel itself has focus, so clicks on empty
        // panel space do not reach elements underneath.
        return consumed || hasFocus();
    }

    private void save() {
        // When the manager rejects the name, the panel stays open with the typed text so it can be
        // corrected.
        if (editingEntryId != null && manager.updateEntryCustomName(editingEntryId, nameInput.getValue())) {
            close();
            // The panel is closed before the callback runs, so the handler sees the editor already
            // hidden.
            changeHandler.run();
        }
    }
}
