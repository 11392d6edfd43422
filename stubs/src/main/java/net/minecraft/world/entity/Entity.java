// Stand-in for Minecraft's Entity: a UUID, a level and Forge's persistent data; an id, a type, a position, a motion,
// a rotation and a box; synced data, ticking and removal; gravity, glowing and crouching; its random, pushes and riders.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData;

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private boolean removed;
    /** xOld, yOld, zOld: the position at the start of this tick. */
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    /** tickCount */
    public int f_19797_;
    /** invulnerableTime */
    public int f_19802_;
    /** firstTick: true until the end of the first tick. */
    protected boolean f_19803_ = true;
    /** noPhysics */
    public boolean f_19794_;
    /** entityData */
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);

    /** An entity made without a type is a player's size, 0.6 by 1.8. */
    protected Entity(Level level) {
        this(null, level);
    }

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        m_146884_(Vec3.f_82478_);
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** Forge: data kept with the entity across saves. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** sendSystemMessage: most entities ignore messages. */
    @Override
    public void m_213846_(Component message) {
    }

    /** defineSynchedData: each kind of entity defines its synced values here; a plain entity has none. */
    protected void m_8097_() {
    }

    /** addAdditionalSaveData: each kind of entity writes its own fields here; a plain entity has none. */
    protected void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData: each kind of entity reads back what it wrote; a plain entity has none. */
    protected void m_7378_(CompoundTag tag) {
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setId */
    public void m_20234_(int id) {
        this.id = id;
    }

    /** tick */
    public void m_8119_() {
        f_19803_ = false;
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** getX */
    public double m_20185_() {
        return position.f_82479_;
    }

    /** getY */
    public double m_20186_() {
        return position.f_82480_;
    }

    /** getZ */
    public double m_20189_() {
        return position.f_82481_;
    }

    /** setPos: the box moves with the entity. */
    public void m_146884_(Vec3 pos) {
        position = pos;
        bb = m_142242_();
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getLookAngle: the unit vector the entity faces, from its pitch and yaw in degrees. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getBbWidth */
    public float m_20205_() {
        return type == null ? 0.6F : type.width;
    }

    /** getBbHeight */
    public float m_20206_() {
        return type == null ? 1.8F : type.height;
    }

    /** getEyeHeight: a player's eyes are at 1.62, other entities' at 0.85 of their height. */
    public float m_20192_() {
        return type == null || type == EntityType.f_20532_ ? 1.62F : m_20206_() * 0.85F;
    }

    /** getBoundingBox */
    public final AABB m_20191_() {
        return bb;
    }

    /** makeBoundingBox: width by height, standing on the position. */
    protected AABB m_142242_() {
        double half = m_20205_() / 2;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + m_20206_(), m_20189_() + half);
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        double dx = m_20185_() - other.m_20185_(), dy = m_20186_() - other.m_20186_(), dz = m_20189_() - other.m_20189_();
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** isAttackable */
    public boolean m_6097_() {
        return true;
    }

    /** isPickable: whether a ray or a projectile can meet it. */
    public boolean m_6087_() {
        return false;
    }

    /** fireImmune */
    public boolean m_5825_() {
        return false;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** isInvisible */
    public boolean m_20145_() {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** playerTouch: a player's box met this entity's. */
    public void m_6123_(Player player) {
    }

    /** discard: the level drops it. */
    public void m_146870_() {
        removed = true;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** yRotO, xRotO: the rotation at the start of this tick. */
    public float f_19859_;
    public float f_19860_;
    private boolean noGravity;
    private boolean glowing;
    private boolean shiftKeyDown;

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        m_146884_(new Vec3(x, y, z));
    }

    /** getOnPos: the block under the entity's feet. */
    public BlockPos m_20097_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getEyeY */
    public double m_20188_() {
        return m_20186_() + m_20192_();
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** setGlowingTag */
    public void m_146915_(boolean glowing) {
        this.glowing = glowing;
    }

    /** isCurrentlyGlowing */
    public boolean m_142038_() {
        return glowing;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** isCrouching: the stand-in crouches while shift is held. */
    public boolean m_6047_() {
        return shiftKeyDown;
    }

    private List<ICapabilityProvider> capabilities;

    /** Forge's getCapability: the capabilities mods attached (AttachCapabilitiesEvent, posted on first asking) that have it. */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capabilities == null) {
            AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
            MinecraftForge.EVENT_BUS.post(event);
            capabilities = List.copyOf(event.getCapabilities().values());
        }
        for (ICapabilityProvider provider : capabilities) {
            LazyOptional<T> found = provider.getCapability(capability, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** getName */
    public Component m_7755_() {
        return Component.m_237113_(getClass().getSimpleName());
    }

    /** getPosition(partialTick): between the position at the start of the tick and the current one. */
    public Vec3 m_20318_(float partialTick) {
        return new Vec3(Mth.m_14139_(partialTick, f_19790_, m_20185_()), Mth.m_14139_(partialTick, f_19791_, m_20186_()),
                Mth.m_14139_(partialTick, f_19792_, m_20189_()));
    }

    /** getEyePosition(partialTick) */
    public Vec3 m_20299_(float partialTick) {
        return m_20318_(partialTick).m_82520_(0, m_20192_(), 0);
    }

    /** spawnAtLocation: the stack drops as an item entity where the entity stands (on the server only). */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    private final RandomSource random = RandomSource.m_216327_();
    private final List<Entity> passengers = new ArrayList<>();

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** isInvulnerableTo: a removed entity can't be hurt. */
    public boolean m_6673_(DamageSource source) {
        return m_213877_();
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        double dx = m_20185_() - other.m_20185_(), dy = m_20186_() - other.m_20186_(), dz = m_20189_() - other.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    /** push */
    public void m_5997_(double x, double y, double z) {
        m_20256_(m_20184_().m_82520_(x, y, z));
    }

    /** startRiding */
    public boolean m_20329_(Entity vehicle) {
        return vehicle.passengers.add(this);
    }

    /** isVehicle */
    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    /** playSound: the stand-in plays no sound. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }
}
