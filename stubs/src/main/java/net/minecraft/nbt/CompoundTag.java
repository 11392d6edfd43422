// Stand-in for Minecraft's CompoundTag: named tags, with the typed getters and putters the parts call.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    final Map<String, Tag> tags = new HashMap<>();

    /** isEmpty */
    public boolean m_128456_() {
        return tags.isEmpty();
    }

    /** Equal compounds hold equal tags under the same names. */
    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && t.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /** putByte */
    public void m_128344_(String key, byte value) {
        tags.put(key, new ByteTag(value));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    /** putString */
    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    /** put: stores the tag itself and returns the one it replaced. */
    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    /** contains(key) */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** contains(key, type); type 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof NumericTag);
    }

    /** getByte: 0 when absent or not a number. */
    public byte m_128445_(String key) {
        return tags.get(key) instanceof NumericTag n ? n.number().byteValue() : 0;
    }

    /** getInt: 0 when absent or not a number. */
    public int m_128451_(String key) {
        return tags.get(key) instanceof NumericTag n ? n.number().intValue() : 0;
    }

    /** getString: "" when absent or not a string. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.value : "";
    }

    /** getCompound: the stored compound, or a new one (not stored) when absent. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: the stored list when its elements have the type (or it is empty), else a new one. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type) ? l : new ListTag();
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    /** putLong */
    public void m_128356_(String key, long value) {
        tags.put(key, new LongTag(value));
    }

    /** putDouble */
    public void m_128347_(String key, double value) {
        tags.put(key, new DoubleTag(value));
    }

    /** putIntArray */
    public void m_128385_(String key, int[] value) {
        tags.put(key, new IntArrayTag(value));
    }

    /** get: the stored tag, or null. */
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** getTagType: the stored tag's type id, 0 when absent. */
    public byte m_128435_(String key) {
        Tag tag = tags.get(key);
        return tag == null ? 0 : tag.m_7060_();
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    /** getLong: 0 when absent or not a number. */
    public long m_128454_(String key) {
        return tags.get(key) instanceof NumericTag n ? n.number().longValue() : 0L;
    }

    /** getDouble: 0 when absent or not a number. */
    public double m_128459_(String key) {
        return tags.get(key) instanceof NumericTag n ? n.number().doubleValue() : 0D;
    }

    /** getDouble, by its mapped name as the parts' mixins call it. */
    public double getDouble(String key) {
        return m_128459_(key);
    }

    /** getIntArray: an empty array when absent or not an int array. */
    public int[] m_128465_(String key) {
        return tags.get(key) instanceof IntArrayTag a ? a.value : new int[0];
    }

    @Override public byte m_7060_() { return 10; }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().m_6434_(out);
        }
        out.writeByte(0);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    /** putBoolean: kept as a byte, 1 or 0. */
    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    /** putFloat */
    public void m_128350_(String key, float value) {
        tags.put(key, new FloatTag(value));
    }

    /** getFloat: 0 when absent or not a number. */
    public float m_128457_(String key) {
        return tags.get(key) instanceof NumericTag n ? n.number().floatValue() : 0;
    }

    /** putUUID: as four ints. */
    public void m_128362_(String key, UUID value) {
        long most = value.getMostSignificantBits(), least = value.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** hasUUID */
    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.value.length == 4;
    }

    /** getUUID */
    public UUID m_128342_(String key) {
        int[] v = ((IntArrayTag) tags.get(key)).value;
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    /** As SNBT: {key:value,...}, a key quoted when it holds other characters than a bare string may. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            if (out.length() > 1) out.append(',');
            String key = entry.getKey();
            out.append(!key.isEmpty() && key.chars().allMatch(c -> TagParser.isUnquoted((char) c)) ? key : StringTag.quote(key)).append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }
}
