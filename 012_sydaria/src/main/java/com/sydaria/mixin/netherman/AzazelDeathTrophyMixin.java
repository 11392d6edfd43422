/*
 * Hooks Azazel's tick just before a particular discard() call and drops a trophy there. The drop
 * happens only on the server side. The item is looked up in the Forge item registry each time, and
 * one stack of it is passed to m_19983_ on the entity.
 */
package com.sydaria.mixin.netherman;

import com.benji.netherman.entity.AzazelEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// 阿扎泽尔（netherman 模组）：
// 在 tick 中第二次调用 discard() 之前额外掉落一枚阿扎泽尔奖杯。
@Mixin(AzazelEntity.class)
public abstract class AzazelDeathTrophyMixin {

    @Inject(
            method = "tick",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/benji/netherman/entity/AzazelEntity;discard()V",
                    ordinal = 1
            )
    )
    private void sydaria$dropAzazelTrophy(CallbackInfo callbackInfo) {
        // A cast through Object is needed because the mixin class is not declared as a subtype of
        // AzazelEntity.
        AzazelEntity azazelEntity = (AzazelEntity) (Object) this;

        // 只在服务端添加掉落物。
        if (azazelEntity.m_9236_().f_46443_) {
            return;
        }

        // The id is fixed as netherman:azazel_trophy and is looked up again on every trigger.
        Item trophyItem = ForgeRegistries.ITEMS.getValue(
                ResourceLocation.fromNamespaceAndPath("netherman", "azazel_trophy")
        );

        // A null lookup result skips the drop, and tick continues as usual.
        if (trophyItem == null) {
            return;
        }

        azazelEntity.m_19983_(new ItemStack(trophyItem));
    }
}
