// Stand-in for Minecraft's TagParser: tags from their text (SNBT): compounds, lists, int arrays, quoted or bare strings
// and numbers with their type suffix (b, L, f, d; none an int, or a double with a point).
package net.minecraft.nbt;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class TagParser {
    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    /** parseTag: a whole text holding one compound. */
    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(new StringReader(text));
        Tag tag = parser.readValue();
        parser.reader.skipWhitespace();
        if (!(tag instanceof CompoundTag compound) || parser.reader.canRead()) throw new CommandSyntaxException("Expected a compound tag at " + parser.reader.getCursor());
        return compound;
    }

    /** The next value at the reader's cursor. */
    public Tag readValue() throws CommandSyntaxException {
        reader.skipWhitespace();
        if (!reader.canRead()) throw new CommandSyntaxException("Expected value at " + reader.getCursor());
        if (reader.peek() == '{') return readStruct();
        if (reader.peek() == '[') return readList();
        if (reader.peek() == '"' || reader.peek() == '\'') return StringTag.m_129297_(readQuoted());
        return typed(readUnquoted());
    }

    private CompoundTag readStruct() throws CommandSyntaxException {
        reader.skip();
        CompoundTag tag = new CompoundTag();
        while (!next('}')) {
            reader.skipWhitespace();
            String key = reader.canRead() && (reader.peek() == '"' || reader.peek() == '\'') ? readQuoted() : readUnquoted();
            expect(':');
            tag.m_128365_(key, readValue());
            if (!next(',')) {
                expect('}');
                break;
            }
        }
        return tag;
    }

    private Tag readList() throws CommandSyntaxException {
        reader.skip();
        reader.skipWhitespace();
        // Only the I; prefix makes an array, so [B; and [L; arrays, which Minecraft parses, fail
        // here as syntax errors.
        boolean ints = reader.getString().startsWith("I;", reader.getCursor());
        if (ints) {
            reader.skip();
            reader.skip();
        }
        ListTag list = new ListTag();
        while (!next(']')) {
            // Mixed element types throw ListTag's UnsupportedOperationException here, not the
            // CommandSyntaxException that Minecraft's parser raises.
            list.add(readValue());
            if (!next(',')) {
                expect(']');
                break;
            }
        }
        if (!ints) return list;
        int[] values = new int[list.size()];
        // A non-int element throws ClassCastException, where Minecraft reports a syntax error.
        for (int i = 0; i < values.length; i++) values[i] = ((IntTag) list.get(i)).number().intValue();
        return new IntArrayTag(values);
    }

    /** Skips the character if it comes next. */
    private boolean next(char c) {
        reader.skipWhitespace();
        if (!reader.canRead() || reader.peek() != c) return false;
        reader.skip();
        return true;
    }

    private void expect(char c) throws CommandSyntaxException {
        if (!next(c)) throw new CommandSyntaxException("Expected '" + c + "' at " + reader.getCursor());
    }

    private String readQuoted() throws CommandSyntaxException {
        char quote = reader.read();
        StringBuilder out = new StringBuilder();
        while (reader.canRead()) {
            char c = reader.read();
            if (c == quote) return out.toString();
            out.append(c == '\\' && reader.canRead() ? reader.read() : c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    private String readUnquoted() throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && isUnquoted(reader.peek())) reader.skip();
        if (reader.getCursor() == start) throw new CommandSyntaxException("Expected value at " + start);
        return reader.getString().substring(start, reader.getCursor());
    }

    static boolean isUnquoted(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    /**
     * Unlike Minecraft's parser, the short suffix s is not read, so 5s stays a string, and only
     * lowercase true and false become bytes, where Minecraft ignores their case.
     */
    private static Tag typed(String text) {
        try {
            char suffix = Character.toLowerCase(text.charAt(text.length() - 1));
            String number = text.substring(0, text.length() - 1);
            switch (suffix) {
                case 'b': return new ByteTag(Byte.parseByte(number));
                case 'l': return new LongTag(Long.parseLong(number));
                case 'f': return new FloatTag(Float.parseFloat(number));
                case 'd': return new DoubleTag(Double.parseDouble(number));
                default: return text.contains(".") ? new DoubleTag(Double.parseDouble(text)) : new IntTag(Integer.parseInt(text));
            }
        } catch (NumberFormatException e) {
            return text.equals("true") || text.equals("false") ? new ByteTag((byte) (text.equals("true") ? 1 : 0)) : StringTag.m_129297_(text);
        }
    }
}
