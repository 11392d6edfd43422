// Stand-in for Tetra's HoloVariantListGui: the holosphere's variants of a schematic, grouped by category, narrowed by a
// text filter ("#..." filters by category), in the order of the sorter chosen last (the categories follow their first
// variant). Outside development, variants without a translated name are left out.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.module.schematic.OutcomePreview;

public class HoloVariantListGui extends GuiElement {
    private final GuiElement listGroup;
    private final Consumer<OutcomePreview> onVariantHover;
    private final Consumer<OutcomePreview> onVariantBlur;
    private final Consumer<OutcomePreview> onVariantSelect;
    private OutcomePreview[] previews = new OutcomePreview[0];
    private String filter = "";
    private boolean filterCategory = false;

    public HoloVariantListGui(int x, int y, int width, Consumer<OutcomePreview> onVariantHover, Consumer<OutcomePreview> onVariantBlur,
                              Consumer<OutcomePreview> onVariantSelect) {
        super(x, y, width, 50);
        this.onVariantHover = onVariantHover;
        this.onVariantBlur = onVariantBlur;
        this.onVariantSelect = onVariantSelect;
        listGroup = new GuiElement(0, 0, width, 50);
        addChild(listGroup);
    }

    public void update(OutcomePreview[] previews) {
        this.previews = previews;
        update();
    }

    public void setSorter(IStatSorter sorter) {
        previews = Arrays.stream(previews).sorted(sorter.compare(Minecraft.m_91087_().f_91074_, preview -> preview.itemStack)).toArray(OutcomePreview[]::new);
        update();
    }

    public void setFilter(String filter) {
        filterCategory = filter.startsWith("#");
        this.filter = filterCategory ? filter.substring(1) : filter;
        update();
    }

    private boolean filter(OutcomePreview preview) {
        if (filter.isEmpty()) return true;
        return filterCategory ? preview.category.contains(filter) : preview.variantName.toLowerCase().contains(filter.toLowerCase());
    }

    protected void update() {
        // This flag is fixed to false in this stub, so variants without a translated name are
        // always left out; Tetra instead reads it from its development setting, which lets such
        // variants be listed.
        boolean isDevelopment = false;
        Map<String, List<OutcomePreview>> groups = Arrays.stream(previews)
                .filter(preview -> isDevelopment || I18n.m_118936_("tetra.variant." + preview.variantKey))
                .filter(this::filter)
                .collect(Collectors.groupingBy(preview -> preview.category, LinkedHashMap::new, Collectors.toList()));
        listGroup.clearChildren();
        int y = 0;
        for (Map.Entry<String, List<OutcomePreview>> group : groups.entrySet()) {
            listGroup.addChild(new GuiStringSmall(0, y, I18n.m_118938_("tetra.variant_category." + group.getKey() + ".label")));
            int x = 0;
            for (OutcomePreview preview : group.getValue()) {
                listGroup.addChild(new HoloVariantItemGui(x, y + 6, preview, null, onVariantHover, onVariantBlur, onVariantSelect));
                x += 18;
            }
            y += 24;
        }
    }

    /** The outcomes listed now, in order. */
    public List<OutcomePreview> getShownPreviews() {
        return listGroup.getChildren(HoloVariantItemGui.class).stream().map(item -> item.outcome).toList();
    }
}
