// Stand-in for Tetra's ComboPoints: each entity's combo points, kept a while in a cache under its id (negated on the client,
// so that the integrated client's count stays apart from the server's).
package se.mickelus.tetra.effect;

import java.util.concurrent.TimeUnit;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class ComboPoints {
    private static final Cache<Integer, Integer> cache = CacheBuilder.newBuilder().maximumSize(100).expireAfterWrite(10, TimeUnit.SECONDS).build();

    /** The entity's combo points. */
    public static int get(Entity entity) {
        Integer points = cache.getIfPresent(entity.m_9236_().f_46443_ ? -entity.m_19879_() : entity.m_19879_());
        return points != null ? points : 0;
    }

    /** Whether the item gathers combo points to spend: it has the combo ability effect. */
    public static boolean canSpend(ItemModularHandheld item, ItemStack itemStack) {
        return item.getEffectLevel(itemStack, ItemEffect.abilityCombo) > 0;
    }
}
