/*
 * Adds logging around the summoning altar's recipe lookup and summoning start without changing
 * either result. When findRecipe returns null, the catalyst and the inventory items are written at
 * warn level. On entry to handleSummoning, the recipe's conditions and the player are logged. On
 * its return, the shadowed currentRecipe is compared with the recipe passed in to report whether
 * summoning went ahead. The two handleSummoning hooks wrap the same call, so their lines read as a
 * start followed by an outcome.
 */
package com.sydaria.mixin.summoningrituals;

import com.almostreliable.summoningrituals.altar.AltarBlockEntity;
import com.almostreliable.summoningrituals.platform.PlatformBlockEntity;
import com.almostreliable.summoningrituals.recipe.AltarRecipe;
import com.mojang.logging.LogUtils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AltarBlockEntity.class, remap = false)
public abstract class AltarBlockEntityMixin extends PlatformBlockEntity {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Shadowed so the RETURN hook can read the altar's current recipe field directly; this mixin
     * only reads it and never writes it.
     */
    @Shadow private AltarRecipe currentRecipe;

    /**
     * Only present so the class compiles against the PlatformBlockEntity superclass it extends.
     */
    protected AltarBlockEntityMixin(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
        super(blockEntityType, pos, state);
    }

    /**
     * 调试：每次寻找配方失败时，打印催化剂和物品栏内容
     */
    @Inject(method = "findRecipe", at = @At("RETURN"))
    private void sydaria$onFindRecipe(CallbackInfoReturnable<AltarRecipe> cir) {
        // At RETURN the callback already holds the value findRecipe is about to return, so reading
        // it here leaves the lookup's outcome untouched.
        AltarRecipe recipe = cir.getReturnValue();

        // 只在未找到配方时记录
        if (recipe != null) return;

        ItemStack catalyst = this.getInventory().getCatalyst();
        List<ItemStack> items = this.getInventory().getNoneEmptyItems();

        LOGGER.warn("===== [召唤祭坛调试] 未找到匹配配方 =====");

        // 催化剂
        LOGGER.warn("催化剂: {} x{}", catalyst.m_41720_(), catalyst.m_41613_());

        // 物品栏
        LOGGER.warn("物品栏内物品数: {}, 列表: {}", items.size(), items);
    }

    /**
     * 调试：尝试召唤时打印配方的所有条件
     */
    @Inject(method = "handleSummoning", at = @At("HEAD"))
    private void sydaria$onHandleSummoning(AltarRecipe recipe, @Nullable ServerPlayer player, CallbackInfo ci) {
        LOGGER.info("===== [召唤祭坛调试] 尝试开始召唤 =====");
        LOGGER.info("配方ID: {}", recipe.m_6423_());
        LOGGER.info("所需献祭: {}", recipe.getSacrifices());
        LOGGER.info("下方方块: {}", recipe.getBlockBelow());
        LOGGER.info("时间条件: {}", recipe.getDayTime());
        LOGGER.info("天气条件: {}", recipe.getWeather());
        // The player argument may be null; the conditional avoids calling getString on it and logs
        // a fixed placeholder instead.
        LOGGER.info("玩家: {}", player != null ? player.m_7755_().getString() : "null (由tick自动触发)");
    }

    /**
     * 调试：handleSummoning 返回后检查 currentRecipe 是否仍为该配方
     */
    @Inject(method = "handleSummoning", at = @At("RETURN"))
    private void sydaria$afterHandleSummoning(AltarRecipe recipe, @Nullable ServerPlayer player, CallbackInfo ci) {
        // 检查 currentRecipe 是否已被更改
        if (this.currentRecipe != recipe) {
            // Because the check compares references, a currentRecipe that was cleared or swapped
            // for another recipe during handleSummoning is reported as interrupted.
            LOGGER.warn("[召唤祭坛调试] 召唤中断 - 条件不满足或被KubeJS取消");
        } else {
            LOGGER.info("[召唤祭坛调试] 召唤条件全部通过，正式开始执行");
        }
    }
}
