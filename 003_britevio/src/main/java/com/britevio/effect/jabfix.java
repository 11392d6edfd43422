/*
 * Handles a player right-clicking an entity with a Tetra handheld modular item. It lets bash, pry
 * and jab reach the body of multi-part bosses and lets those effects destroy end crystals.
 * EnderDragonPart, SandwormEntityPart and KrakenTentacleEntityPart targets are resolved to their
 * parent living entity, and then each effect whose level is positive fires. Any other target is
 * acted on only when it is an EndCrystal; every remaining entity is left untouched.
 */
package com.britevio.effect;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.unusual.block_factorys_bosses.entity.boss.kraken.KrakenTentacleEntityPart;
import net.unusual.block_factorys_bosses.entity.boss.sandworm.SandwormEntityPart;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.effect.PryEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class jabfix {

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {

        Entity target = event.getTarget();
        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        ItemStack itemStack = event.getItemStack();
        // The handler returns at once when the level's f_46443_ flag is set, so the effects run
        // only when it is clear.
        if (player.m_9236_().f_46443_) {
            return;
        } else

        if (!(itemStack.m_41720_() instanceof ItemModularHandheld modularItem)) {
            return;
        } else


        {
                // All three levels are read up front; a level of zero or below disables that
                // effect.
                int jabLevel = modularItem.getEffectLevel(itemStack, ItemEffect.jab);
                int pryLevel = modularItem.getEffectLevel(itemStack, ItemEffect.pry);
                int bashingLevel = modularItem.getEffectLevel(itemStack, ItemEffect.bashing);
                // Neither a cooling-down nor a broken item bashes, pries, jabs or breaks a crystal.
                boolean ready = !player.m_36335_().m_41519_(modularItem) && !modularItem.isBroken(itemStack);

                // 多部位实体取其本体
                LivingEntity livingTarget = null;
                // Each part type exposes its owner differently: the dragon part through a field,
                // and the boss parts through getParent, whose result is cast to LivingEntity.
                if (target instanceof EnderDragonPart enderDragonPart) {
                    livingTarget = enderDragonPart.f_31010_;
                } else if (target instanceof SandwormEntityPart sandwormEntityPart) {
                    livingTarget = (LivingEntity) sandwormEntityPart.getParent();
                } else if (target instanceof KrakenTentacleEntityPart krakenTentacleEntityPart) {
                    livingTarget = (LivingEntity) krakenTentacleEntityPart.getParent();
                }

                if (livingTarget != null) {

                    // The three effect checks that follow are independent, so one click can bash,
                    // pry and jab together when all three levels are positive.
                    if (ready && (modularItem.m_8105_(itemStack) == 0 || player.m_6047_())) {
                        if (bashingLevel > 0) {
                            modularItem.bashEntity(itemStack, bashingLevel, player, livingTarget);
                            // Bash advances progression by 2 and costs 2 durability; the pry
                            // branch does neither here.
                            modularItem.tickProgression(player, itemStack, 2);
                            modularItem.applyDamage(2, itemStack, player);
                            player.m_21011_(hand, true);
                        }

                        if (pryLevel > 0) {
                            PryEffect.perform(player, hand, modularItem, itemStack, pryLevel, livingTarget);
                            player.m_21011_(hand, true);
                        }
                        // Jab fires only from the off hand, while bash and pry work from either
                        // hand.
                        if (InteractionHand.OFF_HAND.equals(hand) && jabLevel > 0) {
                            modularItem.jabEntity(itemStack, jabLevel, player, livingTarget);
                            player.m_21011_(hand, true);
                            modularItem.tickProgression(player, itemStack, 2);
                            modularItem.applyDamage(2, itemStack, player);
                        }


                    }
                } else {
                    // Any one of the three effects is enough for a crystal. It is passed 100.0
                    // through m_6469_ with a source built from the player, then progression and
                    // durability are charged as for bash.
                    if (target instanceof EndCrystal && (bashingLevel > 0 || jabLevel > 0 || pryLevel > 0) && ready) {
                        target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), 100.0F);
                        modularItem.tickProgression(player, itemStack, 2);
                        modularItem.applyDamage(2, itemStack, player);
                        player.m_21011_(hand, true);
                        return;
                    }
                }

        }
    }
}
