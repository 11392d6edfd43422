/*
 * Stores the JEI recipe display settings of a chapter image inside its click string and reads them
 * back. The string is PREFIX, an item id, then options joined by '|', each marked by a prefix such
 * as mode:, page: or stack:. Getters parse the string afresh on each call. Setters read every
 * setting through getDisplaySettings, change one field and rebuild the whole string in
 * writeSettings, which also resets the renderer's selection. openEditScreen builds a config screen
 * that writes the result and sends the chapter to the server when accepted.
 */
package com.calvinix.client.jei;

import com.calvinix.client.common.ItemStackTextCodec;
import com.calvinix.client.jei.common.JeiDisplaySettings;
import com.calvinix.client.jei.common.JeiDisplaySettingsConfig;
import com.calvinix.client.jei.render.JeiRecipeListRenderer;
import com.calvinix.mixin.access.ChapterImageAccessor;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ItemStackConfig;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class JEIChapterCanvas {
    /**
     * Marks a click string as belonging to this feature; getters return defaults for any image
     * whose click lacks it.
     */
    private static final String PREFIX = "fte:jei:";
    private static final String OPTION_SEPARATOR = "|";
    private static final String TYPE_PREFIX = "type:";
    private static final String MODE_PREFIX = "mode:";
    private static final String COMPACT_PREFIX = "compact:";
    private static final String PAGE_PREFIX = "page:";
    private static final String RECIPE_PREFIX = "recipe:";
    private static final String STACK_PREFIX = "stack:";

    private JEIChapterCanvas() {
    }

    public static Optional<ItemStack> getRecipeItem(ChapterImage image) {
        String click = image.getClick();
        if (!click.startsWith(PREFIX)) {
            return Optional.empty();
        }
        // Only the first stack: option is tried; if it fails to decode, the loop stops and the
        // item id in front of the options is used instead.
        for (String option : getOptions(click)) {
            if (option.startsWith(STACK_PREFIX)) {
                Optional<ItemStack> decoded = ItemStackTextCodec.decode(option.substring(STACK_PREFIX.length()));
                if (decoded.isPresent()) {
                    return decoded;
                }
                break;
            }
        }

        // Example: for fte:jei:minecraft:stone|page:2 with no stack: option, minecraft:stone is
        // passed to fromItemId.
        return ItemStackTextCodec.fromItemId(getItemIdPart(click));
    }

    /**
     * Each setter rewrites the whole string from getDisplaySettings, so options the settings
     * record does not hold are dropped on the rewrite.
     */
    public static void setRecipeItem(ChapterImage image, ItemStack stack) {
        writeSettings(image, getDisplaySettings(image).withItem(stack));
    }

    /**
     * A missing item becomes ItemStack.f_41583_, a missing recipe type or pinned index becomes
     * null, and writeSettings omits both null fields.
     */
    public static JeiDisplaySettings getDisplaySettings(ChapterImage image) {
        return new JeiDisplaySettings(
                getRecipeItem(image).orElse(ItemStack.f_41583_),
                getDisplayMode(image),
                getDefaultRecipeType(image).orElse(null),
                getDefaultRecipePage(image),
                getPinnedRecipeIndex(image).isPresent() ? getPinnedRecipeIndex(image).getAsInt() : null,
                isCompactMode(image)
        );
    }

    public static Optional<String> getDefaultRecipeType(ChapterImage image) {
        for (String option : getOptions(image.getClick())) {
            if (option.startsWith(TYPE_PREFIX)) {
                return Optional.of(option.substring(TYPE_PREFIX.length()));
            }
            // An option without a known prefix is taken as a bare recipe type id
            if (!option.startsWith(MODE_PREFIX)
                    && !option.startsWith(PAGE_PREFIX)
                    && !option.startsWith(RECIPE_PREFIX)
                    && !option.startsWith(COMPACT_PREFIX)
                    && !option.startsWith(STACK_PREFIX)) {
                return Optional.of(option);
            }
        }
        return Optional.empty();
    }

    public static JeiRecipeListRenderer.DisplayMode getDisplayMode(ChapterImage image) {
        for (String option : getOptions(image.getClick())) {
            if (option.startsWith(MODE_PREFIX)) {
                // With no mode: option, RECIPES is used.
                return JeiRecipeListRenderer.DisplayMode.fromId(option.substring(MODE_PREFIX.length()));
            }
        }
        return JeiRecipeListRenderer.DisplayMode.RECIPES;
    }

    public static boolean isCompactMode(ChapterImage image) {
        for (String option : getOptions(image.getClick())) {
            if (option.startsWith(COMPACT_PREFIX)) {
                // Boolean.parseBoolean accepts only "true", in any case; any other text reads as
                // false.
                return Boolean.parseBoolean(option.substring(COMPACT_PREFIX.length()));
            }
        }
        return false;
    }

    public static int getDefaultRecipePage(ChapterImage image) {
        for (String option : getOptions(image.getClick())) {
            if (option.startsWith(PAGE_PREFIX)) {
                try {
                    // Negative pages clamp to 0 and unparsable text also gives 0, so page:-3 and
                    // page:x both yield 0.
                    return Math.max(0, Integer.parseInt(option.substring(PAGE_PREFIX.length())));
                } catch (NumberFormatException ignored) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static OptionalInt getPinnedRecipeIndex(ChapterImage image) {
        for (String option : getOptions(image.getClick())) {
            if (option.startsWith(RECIPE_PREFIX)) {
                try {
                    // A negative index clamps to 0, but unparsable text gives empty rather than 0,
                    // so recipe:x means no pinned recipe.
                    return OptionalInt.of(Math.max(0, Integer.parseInt(option.substring(RECIPE_PREFIX.length()))));
                } catch (NumberFormatException ignored) {
                    return OptionalInt.empty();
                }
            }
        }
        return OptionalInt.empty();
    }

    public static void setDefaultRecipeType(ChapterImage image, String recipeTypeId) {
        writeSettings(image, getDisplaySettings(image).withRecipeType(recipeTypeId));
    }

    public static void setDisplayMode(ChapterImage image, JeiRecipeListRenderer.DisplayMode displayMode) {
        writeSettings(image, getDisplaySettings(image).withDisplayMode(displayMode));
    }

    public static void setCompactMode(ChapterImage image, boolean compactMode) {
        writeSettings(image, getDisplaySettings(image).withCompactMode(compactMode));
    }

    public static void setDefaultRecipePage(ChapterImage image, int recipePage) {
        writeSettings(image, getDisplaySettings(image).withDefaultRecipePage(recipePage));
    }

    public static void setPinnedRecipeIndex(ChapterImage image, Integer recipeIndex) {
        writeSettings(image, getDisplaySettings(image).withPinnedRecipeIndex(recipeIndex));
    }

    /**
     * Returns the text between PREFIX and the first '|'; substring assumes the caller has already
     * checked the prefix, as getRecipeItem does.
     */
    private static String getItemIdPart(String click) {
        String encoded = click.substring(PREFIX.length());
        int separatorIndex = encoded.indexOf(OPTION_SEPARATOR);
        return separatorIndex < 0 ? encoded : encoded.substring(0, separatorIndex);
    }

    private static String[] getOptions(String click) {
        if (!click.startsWith(PREFIX)) {
            return new String[0];
        }
        String encoded = click.substring(PREFIX.length());
        int separatorIndex = encoded.indexOf(OPTION_SEPARATOR);
        // An item id with no separator means the click has no options.
        if (separatorIndex < 0) {
            return new String[0];
        }
        // The '|' is escaped because split takes a regex; split also drops trailing empty strings,
        // so a trailing separator adds no option.
        return encoded.substring(separatorIndex + 1).split("\\|");
    }

    private static void writeSettings(ChapterImage image, JeiDisplaySettings settings) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(settings.item().m_41720_());
        // Without a registry key for the item, nothing is written and the renderer is not reset.
        if (itemId == null) {
            return;
        }
        // Default values are left out: a null type or index, a page of 0 or less, and compact off
        // add nothing, while stack: and mode: are always written. Example: page 2 with compact on
        // gives PREFIX, item id, |stack:…, |mode:…, then |page:2|compact:true.
        String typePart = settings.recipeTypeId() == null ? "" : OPTION_SEPARATOR + TYPE_PREFIX + settings.recipeTypeId();
        String pagePart = settings.defaultRecipePage() <= 0 ? "" : OPTION_SEPARATOR + PAGE_PREFIX + settings.defaultRecipePage();
        String recipePart = settings.pinnedRecipeIndex() == null ? "" : OPTION_SEPARATOR + RECIPE_PREFIX + settings.pinnedRecipeIndex();
        String compactPart = settings.compactMode() ? OPTION_SEPARATOR + COMPACT_PREFIX + "true" : "";
        String stackPart = OPTION_SEPARATOR + STACK_PREFIX + ItemStackTextCodec.encode(settings.item());
        ((ChapterImageAccessor) image).fte$setClick(PREFIX + itemId
                + stackPart
                + OPTION_SEPARATOR + MODE_PREFIX + settings.displayMode().id()
                + typePart
                + pagePart
                + recipePart
                + compactPart);
        // After the click changes, the renderer's element selection for this item, mode and image
        // is reset.
        JeiRecipeListRenderer.resetElementSelection(settings.item(), settings.displayMode(), image);
    }

    public static boolean isJeiElement(ChapterImage image) {
        return image.getClick().startsWith(PREFIX);
    }

    /**
     * The new image gets width and height 2.0 through the accessor, and then setRecipeItem writes
     * the click string from the given stack.
     */
    public static ChapterImage create(Chapter chapter, ItemStack stack, double x, double y) {
        ChapterImage image = new ChapterImage(chapter).setPosition(x, y);
        ChapterImageAccessor accessor = ((ChapterImageAccessor) image);
        accessor.fte$setWidth(2.0);
        accessor.fte$setHeight(2.0);
        setRecipeItem(image, stack);
        return image;
    }

    public static void openEditScreen(ChapterImage image, Runnable refresh) {
        JeiDisplaySettings initialSettings = getDisplaySettings(image);
        ItemStack currentItem = initialSettings.item();
        // One-element arrays let the lambdas below change the chosen item and read the draft,
        // which is only assigned after the group exists.
        ItemStack[] selectedItem = new ItemStack[] { currentItem };
        JeiDisplaySettingsConfig.Draft[] settingsDraft = new JeiDisplaySettingsConfig.Draft[1];
        // refresh runs whether or not the edit was accepted; only acceptance writes the settings
        // and sends the chapter to the server.
        ConfigGroup group = new ConfigGroup("ftbquests", accepted -> {
            if (accepted) {
                JeiDisplaySettings result = settingsDraft[0].build();
                // The picked item replaces the draft's item only when m_150942_ reports it differs
                // from the starting stack.
                if (!ItemStack.m_150942_(initialSettings.item(), selectedItem[0])) {
                    result = result.withItem(selectedItem[0]);
                }
                writeSettings(image, result);
                new EditObjectMessage(image.getChapter()).sendToServer();
            }
            refresh.run();
        }) {
            @Override
            public Component getName() {
                MutableComponent type = Component.m_237113_(" [fte:jei]").m_130940_(ChatFormatting.AQUA);
                return currentItem.m_41786_().m_6881_()
                        .m_130940_(ChatFormatting.UNDERLINE)
                        .m_7220_(type);
            }
        };

        ConfigGroup imageGroup = group.getOrCreateSubgroup("chapter").getOrCreateSubgroup("image");
        image.fillConfigGroup(imageGroup);
        // The raw click entry is removed, so the encoded string is changed only through the
        // entries below and rebuilt by writeSettings.
        imageGroup.getValues().removeIf(value -> value.id.equals("click"));
        ItemStackConfig itemConfig = imageGroup.add(
                "recipe_item",
                new ItemStackConfig(false, false),
                currentItem,
                selected -> {
                    // An empty selection is ignored, so the previous item stays chosen.
                    if (!selected.m_41619_()) {
                        selectedItem[0] = selected;
                    }
                },
                currentItem
        );
        itemConfig.setNameKey("fte.jei.recipe_item");
        // Must be assigned before the screen opens, because the accept callback reads
        // settingsDraft[0].
        settingsDraft[0] = JeiDisplaySettingsConfig.addSettings(imageGroup, initialSettings);

        // The title reuses the group name, which is the starting item's name, underlined, followed
        // by an aqua [fte:jei] tag.
        new EditConfigScreen(group) {
            @Override
            public Component getTitle() {
                return group.getName();
            }
        }.openGui();
    }

}
