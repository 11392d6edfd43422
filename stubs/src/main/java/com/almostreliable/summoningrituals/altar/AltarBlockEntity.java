// Stand-in for Summoning Rituals' AltarBlockEntity: a catalyst placed by a player looks up the recipe that the offered items
// make; the summoning starts when the recipe's conditions hold, else the player is told what failed.
package com.almostreliable.summoningrituals.altar;

import com.almostreliable.summoningrituals.platform.PlatformBlockEntity;
import com.almostreliable.summoningrituals.recipe.AltarRecipe;
import com.almostreliable.summoningrituals.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class AltarBlockEntity extends PlatformBlockEntity {
    /** The recipes the data packs load. */
    public static final List<AltarRecipe> RECIPES = new ArrayList<>();
    private final AltarInventory inventory = new AltarInventory();
    private AltarRecipe currentRecipe;

    public AltarBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    @Override
    public AltarInventory getInventory() {
        return inventory;
    }

    /** The summoning under way, or null. */
    public AltarRecipe getCurrentRecipe() {
        return currentRecipe;
    }

    /** A player places the catalyst: the recipe it and the offered items make is summoned. */
    public void handleCatalyst(ItemStack catalyst, ServerPlayer player) {
        inventory.setCatalyst(catalyst);
        AltarRecipe recipe = findRecipe();
        if (recipe == null) {
            GameUtils.sendPlayerMessage(player, "invalid_recipe", ChatFormatting.RED);
            return;
        }
        handleSummoning(recipe, player);
    }

    /** The recipe whose catalyst and inputs are all on the altar, or null. */
    private AltarRecipe findRecipe() {
        List<Item> offered = inventory.getNoneEmptyItems().stream().map(ItemStack::m_41720_).toList();
        return RECIPES.stream().filter(r -> r.getCatalyst() == inventory.getCatalyst().m_41720_() && offered.containsAll(r.getInputs()))
                .findFirst().orElse(null);
    }

    /** Checks the recipe's conditions; the summoning starts (it becomes the current recipe) only when all hold. */
    private void handleSummoning(AltarRecipe recipe, @Nullable ServerPlayer player) {
        currentRecipe = null;
        if (recipe.getBlockBelow() != null && m_58904_().m_8055_(m_58899_().m_6630_(-1)).m_60734_() != recipe.getBlockBelow()) {
            GameUtils.sendPlayerMessage(player, "invalid_block_below", ChatFormatting.RED);
            return;
        }
        boolean day = m_58904_().m_46467_() % 24000 < 12000;
        if (recipe.getDayTime() == AltarRecipe.DayTime.DAY && !day || recipe.getDayTime() == AltarRecipe.DayTime.NIGHT && day) {
            GameUtils.sendPlayerMessage(player, "invalid_time", ChatFormatting.RED);
            return;
        }
        if (recipe.getWeather() == AltarRecipe.WeatherCondition.THUNDER && !m_58904_().m_46470_()
                || recipe.getWeather() == AltarRecipe.WeatherCondition.CLEAR && m_58904_().m_46470_()) {
            GameUtils.sendPlayerMessage(player, "invalid_weather", ChatFormatting.RED);
            return;
        }
        currentRecipe = recipe;
    }
}
