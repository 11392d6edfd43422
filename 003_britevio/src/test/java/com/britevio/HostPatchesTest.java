/*
 * Checks how a thrown item meets patched host code: Tetra effect lookups on a non-modular item,
 * the damage of a thrown modular shield, and a Souls Weaponry boss taking a hit.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.soulsweaponry.entity.mobs.BossEntity;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.impl.shield.ModularShieldItem;

/** The part's patches to Tetra and Souls Weaponry, as a throw meets them. */
class HostPatchesTest extends JoinedPlayer {
    @Test
    void effectLookupsOnAPlainItemGiveZero() {
        ItemStack sword = new ItemStack(Items.f_42388_);
        assertEquals(0, EffectHelper.getEffectLevel(sword, ItemEffect.throwable));
        assertEquals(0, EffectHelper.getEffectEfficiency(sword, ItemEffect.throwable));
    }

    @Test
    void aThrownShieldsAbilityDamageIsItsAttackPlusItsAbilityDamage() {
        Dummy target = throwAt(modular(new ModularShieldItem(), ItemEffect.throwable, 1, 1.5), 0.3);
        // Attack 6 plus ability damage 4 gives 1.5 × (2.1 + 10) = 18.15, the same as the spear.
        assertEquals(100 - 1.5f * (0.3f * 7 + 6 + 4), target.m_21223_(), 0.01);
    }

    @Test
    void aSoulsWeaponryBossTakesAThrownItemsHit() {
        // Built with a null entity type, through an anonymous subclass.
        BossEntity boss = throwAt(spear(), new BossEntity(null, level) { }, 0.3);
        assertEquals(100 - 18.15f, boss.m_21223_(), 0.01);
    }
}
