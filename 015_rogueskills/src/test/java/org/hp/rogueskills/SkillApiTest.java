/*
 * Tests the server-side skill API against a joined player. It covers Skill NBT round trips, where
 * the ten-slot wheel is stored in persistent data, cooldowns counted in game ticks, the live item
 * bound to a slot, immediate sync through SkillWheelNetwork, and SkillUseEvent and
 * SkillWheelOpenEvent handling. The raw SkillWheelManager is also checked for filling and
 * versioning.
 */
package org.hp.rogueskills;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.hp.rogueskills.api.Skill;
import org.hp.rogueskills.api.SkillAPI;
import org.hp.rogueskills.client.SkillWheelClientData;
import org.hp.rogueskills.event.SkillUseEvent;
import org.hp.rogueskills.event.SkillWheelOpenEvent;
import org.hp.rogueskills.network.SkillWheelNetwork;
import org.junit.jupiter.api.Test;
import standin.Loader;

class SkillApiTest extends JoinedPlayer {
    private final ItemStack wand = new ItemStack(Items.f_42388_);
    /**
     * blink wraps the wand object itself, so assertSame can tell the bound instance apart from a
     * stack rebuilt from saved data.
     */
    private final Skill blink = new Skill("blink", wand, new ItemStack(Items.f_42686_));

    // A1
    @Test
    void aSkillRoundTripsThroughNbt() {
        Skill skill = Skill.withTranslationKeys("fire", new ItemStack(Items.f_42388_), new ItemStack(Items.f_42686_), "skill.fire", "skill.fire.desc");
        skill.setCustomTooltip("Burns");
        CompoundTag tag = skill.toNBT();
        assertEquals("skill.fire", tag.m_128461_("CustomNameKey"));
        // The name was given as a translation key but the tooltip as plain text, so the tag holds
        // CustomNameKey and no CustomTooltipKey. The restored skill keeps that split.
        assertFalse(tag.m_128441_("CustomTooltipKey"));
        Skill back = Skill.fromNBT(tag);
        assertEquals(skill, back);
        assertEquals("skill.fire", back.getCustomNameKey());
        assertNull(back.getCustomName());
        assertEquals("Burns", back.getCustomTooltip());
        assertEquals(Items.f_42388_, back.getSkillItem().m_41720_());
        assertEquals(Items.f_42686_, back.getTextureItem().m_41720_());
    }

    @Test
    void aLegacyFlatTagIsBothItems() {
        // The tag is just a saved item stack plus SkillKey, with no separate item entries. fromNBT
        // reads it as one stack and uses that stack for both the skill item and the texture item.
        CompoundTag tag = new ItemStack(Items.f_42686_).m_41739_(new CompoundTag());
        tag.m_128359_("SkillKey", "old");
        Skill skill = Skill.fromNBT(tag);
        assertEquals(Items.f_42686_, skill.getSkillItem().m_41720_());
        assertEquals(Items.f_42686_, skill.getTextureItem().m_41720_());
    }

    @Test
    void theCooldownIdSanitisesTheKey() {
        // Expected sanitising: "Fire Ball!" is lowercased and the space and "!" each become "_",
        // then prefixed with skill_ under the rogueskills namespace.
        assertEquals("rogueskills:skill_fire_ball_", new Skill("Fire Ball!", wand).getCooldownId().toString());
    }

    // A2
    @Test
    void theWheelIsKeptInThePlayersPersistentData() {
        // Slot 3 is filled first, so addSkill puts blink in the first free slot, 0.
        SkillAPI.setSkill(player, 3, fireball());
        assertTrue(SkillAPI.addSkill(player, blink));
        assertEquals(0, SkillAPI.findSkillSlot(player, "blink"));
        CompoundTag data = player.getPersistentData();
        // Expected layout: each slot's skill sits in sts_skills_data under slot_N, the wheel is a
        // compound list (tag type 10) with one entry per filled slot, and the version reads 2
        // after these two changes.
        assertEquals("fireball", data.m_128469_("sts_skills_data").m_128469_("slot_3").m_128461_("SkillKey"));
        assertEquals(2, data.m_128437_("sts_skill_wheel", 10).size());
        assertEquals(2, data.m_128451_("sts_wheel_version"));
        assertTrue(SkillAPI.removeSkillByKey(player, "fireball"));
        assertFalse(SkillAPI.hasSkill(player, "fireball"));
        assertTrue(SkillWheelManager.getWheelSkills(player)[3].m_41619_());
        List<Skill> all = SkillAPI.getAllSkills(player);
        // getAllSkills always returns ten entries with null for empty slots, so list indexes are
        // slot numbers.
        assertEquals(10, all.size());
        assertEquals(blink, all.get(0));
        assertNull(all.get(3));
    }

    @Test
    void setSkillWheelReplacesTheWheelAndDropsSkillsPastTen() {
        // Slot 9 is filled beforehand to show that setSkillWheel replaces the old contents instead
        // of merging into them.
        SkillAPI.setSkill(player, 9, fireball());
        List<Skill> skills = new ArrayList<>();
        // Eleven skills, s0 to s10, are passed; only the first ten fit, so s10 is dropped.
        for (int i = 0; i < 11; i++) skills.add(new Skill("s" + i, new ItemStack(Items.f_42388_)));
        SkillAPI.setSkillWheel(player, skills);
        assertEquals("s9", SkillAPI.getSkill(player, 9).getKey());
        assertFalse(SkillAPI.hasSkill(player, "s10"));
        assertFalse(SkillAPI.hasSkill(player, "fireball"));
    }

    // A3
    @Test
    void aCooldownRunsOutWithGameTime() {
        SkillAPI.setSkill(player, 0, blink);
        SkillAPI.setSkillCooldown(player, "blink", 5);
        // Four of five ticks leave 1 remaining while the duration still reads 5. The fifth tick
        // ends the cooldown and the duration drops to 0.
        tick(4);
        assertEquals(1, SkillAPI.getSkillCooldownRemaining(player, 0));
        assertEquals(5, SkillAPI.getSkillCooldownDuration(player, 0));
        tick(1);
        assertFalse(SkillAPI.isSkillOnCooldown(player, "blink"));
        assertEquals(0, SkillAPI.getSkillCooldownDuration(player, 0));
    }

    @Test
    void zeroTicksClearsACooldown() {
        SkillAPI.setSkillCooldown(player, "blink", 50);
        SkillAPI.setSkillCooldown(player, "blink", 0);
        assertFalse(SkillAPI.isSkillOnCooldown(player, "blink"));
    }

    @Test
    void cooldownsEndWithTheSession() {
        SkillAPI.setSkillCooldown(player, "blink", 100);
        // The same player object rejoins without the cooldown, so cooldowns last only for one
        // session and are not saved with the wheel.
        Loader.leave();
        Loader.join(player);
        assertFalse(SkillAPI.isSkillOnCooldown(player, "blink"));
    }

    // A4
    @Test
    void theLiveItemIsTheBoundInstanceUntilLogout() {
        SkillAPI.setSkill(player, 2, blink);
        // Until logout the slot returns the very wand it was given. After a rejoin it returns a
        // stack rebuilt with the same item.
        assertSame(wand, SkillAPI.getLiveSkillItem(player, 2));
        Loader.leave();
        Loader.join(player);
        ItemStack rebuilt = SkillAPI.getLiveSkillItem(player, 2);
        assertNotSame(wand, rebuilt);
        assertEquals(Items.f_42388_, rebuilt.m_41720_());
    }

    // A5
    @Test
    void setAndSyncReachesTheClientAtOnce() {
        // No tick runs here, so the client data can only be filled by the immediate sync.
        SkillWheelNetwork.setAndSyncWheel(player, fireball(), blink);
        assertFalse(SkillWheelClientData.getSkill(1).m_41619_());
        SkillWheelNetwork.clearAndSyncWheel(player);
        assertTrue(SkillWheelClientData.getSkill(0).m_41619_());
    }

    // A6
    @Test
    void aSkillUseListenerSetsTheCooldownAndRemovesTheSkill() {
        SkillAPI.setSkill(player, 1, blink);
        // The listener asks for a 30-tick cooldown and for removal. Both are applied after the
        // event, and the removal also empties the client's slot 1.
        List<SkillUseEvent> used = listen(SkillUseEvent.class, e -> {
            e.setCooldown(30);
            e.setRemoveSkill(true);
        });
        SkillWheelNetwork.sendSkillUse(1);
        assertSame(wand, used.get(0).getSkillItem());
        assertEquals("blink", used.get(0).getSkillKey());
        assertEquals(30, SkillAPI.getSkillCooldownRemaining(player, "blink"));
        assertNull(SkillAPI.getSkill(player, 1));
        assertTrue(SkillWheelClientData.getSkill(1).m_41619_());
    }

    @Test
    void aCancelledUseChangesNothing() {
        SkillAPI.setSkill(player, 1, blink);
        listen(SkillUseEvent.class, e -> {
            e.setCooldown(30);
            e.setRemoveSkill(true);
            // Cancelling the event throws away the cooldown and the removal requested in the same
            // call.
            e.setCanceled(true);
        });
        SkillWheelNetwork.sendSkillUse(1);
        assertFalse(SkillAPI.isSkillOnCooldown(player, "blink"));
        assertNotNull(SkillAPI.getSkill(player, 1));
    }

    @Test
    void aSkillOnCooldownCannotBeUsed() {
        SkillAPI.setSkill(player, 1, blink);
        SkillAPI.setSkillCooldown(player, "blink", 20);
        List<SkillUseEvent> used = listen(SkillUseEvent.class, e -> { });
        SkillWheelNetwork.sendSkillUse(1);
        // A skill still on cooldown is rejected before any SkillUseEvent is posted.
        assertTrue(used.isEmpty());
    }

    @Test
    void useOfAnEmptyOrOutOfRangeSlotIsIgnored() {
        List<SkillUseEvent> used = listen(SkillUseEvent.class, e -> { });
        // Slot 5 is empty for a fresh player, and 10 is past the last slot, 9. Neither posts an
        // event.
        SkillWheelNetwork.sendSkillUse(5);
        SkillWheelNetwork.sendSkillUse(10);
        assertTrue(used.isEmpty());
    }

    // A7
    @Test
    void theWheelOpenEventNamesThePlayer() {
        List<SkillWheelOpenEvent> opened = listen(SkillWheelOpenEvent.class, e -> e.setCanceled(true));
        SkillWheelNetwork.sendWheelOpen();
        assertSame(player, opened.get(0).getPlayer());
    }

    // A8
    @Test
    void theRawWheelFillsFreeSlotsUpToTen() {
        // The raw manager takes plain stacks: ten fill every slot and the eleventh is refused.
        for (int i = 0; i < 10; i++) assertTrue(SkillWheelManager.addSkillToWheel(player, new ItemStack(Items.f_42686_)));
        assertTrue(SkillWheelManager.isFull(player));
        assertFalse(SkillWheelManager.addSkillToWheel(player, new ItemStack(Items.f_42686_)));
        SkillWheelManager.removeSkill(player, 4);
        int version = SkillWheelManager.getVersion(player);
        // Removing an already empty slot leaves the version unchanged, so only real changes raise
        // it; the count goes from 10 to 9.
        SkillWheelManager.removeSkill(player, 4);
        assertEquals(version, SkillWheelManager.getVersion(player));
        assertEquals(9, SkillWheelManager.countSkills(player));
        assertTrue(SkillWheelManager.getWheelSkills(player)[4].m_41619_());
    }
}
