// Stand-in for Apothic Attributes' ALObjects: its attributes, registered under attributeslib.
package dev.shadowsoffire.attributeslib.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class ALObjects {
    public static class Attributes {
        /** The share of the target's armour an attack ignores (0.5 is 50%). */
        public static final RegistryObject<Attribute> ARMOR_SHRED = register("armor_shred", new Attribute("attributeslib:armor_shred", 0.0));

        private static RegistryObject<Attribute> register(String path, Attribute attribute) {
            ResourceLocation id = new ResourceLocation("attributeslib", path);
            ((ForgeRegistry<Attribute>) ForgeRegistries.ATTRIBUTES).register(id, attribute);
            return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
        }
    }
}
