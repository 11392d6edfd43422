// Stand-in for Minecraft's ParticleEngine: the providers of the particle types with their sprite sets (read from
// assets/<namespace>/particles/<path>.json, whose textures must exist), and the particles alive on the client.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    /** Forge's registration of a provider that takes the type's sprite set; the stand-in reads the set at once. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        List<TextureAtlasSprite> sprites = sprites(ForgeRegistries.PARTICLE_TYPES.getKey(type));
        providers.put(type, registration.create(new SpriteSet() {
            @Override
            public TextureAtlasSprite m_5819_(int age, int lifetime) {
                return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
            }

            @Override
            public TextureAtlasSprite m_213979_(RandomSource random) {
                return sprites.get(random.m_188503_(sprites.size()));
            }
        }));
    }

    private static List<TextureAtlasSprite> sprites(ResourceLocation type) {
        String definition = "assets/" + type.m_135827_() + "/particles/" + type.m_135815_() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ClassLoader.getSystemResourceAsStream(definition)) {
            if (in == null) throw new IllegalStateException("Missing particle definition " + definition);
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(texture.getAsString());
                if (ClassLoader.getSystemResource("assets/" + name.m_135827_() + "/textures/particle/" + name.m_135815_() + ".png") == null) {
                    throw new IllegalStateException("Missing texture " + name + " in " + definition);
                }
                sprites.add(new TextureAtlasSprite(name));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (sprites.isEmpty()) throw new IllegalStateException("No textures in " + definition);
        return sprites;
    }

    /** createParticle: made by the type's provider in the client's level; null for a type with no provider. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
        if (particle != null) particles.add(particle);
        return particle;
    }

    /** add: a particle made elsewhere joins the live ones. */
    public void m_107344_(Particle particle) {
        particles.add(particle);
    }

    /** tick: each particle ticks; those whose lifetime is over leave. */
    public void tick() {
        List.copyOf(particles).forEach(Particle::m_5989_);
        particles.removeIf(p -> !p.m_107276_());
    }

    /** Stand-in: the particles alive now. */
    public List<Particle> particles() {
        return particles;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
