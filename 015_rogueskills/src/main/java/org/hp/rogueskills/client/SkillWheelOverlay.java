/*
 * Draws the skill wheel each frame while SkillWheelState reports it open: a dimmed screen, a thin
 * outer ring, ten annular sectors with the hovered one highlighted, a centre disc and, for a
 * hovered non-empty slot, a name and tooltip label above the wheel. render refreshes the hovered
 * slot in SkillWheelState before drawing, then reads stacks, text and cooldown fractions from
 * SkillWheelClientData. Ring, sector and circle shapes are built as coloured vertex batches around
 * the screen centre, each wrapped in its own blend enable and disable. Draw order sets layering,
 * since later shapes paint over earlier ones.
 */
package org.hp.rogueskills.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import org.joml.Matrix4f;

/**
 * 技能转盘 HUD 渲染 — 扇形设计
 */
public class SkillWheelOverlay {
    
    // ==================== 色彩 ====================
    
    private static final int C_OVERLAY_BG       = 0x88000000;
    
    /**
     * Colours are 0xAARRGGBB, so the high byte is alpha; 0xDD gives about 87% opacity. Each sector
     * picks its empty, skill or hover set in drawSectorSlot.
     */
    private static final int C_EMPTY_INNER      = 0xDD0A1628;
    private static final int C_EMPTY_OUTER      = 0xCC172035;
    private static final int C_EMPTY_BD         = 0x2294A3B8;
    
    private static final int C_SKILL_INNER      = 0xDD0B1A30;
    private static final int C_SKILL_OUTER      = 0xCC1A2E4A;
    private static final int C_SKILL_BD         = 0x3338BDF8;
    
    /**
     * The inner colour is used at R_INNER and the outer colour at R_OUTER, and drawAnnularSector
     * blends between them along the radius.
     */
    private static final int C_HOVER_BG_INNER   = 0x7700B4D4;
    private static final int C_HOVER_BG_OUTER   = 0x4400BFFF;
    private static final int C_HOVER_BD         = 0xFF22D3EE;
    /**
     * These fill the bands R_OUTER–R_GLOW_1 and R_GLOW_1–R_GLOW_2, and only for the hovered slot.
     */
    private static final int C_HOVER_GLOW_1     = 0x3300BFFF;
    private static final int C_HOVER_GLOW_2     = 0x1500BFFF;
    
    /**
     * C_CENTER_RING_2 is also reused for the 3×3 dot at the exact centre.
     */
    private static final int C_CENTER_FILL      = 0xFF0C1824;
    private static final int C_CENTER_RING_1    = 0xFF1E3A52;
    private static final int C_CENTER_RING_2    = 0x8838BDF8;
    private static final int C_CENTER_CROSS     = 0x3338BDF8;

    /**
     * This ring is drawn first, so a hovered slot's glow (92–102) paints over its 95–96.5 band.
     */
    private static final int C_OUTER_RING       = 0x5538BDF8;

    /**
     * Name colour; the tooltip line uses its own literal colour in render.
     */
    private static final int C_TEXT_PRIMARY     = 0xFFE2E8F0;
    private static final int C_TEXT_SHADOW      = 0xAA0A1628;
    
    private static final int C_EMPTY_DOT        = 0x5564748B;
    
    // 冷却遮罩色（半透明白色）
    private static final int C_COOLDOWN_OVERLAY = 0x7FFFFFFF;
    
    // ==================== 布局常量 ====================
    
    private static final int MAX_SLOTS = 10;
    /**
     * Radii in screen units from the centre. Sectors span 22–92, hover glow adds 92–96 and 96–102,
     * and icons are centred at 60.
     */
    private static final double R_INNER     = 22.0;
    private static final double R_OUTER     = 92.0;
    private static final double R_GLOW_1    = 96.0;
    private static final double R_GLOW_2    = 102.0;
    private static final double R_OUTER_RING = 95.0;
    private static final double R_SKILL     = 60.0;
    /**
     * Each slot spans 36°. GAP_ANGLE is split over its two edges, so 34.8° is filled and
     * neighbours stand 1.2° apart.
     */
    private static final double SECTOR_ANGLE = 360.0 / MAX_SLOTS;
    private static final double GAP_ANGLE    = 1.2;
    
    // ==================== 入口 ====================
    
    public static void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenWidth, int screenHeight) {
        // Nothing is drawn, not even the dimming, while the wheel is closed.
        if (!SkillWheelState.isOpen()) {
            return;
        }
        
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }
        
        // A non-null mc.f_91080_ closes the wheel outright rather than just hiding it, so it stays
        // closed until the key is pressed again.
        if (mc.f_91080_ != null) {
            SkillWheelState.close();
            return;
        }
        
        // This is the only place the hover is recomputed, so a click handled in
        // SkillWheelInputHandler acts on the slot from the last drawn frame.
        SkillWheelState.updateHoveredSlot(screenWidth, screenHeight);
        
        // Integer halving puts the centre half a unit left of true centre on odd sizes.
        int cx = screenWidth / 2;
        int cy = screenHeight / 2;
        int hovered = SkillWheelState.getHoveredSlot();
        Font font = mc.f_91062_;
        ItemStack[] skills = SkillWheelClientData.getSkills();
        
        // 1. 全屏半透明遮罩
        g.m_280509_(0, 0, screenWidth, screenHeight, C_OVERLAY_BG);
        
        // 2. 外圈装饰环
        drawRingOutline(g, cx, cy, R_OUTER_RING, R_OUTER_RING + 1.5, C_OUTER_RING, 48);
        
        // 3. 扇形槽位
        for (int i = 0; i < MAX_SLOTS; i++) {
            // Slots are drawn in index order starting at the top; neighbours never overlap in
            // angle, so the order does not affect the picture.
            drawSectorSlot(g, cx, cy, i, hovered == i, skills[i], font, partialTick);
        }
        
        // 4. 中心装饰
        drawCenterDecoration(g, cx, cy);
        
        // 5. 技能名 + 描述提示
        if (hovered >= 0 && hovered < MAX_SLOTS && !skills[hovered].m_41619_()) {
            String customName = SkillWheelClientData.getCustomName(hovered);
            String customTooltip = SkillWheelClientData.getCustomTooltip(hovered);
            String customNameKey = SkillWheelClientData.getCustomNameKey(hovered);
            String customTooltipKey = SkillWheelClientData.getCustomTooltipKey(hovered);

            // A non-empty translation key wins over the literal custom text. The name then falls
            // back to the stack's m_41786_() string when both are missing or empty.
            if (customNameKey != null && !customNameKey.isEmpty()) {
                customName = I18n.m_118938_(customNameKey);
            }
            if (customTooltipKey != null && !customTooltipKey.isEmpty()) {
                customTooltip = I18n.m_118938_(customTooltipKey);
            }

            String name = (customName != null && !customName.isEmpty()) ? customName : skills[hovered].m_41786_().getString();
            int nameW = font.m_92895_(name);
            
            int padX = 6;
            int padY = 3;
            // 9 为字体行高
            int totalHeight = 9 + padY * 2;
            
            boolean hasTooltip = customTooltip != null && !customTooltip.isEmpty();
            if (hasTooltip) {
                totalHeight += 9 + 2;
            }
            
            // The label's bottom sits 12 units above the sector rim. With a tooltip, labelY = cy −
            // 92 − 12 − 26 = cy − 130.
            int labelY = cy - (int)R_OUTER - 12 - totalHeight;
            
            // The box is as wide as the longer line plus 6 on each side, centred on cx.
            int bgW = Math.max(nameW, hasTooltip ? font.m_92895_(customTooltip) : 0) + padX * 2;
            
            // The fill runs from labelY − 3 to labelY + totalHeight. The border below is given
            // height totalHeight + padY, so it traces exactly that box.
            g.m_280509_(cx - bgW / 2, labelY - padY, cx + bgW / 2, labelY + totalHeight, 0xCC0A1628);
            drawBorder(g, cx - bgW / 2, labelY - padY, bgW, totalHeight + padY, 0x6638BDF8);
            
            g.m_280056_(font, name, cx - nameW / 2, labelY, C_TEXT_PRIMARY, true);
            
            if (hasTooltip) {
                int tooltipW = font.m_92895_(customTooltip);
                // The tooltip line starts 11 below the name: one 9-high line plus a 2-unit gap.
                int tooltipY = labelY + 9 + 2;
                g.m_280056_(font, customTooltip, cx - tooltipW / 2, tooltipY, 0xFF94A3B8, true);
            }
        }
    }
    
    // ==================== 扇形槽位 ====================
    
    private static void drawSectorSlot(GuiGraphics g, int cx, int cy, int slotIndex,
                                        boolean isHovered, ItemStack skill, Font font, float partialTick) {
        // Angles are in degrees, and screen y grows downward. Slot 0 is centred at −90° (straight
        // up), and later slots step 36° clockwise, so slot 5 sits at the bottom. Slot 0 fills
        // −107.4° to −72.6°.
        double mid = -90.0 + slotIndex * SECTOR_ANGLE;
        double startAngle = mid - SECTOR_ANGLE / 2.0 + GAP_ANGLE / 2.0;
        double endAngle   = mid + SECTOR_ANGLE / 2.0 - GAP_ANGLE / 2.0;
        
        // 光晕
        if (isHovered) {
            // The glow is drawn before the fill and passes border colour 0, so it gets no outline.
            drawAnnularSector(g, cx, cy, R_OUTER, R_GLOW_1, startAngle, endAngle,
                    C_HOVER_GLOW_1, C_HOVER_GLOW_1, 0, 16);
            drawAnnularSector(g, cx, cy, R_GLOW_1, R_GLOW_2, startAngle, endAngle,
                    C_HOVER_GLOW_2, C_HOVER_GLOW_2, 0, 16);
        }
        
        // Hover overrides the empty or skill look, so a hovered empty slot looks the same as a
        // hovered filled one.
        int fillIn  = isHovered ? C_HOVER_BG_INNER : (skill.m_41619_() ? C_EMPTY_INNER : C_SKILL_INNER);
        int fillOut = isHovered ? C_HOVER_BG_OUTER : (skill.m_41619_() ? C_EMPTY_OUTER : C_SKILL_OUTER);
        int bd      = isHovered ? C_HOVER_BD       : (skill.m_41619_() ? C_EMPTY_BD    : C_SKILL_BD);
        
        drawAnnularSector(g, cx, cy, R_INNER, R_OUTER, startAngle, endAngle,
                fillIn, fillOut, bd, 20);
        
        // 图标
        double midRad = Math.toRadians(mid);
        // Subtracting 8 centres a 16×16 icon on the point at radius 60. For slot 0, cos is about 0
        // and sin is −1, so the icon's corner is (cx − 8, cy − 68).
        int iconX = cx + (int)(R_SKILL * Math.cos(midRad)) - 8;
        int iconY = cy + (int)(R_SKILL * Math.sin(midRad)) - 8;
        
        if (skill.m_41619_()) {
            // The marker is a 3×3 square centred on the same point: from (cx − 1, cy − 61) for
            // slot 0.
            int dotX = cx + (int)(R_SKILL * Math.cos(midRad)) - 1;
            int dotY = cy + (int)(R_SKILL * Math.sin(midRad)) - 1;
            g.m_280509_(dotX, dotY, dotX + 3, dotY + 3, C_EMPTY_DOT);
        } else {
            // The two GuiGraphics stack calls draw first, so the cooldown cover lies over them.
            g.m_280480_(skill, iconX, iconY);
            g.m_280370_(font, skill, iconX, iconY);
            
            // 冷却遮罩（类似原版物品冷却进度）
            float cooldownPct = SkillWheelClientData.getCooldownPercent(slotIndex, partialTick);
            if (cooldownPct > 0) {
                drawItemCooldownOverlay(g, iconX, iconY, cooldownPct);
            }
        }
    }
    
    /**
     * 绘制物品冷却遮罩（类似原版物品冷却效果）
     * 在图标底部覆盖一段半透明白色，高度与冷却进度成正比
     */
    private static void drawItemCooldownOverlay(GuiGraphics g, int x, int y, float cooldownPct) {
        int height = 16;  // 物品图标高度
        // For a fraction of 0.295, the cover starts about 16 × 0.705 ≈ 11.3 units below the icon
        // top and is about 16 × 0.295 ≈ 4.7 tall, so it fills the icon's bottom strip. The strip
        // shrinks toward the bottom as the cooldown runs out.
        int coverHeight = Mth.m_14143_(height * (1 - cooldownPct));
        int coverY = y + coverHeight;
        int coverBottom = coverY + Mth.m_14167_(height * cooldownPct);
        
        // 从上往下是空白，从下往上是冷却遮罩
        // 绘制底部冷却遮罩区域
        g.m_280509_(x, coverY, x + 16, coverBottom, C_COOLDOWN_OVERLAY);
    }
    
    // ==================== 环形扇形绘制 ====================
    
    private static void drawAnnularSector(GuiGraphics g, int cx, int cy,
                                           double rInner, double rOuter,
                                           double startAngle, double endAngle,
                                           int innerColor, int outerColor, int bdColor,
                                           int segments) {
        // Vertices are transformed by the matrix read from g, so any transform already applied to
        // g also moves these shapes.
        Matrix4f matrix = g.m_280168_().m_85850_().m_252922_();
        double startRad = Math.toRadians(startAngle);
        double endRad   = Math.toRadians(endAngle);
        
        // Shifting then masking with 0xFF drops the sign extension of ARGB ints with a high alpha
        // byte. For 0xDD0A1628, alpha is 221/255 ≈ 0.87.
        float iA = ((innerColor >> 24) & 0xFF) / 255f;
        float iR = ((innerColor >> 16) & 0xFF) / 255f;
        float iG = ((innerColor >> 8)  & 0xFF) / 255f;
        float iB = (innerColor & 0xFF) / 255f;
        
        float oA = ((outerColor >> 24) & 0xFF) / 255f;
        float oR = ((outerColor >> 16) & 0xFF) / 255f;
        float oG = ((outerColor >> 8)  & 0xFF) / 255f;
        float oB = (outerColor & 0xFF) / 255f;
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        // The triangle strip alternates outer and inner points along the arc. Each consecutive
        // triple makes a triangle, so the band is filled with a radial colour gradient.
        builder.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        
        // Steps from start to end in segments + 1 points, both ends included. Twenty segments give
        // 42 vertices and 40 triangles.
        for (int i = 0; i <= segments; i++) {
            double angle = startRad + (endRad - startRad) * i / segments;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            
            builder.m_252986_(matrix, cx + (float)rOuter * cos, cy + (float)rOuter * sin, 0)
                   .m_85950_(oR, oG, oB, oA).m_5752_();
            builder.m_252986_(matrix, cx + (float)rInner * cos, cy + (float)rInner * sin, 0)
                   .m_85950_(iR, iG, iB, iA).m_5752_();
        }
        // The fill batch is finished here, before the builder is started again for the border.
        tesselator.m_85914_();
        
        // A border colour of exactly 0 skips the outline; the glow calls use this.
        if (bdColor != 0) {
            float bA = ((bdColor >> 24) & 0xFF) / 255f;
            float bR = ((bdColor >> 16) & 0xFF) / 255f;
            float bG = ((bdColor >> 8)  & 0xFF) / 255f;
            float bB = (bdColor & 0xFF) / 255f;
            
            // The outline runs along the outer arc from start to end, back along the inner arc
            // from end to start, and then to the first outer point again. That closes the loop
            // with 2 × (segments + 1) + 1 vertices.
            builder.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);
            for (int i = 0; i <= segments; i++) {
                double angle = startRad + (endRad - startRad) * i / segments;
                builder.m_252986_(matrix, cx + (float)(rOuter * Math.cos(angle)), cy + (float)(rOuter * Math.sin(angle)), 0)
                       .m_85950_(bR, bG, bB, bA).m_5752_();
            }
            for (int i = segments; i >= 0; i--) {
                double angle = startRad + (endRad - startRad) * i / segments;
                builder.m_252986_(matrix, cx + (float)(rInner * Math.cos(angle)), cy + (float)(rInner * Math.sin(angle)), 0)
                       .m_85950_(bR, bG, bB, bA).m_5752_();
            }
            builder.m_252986_(matrix, cx + (float)(rOuter * Math.cos(startRad)), cy + (float)(rOuter * Math.sin(startRad)), 0)
                   .m_85950_(bR, bG, bB, bA).m_5752_();
            tesselator.m_85914_();
        }
        
        // Blend is switched off again, so the following GuiGraphics calls start from it disabled.
        RenderSystem.disableBlend();
    }
    
    // ==================== 中心装饰 ====================
    
    private static void drawCenterDecoration(GuiGraphics g, int cx, int cy) {
        // A disc of radius 20 and outlines at 20 and 21.5 stay inside R_INNER (22). This fills the
        // hole of the wheel without touching any sector.
        float r = (float) R_INNER - 2.0f;
        drawFilledCircle(g, cx, cy, r, C_CENTER_FILL, 32);
        drawCircleOutline(g, cx, cy, r, C_CENTER_RING_1, 32);
        drawCircleOutline(g, cx, cy, r + 1.5f, C_CENTER_RING_2, 32);
        
        // With r = 20, arm is 17, so each cross strip runs from −17 to +17 around the centre and
        // is 1 unit thick.
        int arm = (int) r - 3;
        g.m_280509_(cx - arm, cy, cx + arm, cy + 1, C_CENTER_CROSS);
        g.m_280509_(cx, cy - arm, cx + 1, cy + arm, C_CENTER_CROSS);
        
        // A 3×3 square covering cx − 1 to cx + 2 marks the crossing point.
        g.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, C_CENTER_RING_2);
    }
    
    // ==================== 环形/圆形 ====================
    
    private static void drawRingOutline(GuiGraphics g, int cx, int cy,
                                         double rInner, double rOuter,
                                         int color, int segments) {
        // Draws a full 360° band in one flat colour. Only one call uses it: 48 segments at radius
        // 95 to 96.5.
        Matrix4f matrix = g.m_280168_().m_85850_().m_252922_();
        float fA = ((color >> 24) & 0xFF) / 255f;
        float fR = ((color >> 16) & 0xFF) / 255f;
        float fG = ((color >> 8)  & 0xFF) / 255f;
        float fB = (color & 0xFF) / 255f;
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        Tesselator tes = Tesselator.m_85913_();
        BufferBuilder builder = tes.m_85915_();
        builder.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        
        for (int i = 0; i <= segments; i++) {
            // At i == segments the angle reaches 360°, repeating the first point so the band
            // closes. With 48 segments each step is 7.5°.
            double angle = Math.toRadians(i * 360.0 / segments);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            builder.m_252986_(matrix, cx + (float)rOuter * cos, cy + (float)rOuter * sin, 0)
                   .m_85950_(fR, fG, fB, fA).m_5752_();
            builder.m_252986_(matrix, cx + (float)rInner * cos, cy + (float)rInner * sin, 0)
                   .m_85950_(fR, fG, fB, fA).m_5752_();
        }
        tes.m_85914_();
        
        RenderSystem.disableBlend();
    }
    
    private static void drawFilledCircle(GuiGraphics g, int cx, int cy, float radius, int color, int segments) {
        Matrix4f matrix = g.m_280168_().m_85850_().m_252922_();
        float fA = ((color >> 24) & 0xFF) / 255f;
        float fR = ((color >> 16) & 0xFF) / 255f;
        float fG = ((color >> 8)  & 0xFF) / 255f;
        float fB = (color & 0xFF) / 255f;
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        Tesselator tes = Tesselator.m_85913_();
        BufferBuilder builder = tes.m_85915_();
        // The fan uses the centre vertex first, then segments + 1 rim points; the last point
        // repeats the first to close the disc.
        builder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
        
        builder.m_252986_(matrix, cx, cy, 0).m_85950_(fR, fG, fB, fA).m_5752_();
        for (int i = 0; i <= segments; i++) {
            double angle = Math.toRadians(i * 360.0 / segments);
            builder.m_252986_(matrix, cx + (float)(radius * Math.cos(angle)), cy + (float)(radius * Math.sin(angle)), 0)
                   .m_85950_(fR, fG, fB, fA).m_5752_();
        }
        tes.m_85914_();
        
        RenderSystem.disableBlend();
    }
    
    private static void drawCircleOutline(GuiGraphics g, int cx, int cy, float radius, int color, int segments) {
        Matrix4f matrix = g.m_280168_().m_85850_().m_252922_();
        float fA = ((color >> 24) & 0xFF) / 255f;
        float fR = ((color >> 16) & 0xFF) / 255f;
        float fG = ((color >> 8)  & 0xFF) / 255f;
        float fB = (color & 0xFF) / 255f;
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        Tesselator tes = Tesselator.m_85913_();
        BufferBuilder builder = tes.m_85915_();
        // The line strip closes because the final angle of 360° lands on the first point.
        builder.m_166779_(VertexFormat.Mode.DEBUG_LINE_STRIP, DefaultVertexFormat.f_85815_);
        
        for (int i = 0; i <= segments; i++) {
            double angle = Math.toRadians(i * 360.0 / segments);
            builder.m_252986_(matrix, cx + (float)(radius * Math.cos(angle)), cy + (float)(radius * Math.sin(angle)), 0)
                   .m_85950_(fR, fG, fB, fA).m_5752_();
        }
        tes.m_85914_();
        
        RenderSystem.disableBlend();
    }
    
    // ==================== 工具方法 ====================
    
    private static void drawBorder(GuiGraphics g, int x, int y, int w, int h, int color) {
        // The four 1-unit strips lie inside the w × h box, so the border covers columns x to x + w
        // − 1 and never grows the box.
        g.m_280509_(x, y, x + w, y + 1, color);
        g.m_280509_(x, y + h - 1, x + w, y + h, color);
        g.m_280509_(x, y, x + 1, y + h, color);
        g.m_280509_(x + w - 1, y, x + w, y + h, color);
    }
}
