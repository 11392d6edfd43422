// Stand-in for Advanced Loot Info's LootCategory: a group of loot tables of one kind of source, with its own JEI page.
package com.yanny.ali.configuration;

public class LootCategory<T> {
    private final String key;

    public LootCategory(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
