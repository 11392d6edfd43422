/*
 * Shows an orange workbench icon whose hover tooltip describes, for a config-backed upgrade
 * schematic, the module variants or improvements its outcomes can yield and the stats, effects and
 * material bonuses of each. update reads the schematic definition's outcomes, resolves their
 * module or improvement keys through the IScrollTooltipHandler tables, merges entries that share a
 * key, and records the material slot of each; updateDetailTooltip then turns the entry at
 * detailOffset into text lines. When all outcomes use one material slot the entries sit in MVS or
 * IDS, otherwise in MVSandIDS beside the slot list ImpmodSlotList. Scrolling while focused moves
 * detailOffset and rebuilds the lines, so update must have run before any scroll or render.
 */
package com.telnevan.gui.holo;

import com.google.common.collect.Multimap;
import com.telnevan.accessor.ConfigSchematicAccessor;
import com.telnevan.util.IScrollTooltipHandler;
import com.telnevan.util.ItemEffectLangHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;
import net.syvalix.jeitetra.recipe.MaterialRecipeCategory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.module.data.AspectData;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.ImprovementData;
import se.mickelus.tetra.module.data.MaterialImprovementData;
import se.mickelus.tetra.module.data.MaterialMultiplier;
import se.mickelus.tetra.module.data.MaterialVariantData;
import se.mickelus.tetra.module.data.ToolData;
import se.mickelus.tetra.module.data.UniqueImprovementData;
import se.mickelus.tetra.module.data.VariantData;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.OutcomeMaterial;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.SchematicType;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;
import se.mickelus.tetra.properties.AttributeHelper;

public class IHoloMaterialTranslationGui extends GuiElement {
    private final List<Component> emptyTooltipImprovement; // 空的改造提示词
    private final List<Component> emptyTooltip; // 空的变体提示词

    private final GuiTexture icon;
    /**
     * Detail lines of the current entry, then the Shift hint and, when there is more than one
     * entry, the page footer; replaced by a placeholder list when update finds nothing.
     */
    private List<Component> tooltip;  //提示词
    /**
     * Effect names and descriptions of the current entry with the same footer; stays an empty list
     * when update finds nothing, so that view then shows no lines.
     */
    private List<Component> tooltipshift;  //提示词
    /**
     * In the one-slot layout an index into MVS or IDS, otherwise into MVSandIDS and
     * ImpmodSlotList; update resets it to 0 and onMouseScroll keeps it inside the current list.
     */
    protected int detailOffset; //滚轮偏移量
    /**
     * Improvements found by update, an empty array when none apply. Merged with IDmerge in the
     * one-slot layout; in the several-slot layout left unmerged and copied entry by entry into
     * MVSandIDS.
     */
    private ImprovementData[] IDS;
    /**
     * Module variants found by update, an empty array when none apply; merged with merge in both
     * layouts.
     */
    private VariantData[] MVS;

    /**
     * Slot of each variant gathered in the several-slot layout, in the order the variants were
     * gathered, before merging.
     */
    private List<Integer> moduleSlotList;
    /**
     * One slot number per element of IDS in the several-slot layout, at the same index.
     */
    private List<Integer> ImpSlotList;
    /**
     * Only assigned in the several-slot branch of update, so every reader checks !allSame before
     * touching it.
     */
    private List<Integer> ImpmodSlotList;

    private UpgradeSchematic schematic;  //对象
    private String materialsString;
    private String ItemMaterialsString;

    /**
     * Definition of the last config schematic given to update; addMaterialsSection reads its
     * outcomes in the one-slot layout.
     */
    private SchematicDefinition SD;
    private HashMap<Integer, OutcomeMaterial> SlotKeyToMaterial=new HashMap<>(); //存放槽位号和材料



    /**
     * True when the outcomes use at most one distinct material slot, which includes a definition
     * with no outcomes; it selects the layout that update, onMouseScroll, updateDetailTooltip and
     * the tooltip builders follow.
     */
    private boolean allSame;

    /**
     * Lets MVSandIDS hold variants and improvements in one ordered list; addDetailLines picks the
     * render path by record type.
     */
    private sealed interface DisplayEntry permits VariantEntry, ImprovementEntry {}
    private record VariantEntry(VariantData data) implements DisplayEntry {}
    private record ImprovementEntry(ImprovementData data) implements DisplayEntry {}

    /**
     * Several-slot layout only: the merged variants first, then the improvements, each matched by
     * index with its slot in ImpmodSlotList.
     */
    private List<DisplayEntry> MVSandIDS=new ArrayList<>();
    /**
     * tooltip and tooltipshift remain null until the first update, so a focused element shows no
     * lines before then.
     */
    public IHoloMaterialTranslationGui(int x, int y) {
        super(x, y, 9, 9);
        icon = new GuiTexture(0, 0, 9, 9, 224, 0, GuiTextures.workbench).setColor(0xFF9500);  // 着色
        addChild(icon);
        // Placeholder used instead of detail lines when an improvement schematic yields no
        // entries; emptyTooltip serves every other schematic type.
        emptyTooltipImprovement= Collections.singletonList(Component.m_237115_("tetra.holo.craft.empty_translation_improvement"));


        emptyTooltip= Collections.singletonList(Component.m_237115_("tetra.holo.craft.empty_translation_module"));

    }


    /**
     * Returns null while unfocused so nothing is shown. While focused it returns tooltipshift when
     * Screen.m_96638_() is true and tooltip otherwise; both lists are rebuilt by update and by
     * each effective scroll.
     */
    @Override
    public List<Component> getTooltipLines() {
        if(hasFocus()) {
            if (Screen.m_96638_()) {
                return tooltipshift;
            }
            return tooltip;
        }

        return null;
    }
    /**
     * Rebuilds all state for a schematic and ends one of three ways: an early return with empty
     * tooltips for a non-config schematic or a missing definition, a placeholder tooltip when no
     * entry is found, or updateDetailTooltip for the first entry.
     */
    public void update(UpgradeSchematic schematic) {
        // 重置所有状态
        detailOffset = 0;
        this.schematic = schematic;

        ItemMaterialsString = "";

        // 生成材料字符串表示

        String[] materials = schematic.getApplicableMaterials();
        // A null array leaves the string empty, which the check below turns into the none label.
        if (materials != null) {
            ItemMaterialsString = Arrays.stream(materials)
                    .map(mat -> { // 处理材料ID格式
                        // 跳过标签和标记符号开头的条目
                        if (mat.startsWith("#") || mat.startsWith("!")) {
                            return null;
                        }
                        // A registered item contributes the string of its Item.m_41466_ component;
                        // an id with no registered item is shown exactly as written.
                        return Optional
                                .ofNullable(ForgeRegistries.ITEMS.getValue(new ResourceLocation(mat)))
                                .map(Item::m_41466_)
                                .map(Component::getString)
                                .orElse(mat);
                    })
                    .filter(Objects::nonNull) // 过滤掉null值
                    .collect(Collectors.joining(", ")); // 使用逗号和空格连接
        }
        // Reached when no materials were listed or every entry was dropped, for example a list
        // holding only entries that start with #.
        if(Objects.equals(ItemMaterialsString, "")){
            ItemMaterialsString=I18n.m_118938_("tetra.telnevan.material.none");
        }
        tooltip = new ArrayList<>();
        tooltipshift = new ArrayList<>();
        // Shared instance whose tables map module and improvement keys to their data; every lookup
        // below goes through it.
        IScrollTooltipHandler ISTH= IScrollTooltipHandler.INSTANCE.get();

        // Per-schematic results are cleared here, before the early returns. A non-config
        // schematic or a missing definition therefore leaves no entries and an empty tooltip.
        MVS = new MaterialVariantData[0];
        IDS = new ImprovementData[0];
        SlotKeyToMaterial=new HashMap<>();
        MVSandIDS=new ArrayList<>();

        if (!(schematic instanceof ConfigSchematic)) {
            return;
        }
        // The definition is read through the ConfigSchematicAccessor view of the schematic.
        SD = ((ConfigSchematicAccessor) (ConfigSchematic) schematic).getDefinition();
        if(SD==null){
            return;
        }




        // limit(2) stops counting once a second distinct slot appears. Slots 0, 0, 0 give a count
        // of 1 and true; slots 0, 1, 1 give 2 and false; no outcomes give 0 and true.
        allSame=Arrays.stream(SD.outcomes)
                .map(oc -> oc.materialSlot)
                .distinct()
                .limit(2)
                .count()
                <= 1;
        //所有结果使用同一个材料槽位
        if(allSame){

            // If any outcome has a module key, only module variants are gathered in this layout
            // and improvements are not looked at.
            if(!Arrays.stream(SD.outcomes).allMatch(OD -> OD.moduleKey==null)) { //存在模块结果
                // The set collapses repeated module keys so each is looked up once.
                Set<String> moduleVariantKey = Arrays.stream(SD.outcomes)
                        .map(OD -> OD.moduleKey)
                        .collect(Collectors.toSet());
                // With a single slot every put uses the same key, so the map ends with one entry
                // holding the last module outcome's material.
                Arrays.stream(SD.outcomes)
                        .filter(OD -> OD.moduleKey != null)
                        .forEach(OD -> {
                            SlotKeyToMaterial.put(OD.materialSlot, OD.material);
                        });



                // Keys with no entry in the handler table add nothing; the returned array is never
                // null.
                MVS = modulekey2Variant(moduleVariantKey, SD, ISTH);
                if (MVS != null && MVS.length != 0) {
                    // Variants sharing a key and an equal material list collapse into one entry,
                    // so scrolling does not show them twice.
                    MVS = merge(MVS);

                }
            }else {


                // Runs only when every outcome lists at least one improvement; if any outcome
                // lists none, IDS stays empty and the placeholder is shown.
                if(Arrays.stream(SD.outcomes).noneMatch(OD -> OD.improvements.isEmpty())) {

                    // Outcomes with equal improvement maps are visited once, so their data is not
                    // added twice.
                    Set<Map<String, Integer>> improvementVariantKey = Arrays.stream(SD.outcomes)
                            .map(OD -> OD.improvements)
                            .collect(Collectors.toSet());

                    // Every improvement key named by any outcome; the filter below keeps a unique
                    // improvement only when its key is in this set.
                    Set<String> uniqueKeys = new HashSet<>();
                    Arrays.stream(SD.outcomes)
                            .filter(OD -> OD.improvements != null)
                            .forEach(OD -> {
                                SlotKeyToMaterial.put(OD.materialSlot, OD.material);
                                uniqueKeys.addAll(OD.improvements.keySet()); //这里是改造对象对应的key
                            });

                    IDS = improvementVariantKey.stream()
                            .flatMap(map -> map.entrySet().stream())
                            .map(entry -> {
                                // Two lookups: ImprovementVariantDataPost gives the location for
                                // an improvement key, ImprovementVariantDataPre the data array
                                // stored at that location. A key with no location yields null,
                                // which the nonNull filter then drops.
                                ResourceLocation location = ISTH.ImprovementVariantDataPost.get(entry.getKey());
                                if(location!=null) {
                                    ImprovementData[] Improvement = ISTH.ImprovementVariantDataPre.get(location);
                                    Improvement = Arrays.stream(Improvement)
                                            .filter(e -> {
                                                // Material improvements are always kept, unique ones
                                                // only when some outcome names their key, and any
                                                // other kind is dropped.
                                                if (e instanceof MaterialImprovementData) {
                                                    return true;
                                                } else if (e instanceof UniqueImprovementData) {
                                                    return uniqueKeys.contains(e.key);
                                                }
                                                return false;
                                            })
                                            .toList().toArray(new ImprovementData[]{});
                                    return Improvement;
                                }
                                return null;
                            })
                            .filter(Objects::nonNull) // 关键步骤：过滤掉空值
                            .flatMap(Arrays::stream)
                            .toArray(ImprovementData[]::new);

                    if (IDS != null && IDS.length != 0) {
                        // Collapses improvements with the same key and material list, as merge
                        // does for variants.
                        IDS = IDmerge(IDS);
                    }
                }
            }
        }else {  //结果分布在不同的材料槽位
            // ImpmodSlotList gets one slot number per entry of MVSandIDS, added with it: module
            // variants first, then improvements. buildTranslationTooltip and addMaterialsSection
            // read it with detailOffset.
            ImpmodSlotList = new ArrayList<>();

            // Several-slot layout, module part: each variant is tied to the slot of the outcome
            // that named its module key.
            if(!Arrays.stream(SD.outcomes).allMatch(OD -> OD.moduleKey==null)) {

                List<VariantData> variantList = new ArrayList<>(); // 新增列表
                moduleSlotList = new ArrayList<>();

                // For a module key named in more than one slot the first wins, so outcomes (blade,
                // 0) and (blade, 2) give blade → 0.
                Map<String, Integer> moduleKeyToSlot = Arrays.stream(SD.outcomes)
                        .filter(OD -> OD.moduleKey != null) // 过滤moduleKey为空的元素
                        .collect(Collectors.toMap(
                                OD -> OD.moduleKey, // 键为moduleKey（模块名）
                                OD -> OD.materialSlot,  // 值为材料槽号
                                (existing, replacement) -> existing // 处理键冲突策略（保留第一个值）
                        ));


                // For a slot named by several module outcomes, the last one's material is stored.
                Arrays.stream(SD.outcomes)
                        .filter(OD -> OD.moduleKey != null)
                        .forEach(OD -> SlotKeyToMaterial.put(OD.materialSlot, OD.material));

                // The slot of each variant key, for the entries left after merging.
                Map<String, Integer> variantKeyToSlot = new HashMap<>();
                // Collectors.toMap gives no guaranteed iteration order, so the order of
                // variantList, and with it the order of the scroll pages, follows this map.
                moduleKeyToSlot.forEach((moduleKey, materialSlot) -> {

                    String key = moduleKey;
                    // Only the first suffix is appended, as in modulekey2Variant.
                    if (SD.keySuffixes != null && SD.keySuffixes.length > 0) {
                        key += SD.keySuffixes[0];
                    }
                    VariantData[] data = ISTH.moduleKey2materialVariantDataS.get(key);
                    if (data != null) {
                        for (VariantData variant : data) {
                            if (variant != null) {
                                variantList.add(variant);
                                moduleSlotList.add(materialSlot); // 同步记录槽号
                                // A variant key reached from two module keys keeps the first slot
                                // visited; after merging, each entry finds its slot by key alone.
                                variantKeyToSlot.putIfAbsent(variant.key, materialSlot);

                            }
                        }

                    }
                });

                MVS = variantList.toArray(new VariantData[0]);
                if (MVS != null && MVS.length != 0) {
                    // The merged entries go to MVSandIDS in merge's output order, each paired with
                    // its slot from variantKeyToSlot.
                    MVS = merge(MVS);
                    for (VariantData vd:MVS) {
                        if(vd!=null){
                            MVSandIDS.add(new VariantEntry(vd));
                            ImpmodSlotList.add(variantKeyToSlot.get(vd.key));
                        }
                    }


                }
            }
            // Runs when at least one outcome lists an improvement, and also after the module part,
            // so one schematic can show both kinds, variants first.
            if(!Arrays.stream(SD.outcomes).allMatch(OD -> OD.improvements.isEmpty())) {

                List<ImprovementData> ImpList = new ArrayList<>();
                ImpSlotList = new ArrayList<>();
                HashMap<Map<String, Integer>, Integer> impKeyToSlot = new HashMap<>();
                HashMap<Integer, ImprovementData[]> impDToSlot = new HashMap<>();

                HashMap<Integer,OutcomeMaterial> impKeyToMaterial = new HashMap<>(); //材料

                Arrays.stream(SD.outcomes)
                        .filter(OD -> OD.improvements != null)
                        .forEach(OD -> {
                            OD.improvements.keySet().forEach(e->{ //e是每个改造或者升级
                                // ImprovementVariantDataPost maps the improvement key to a
                                // location whose data array ImprovementVariantDataPre holds.
                                ResourceLocation location = ISTH.ImprovementVariantDataPost.get(e);  //对象，从ImprovementVariantDataPost中获取对应的filepath
                                // Splitting on "/" lets data whose key shares any segment match:
                                // key a/b gives {a, b}, so data keyed x/b is kept and data keyed
                                // x/c is not.
                                Set<String> eSet = new HashSet<>(Arrays.asList(e.split("/")));//对应的改造或者升级，以便下方匹配
                                if(location!=null) {

                                    ImprovementData[] IVDP = Arrays.stream(ISTH.ImprovementVariantDataPre.get(location)) //从ImprovementVariantDataPre获取对应的ImprovementData，
                                            .filter(i -> {  //并匹配key，过滤出匹配到的ImprovementData

                                                String[] keyParts = i.key.split("/");
                                                return Arrays.stream(keyParts)
                                                        .anyMatch(eSet::contains);
                                            })
                                            .toList().toArray(new ImprovementData[]{});
                                     // impDToSlot holds one array per slot. A later improvement
                                     // key in the same slot adds the entries that the array stored
                                     // for an earlier one does not hold yet.
                                     impDToSlot.merge(OD.materialSlot, IVDP, (a, b) -> Stream.concat(Arrays.stream(a), Arrays.stream(b)).distinct().toArray(ImprovementData[]::new)); //槽号，对象
                                }
                            });
                            impKeyToSlot.put(OD.improvements,OD.materialSlot);
                            impKeyToMaterial.put(OD.materialSlot,OD.material);
                        });



                // Improvement outcomes may overwrite a slot's material stored by the module part
                // above.
                Arrays.stream(SD.outcomes)
                        .filter(OD -> OD.improvements != null)
                        .forEach(OD -> SlotKeyToMaterial.put(OD.materialSlot, OD.material));
                // The lambda's first parameter is the slot number and the second the data array,
                // whatever their names say. Each element of the array goes into ImpList and adds
                // its slot to ImpSlotList, keeping the two lists aligned by index.
                impDToSlot.forEach((Key, materialSlot) -> {//这个是槽号和对象，现在循环的对象没有到底是材料还是改造
                    List<ImprovementData[]> ImpList1 = new ArrayList<>();
                    ImpList1.add(materialSlot);
                    if (ImpList1 != null) {
                        for (ImprovementData[] variant : ImpList1) {
                            if (variant != null) {
                                ImpList.addAll(List.of(variant));
                                // 同步记录槽号: one per improvement
                                Arrays.stream(variant).forEach(id -> ImpSlotList.add(Key));
                            }
                        }

                    }
                });

                // Unlike the one-slot layout, improvements here are not passed through IDmerge.
                IDS = ImpList.toArray(new ImprovementData[]{});
                if(IDS!=null && IDS.length!=0){
                    // Index i is valid in ImpSlotList because that list received one slot per
                    // element of ImpList, from which IDS was built.
                    for(int i = 0; i < IDS.length; i++){
                        if(IDS[i]!=null){
                            MVSandIDS.add(new ImprovementEntry(IDS[i]));
                            ImpmodSlotList.add(ImpSlotList.get(i));
                        }
                    }
                }
            }

        }



        // Renders the first entry when either kind was found.
        if((IDS!=null && IDS.length!=0)||(MVS != null && MVS.length != 0)){
            updateDetailTooltip();
        }else {
            // Only reached with no entries, so tooltipshift stays the empty list created above.
            if(schematic.getType() == SchematicType.improvement) {
                tooltip = emptyTooltipImprovement;

            } else {
                tooltip = emptyTooltip;

            }
        }





    }
    /**
     * Consumes the scroll while focused even when nothing changes. One direction lowers
     * detailOffset and the other raises it, by one step per event whatever the distance, clamped
     * to the current list; depends on update having set MVS and IDS.
     */
    @Override
    public boolean onMouseScroll(double mouseX, double mouseY, double distance) {
        if(hasFocus()){
            // In this layout update fills at most one of MVS and IDS, so at most one of the two
            // clamps below acts.
            if(allSame) {
                if (MVS.length > 1) {
                    // Mth.m_14045_ keeps the result in [0, length - 1]: with 3 variants, offset 2
                    // and a negative distance, 2 + 1 = 3 is held at 2.
                    detailOffset = Mth.m_14045_(detailOffset + (int) Math.signum(-distance), 0, MVS.length - 1);
                    updateDetailTooltip();
                }
                if (IDS.length > 1) {
                    detailOffset = Mth.m_14045_(detailOffset + (int) Math.signum(-distance), 0, IDS.length - 1);
                    updateDetailTooltip();
                }
            }else {
                    if (MVSandIDS != null && !MVSandIDS.isEmpty()) {
                        if (MVSandIDS.size() > 1) {
                            // Same clamp over the combined list: with 4 entries the offset stays
                            // between 0 and 3.
                            int maxOffset = MVSandIDS.size() - 1;
                            detailOffset = Mth.m_14045_(detailOffset + (int) Math.signum(-distance), 0, maxOffset);
                            updateDetailTooltip();

                        }
                    }
            }
            return true;
        }

        return false;
    }
    public void updateDetailTooltip() {
        // Fresh lists on each call, so a render that returns early leaves both views empty rather
        // than showing the previous entry.
        tooltip = new ArrayList<>();
        tooltipshift = new ArrayList<>();
        List<String> resultall = new LinkedList<>();
        List<String> resultshift = new LinkedList<>();
        // In this layout at most one of MVS and IDS has entries, so a single entry is rendered and
        // maxsize is that array's length.
        if (allSame) {
            int maxsize = 0;
            if (MVS != null && MVS.length != 0) {
                // detailOffset is in range here because update resets it and onMouseScroll clamps
                // it to the array's length.
                addDetailLines(new VariantEntry(MVS[detailOffset]), resultall, resultshift);
                maxsize = MVS.length;
            }
            if (IDS != null && IDS.length != 0) {
                addDetailLines(new ImprovementEntry(IDS[detailOffset]), resultall, resultshift);
                maxsize = IDS.length;
            }
            setDetailTooltips(resultall, resultshift, maxsize);

        } else {
            if (MVSandIDS != null && !MVSandIDS.isEmpty()) {
                // Guards against an offset beyond the list; both views are then left empty.
                if (detailOffset < 0 || detailOffset >= MVSandIDS.size()) {
                    return;
                }
                // As in the same-slot case: tooltip gets the detail lines, tooltipshift the
                // effect descriptions, whichever Shift shows later.
                addDetailLines(MVSandIDS.get(detailOffset), resultall, resultshift);
                setDetailTooltips(resultall, resultshift, MVSandIDS.size());
            }
        }
    }
    /**
     * The entry's detail lines, and its effect descriptions for Shift: a material variant or
     * improvement's by its extract, any other's by its own data.
     */
    private void addDetailLines(DisplayEntry entry, List<String> resultall, List<String> resultshift) {
        // A material variant or improvement with no extract yields no lines, since translationADD
        // and translationADDEff return an empty list for a null multiplier.
        if (entry instanceof VariantEntry variantEntry) {
            VariantData MV = variantEntry.data();
            if (MV instanceof MaterialVariantData MVD) {
                resultall.addAll(translationADD(MVD.extract, null, MVD));
                resultshift.addAll(translationADDEff(MVD.extract, null, MVD));
            } else {
                resultall.addAll(translationADD1(null, MV));
                resultshift.addAll(translationADDEff1(null, MV));
            }
        } else if (entry instanceof ImprovementEntry improvementEntry) {
            ImprovementData ID = improvementEntry.data();
            if (ID instanceof MaterialImprovementData MID) {
                resultall.addAll(translationADD(MID.extract, MID, null));
                resultshift.addAll(translationADDEff(MID.extract, MID, null));
            } else {
                resultall.addAll(translationADD1(ID, null));
                resultshift.addAll(translationADDEff1(ID, null));
            }
        }
    }
    /**
     * tooltip gets the detail lines and the Shift hint, tooltipshift the effect descriptions; both
     * end with the page footer of maxsize entries.
     */
    private void setDetailTooltips(List<String> resultall, List<String> resultshift, int maxsize) {
        // Each resolved string, colour codes included, is wrapped with Component.m_237113_; the
        // Shift hint is then appended to tooltip only.
        tooltip = resultall.stream()
                .map(Component::m_237113_)
                .collect(Collectors.toList());
        tooltipshift = resultshift.stream()
                .map(Component::m_237113_)
                .collect(Collectors.toList());

        tooltip.add(Component.m_237115_("tetra.telnevan.modular.shift_tooltip"));
        buildSizeTooltip(maxsize, tooltip);
        buildSizeTooltip(maxsize, tooltipshift);
    }
    private void buildSizeTooltip(int maxsize, List<Component> tooltip) {
        // No footer for a single entry. With 5 entries and detailOffset 2 the header receives 3
        // and 5; the min keeps the first number at most maxsize.
        if (maxsize > 1) {
            tooltip.add(Component.m_237113_(" "));
            tooltip.add(Component.m_237110_("tetra.telnevan.modular.detail_header", Integer.min(detailOffset + 1, maxsize), maxsize));
            tooltip.add(Component.m_237113_(" "));
            tooltip.add(Component.m_237115_("tetra.telnevan.modular.scroll_tooltip"));
        }
    }
    /**
     * One shape for variant and improvement data, so buildTranslationTooltip and
     * buildTranslationTooltipEff each need a single code path.
     */
    private record TooltipData(
            ResourceLocation[] materials,
            int integrity,
            Multimap<Attribute, AttributeModifier> attributes,
            EffectData effects,
            ToolData tools,
            String typeLabel
    ) {

        /**
         * Data that is not a material improvement carries an empty materials array, which makes
         * addMaterialsSection fall back to the outcome's material items.
         */
        static TooltipData fromImprovement(ImprovementData id, String type) {
            return new TooltipData(
                    id instanceof MaterialImprovementData mid ? mid.materials : new ResourceLocation[0],
                    id.integrity,
                    id.attributes,
                    id.effects,
                    id.tools,
                    type
            );
        }
        /**
         * Variant counterpart of fromImprovement; callers pass module as the type, which selects
         * the header key ending in translation_module.
         */
        static TooltipData fromVariant(VariantData vd, String type) {
            return new TooltipData(
                    vd instanceof MaterialVariantData mvd ? mvd.materials : new ResourceLocation[0],
                    vd.integrity,
                    vd.attributes,
                    vd.effects,
                    vd.tools,
                    type
            );
        }
    }

    /**
     * Builds the Shift view: a header, then for each effect of the data, plus those of the three
     * multiplier tiers when a multiplier is given, a blank line, its gold name and its
     * description. The set removes effects named in more than one place, and its iteration order
     * fixes the order of the blocks.
     */
    private List<String> buildTranslationTooltipEff(TooltipData data, @Nullable MaterialMultiplier translation) {
        List<String> result = new ArrayList<>();
        result.add(I18n.m_118938_("tetra.telnevan.craft.translation_" + data.typeLabel()));

        Set<@NotNull ItemEffect> dataEffect=IextractEffectsEff(data.effects());

        Set<ItemEffect> combinedSet=null;
        if(translation!=null) {
            Set<ItemEffect> primaryEff = IextractEffectsEff(translation.primaryEffects);
            Set<ItemEffect> secondaryEff = IextractEffectsEff(translation.secondaryEffects);
            Set<ItemEffect> tertiaryEff = IextractEffectsEff(translation.tertiaryEffects);
            combinedSet = Stream.of(dataEffect, primaryEff, secondaryEff, tertiaryEff)
                    .flatMap(Set::stream)
                    .collect(Collectors.toSet());
        }else {
            combinedSet = dataEffect;
        }



        for(ItemEffect itemEffect:combinedSet){

          // Generic description used when the effect has no description key of its own.
          String effectDesc  = I18n.m_118938_("tetra.telnevan.craft.effectDesc");
            String effectName =itemEffect.getKey();
            String langKey;

            // langKey is assigned inside the condition; each key is first resolved through
            // getEndLang, and MaterialRecipeCategory.prarm supplies the format arguments.
            if (I18n.m_118936_(langKey = getDescKey(itemEffect))) {
                effectDesc = I18n.m_118938_(langKey, MaterialRecipeCategory.prarm);
            }
            if (I18n.m_118936_(langKey = getNameKey(itemEffect))) {
                effectName = I18n.m_118938_(langKey, MaterialRecipeCategory.prarm);
            }
            result.add(" ");
              result.add("§6"+effectName+":");
            result.add( "  "+effectDesc);

        }


        result.add(" ");
        return result;

    }

    /**
     * Follows any goto chain from the key ItemEffectLangHelper gives for the effect's name.
     */
    public String getNameKey(ItemEffect effect) {
        String name = ItemEffectLangHelper.getDisplayKey(effect);
        name=getEndLang(name);
        return name;
    }

    /**
     * Same as getNameKey, for the description key.
     */
    public String getDescKey(ItemEffect effect) {
        String name = ItemEffectLangHelper.getDescKey(effect);
        name=getEndLang(name);
        return name;
    }

    /**
     * Returns the last key in a chain of goto: redirects. If key a translates to goto:b and b
     * translates to plain text, the result is b; an untranslated key is returned as given.
     */
    public String getEndLang(String key){
        if (!I18n.m_118936_(key)) {
            return key;
        }
        String lang=I18n.m_118938_(key);

        return lang.startsWith("goto:") ? getEndLang(lang.substring(5)) : key;

    }

    /**
     * Builds the main view: header, slot position in the several-slot layout, materials,
     * integrity, the tool, attribute and effect sections, then the multiplier bonuses, ending with
     * a blank line.
     */
    private List<String> buildTranslationTooltip(TooltipData data, @Nullable MaterialMultiplier translation) {
        List<String> result = new ArrayList<>();
        result.add(I18n.m_118938_("tetra.telnevan.craft.translation_" + data.typeLabel()));
        // ===== 插槽位置 =====
        int slotCount=0;
        // The !allSame test comes first so ImpmodSlotList, which the one-slot layout never
        // assigns, is not read.
        if (!allSame && ImpmodSlotList.size() > detailOffset) {
                slotCount = ImpmodSlotList.get(detailOffset);

            result.add(" ");
            result.add("可用材料槽位：");
            // Slots count from zero, so slot 0 is shown as the first from the left.
            result.add("  §7左数第 " + (slotCount + 1) + " 个");
        }
        // ===== 材料展示 =====

            addMaterialsSection(result, data);


        // ===== 基础属性 =====
        if (data.integrity() != 0) {
            // Integrity of zero is skipped. The sign is written separately and formatDecimal
            // receives the value to print without it: -2 becomes a red minus followed by 2.
            result.add(" ");
            StringBuilder line = new StringBuilder(ChatFormatting.WHITE.toString());

            if (I18n.m_118936_("tetra.stats.integrity")) {
                line.append(I18n.m_118938_("tetra.stats.integrity"));
            } else {
                line.append("integrity");
            }
            line.append(": ");

            // 颜色根据正负切换
            if (data.integrity() < 0) {
                line.append(ChatFormatting.RED).append("-");
            } else {
                line.append(ChatFormatting.GREEN).append("+");
            }

            // 格式化数值（自动去除末尾0）
            line.append(formatDecimal(data.integrity()));

            result.add(line.toString());
        }

        // ===== 工具/属性/效果 =====
        addSectionIfNotEmpty(result, data.tools(), IHoloMaterialTranslationGui::isToolDataEmpty, this::IextractTools, "tool1");
        addSectionIfNotEmpty(result, data.attributes(), Multimap::isEmpty, this::IextractAttributes, "attribute");
        addSectionIfNotEmpty(result, data.effects(), IHoloMaterialTranslationGui::isEffectDataEmpty, this::IextractEffects, "effects");

        // ===== 翻译加成 =====
        if (translation != null) {
            addTranslationBonuses(result, translation);
        }

        result.add(" ");
        return result;
    }

    // 公共工具方法
    private static boolean isToolDataEmpty(ToolData toolData) {
        // Null, or both maps empty, counts as empty, so the tool section is skipped.
        if (toolData == null) return true;
        return toolData.levelMap.isEmpty() && toolData.efficiencyMap.isEmpty();
    }

    private static boolean isEffectDataEmpty(EffectData effectData) {
        if (effectData == null) return true;
        return effectData.levelMap.isEmpty() && effectData.efficiencyMap.isEmpty();
    }
    // 方法实现
    private void addMaterialsSection(List<String> result, TooltipData data) {
        // Without materials on the data, the materials of the outcome are listed instead, or the
        // none label when none can be found.
        if (data.materials == null || data.materials.length == 0) {
            result.add(" ");
            result.add(ChatFormatting.WHITE
                    + I18n.m_118938_("tetra.telnevan.craft.materials.stat.materials") + ":");

            int slotCount=0;
            String ItemMaterials=I18n.m_118938_("tetra.telnevan.material.none");

            // Entries of several slots can outnumber the outcomes: each has its slot in ImpmodSlotList.
            if (!allSame ? ImpmodSlotList.size() > detailOffset : SD.outcomes != null && SD.outcomes.length > detailOffset) {
                // In the several-slot layout the slot comes from ImpmodSlotList at detailOffset;
                // in the one-slot layout detailOffset is used directly as an index into the
                // outcomes.
                if(!allSame){
                    slotCount=ImpmodSlotList.get(detailOffset);
                    // The size test treats slots as numbered from zero: slot 2 is read only when
                    // the map holds at least three slots.
                    if(SlotKeyToMaterial!=null && slotCount + 1 <= SlotKeyToMaterial.size()) {
                         ItemStack[] material=SlotKeyToMaterial.get(slotCount).getApplicableItemStacks();


                         // Empty stacks are dropped and the rest joined by the strings of their
                         // m_41611_ components.
                         ItemMaterials = Arrays.stream(material)
                                .filter(stack -> !stack.m_41619_()) // 过滤空物品堆
                                .map(stack -> stack.m_41611_().getString()) // 获取显示名称
                                .collect(Collectors.joining(", "));
                    }
                } else {
                    ArrayList<OutcomeMaterial> outcomeMaterials=new ArrayList<>();
                    Arrays.stream(SD.outcomes).forEach(oc -> outcomeMaterials.add(oc.material));
                    ItemStack[] material=new ItemStack[0];
                    // The outer condition already ensures more outcomes than detailOffset, so this
                    // index is in range.
                    if(detailOffset<=outcomeMaterials.size()){
                         material=outcomeMaterials.get(detailOffset).getApplicableItemStacks();
                    }
                    ItemMaterials = Arrays.stream(material)
                            .filter(stack -> !stack.m_41619_()) // 过滤空物品堆
                            .map(stack -> stack.m_41611_().getString()) // 获取显示名称
                            .collect(Collectors.joining(", "));
                }
            }
            result.add(ChatFormatting.GRAY + "  " + ItemMaterials);
        }
        // When the data lists materials they are shown here under the materials heading, named by
        // formatMaterialName and joined by a comma without a space; an empty array adds nothing.
        List<String> materialNames = Arrays.stream(data.materials)
                .map(this::formatMaterialName)
                .filter(Objects::nonNull)
                .toList();

        if (!materialNames.isEmpty()) {
            result.add(" ");
            result.add(ChatFormatting.WHITE
                    + I18n.m_118938_("tetra.telnevan.craft.materials.stat.materials") + ":");
            result.add(ChatFormatting.GRAY + "  " + String.join(",", materialNames));
        }

    }

    /**
     * A path ending in / names a variant category: metal/ gives
     * tetra.variant_category.metal.label. Otherwise the last segment is used: metal/iron gives
     * tetra.material.iron. An untranslated key falls back to the raw path, so the result is never
     * null.
     */
    private String formatMaterialName(ResourceLocation loc) {
        String path = loc.m_135815_();
        if (path.endsWith("/")) {
            String key = "tetra.variant_category." + path.replace("/", "") + ".label";
            return I18n.m_118936_(key) ? I18n.m_118938_(key) : path;
        }
        int lastSlash = path.lastIndexOf('/');
        String materialKey = "tetra.material." + path.substring(lastSlash + 1);
        return I18n.m_118936_(materialKey) ? I18n.m_118938_(materialKey) : path;
    }

    /**
     * Skips the section for null or empty data, and also when the extractor produces no lines, so
     * a heading never stands alone. statKey completes the heading's translation key.
     */
    private <T> void addSectionIfNotEmpty(
            List<String> result,
            T data,
            Predicate<T> isEmpty,
            BiConsumer<T, List<String>> extractor,
            String statKey
    ) {
        if (data == null) return;
        if (isEmpty.test(data)) return;

        List<String> lines = new ArrayList<>();
        extractor.accept(data, lines);

        if (!lines.isEmpty()) {
            result.add(" ");
            result.add(ChatFormatting.WHITE
                    + I18n.m_118938_("tetra.telnevan.craft.materials.stat." + statKey) + ":");
            result.addAll(lines);
        }
    }

    /**
     * Groups the multiplier's attribute and effect lines by tier, attributes before effects within
     * each, then tools; each non-empty group gets a gold heading, and a non-zero integrity
     * multiplier adds a percentage line.
     */
    private void addTranslationBonuses(List<String> result, MaterialMultiplier translation) {
        LinkedList<String> primary = new LinkedList<>();
        LinkedList<String> secondary = new LinkedList<>();
        LinkedList<String> tertiary = new LinkedList<>();
        LinkedList<String> toolMT = new LinkedList<>();

        IextractAttributes(translation.primaryAttributes, primary);
        IextractAttributes(translation.secondaryAttributes, secondary);
        IextractAttributes(translation.tertiaryAttributes, tertiary);
        IextractEffects(translation.primaryEffects, primary);
        IextractEffects(translation.secondaryEffects, secondary);
        IextractEffects(translation.tertiaryEffects, tertiary);
        IextractTools(translation.tools, toolMT);

        if (!primary.isEmpty()) {
            result.add(" ");
            result.add(ChatFormatting.GOLD
                    + I18n.m_118938_("tetra.telnevan.craft.materials.stat.primary") + ":");
            result.addAll(primary);
        }


        if (!secondary.isEmpty()) {
            result.add(" ");
            result.add(ChatFormatting.GOLD
                    + I18n.m_118938_("tetra.telnevan.craft.materials.stat.secondary") + ":");
            result.addAll(secondary);
        }


        if (!tertiary.isEmpty()) {
            result.add(" ");
            result.add(ChatFormatting.GOLD
                    + I18n.m_118938_("tetra.telnevan.craft.materials.stat.tertiary") + ":");
            result.addAll(tertiary);
        }
        if (!toolMT.isEmpty()) {
            result.add(" ");
            result.add(ChatFormatting.GOLD
                    + I18n.m_118938_("tetra.telnevan.craft.materials.stat.tool2") + ":");
            result.addAll(toolMT);
        }

        if (translation.integrity != null && translation.integrity != 0) {
            result.add(" ");
            StringBuilder line = new StringBuilder(ChatFormatting.GRAY.toString());




            // No colon is written between this label and the sign that follows.
            if (I18n.m_118936_("tetra.telnevan.stats.integrity")) {
                line.append(ChatFormatting.GOLD).append(I18n.m_118938_("tetra.telnevan.stats.integrity"));
            } else {
                line.append("integrity");
            }

            // 颜色根据正负切换
            if (translation.integrity < 0) {
                line.append(ChatFormatting.RED).append("-");
            } else {
                line.append(ChatFormatting.GREEN).append("+");
            }

            // Shown as a rounded percentage: 0.125 gives 12.5, rounded to 13, so +13%; -0.3 gives
            // a red minus and 30%.
            line.append(formatDecimal(
                    Math.round(translation.integrity * 100.0)
            )).append("%");

            result.add(line.toString());
        }
    }

    /**
     * Returns no lines when the multiplier is null. The improvement argument wins when both data
     * arguments are given; with neither, the list is empty.
     */
    private List<String> translationADD(MaterialMultiplier translation, @Nullable MaterialImprovementData MID, @Nullable MaterialVariantData MVD) {
        if(translation==null){return new ArrayList<>();}
        TooltipData data =
                MID != null ? TooltipData.fromImprovement(MID,"improvement") :
                        MVD != null ? TooltipData.fromVariant(MVD,"module") :
                                null;
        return data != null ? buildTranslationTooltip(data,translation) : new ArrayList<>();
    }
    /**
     * Same choice without a multiplier, for data that is neither a material variant nor a material
     * improvement, so no bonus section is built.
     */
    private List<String> translationADD1(@Nullable ImprovementData ID, @Nullable VariantData VD) {


        TooltipData data =
                ID != null ? TooltipData.fromImprovement(ID,"improvement") :
                        VD != null ? TooltipData.fromVariant(VD,"module") :
                                null;
        return data != null ? buildTranslationTooltip(data,null) : new ArrayList<>();

    }

    /**
     * Shift-view counterpart of translationADD: the multiplier's effects join the data's own.
     */
    private List<String> translationADDEff(MaterialMultiplier translation, @Nullable MaterialImprovementData MID, @Nullable MaterialVariantData MVD) {
        if(translation==null){return new ArrayList<>();}
        TooltipData data =
                MID != null ? TooltipData.fromImprovement(MID,"improvement") :
                        MVD != null ? TooltipData.fromVariant(MVD,"module") :
                                null;
        return data != null ? buildTranslationTooltipEff(data,translation) : new ArrayList<>();
    }
    /**
     * Shift-view counterpart of translationADD1, listing only the data's own effects.
     */
    private List<String> translationADDEff1(@Nullable ImprovementData ID, @Nullable VariantData VD) {


        TooltipData data =
                ID != null ? TooltipData.fromImprovement(ID,"improvement") :
                        VD != null ? TooltipData.fromVariant(VD,"module") :
                                null;
        return data != null ? buildTranslationTooltipEff(data,null) : new ArrayList<>();

    }
    /**
     * Shorter forms of the five-argument IgetStatLine, passing null for each argument they leave
     * out.
     */
    private String IgetStatLine(String unlocalizedStat, double value) {
        return IgetStatLine(unlocalizedStat, value, null, null,null);
    }
    private String IgetStatLine(String unlocalizedStat, double value, ChatFormatting color) {
        return IgetStatLine(unlocalizedStat, value, null, color,null);
    }

    private String IgetStatLine(String unlocalizedStat, double value, String unlocalizedSuffix) {
        return IgetStatLine(unlocalizedStat, value, unlocalizedSuffix, null,null);
    }

    private String IgetStatLine(String unlocalizedStat, double value, String unlocalizedSuffix,String Stat) {
        return IgetStatLine(unlocalizedStat, value, unlocalizedSuffix, null,Stat);
    }

    /**
     * Builds the label, an optional translated suffix, a colon, then a green + or red - and the
     * value without its sign. Grey is the default colour; an untranslated stat shows Stat instead,
     * or nothing when Stat is null.
     */
    private String IgetStatLine(String unlocalizedStat, double value, @Nullable String unlocalizedSuffix, @Nullable ChatFormatting color,@Nullable String Stat) {
        StringBuilder line = color != null ? new StringBuilder(color.toString()) : new StringBuilder(ChatFormatting.GRAY.toString());


        if (I18n.m_118936_(unlocalizedStat)) {
            line.append(I18n.m_118938_(unlocalizedStat));
        } else {
            line.append(Stat != null ? Stat : "");
        }

        if (unlocalizedSuffix != null) {
            line.append(I18n.m_118938_(unlocalizedSuffix));
        }

        line.append(": ");

        if (value < 0) {
            line.append(ChatFormatting.RED).append("-");
        } else {
            line.append(ChatFormatting.GREEN).append("+");
        }

        line.append(formatDecimal(value));

        return line.toString();
    }

    /**
     * Whole numbers print without decimals, others with at most three places and trailing zeros
     * removed: 2.5 is formatted as 2.500 and trimmed to 2.5. The sign is always dropped; callers
     * write it themselves.
     */
    private String formatDecimal(double value) {
        // 处理绝对值（忽略符号）
        double absValue = Math.abs(value);

        // 如果值为整数，直接转换为整数字符串
        if (absValue == Math.floor(absValue) && !Double.isInfinite(absValue)) {
            return String.valueOf((int) absValue);
        }

        // 最多保留3位小数
        String formatted = String.format("%.3f", absValue);

        // 去掉末尾的零和可能的点号
        formatted = formatted.replaceAll("\\.?0+$", "");

        return formatted;
    }



    /**
     * One indented line per modifier. Multiply-base and multiply-total amounts are scaled by 100
     * and followed by % and the translated operation name in brackets, so 0.15 multiply-base reads
     * +15%; other operations show the plain amount. The label key comes from the attribute's
     * m_22087_.
     */
    private void IextractAttributes(Multimap<Attribute, AttributeModifier> attributes, List<String> result) {
        if (attributes != null) {
            attributes.entries().stream()
                    .map(entry -> {
                        Attribute attr = entry.getKey();
                        AttributeModifier mod = entry.getValue();
                        double Amount = mod.m_22218_();
                        String suffix = null;
                        if (mod.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE ) {
                            suffix = "tetra.telnevan.attribute.multiplier_base"; //模块属性乘区1：基础属性加成%[乘算基础属性]
                            Amount = Amount * 100;
                        } else if (mod.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                            suffix = "tetra.telnevan.attribute.multiplier_total";
                            Amount = Amount * 100;
                        }

                        String end = "";
                        if (suffix != null) {
                            end = "% §7[ " + I18n.m_118938_(suffix) + " §7]";
                        }
                        String line = IgetStatLine(attr.m_22087_(), Amount) + end;
                        return line;
                    })
                    .filter(Objects::nonNull)
                    .map(line -> "  " + line) // 添加空格缩进
                    .forEach(result::add);
        }
    }

    /**
     * Every effect with a level or efficiency entry, each once; an empty set for null data.
     */
    private Set<@NotNull ItemEffect> IextractEffectsEff(EffectData effects) {
        if (effects != null) {

            @NotNull @Unmodifiable Set<@NotNull ItemEffect> effectsValues = Stream.concat(
                    effects.levelMap.entrySet().stream(),
                    effects.efficiencyMap.entrySet().stream()
            ).map(Map.Entry::getKey)
                    .collect(Collectors.toUnmodifiableSet());
            return effectsValues;
        }
        return Collections.emptySet();
    }

    /**
     * One line per effect: its name, then level and efficiency parts inside brackets joined by a
     * grey comma. An effect whose level and efficiency are both zero still gets a line, with empty
     * brackets.
     */
    private void IextractEffects(EffectData effects, List<String> result) {
        if (effects != null) {

            @NotNull @Unmodifiable Set<@NotNull ItemEffect> effectsValues = Stream.concat(
                    effects.levelMap.entrySet().stream(),
                    effects.efficiencyMap.entrySet().stream()
            ).map(Map.Entry::getKey)
                    .collect(Collectors.toUnmodifiableSet());
            // The set has no defined order, so the effect lines follow its iteration order.
            for (ItemEffect effect : effectsValues) {
                // 收集等级和效率的子项（去除首尾空白）
                List<String> parts = new ArrayList<>();

                // 处理等级
                String levelLine = IextractEffectLevel(effect, effects);
                if (levelLine != null) {
                    // 去除首尾空白
                    String cleanedPart = levelLine.strip();
                    parts.add(cleanedPart);
                }

                // 处理效率
                String effLine = IextractEffectEfficiency(effect, effects);
                if (effLine != null) {
                    String cleanedPart = effLine.strip();
                    parts.add(cleanedPart);
                }

                // 合并内容（统一使用§7灰色逗号）
                String combined = String.join("§7 , ", parts); // 注意两个空格

                // 获取翻译名称，没有翻译时使用原始key
                String name = I18n.m_118936_("tetra.stats." + effect.getKey())
                        ? I18n.m_118938_("tetra.stats." + effect.getKey())
                        : effect.getKey();

                // 构建最终字符串
                result.add("  §7" + name + ": §7[ §r" + combined + "§7 ]§r");
            }
        }

    }

    /**
     * A missing or zero level gives null, which leaves that part out of the line.
     */
    private String IextractEffectLevel(ItemEffect effect, EffectData effects) {
        Float level = effects.levelMap.get(effect);
        if (level != null && level != 0) {
            return IgetStatLine(null, level, "tetra.stats.tier_suffix");
                    }
        return null;
    }

    /**
     * Read through EffectData.getEfficiency; zero leaves the efficiency part out.
     */
    private String IextractEffectEfficiency(ItemEffect effect, EffectData effects) {
            double efficiency = effects.getEfficiency(effect);
            if (efficiency != 0) {
                return IgetStatLine(null, efficiency, "tetra.stats.efficiency_suffix");
            }
        return null;
    }




    /**
     * Same layout as IextractEffects for tool actions, named by tetra.tool. plus the action's
     * name, falling back to the bare name when untranslated.
     */
    private void IextractTools(ToolData tools, List<String> result) {
        if (tools != null) {
            Set<ToolAction> effectsValues = Stream.concat(
                    tools.levelMap.entrySet().stream(),
                    tools.efficiencyMap.entrySet().stream()
            ).map(Map.Entry::getKey)
                    .collect(Collectors.toUnmodifiableSet());
            for (ToolAction tool : effectsValues) {
                List<String> parts = new ArrayList<>();

                // 获取工具等级信息
                String levelLine = IextractToolLevel(tool,tools);
                if (levelLine != null) {
                    String cleanedPart = levelLine.strip();
                    parts.add(cleanedPart);
                }

                // 获取工具效率信息
                String effLine = IextractToolEfficiency(tool,tools);
                if (effLine != null) {
                    String cleanedPart = effLine.strip();
                    parts.add(cleanedPart);
                }

                // 合并内容
                String combined = String.join("§7 , ", parts);


                String name = I18n.m_118936_("tetra.tool." + tool.name()) ? I18n.m_118938_("tetra.tool." + tool.name()) : tool.name();

                result.add("  §7" + name + ": §7[ §r" + combined + "§7 ]§r");
            }
        }
    }

    /**
     * A missing or zero tool level leaves that part out.
     */
    private String IextractToolLevel(ToolAction tool, ToolData toolData) {
        Float level = toolData.levelMap.get(tool);
        if (level != null && level != 0) {
            return IgetStatLine(null, level, "tetra.stats.tier_suffix");
        }
        return null;
    }

    /**
     * Zero efficiency from ToolData.getEfficiency leaves that part out.
     */
    private String IextractToolEfficiency(ToolAction tool, ToolData toolData) {
        double efficiency = toolData.getEfficiency(tool);
        if (efficiency != 0) {
            return IgetStatLine(null, efficiency, "tetra.stats.efficiency_suffix");
        }
        return null;
    }
    /**
     * Merge key for variants: two entries merge only when both key and material list are equal.
     * List equality depends on order, so materials a, b and b, a keep the entries apart.
     */
    private record VariantMergeKey(
            String key,
            List<ResourceLocation> materials  // 标准化为List<ResourceLocation>
    ) {
        /**
         * A null material list counts as an empty one, so such entries still merge by key.
         */
        public VariantMergeKey {  // 紧凑构造器
            if (materials == null) {
                materials = new ArrayList<>();
            }
        }
    }

    /**
     * Material variants merge by key and material list through MVmerge, other variants by key
     * alone through VariantData.merge; each later duplicate merges into the earlier result in
     * array order. Material variants come first in the result, with no defined order inside either
     * group.
     */
    private VariantData @NotNull [] merge(VariantData[] variants) {
        // 先分离不同类型的元素
        Map<Boolean, List<VariantData>> grouped = Arrays.stream(variants)
                .collect(Collectors.partitioningBy(v -> v instanceof MaterialVariantData));

        // 处理MaterialVariantData
        VariantData[] mergedMaterial = grouped.get(true).stream()
                .collect(Collectors.toMap(
                        v -> new VariantMergeKey(
                                v.key,
                                v instanceof MaterialVariantData mvd && mvd.materials != null ?
                                        new ArrayList<>(Arrays.asList(mvd.materials)) :
                                        new ArrayList<>()
                        ),
                        Function.identity(),
                        (existing, replacement) ->
                                MVmerge((MaterialVariantData) existing, (MaterialVariantData) replacement)
                ))
                .values()
                .toArray(new VariantData[0]);

        // 处理普通VariantData
        VariantData[] mergedUnique = grouped.get(false).stream()
                .collect(Collectors.toMap(
                        v -> v.key,
                        Function.identity(),
                        VariantData::merge
                ))
                .values()
                .toArray(new VariantData[0]);

        // 合并结果
        VariantData[] result = Arrays.copyOf(mergedMaterial,
                mergedMaterial.length + mergedUnique.length);
        System.arraycopy(mergedUnique, 0,
                result, mergedMaterial.length, mergedUnique.length);

        return result;
    }
    private record ImprovementMergeKey(
            String key,
            List<ResourceLocation> materials  // 标准化为List<ResourceLocation>
    ) {
        public ImprovementMergeKey {  // 紧凑构造器
            if (materials == null) {
                materials = new ArrayList<>();
            }
        }
    }
    /**
     * Improvement counterpart of merge: MImerge for material improvements, Imerge for the rest,
     * material ones first.
     */
    private ImprovementData @NotNull [] IDmerge(ImprovementData[] variants) {
        // 先分离不同类型的元素
        Map<Boolean, List<ImprovementData>> grouped = Arrays.stream(variants)
                .collect(Collectors.partitioningBy(v -> v instanceof MaterialImprovementData));

        // 处理MaterialImprovementData
        ImprovementData[] mergedMaterial = grouped.get(true).stream()
                .collect(Collectors.toMap(
                        v -> new ImprovementMergeKey(
                                v.key,
                                v instanceof MaterialImprovementData mid && mid.materials != null ?
                                        new ArrayList<>(Arrays.asList(mid.materials)) :
                                        new ArrayList<>()
                        ),
                        Function.identity(),
                        (existing, replacement) ->
                                MImerge((MaterialImprovementData) existing, (MaterialImprovementData) replacement)
                ))
                .values()
                .toArray(new ImprovementData[0]);

        // 处理普通ImprovementData
        ImprovementData[] mergedUnique = grouped.get(false).stream()
                .collect(Collectors.toMap(
                        v -> v.key,
                        Function.identity(),
                        this::Imerge
                ))
                .values()
                .toArray(new ImprovementData[0]);

        // 合并结果
        ImprovementData[] result = Arrays.copyOf(mergedMaterial,
                mergedMaterial.length + mergedUnique.length);
        System.arraycopy(mergedUnique, 0,
                result, mergedMaterial.length, mergedUnique.length);

        return result;
    }

    /**
     * Appends the definition's first key suffix, if any, to each module key and gathers the
     * handler's variants for those keys, skipping unknown keys and null entries.
     */
    private VariantData[] modulekey2Variant(Collection<String> moduleVariantKey, SchematicDefinition SD, IScrollTooltipHandler ISTH){
        return moduleVariantKey.stream()
                .map(mvk -> {
                    String key = mvk;
                    if (SD.keySuffixes != null && SD.keySuffixes.length > 0) {
                        key += SD.keySuffixes[0];
                    }
                    return key;
                })
                .flatMap(key -> {
                    VariantData[] data = ISTH.moduleKey2materialVariantDataS.get(key);
                    return data != null ? Arrays.stream(data) : Stream.empty();
                })
                .filter(Objects::nonNull)
                .toArray(VariantData[]::new);
    }
    /**
     * Performs the same lookup as modulekey2Variant.
     */
    private VariantData[] modulekey2Variant1(Collection<String> moduleVariantKey, SchematicDefinition SD, IScrollTooltipHandler ISTH){
        return moduleVariantKey.stream()
                .map(mvk -> {
                    String key = mvk;
                    if (SD.keySuffixes != null && SD.keySuffixes.length > 0) {
                        key += SD.keySuffixes[0];
                    }
                    return key;
                })
                .flatMap(key -> {
                    VariantData[] data = ISTH.moduleKey2materialVariantDataS.get(key);
                    return data != null ? Arrays.stream(data) : Stream.empty();
                })
                .filter(Objects::nonNull)
                .toArray(VariantData[]::new);
    }
    /**
     * mergeCommonFields treats a field of b that equals this freshly built object's value as
     * unset.
     */
    private static final VariantData defaultValues = new VariantData();

    /**
     * If b is marked replace, b is returned whole. Otherwise a new object takes b's values where b
     * sets them and a's elsewhere, with the two extracts combined through MMmerge.
     */
    public MaterialImprovementData MImerge(MaterialImprovementData a, MaterialImprovementData b) {
        if(b.replace){
            return b;
        }
        MaterialImprovementData result = new MaterialImprovementData();

        result.extract = MMmerge(a.extract, b.extract);
        // b's materials, without repeats, replace a's whenever b has any: a with x, y and b with
        // y, y give y alone. Inside IDmerge both sides have equal material lists, so the result is
        // that list without repeats.
        result.materials = b.materials.length != 0 ? Arrays.stream(b.materials).distinct().toArray(ResourceLocation[]::new) : a.materials; //材质叠加
        result.level = b.level != 0 ? b.level : a.level;

        // enchantment ends up true when either side has it.
        result.enchantment = b.enchantment ? b.enchantment : a.enchantment;
        result.group = b.group != null ? b.group : a.group;
        mergeCommonFields(result, a, b);

        return result;
    }

    /**
     * Same rules as MImerge for improvements that carry no extract or materials.
     */
    public ImprovementData Imerge(ImprovementData a, ImprovementData b) {
        if(b.replace){
            return b;
        }
        ImprovementData result = new ImprovementData();
        result.level = b.level != 0 ? b.level : a.level;
        result.enchantment = b.enchantment ? b.enchantment : a.enchantment;
        result.group = b.group != null ? b.group : a.group;
        mergeCommonFields(result, a, b);
        return result;
    }

    /**
     * Variant version of MImerge, without level, enchantment or group.
     */
    public MaterialVariantData MVmerge(MaterialVariantData a, MaterialVariantData b) {
        if(b.replace){
            return b;
        }
        MaterialVariantData result = new MaterialVariantData();

        result.extract = MMmerge(a.extract, b.extract);
        result.materials = b.materials.length != 0 ? Arrays.stream(b.materials).distinct().toArray(ResourceLocation[]::new) : a.materials; //材质叠加

        mergeCommonFields(result, a, b);
        return result;
    }

    /**
     * 合并基类（VariantData）的公共字段
     */
    private void mergeCommonFields(VariantData result, VariantData a, VariantData b) {
        // A b field equal to the default keeps a's value, so b cannot set a field back to its
        // default.
        result.durability = !Objects.equals(b.durability, defaultValues.durability) ? b.durability : a.durability;
        result.durabilityMultiplier = !Objects.equals(b.durabilityMultiplier, defaultValues.durabilityMultiplier) ? b.durabilityMultiplier : a.durabilityMultiplier;
        result.integrity = !Objects.equals(b.integrity, defaultValues.integrity) ? b.integrity : a.integrity;
        result.integrityMultiplier = !Objects.equals(b.integrityMultiplier, defaultValues.integrityMultiplier) ? b.integrityMultiplier : a.integrityMultiplier;
        result.key = !Objects.equals(b.key, defaultValues.key) ? b.key : a.key;
        result.category = !Objects.equals(b.category, defaultValues.category) ? b.category : a.category;

        // Map-like data is combined by the overwrite helpers with a as the base and b on top.
        result.attributes = AttributeHelper.overwrite(a.attributes, b.attributes);
        result.tools = ToolData.overwrite(a.tools, b.tools);
        result.effects = EffectData.overwrite(a.effects, b.effects);
        result.aspects = AspectData.overwrite(a.aspects, b.aspects);
        result.magicCapacity = b.magicCapacity != defaultValues.magicCapacity ? b.magicCapacity : a.magicCapacity;
    }

    /**
     * Either side null returns the other, so two nulls give null. Otherwise b's values win where
     * set: effects, attributes and tools through the overwrite helpers with a as the base.
     */
    public static MaterialMultiplier MMmerge(MaterialMultiplier a, MaterialMultiplier b) {
        if (null == a) {
            return b;
        }else if(null == b){
            return a;
        }
        MaterialMultiplier result = new MaterialMultiplier();

        // A value b leaves unset (null) keeps a's.
        result.durability = b.durability != null ? b.durability : a.durability;
        result.durabilityMultiplier = b.durabilityMultiplier != null ? b.durabilityMultiplier : a.durabilityMultiplier;
        result.integrity = b.integrity != null ? b.integrity : a.integrity;
        result.magicCapacity = b.magicCapacity != null ? b.magicCapacity : a.magicCapacity;

        result.primaryEffects = EffectData.overwrite(a.primaryEffects, b.primaryEffects);
        result.secondaryEffects = EffectData.overwrite(a.secondaryEffects, b.secondaryEffects);
        result.tertiaryEffects = EffectData.overwrite(a.tertiaryEffects, b.tertiaryEffects);
        result.primaryAttributes = AttributeHelper.overwrite(a.primaryAttributes, b.primaryAttributes);
        result.secondaryAttributes = AttributeHelper.overwrite(a.secondaryAttributes, b.secondaryAttributes);
        result.tertiaryAttributes = AttributeHelper.overwrite(a.tertiaryAttributes, b.tertiaryAttributes);
        result.tools = ToolData.overwrite(a.tools, b.tools);

        return result;
    }
}
