// Stand-in for Tetra's AttributeHelper: the attribute modifiers of data laid over one another.
package se.mickelus.tetra.properties;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AttributeHelper {
    /** The first's modifiers, where the second names an attribute its modifiers instead; either may be null. */
    public static Multimap<Attribute, AttributeModifier> overwrite(Multimap<Attribute, AttributeModifier> a, Multimap<Attribute, AttributeModifier> b) {
        if (a == null || b == null) return a == null ? b : a;
        Multimap<Attribute, AttributeModifier> result = ArrayListMultimap.create(a);
        b.keySet().forEach(attribute -> result.replaceValues(attribute, b.get(attribute)));
        return result;
    }
}
