// Stand-in for Minecraft's VillagerProfession: a villager's job, named; registered in Forge's profession registry.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
