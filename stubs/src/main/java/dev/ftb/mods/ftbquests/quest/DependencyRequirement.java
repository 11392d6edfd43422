// Stand-in for FTB Quests' DependencyRequirement: what a quest needs of its dependencies.
package dev.ftb.mods.ftbquests.quest;

public enum DependencyRequirement {
    ALL_COMPLETED("all_completed");

    private final String id;

    DependencyRequirement(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
