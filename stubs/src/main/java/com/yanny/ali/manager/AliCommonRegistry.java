// Stand-in for Advanced Loot Info's AliCommonRegistry: loads the configuration the categories come from.
package com.yanny.ali.manager;

import com.yanny.ali.configuration.AliConfig;

public class AliCommonRegistry {
    private AliConfig config;

    /** The configuration, loaded (with its default categories) when the registry starts. */
    public AliConfig loadConfiguration() {
        return new AliConfig();
    }

    public void start() {
        config = loadConfiguration();
    }

    public AliConfig getConfig() {
        return config;
    }
}
