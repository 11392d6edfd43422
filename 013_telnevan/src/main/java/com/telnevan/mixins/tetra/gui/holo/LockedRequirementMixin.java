/*
 * Rebuilds the text shown for a locked schematic requirement. A custom description translation is
 * used on its own if it exists. Otherwise a display name is taken from the unlock name
 * translation, or else from the scroll item name, and placed into the
 * tetra.holo.unlock_requirement line. Each result is a one-element list.
 */
package com.telnevan.mixins.tetra.gui.holo;

import java.util.List;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import se.mickelus.tetra.module.schematic.requirement.LockedRequirement;

@Mixin(value = LockedRequirement.class, remap = false)
public abstract class LockedRequirementMixin {

    @Shadow
    public ResourceLocation key;

    @Overwrite
    @OnlyIn(Dist.CLIENT)
    @Nullable
    public List<Component> getDescription() {
        // The description key and the name key come from the same m_269108_ call with the prefix
        // tetra.unlock and differ only in their suffix.
        String descriptionKey = key.m_269108_("tetra.unlock", "description");
        
        // 1. 检查是否有自定义描述
        if (I18n.m_118936_(descriptionKey)) {
            return List.of(Component.m_237113_(I18n.m_118938_(descriptionKey)));
        }

        // 2. 尝试获取名称 key (tetra.unlock.*.name)
        String unlockNameKey = key.m_269108_("tetra.unlock", "name");
        String displayName = I18n.m_118938_(unlockNameKey);

        // 3. 如果解析后的名字依然等于 key（说明没定义这个名字）
        if (displayName.equals(unlockNameKey)) {
            // 尝试寻找卷轴物品名
            String scrollNameKey = "item.tetra.scroll." + key.m_135815_() + ".name";
            // For example, an m_135815_ value of foo gives the key item.tetra.scroll.foo.name.
            String scrollName = I18n.m_118938_(scrollNameKey);
            
            // 如果找到了卷轴名，就用它；否则保留名称 key
            if (!scrollName.equals(scrollNameKey)) {
                displayName = scrollName;
            }
        }

        // 4. 拼接成最终翻译格式
        return List.of(Component.m_237113_(I18n.m_118938_("tetra.holo.unlock_requirement", displayName)));
    }
}
