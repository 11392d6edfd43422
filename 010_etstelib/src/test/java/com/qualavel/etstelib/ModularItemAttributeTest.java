/*
 * Registers a script on MODULAR_ITEM_ATTRIBUTE that adds attack damage equal to a stack's "dmg"
 * tag, and checks the result in two ways. Asking a Tetra handheld stack for its main-hand
 * modifiers shows the one added modifier and the event's stack and slot.
 * AttackUtil.getModularHandHeldAttribute gives a player's attribute as if a given stack were held
 * instead of the current one, and it leaves the player's real value unchanged.
 */
package com.qualavel.etstelib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;
import com.qualavel.etstelib.content.event.eventJS.ModularItemAttributeEventJS;
import com.qualavel.etstelib.util.AttackUtil;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

/** ServerEvents.modularItemAttribute, and AttackUtil's attribute of a stack as if held. */
class ModularItemAttributeTest extends JoinedWorld {
    /**
     * Every modifier the script adds carries this id.
     */
    private static final UUID BASE_ATTACK_DAMAGE = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private final ItemModularHandheld sword = new ItemModularHandheld(new Item.Properties());

    /** A script gives each modular stack the damage in its "dmg" tag, under the base attack damage id. */
    private List<ModularItemAttributeEventJS> damageFromTag() {
        return script(EtSTeLibKJSEvents.MODULAR_ITEM_ATTRIBUTE, e -> e.addAttributeModifier(Attributes.f_22281_,
                new AttributeModifier(BASE_ATTACK_DAMAGE, "tool", e.itemStack.m_41784_().m_128451_("dmg"), AttributeModifier.Operation.ADDITION)));
    }

    private ItemStack sword(int damage) {
        ItemStack stack = new ItemStack(sword);
        stack.m_41784_().m_128405_("dmg", damage);
        return stack;
    }

    @Test
    void aScriptAddsModifiersToATetraHandheldsAttributes() {
        List<ModularItemAttributeEventJS> events = damageFromTag();
        ItemStack stack = sword(7);
        // The modifiers are copied out for the main hand; the script's modifier is the only attack
        // damage modifier there.
        List<AttributeModifier> modifiers = List.copyOf(stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_));
        assertEquals(1, modifiers.size());
        assertEquals(7, modifiers.get(0).m_22218_());
        assertSame(stack, events.get(0).itemStack);
        assertEquals(EquipmentSlot.MAINHAND, events.get(0).slot);
    }

    @Test
    void aStacksAttributeIsReckonedAsIfHeldInsteadOfTheHeldOne() {
        damageFromTag();
        player.m_150109_().m_6836_(0, sword(7));
        tick(1);
        // 8 is the sword's 7 on top of the player's own 1, read after a tick.
        assertEquals(8, player.m_21133_(Attributes.f_22281_));
        // A stack with 4 gives 5. The held sword's 7 is left out and 4 is counted instead, and the
        // player still reads 8 afterwards.
        assertEquals(5, AttackUtil.getModularHandHeldAttribute(player, sword(4), Attributes.f_22281_));
        assertEquals(8, player.m_21133_(Attributes.f_22281_));
        player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        tick(1);
        // With an empty hand, the result is the same 5, since nothing held has to be left out.
        assertEquals(5, AttackUtil.getModularHandHeldAttribute(player, sword(4), Attributes.f_22281_));
        // For a non-player Target the stack is not counted, and the result is the attribute's
        // m_22082_ value.
        assertEquals(Attributes.f_22281_.m_22082_(), AttackUtil.getModularHandHeldAttribute(target(1, 0, 0), sword(4), Attributes.f_22281_));
    }
}
