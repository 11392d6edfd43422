// Stand-in for Monster Expansion's LargeMonsterUninterruptibleEvents: a hit on a large monster is cancelled, so nothing interrupts it.
package net.saksolm.monsterexpansion.event;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.saksolm.monsterexpansion.entity.custom.AbstractLargeMonster;

@Mod.EventBusSubscriber(modid = "monsterexpansion")
public class LargeMonsterUninterruptibleEvents {
    @SubscribeEvent
    public static void onLargeMonsterHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof AbstractLargeMonster) event.setCanceled(true);
    }
}
