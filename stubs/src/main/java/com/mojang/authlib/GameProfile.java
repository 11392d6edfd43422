// Stand-in for Mojang's authlib GameProfile: a player's id and name.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final String name;

    public GameProfile(UUID id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
