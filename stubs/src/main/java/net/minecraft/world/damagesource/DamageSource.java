// Stand-in for Minecraft's DamageSource: a cause of damage; no part reads anything from it yet.
package net.minecraft.world.damagesource;

public class DamageSource {
}
