// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag; saved to and read from NBT.
package net.minecraft.world.item;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.InteractionResult;
import java.util.List;
import java.util.ArrayList;
import com.google.common.collect.Multimap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    /** EMPTY, by its mapped name as the parts' mixins read it. */
    public static final ItemStack EMPTY = f_41583_;

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** of: reads "id", "Count" and "tag" as save writes them; an unknown id gives an empty stack. */
    public static ItemStack m_41712_(CompoundTag saved) {
        Item air = Items.f_41852_; // loading Items registers the vanilla items
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        ItemStack stack = new ItemStack(item != null ? item : air, saved.m_128445_("Count"));
        if (saved.m_128425_("tag", 10)) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** getItem, by its mapped name as the parts' mixins call it. */
    public Item getItem() {
        return m_41720_();
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** useOn: the item's use on a block. */
    public InteractionResult m_41661_(UseOnContext context) {
        return m_41720_().m_6225_(context);
    }

    /** getTooltipLines: the name, then what the item adds. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    /** copy: a new stack with a copy of the tag. */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    /** shrink */
    public void m_41774_(int amount) {
        count -= amount;
    }

    /** matches: both empty, or the same item, count and tag. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.item == b.item && a.count == b.count && java.util.Objects.equals(a.tag, b.tag);
    }

    /** isSameItemSameTags: both empty, or the same item and tag, whatever the counts. */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.item == b.item && java.util.Objects.equals(a.tag, b.tag);
    }

    /** getAttributeModifiers: as Forge patches it, the item's modifiers for this stack in the slot. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().getAttributeModifiers(slot, this);
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> tag) {
        return ItemTags.contains(tag, m_41720_());
    }

    /** hasTag */
    public boolean m_41782_() {
        return tag != null;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    /** isDamageableItem: the item has a maximum damage. */
    public boolean m_41763_() {
        return m_41776_() > 0;
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().getMaxDamage(this);
    }

    /** getDamageValue: the tag's "Damage". */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getTagElement: the compound under the key, or null. */
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        CompoundTag root = m_41784_();
        if (!root.m_128425_(key, 10)) root.m_128365_(key, new CompoundTag());
        return root.m_128469_(key);
    }

    /** getOrCreateTag, by its mapped name as the parts' mixins call it. */
    public CompoundTag getOrCreateTag() {
        return m_41784_();
    }

    /** getDescriptionId */
    public String m_41778_() {
        return m_41720_().m_5524_();
    }

    /** getHoverName: the custom name in display.Name, else the description id (the stand-in does not translate). */
    public Component m_41786_() {
        CompoundTag display = tag != null ? tag.m_128469_("display") : null;
        if (display != null && display.m_128425_("Name", 8)) {
            try {
                return Component.m_237113_(JsonParser.parseString(display.m_128461_("Name")).getAsJsonObject().get("text").getAsString());
            } catch (RuntimeException e) {
                display.m_128473_("Name");
            }
        }
        return Component.m_237115_(m_41778_());
    }

    /** getDisplayName: the hover name in square brackets. */
    public Component m_41611_() {
        return Component.m_237113_("[" + m_41786_().getString() + "]");
    }

    /** setHoverName: stores the name as JSON text in display.Name; null removes it. */
    public ItemStack m_41714_(Component name) {
        CompoundTag root = m_41784_();
        if (!root.m_128425_("display", 10)) root.m_128365_("display", new CompoundTag());
        CompoundTag display = root.m_128469_("display");
        if (name != null) {
            JsonObject json = new JsonObject();
            json.addProperty("text", name.getString());
            display.m_128359_("Name", json.toString());
        } else {
            display.m_128473_("Name");
        }
        return this;
    }

    /** enchant: adds the enchantment at the level to the tag's "Enchantments" list. */
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().m_128437_("Enchantments", 10);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.id.toString());
        entry.m_128344_("lvl", (byte) level);
        list.add(entry);
        m_41784_().m_128365_("Enchantments", list);
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** removeTagKey */
    public void m_41749_(String key) {
        if (tag != null) tag.m_128473_(key);
    }

    /** hasFoil */
    public boolean m_41790_() {
        return m_41720_().m_5812_(this);
    }

    /** isEnchanted */
    public boolean m_41793_() {
        return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /** Forge's getEnchantmentLevel: the level in the "Enchantments" list, 0 when absent. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        if (tag == null) return 0;
        for (Tag entry : tag.m_128437_("Enchantments", 10)) {
            if (((CompoundTag) entry).m_128461_("id").equals(enchantment.id.toString())) return ((CompoundTag) entry).m_128445_("lvl");
        }
        return 0;
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** use */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /** getUseDuration */
    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    /** onUseTick */
    public void m_41731_(Level level, LivingEntity user, int remainingTicks) {
        m_41720_().m_5929_(level, user, this, remainingTicks);
    }
}
