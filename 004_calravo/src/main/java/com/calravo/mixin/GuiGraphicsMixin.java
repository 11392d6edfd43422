/*
 * Adds small text labels over item icons in GUI slots for enchanted books, scroll items and spawn
 * eggs, and draws nothing for empty stacks or when a mod with the id "fabrication" is loaded. Each
 * branch turns a translated name into a two-code-point abbreviation with getFirstTwoChars, picks a
 * colour, and passes it to drawOutlinedText. drawOutlinedText draws the label right-aligned
 * against the slot's bottom-right corner with a one-pixel dark outline. Enchanted books also get
 * their first enchantment's level numeral, drawn seven pixels above the name label.
 */
package com.calravo.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.regex.Pattern;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.blocks.scroll.ScrollItem;

@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin {
    /**
     * Pose stack every label is transformed with. drawOutlinedText pushes and pops it around each
     * label so its translate and scale do not carry into later drawing.
     */
    @Shadow @Final private PoseStack f_279612_;
    @Shadow
    public abstract int m_280056_(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow);

    /**
     * Matches a section sign followed by one formatting-code character, or any single
     * private-use-area character or space, so colour codes, icon glyphs and word gaps never end up
     * in a two-character label.
     */
    private static final Pattern ENCHANT_NAME_CLEANER = Pattern.compile("(§[0-9A-FK-ORa-fk-or])|([\ue000-\uf8ff ])");
    /**
     * Runs at the tail of renderItemDecorations, so the labels are drawn after everything that
     * method draws.
     */
    @Inject(
            method = "renderItemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V",
            at = @At("TAIL")
    )
    public void injectEnchantIcons(Font font, ItemStack stack, int x, int y, String countText, CallbackInfo ci) {
        if (stack.m_41619_()) {
            return;
        }

        // 检测 Fabrication 模组是否加载
        if (ModList.get().isLoaded("fabrication")) {
            return;
        }


        if (stack.m_41720_() == Items.f_42690_) {
            ListTag enchantmentsNbt = EnchantedBookItem.m_41163_(stack);
            if (!enchantmentsNbt.isEmpty()) {
                // Only the first entry of the stored enchantment list is labelled, so a book
                // holding several enchantments shows just one of them.
                CompoundTag firstEnchantTag = enchantmentsNbt.m_128728_(0);
                String enchantIdStr = firstEnchantTag.m_128461_("id");
                int enchantLevel = firstEnchantTag.m_128451_("lvl");

                // An id string that does not parse gives null and is skipped. An id missing from
                // the registry makes ifPresent skip drawing, so unknown enchantments get no label.
                ResourceLocation enchantId = ResourceLocation.m_135820_(enchantIdStr);
                if (enchantId != null) {
                    ForgeRegistries.ENCHANTMENTS.getHolder(enchantId).ifPresent(holder -> {
                        Enchantment enchantment = holder.m_203334_();

                        // 绘制附魔名称前两个字符
                        String translated = I18n.m_118938_(enchantment.m_44704_());
                        String Char = getFirstTwoChars(translated);
                        if (!Char.isEmpty()) {
                            int color = enchantment.m_6589_() ? 0xFF5555 : 0xFFFFFF;
                            float scaleFactor = 0.7f;
                            int shadowColor = 0x000000;
                            drawOutlinedText(font, Char, x, y, color, shadowColor, scaleFactor);
                        }

                        // 绘制等级
                        if (enchantLevel > 0) {
                            // Looks up the translation key enchantment.level.N, so level 3 reads
                            // enchantment.level.3; only positive levels reach this point.
                            String levelText = I18n.m_118938_("enchantment.level." + Math.abs(enchantLevel));
                            int levelColor = getLevelColor(enchantLevel);
                            float scaleFactor = 0.5f;
                            int shadowColor = 0x000000;
                            // Drawn at half scale and seven pixels higher than the name label so
                            // the two sit one above the other at the slot's corner instead of
                            // overlapping.
                            drawOutlinedText(font, levelText, x, y - 7, levelColor, shadowColor, scaleFactor);
                        }
                    });
                }
            }
        }

        // The scroll's stored key is turned into the translation key built below, which is then
        // abbreviated the same way as book names.
        if (stack.m_41720_() instanceof ScrollItem scrollItem) {
            ScrollData data = ScrollData.read(stack);
            String key = data.key;
            String baseKey = "item.tetra.scroll." + key + ".name";
            String i18 = I18n.m_118938_(baseKey);
            String Char = getFirstTwoChars(i18);
            if (!Char.isEmpty()) {
                int color = 0xFFFFAA;
                float scaleFactor = 0.7f;
                int shadowColor = 0x000000;
                drawOutlinedText(font, Char, x, y, color, shadowColor, scaleFactor);
            }
        }

        // 刷怪蛋
        if (stack.m_41720_() instanceof SpawnEggItem spawnEggItem) {
            // 获取刷怪蛋对应的实体类型
            EntityType<?> entityType = spawnEggItem.m_43228_(null);
            // Spawn eggs are labelled with the translated name of the entity type they produce,
            // reached through that type's registry id.
            if (entityType != null) {
                ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
                if (entityId != null) {
                    String translated = I18n.m_118938_("entity." + entityId.m_214298_());
                    String Char = getFirstTwoChars(translated);
                    if (!Char.isEmpty()) {
                        int color = 0xFFFFAA;
                        float scaleFactor = 0.7f;
                        int shadowColor = 0x000000;
                        drawOutlinedText(font, Char, x, y, color, shadowColor, scaleFactor);
                    }
                }
            }
        }

    }

    /**
     * Draws the text as eight shadow-coloured copies offset by one unit in every direction, plus
     * the text itself on top, all scaled about the slot's bottom-right corner. Empty text draws
     * nothing.
     */
    private void drawOutlinedText(Font font, String text, int x, int y, int textColor, int shadowColor, float scaleFactor) {
        if (text.isEmpty()) {
            return;
        }

        this.f_279612_.m_85836_();
        // Moves the origin to the slot's bottom-right corner, 16 pixels from the item's top-left,
        // at depth 200 so the label is drawn over the icon. The scale that follows shrinks only x
        // and y.
        this.f_279612_.m_252880_(x + 16, y + 16,200.0F);
        this.f_279612_.m_85841_(scaleFactor, scaleFactor, 1.0F);

        // The negative offsets make the text end one unit left of and above the corner. For text
        // 12 wide with a line height of 9, drawX is -13 and drawY is -10, which the 0.7 scale
        // shrinks to about 9 by 7 pixels from the corner.
        int drawX = -font.m_92895_(text) - 1;
        int drawY = -font.f_92713_ - 1;
        int offset = 1;

        // Four edge offsets and four diagonal offsets of one scaled unit form the outline. The
        // main text is drawn last so it covers the centre.
        m_280056_(font, text, drawX, drawY - offset, shadowColor, false);
        m_280056_(font, text, drawX, drawY + offset, shadowColor, false);
        m_280056_(font, text, drawX - offset, drawY, shadowColor, false);
        m_280056_(font, text, drawX + offset, drawY, shadowColor, false);
        m_280056_(font, text, drawX - offset, drawY - offset, shadowColor, false);
        m_280056_(font, text, drawX + offset, drawY - offset, shadowColor, false);
        m_280056_(font, text, drawX - offset, drawY + offset, shadowColor, false);
        m_280056_(font, text, drawX + offset, drawY + offset, shadowColor, false);
        m_280056_(font, text, drawX, drawY, textColor, false);

        this.f_279612_.m_85849_();
    }

    @Unique
    private void drawOptimizedOutlinedText(Font font, String text, int x, int y, int textColor, int shadowColor, float scaleFactor) {
        if (text.isEmpty()) {
            return;
        }

        // 优化后的轮廓参数
        float outerOutline = 1.22f; // 外层轮廓放大系数
        float innerOutline = 1.06f;  // 内层轮廓放大系数

        // 计算文本实际绘制位置
        float X1 = x + 16;
        float Y1 = y + 16;

        // 获取文本渲染尺寸
        int textWidth = font.m_92895_(text);
        int lineHeight = font.f_92713_;

        // 计算文本实际占用的空间（考虑阴影）
        int drawX = -textWidth - 1;
        int drawY = -lineHeight - 1;

        // ===== 绘制外层轮廓 =====
        this.f_279612_.m_85836_();
        this.f_279612_.m_252880_(X1, Y1, 200.0F);
        this.f_279612_.m_85841_(scaleFactor * outerOutline, scaleFactor * outerOutline, 1.0F);

        // 计算放大后轮廓的绘制位置
        int extraWidth = (int) Math.round(-(textWidth * (outerOutline + 1) + 2) / (2.0 * outerOutline)) - 1;
        int extraHeight = (int) Math.round(-(lineHeight * (outerOutline + 1) + 2) / (2.0 * outerOutline));

        // 外层轮廓只需要绘制一个方向的阴影
        m_280056_(font, text, extraWidth, extraHeight, shadowColor, false);
        this.f_279612_.m_85849_();

        // ===== 绘制内层轮廓 =====
        this.f_279612_.m_85836_();
        this.f_279612_.m_252880_(X1, Y1, 200.0F);
        this.f_279612_.m_85841_(scaleFactor * innerOutline, scaleFactor * innerOutline, 1.0F);

        // 计算放大后轮廓的绘制位置
        extraWidth = (int) Math.round(-(textWidth * (innerOutline + 1) + 2) / (2.0 * innerOutline)) - 1;
        extraHeight = (int) Math.round(-(lineHeight * (innerOutline + 1) + 2) / (2.0 * innerOutline));

        // 内层轮廓只需要绘制一个方向的阴影
        m_280056_(font, text, extraWidth, extraHeight, shadowColor, false);
        this.f_279612_.m_85849_();

        // ===== 绘制文本主体 =====
        this.f_279612_.m_85836_();
        this.f_279612_.m_252880_(X1, Y1, 200.0F);
        this.f_279612_.m_85841_(scaleFactor, scaleFactor, 1.0F);
        m_280056_(font, text, drawX, drawY, textColor, false);
        this.f_279612_.m_85849_();
    }

    /**
     * Strips formatting codes, private-use characters and every space, not only outer ones, then
     * keeps the first two Unicode code points. "Fire Aspect" therefore becomes "Fi", and a
     * one-character name yields that single character.
     */
    @Unique
    private String getFirstTwoChars(String translated) {
        // 第一步：去除样式代码、私用区字符和空格
        String text = ENCHANT_NAME_CLEANER.matcher(translated).replaceAll("").trim();
        if (text.isEmpty()) {
            return "";
        }

        // 第二步：安全截取代码点
        int[] codepoints = text.codePoints()
                .limit(2) // 获取前两个代码点
                .toArray();

        if (codepoints.length == 0) {
            return "";
        }

        // 第三步：转换为字符串
        if (codepoints.length == 1) {
            // Working in code points keeps a character outside the Basic Multilingual Plane whole;
            // Character.toChars turns it back into one or two chars.
            return new String(Character.toChars(codepoints[0]));
        } else {
            return new String(codepoints, 0, 2);
        }
    }

    /**
     * Picks a colour by threshold: 10 and above, 5 to 9, 3 to 4, and anything lower each get their
     * own value, so level 7 returns 0xFFFF55FF.
     */
    @Unique
    private int getLevelColor(int level) {
        if (level >= 10) return 0xFF5555;
        if (level >= 5)  return 0xFFFF55FF;
        if (level >= 3)  return 0xFFFFAA;
        return 0xFFFFFFFF;
    }
}
