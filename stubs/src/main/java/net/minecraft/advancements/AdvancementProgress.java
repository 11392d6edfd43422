// Stand-in for Minecraft's AdvancementProgress: which criteria of an advancement a player has; done once all are.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> obtained = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    /** isDone */
    public boolean m_8193_() {
        return obtained.containsAll(advancement.criteria);
    }

    /** grantProgress: false when the criterion is unknown or already had. */
    public boolean m_8196_(String criterion) {
        return advancement.criteria.contains(criterion) && obtained.add(criterion);
    }

    /** getRemainingCriteria */
    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>(advancement.criteria);
        remaining.removeAll(obtained);
        return remaining;
    }
}
