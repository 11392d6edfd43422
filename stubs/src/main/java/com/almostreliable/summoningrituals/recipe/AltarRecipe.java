// Stand-in for Summoning Rituals' AltarRecipe: a catalyst and inputs that summon, with the conditions a summoning needs.
package com.almostreliable.summoningrituals.recipe;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class AltarRecipe {
    public enum DayTime { ANY, DAY, NIGHT }

    public enum WeatherCondition { ANY, CLEAR, THUNDER }

    private final ResourceLocation id;
    private final Item catalyst;
    private final List<Item> inputs;
    private final List<String> sacrifices;
    private final Block blockBelow;
    private final DayTime dayTime;
    private final WeatherCondition weather;

    public AltarRecipe(ResourceLocation id, Item catalyst, List<Item> inputs, List<String> sacrifices, Block blockBelow, DayTime dayTime, WeatherCondition weather) {
        this.id = id;
        this.catalyst = catalyst;
        this.inputs = List.copyOf(inputs);
        this.sacrifices = List.copyOf(sacrifices);
        this.blockBelow = blockBelow;
        this.dayTime = dayTime;
        this.weather = weather;
    }

    /** getId */
    public ResourceLocation m_6423_() {
        return id;
    }

    public Item getCatalyst() {
        return catalyst;
    }

    public List<Item> getInputs() {
        return inputs;
    }

    /** The entities to sacrifice, by type id. */
    public List<String> getSacrifices() {
        return sacrifices;
    }

    /** The block the altar must stand on, or null for any. */
    public Block getBlockBelow() {
        return blockBelow;
    }

    public DayTime getDayTime() {
        return dayTime;
    }

    public WeatherCondition getWeather() {
        return weather;
    }
}
