// Stand-in for Minecraft's LootParams: only its Builder; the stand-in's loot rolls read no parameter, so it keeps none.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    public static class Builder {
        public Builder(ServerLevel level) {
        }

        /** withParameter */
        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            return this;
        }

        /** withOptionalParameter */
        public <T> Builder m_287289_(LootContextParam<T> param, T value) {
            return this;
        }
    }
}
