// Stand-in for Minecraft's Level: a world whose game time advances one a tick; its entities (ticked each tick), its
// blocks (air where none was set), block entities and rays through them; its game rules; all plains.
package net.minecraft.world.level;

import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.core.Holder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.LevelData;

public abstract class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final RecipeManager recipes = new RecipeManager();
    private final RegistryAccess registries = new RegistryAccess();
    private float thunderLevel;
    private long gameTime;
    /** isClientSide */
    public final boolean f_46443_;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level() {
        this(false);
    }

    protected Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** Stand-in: one tick of the level's clock, called by the server tick (or the client's). */
    public void tickTime() {
        gameTime++;
    }

    /** Stand-in: one tick of the level's entities, each after its last position is noted; removed ones leave. */
    public void tickEntities() {
        for (Entity entity : List.copyOf(entities.values())) {
            if (entity.m_213877_()) continue;
            entity.f_19790_ = entity.m_20185_();
            entity.f_19791_ = entity.m_20186_();
            entity.f_19792_ = entity.m_20189_();
            entity.f_19797_++;
            entity.m_8119_();
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    /** Stand-in: the entities in the level now, removed ones aside. */
    public List<Entity> allEntities() {
        return entities.values().stream().filter(e -> !e.m_213877_()).toList();
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** getEntity: by id, or null. */
    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    /** getEntitiesOfClass: the entities of the class whose boxes meet the box and that pass the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) out.add(type.cast(entity));
        }
        return out;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /** clip: the first block face on the way from one point to the other (the stand-in's blocks are full cubes), else a miss. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, step = new Vec3(context.to.f_82479_ - from.f_82479_, context.to.f_82480_ - from.f_82480_, context.to.f_82481_ - from.f_82481_);
        int steps = (int) Math.ceil(step.m_82553_() * 16);
        BlockPos last = blockAt(from);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.m_82549_(step.m_82490_(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = blockAt(at);
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(at, face(last, pos, step), pos, false);
            last = pos;
        }
        return BlockHitResult.m_82426_(context.to, Direction.UP, blockAt(context.to));
    }

    private static BlockPos blockAt(Vec3 at) {
        return BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
    }

    /** The face of the block that a ray coming from the previous block crosses. */
    private static Direction face(BlockPos from, BlockPos to, Vec3 step) {
        if (from.m_123341_() != to.m_123341_()) return to.m_123341_() > from.m_123341_() ? Direction.WEST : Direction.EAST;
        if (from.m_123343_() != to.m_123343_()) return to.m_123343_() > from.m_123343_() ? Direction.NORTH : Direction.SOUTH;
        return step.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
    }

    /** addParticle: only a client shows particles. */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
    }

    private final GameRules gameRules = new GameRules();

    /** getEntities: those other than the one given whose box meets the area and that pass the test. */
    public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> predicate) {
        return m_6443_(Entity.class, area, e -> e != except && predicate.test(e));
    }

    /** playSound: the stand-in plays no sound. */
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** getLevelData: here only the level's game rules. */
    @Override
    public LevelData m_6106_() {
        return () -> gameRules;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return f_46428_;
    }

    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** noCollision: no block's collision shape meets the entity's box. */
    public boolean m_45786_(Entity entity) {
        AABB box = entity.m_20191_();
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = m_8055_(pos).m_60812_(this, pos);
                    if (!shape.m_83281_() && shape.m_83215_().m_82386_(x, y, z).m_82381_(box)) return false;
                }
            }
        }
        return true;
    }

    /** getBiome: the stand-in's world is all plains. */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return Holder.m_205709_(Biome.PLAINS);
    }

    /** getEntitiesOfClass: the entities of the class whose boxes meet the box. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    /** canSeeSky: no block stands above the position. */
    @Override
    public boolean m_46861_(BlockPos pos) {
        return blocks.keySet().stream().noneMatch(b -> b.m_123341_() == pos.m_123341_() && b.m_123343_() == pos.m_123343_() && b.m_123342_() > pos.m_123342_());
    }

    /** setThunderLevel */
    public void m_46707_(float level) {
        thunderLevel = level;
    }

    /** isThundering */
    public boolean m_46470_() {
        return thunderLevel > 0.9F;
    }

    /** getRecipeManager */
    public RecipeManager m_7465_() {
        return recipes;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return registries;
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** setBlockEntity: the block entity is now in this level. */
    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }
}
