// Stand-in for Gateways' NormalGateway: a gateway of numbered waves, read from data/<namespace>/gateways/<path>.json:
// {"waves": [{"entities": [{"entity": "<id>", "count": n}], "setup_time": ticks, "max_wave_time": ticks}],
//  "rules": {"spacing": blocks}}
package dev.shadowsoffire.gateways.gate;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.shadowsoffire.gateways.entity.GatewayEntity;
import dev.shadowsoffire.gateways.entity.NormalGatewayEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads a gateway from JSON, keeping only its waves (entity types with counts, setup time, time
 * limit) and a spacing rule; Gateways itself decodes gateway files with codecs and many more
 * fields.
 */
public class NormalGateway implements Gateway {
    private final List<Wave> waves = new ArrayList<>();
    private final GateRules rules;

    public NormalGateway(JsonObject data) {
        for (JsonElement element : data.getAsJsonArray("waves")) {
            JsonObject wave = element.getAsJsonObject();
            List<WaveEntity> entities = new ArrayList<>();
            for (JsonElement e : wave.getAsJsonArray("entities")) {
                JsonObject entity = e.getAsJsonObject();
                entities.add(new StandardWaveEntity(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(entity.get("entity").getAsString())),
                        entity.has("count") ? entity.get("count").getAsInt() : 1));
            }
            waves.add(new Wave(entities, wave.get("setup_time").getAsInt(), wave.get("max_wave_time").getAsInt()));
        }
        JsonObject rules = data.has("rules") ? data.getAsJsonObject("rules") : new JsonObject();
        this.rules = new GateRules(rules.has("spacing") ? rules.get("spacing").getAsDouble() : 0);
    }

    @Override
    public GatewayEntity createEntity(Level level, Player summoner) {
        return new NormalGatewayEntity(level, summoner, this);
    }

    @Override
    public GateRules rules() {
        return rules;
    }

    public int getNumWaves() {
        return waves.size();
    }

    /** The wave of the index; past the last, the last one again. */
    public Wave getWave(int wave) {
        return waves.get(Math.min(wave, waves.size() - 1));
    }
}
