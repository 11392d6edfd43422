// Stand-in for Minecraft's NbtTagArgument: a command argument holding any tag, written as SNBT.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;

public class NbtTagArgument {
    /** nbtTag */
    public static NbtTagArgument m_100659_() {
        return new NbtTagArgument();
    }

    public Tag parse(StringReader reader) throws CommandSyntaxException {
        return new TagParser(reader).readValue();
    }
}
