/*
 * Checks the client side inside the joined world that JoinedWorld sets up. drawnOnce takes the
 * vertices that Client.renderLevel groups by render type and reduces them to the single texture
 * drawn and the mean of its four vertices. It also requires that texture's file to be on the
 * classpath. The slash tests compare that centre, or the spread of the corners, with the expected
 * placement. The particle test spawns each type on the client level and follows its sprite and its
 * life tick by tick. After each test the camera is reset to first person, so a test that switches
 * to third person can't affect the next one.
 */
package com.qualavel.etstelib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.qualavel.etstelib.client.particles.GreenSweepParticle;
import com.qualavel.etstelib.client.particles.MagneticStrikeParticle;
import com.qualavel.etstelib.content.entity.PlasmaSlashEntity;
import com.qualavel.etstelib.content.entity.SwordSlashEntity;
import com.qualavel.etstelib.init.EtSTeLibEntityTypes;
import com.qualavel.etstelib.init.EtSTeLibParticleTypes;
import net.miauczel.legendary_monsters.entity.client.Render.PlasmaBallRenderer;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Client;

/** The renderers of the three entities and the providers of the three particle types, on the client. */
class ClientTest extends JoinedWorld {
    private final Minecraft mc = Minecraft.m_91087_();

    @AfterEach
    void firstPerson() {
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
    }

    /** The one texture drawn this frame, whose file must exist, with the centre of its vertices. */
    private static Map.Entry<ResourceLocation, Vector3f> drawnOnce(Map<RenderType, List<Vector3f>> drawn) {
        // Exactly one render type may be used this frame; a second entity or texture drawn fails
        // here.
        assertEquals(1, drawn.size());
        Map.Entry<RenderType, List<Vector3f>> only = drawn.entrySet().iterator().next();
        // The texture is read back from the render type's texture state, so this cast needs a
        // render type built with a TextureStateShard.
        ResourceLocation texture = ((RenderStateShard.TextureStateShard) only.getKey().state.textureState).texture;
        // The file is looked up as assets/<namespace>/<path> through the system class loader, with
        // the location as the failure message.
        assertNotNull(ClassLoader.getSystemResource("assets/" + texture.m_135827_() + "/" + texture.m_135815_()), texture.toString());
        assertEquals(4, only.getValue().size());
        Vector3f centre = new Vector3f();
        only.getValue().forEach(centre::add);
        // The average of the four corners, which for a flat quad is its centre.
        return Map.entry(texture, centre.div(4));
    }

    @Test
    void theRadiationSlashShowsItsFrameInFrontOfTheCameraInFirstPersonAndWhereItIsOtherwise() {
        PlasmaSlashEntity slash = PlasmaSlashEntity.create(player, 1.5F, new Vec3(1, 0, 0), false);
        level.m_7967_(slash);
        tick(1);
        Map.Entry<ResourceLocation, Vector3f> firstPerson = drawnOnce(Client.renderLevel(0.5F));
        assertEquals(EtSTeLib.getLocation("textures/entity/radiation_slash/radiation_slash_2.png"), firstPerson.getKey());
        // The expected y, 0.9 - 1.62 = -0.72, is the same in both views. Only the horizontal place
        // moves: z 1.5 in front of the camera here, and x 1.5 along the slash's direction below.
        // Each is checked within 0.15.
        assertTrue(firstPerson.getValue().distance(0, 0.9F - 1.62F, 1.5F) < 0.15F, firstPerson.getValue().toString());
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        Vector3f thirdPerson = drawnOnce(Client.renderLevel(0.5F)).getValue();
        assertTrue(thirdPerson.distance(1.5F, 0.9F - 1.62F, 0) < 0.15F, thirdPerson.toString());
    }

    @Test
    void theSwordSlashIsASheetOfTheSoulShockwaveScaledFromItsSize() {
        SwordSlashEntity slash = new SwordSlashEntity(level);
        slash.setScale(2);
        spawn(slash, 0, 10, 0);
        tick(1);
        Map<RenderType, List<Vector3f>> drawn = Client.renderLevel(0);
        assertEquals(new ResourceLocation("block_factorys_bosses", "textures/particle/soul_shockwave.png"), drawnOnce(drawn).getKey());
        List<Vector3f> corners = drawn.values().iterator().next();
        // At scale 2 the corners must lie 8 apart on x, within 1e-4.
        assertEquals(8, corners.stream().mapToDouble(v -> v.x).max().orElseThrow() - corners.stream().mapToDouble(v -> v.x).min().orElseThrow(), 1e-4);
        // The plasma orb's registered provider must build a PlasmaBallRenderer from a fresh
        // context.
        assertInstanceOf(PlasmaBallRenderer.class, EntityRenderers.provider(EtSTeLibEntityTypes.PLASMA_ORB.get()).create(new EntityRendererProvider.Context()));
    }

    @Test
    void eachParticleTypePlaysTheSpritesOfItsDefinitionOverItsLifetime() {
        assertSprites(EtSTeLibParticleTypes.GREEN_SWEEPING.get(), GreenSweepParticle.class, "green_sweeping", 4);
        assertSprites(EtSTeLibParticleTypes.AZURE_MAGNETIC_STRIKE.get(), MagneticStrikeParticle.class, "azure_magnetic_strike", 6);
        assertSprites(EtSTeLibParticleTypes.SCARLET_MAGNETIC_STRIKE.get(), MagneticStrikeParticle.class, "scarlet_magnetic_strike", 6);
    }

    /**
     * Spawns one particle of the type at (0, 1, 0) with no speed, and takes the last particle in
     * the list as the one just added.
     */
    private void assertSprites(ParticleType<SimpleParticleType> type, Class<? extends Particle> kind, String sprite, int lifetime) {
        mc.f_91073_.m_7106_((SimpleParticleType) type, 0, 1, 0, 0, 0, 0);
        List<Particle> particles = mc.f_91061_.particles();
        TextureSheetParticle particle = (TextureSheetParticle) particles.get(particles.size() - 1);
        assertInstanceOf(kind, particle);
        // The sprite names are the base name with _0 and _3 appended, in the mod's namespace.
        assertEquals(EtSTeLib.getLocation(sprite + "_0"), particle.sprite().name());
        tick(lifetime);
        assertEquals(EtSTeLib.getLocation(sprite + "_3"), particle.sprite().name());
        // m_107276_ still holds after exactly lifetime ticks, then fails one tick later, when the
        // particle has also left the list.
        assertTrue(particle.m_107276_());
        tick(1);
        assertFalse(particle.m_107276_());
        assertFalse(particles.contains(particle));
    }
}
