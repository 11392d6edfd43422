// Stand-in for Tetra's GuiSchematicList: the workbench's schematics for the chosen slot, a page at a time.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.function.Consumer;

import net.minecraft.client.resources.language.I18n;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class GuiSchematicList extends GuiElement {
    private static final int pageLength = 8;

    private final Consumer<UpgradeSchematic> schematicSelectionConsumer;
    private final GuiElement listGroup;
    private final GuiButton buttonBack;
    private final GuiButton buttonForward;
    private UpgradeSchematic[] schematics = new UpgradeSchematic[0];
    private int page = 0;

    public GuiSchematicList(int x, int y, Consumer<UpgradeSchematic> schematicSelectionConsumer) {
        super(x, y, 224, 67);
        this.schematicSelectionConsumer = schematicSelectionConsumer;
        addChild(new GuiTexture(-4, -4, 239, 70, 0, 48, GuiTextures.workbench));
        listGroup = new GuiElement(3, 3, width - 6, height - 6);
        addChild(listGroup);
        buttonBack = new GuiButton(-25, height + 4, 45, 12, I18n.m_118938_("tetra.workbench.schematic_list.previous"), () -> setPage(getPage() - 1));
        addChild(buttonBack);
        buttonForward = new GuiButton(width - 20, height + 4, 30, 12, I18n.m_118938_("tetra.workbench.schematic_list.next"), () -> setPage(getPage() + 1));
        addChild(buttonForward);
    }

    public void setSchematics(UpgradeSchematic[] schematics) {
        this.schematics = schematics;
        setPage(0);
    }

    private void updateSchematics() {
        listGroup.clearChildren();
        int offset = page * pageLength;
        for (int i = 0; i < Math.min(pageLength, schematics.length - offset); i++) {
            UpgradeSchematic schematic = schematics[offset + i];
            listGroup.addChild(new GuiSchematicListItem(i / 4 * 109, i % 4 * 14, schematic, () -> schematicSelectionConsumer.accept(schematic)));
        }
    }

    private int getPage() {
        return page;
    }

    private void setPage(int page) {
        this.page = page;
        buttonBack.setVisible(page > 0);
        buttonForward.setVisible(page < getNumPages() - 1);
        updateSchematics();
    }

    private int getNumPages() {
        return (schematics.length + pageLength - 1) / pageLength;
    }
}
