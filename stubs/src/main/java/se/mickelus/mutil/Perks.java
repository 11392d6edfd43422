// Stand-in for mutil's Perks: the client player's perk data, known once the server has sent it (null until then).
package se.mickelus.mutil;

import java.util.HashMap;
import java.util.Map;

public class Perks {
    private static Data data;

    public static Data getData() {
        return data;
    }

    /** Stand-in for the server sending the player's perks. */
    public static void setData(Data received) {
        data = received;
    }

    public static class Data {
        private final Map<String, Integer> values = new HashMap<>();

        public Data(Map<String, Integer> values) {
            this.values.putAll(values);
        }

        /** The perk's value, 0 when the player lacks it. */
        public int getValue(String perk) {
            return values.getOrDefault(perk, 0);
        }
    }
}
