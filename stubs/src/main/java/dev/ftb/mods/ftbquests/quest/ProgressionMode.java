// Stand-in for FTB Quests' ProgressionMode: whether quests open in order.
package dev.ftb.mods.ftbquests.quest;

public enum ProgressionMode {
    DEFAULT("default"), LINEAR("linear");

    private final String id;

    ProgressionMode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
