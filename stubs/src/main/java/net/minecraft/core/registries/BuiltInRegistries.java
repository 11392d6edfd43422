// Stand-in for Minecraft's BuiltInRegistries: the built-in registries the parts name, each the one Forge's
// registry of the same kind holds.
package net.minecraft.core.registries;

import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;

public class BuiltInRegistries {
    /** ATTRIBUTE */
    public static final Registry<Attribute> f_256951_ = new Registry<>() {
        @Override
        public Stream<Attribute> m_123024_() {
            return ForgeRegistries.ATTRIBUTES.getValues().stream();
        }
    };
}
