/*
 * Defines the mod channel and its three messages. The server pushes the whole wheel state (items,
 * cooldowns, custom names and tooltips, and their translation keys) to one player, and the client
 * sends skill-use and wheel-open requests. Server code changes the wheel through SkillAPI and then
 * forces a sync. tickWheelSync can be called repeatedly and sends only when a hash signature of
 * the state differs from the one cached for that player's UUID. Every message is built around
 * exactly ten slots, and register must run on both sides before any send.
 */
package org.hp.rogueskills.network;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.hp.rogueskills.SkillCooldownManager;
import org.hp.rogueskills.SkillWheelManager;
import org.hp.rogueskills.api.Skill;
import org.hp.rogueskills.api.SkillAPI;
import org.hp.rogueskills.client.SkillWheelClientData;
import org.hp.rogueskills.event.SkillUseEvent;
import org.hp.rogueskills.event.SkillWheelOpenEvent;

/**
 * 轮盘相关网络消息注册与发送工具。
 */
public class SkillWheelNetwork {
    /**
     * Client and server accept each other only when both supply this exact string, so a peer with
     * a different value is refused.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("rogueskills", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // Assigns the discriminators 0, 1 and 2 in this order. Both sides must register the same
        // messages in the same order, or packets decode as the wrong type.
        int id = 0;
        CHANNEL.registerMessage(id++, SkillWheelSyncPacket.class,
                SkillWheelSyncPacket::encode,
                SkillWheelSyncPacket::decode,
                SkillWheelSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, SkillUsePacket.class,
                SkillUsePacket::encode,
                SkillUsePacket::decode,
                SkillUsePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, SkillWheelOpenPacket.class,
                SkillWheelOpenPacket::encode,
                SkillWheelOpenPacket::decode,
                SkillWheelOpenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * Client-side senders. The server checks the slot value itself when the packet arrives.
     */
    public static void sendSkillUse(int slot) {
        CHANNEL.sendToServer(new SkillUsePacket(slot));
    }

    public static void sendWheelOpen() {
        CHANNEL.sendToServer(new SkillWheelOpenPacket());
    }

    /**
     * 设置技能轮盘并立即同步到客户端（使用 SkillAPI.setSkillWheel）。
     * 这是强制同步的（绕过缓存）。
     */
    public static void setAndSyncWheel(ServerPlayer player, List<Skill> skills) {
        // Writes the wheel first and then forces a sync, which drops the cached signature so a
        // packet always goes out even if the new state hashes the same as the last one.
        SkillAPI.setSkillWheel(player, skills);
        forceWheelSync(player);
    }

    public static void setAndSyncWheel(ServerPlayer player, Skill... skills) {
        SkillAPI.setSkillWheel(player, skills);
        forceWheelSync(player);
    }

    public static void setAndSyncWheel(ServerPlayer player, Skill skill) {
        SkillAPI.setSkillWheel(player, skill);
        forceWheelSync(player);
    }

    /**
     * 清空技能轮盘并立即同步到客户端。
     */
    public static void clearAndSyncWheel(ServerPlayer player) {
        SkillAPI.clearSkillWheel(player);
        forceWheelSync(player);
    }

    /**
     * 向技能轮盘添加技能并立即同步到客户端。
     * @param player 服务器玩家
     * @param skill 技能数据对象
     * @return 添加是否成功
     */
    public static boolean addAndSyncSkill(ServerPlayer player, Skill skill) {
        // The sync runs whether or not the add succeeded. added is only passed back to the caller.
        boolean added = SkillAPI.addSkill(player, skill);
        forceWheelSync(player);
        return added;
    }

    // ========== 同步优化：按玩家变更签名缓存（避免每 tick 全量发送） ==========
    private static final Map<UUID, Integer> wheelSyncSignatureCache = new HashMap<>();

    /**
     * Builds ten-slot arrays from SkillAPI, folds them and the version into one int, and sends
     * only when that int differs from the cached value. The item stacks themselves are not hashed,
     * so item changes reach the client only when getVersion changes. Slots without a Skill keep
     * null strings, which Arrays.hashCode counts as 0.
     */
    public static void tickWheelSync(ServerPlayer player) {
        int version = SkillWheelManager.getVersion(player);
        ItemStack[] skills = SkillWheelManager.getWheelSkills(player);
        
        // 收集冷却数据
        int[] cooldownRemaining = new int[10];
        int[] cooldownDuration = new int[10];
        // 收集自定义名称、描述与翻译键
        String[] customNames = new String[10];
        String[] customTooltips = new String[10];
        String[] customNameKeys = new String[10];
        String[] customTooltipKeys = new String[10];
        for (int i = 0; i < 10; i++) {
            cooldownRemaining[i] = SkillAPI.getSkillCooldownRemaining(player, i);
            cooldownDuration[i] = SkillAPI.getSkillCooldownDuration(player, i);
            Skill skill = SkillAPI.getSkill(player, i);

            if (skill != null) {
                customNames[i] = skill.getCustomName();
                customTooltips[i] = skill.getCustomTooltip();
                customNameKeys[i] = skill.getCustomNameKey();
                customTooltipKeys[i] = skill.getCustomTooltipKey();
            }

        }

        // 签名计算：包含所有可能变化的数据
        int signature = 31 * version + Arrays.hashCode(cooldownRemaining);
        signature = 31 * signature + Arrays.hashCode(cooldownDuration);
        signature = 31 * signature + Arrays.hashCode(customNames);
        signature = 31 * signature + Arrays.hashCode(customTooltips);
        signature = 31 * signature + Arrays.hashCode(customNameKeys);
        signature = 31 * signature + Arrays.hashCode(customTooltipKeys);

        // A missing entry means the player has not been synced since the entry was last removed,
        // so the packet is sent. Otherwise the boxed value is unboxed and compared with the new
        // signature.
        Integer cached = wheelSyncSignatureCache.get(player.m_20148_());
        if (cached != null && cached == signature) {
            return; // 无变化，不发送包
        }
        // The signature is stored before sending, so the next tick with identical state sends
        // nothing.
        wheelSyncSignatureCache.put(player.m_20148_(), signature);

        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SkillWheelSyncPacket(skills, cooldownRemaining, cooldownDuration, 
                        customNames, customTooltips, customNameKeys, customTooltipKeys));
    }

    /**
     * Removing the entry guarantees that tickWheelSync finds no cached value and sends.
     */
    public static void forceWheelSync(ServerPlayer player) {
        wheelSyncSignatureCache.remove(player.m_20148_());
        tickWheelSync(player);
    }

    /**
     * Drops only the cached signature. The next tickWheelSync for that UUID sends the full state.
     */
    public static void clearWheelCache(UUID uuid) {
        wheelSyncSignatureCache.remove(uuid);
    }

    // 同步技能轮盘到客户端
    public static class SkillWheelSyncPacket {
        /**
         * All arrays are indexed by slot 0 to 9. encode pads skills and both cooldown arrays when
         * they are shorter, but it indexes the four string arrays directly, so those need at least
         * ten entries.
         */
        public final ItemStack[] skills;
        public final int[] cooldownRemaining;  // 剩余冷却时间
        public final int[] cooldownDuration;   // 总冷却时间（用于计算百分比）
        // 自定义名称、描述与翻译键（可为 null）
        public final String[] customNames;
        public final String[] customTooltips;
        public final String[] customNameKeys;
        public final String[] customTooltipKeys;
        
        public SkillWheelSyncPacket(ItemStack[] skills, int[] cooldownRemaining, int[] cooldownDuration, String[] customNames, String[] customTooltips, String[] customNameKeys, String[] customTooltipKeys) {
            this.skills = skills;
            this.cooldownRemaining = cooldownRemaining;
            this.cooldownDuration = cooldownDuration;
            this.customNames = customNames;
            this.customTooltips = customTooltips;
            this.customNameKeys = customNameKeys;
            this.customTooltipKeys = customTooltipKeys;
        }

        /**
         * Supplies four arrays of ten nulls, which encode writes as empty strings.
         */
        public SkillWheelSyncPacket(ItemStack[] skills, int[] cooldownRemaining, int[] cooldownDuration) {
            this(skills, cooldownRemaining, cooldownDuration, new String[10],
                    new String[10], new String[10],
                    new String[10]);
        }
        /**
         * Writes seven blocks of ten values in the exact order decode reads them: stacks,
         * remaining cooldowns, durations, names, tooltips, name keys, tooltip keys. A skills array
         * of length 3 is padded with seven ItemStack.f_41583_ entries, and missing cooldowns are
         * written as 0.
         */
        public static void encode(SkillWheelSyncPacket pkt, FriendlyByteBuf buf) {
            for (int i = 0; i < 10; i++) {
                if (i < pkt.skills.length) {
                    buf.m_130055_(pkt.skills[i]);
                } else {
                    buf.m_130055_(ItemStack.f_41583_);
                }
            }
            for (int i = 0; i < 10; i++) {
                buf.m_130130_(i < pkt.cooldownRemaining.length ? pkt.cooldownRemaining[i] : 0);
            }
            for (int i = 0; i < 10; i++) {
                buf.m_130130_(i < pkt.cooldownDuration.length ? pkt.cooldownDuration[i] : 0);
            }
            // 写入名称与描述字符串（允许为空字符串）
            for (int i = 0; i < 10; i++) {
                // Each null becomes an empty string, limited to 32767 characters. decode turns
                // empty back into null, so a deliberately empty string also arrives as null.
                buf.m_130072_(pkt.customNames[i] != null ? pkt.customNames[i] : "", 32767);
            }
            for (int i = 0; i < 10; i++) {
                buf.m_130072_(pkt.customTooltips[i] != null ? pkt.customTooltips[i] : "", 32767);
            }
            // 写入名称与描述翻译键（允许为空字符串）
            for (int i = 0; i < 10; i++) {
                buf.m_130072_(pkt.customNameKeys[i] != null ? pkt.customNameKeys[i] : "", 32767);
            }
            for (int i = 0; i < 10; i++) {
                buf.m_130072_(pkt.customTooltipKeys[i] != null ? pkt.customTooltipKeys[i] : "", 32767);
            }
        }
        /**
         * Always yields arrays of length ten, whatever lengths the sender's arrays had.
         */
        public static SkillWheelSyncPacket decode(FriendlyByteBuf buf) {
            ItemStack[] skills = new ItemStack[10];
            int[] cooldownRemaining = new int[10];
            int[] cooldownDuration = new int[10];
            String[] customNames = new String[10];
            String[] customTooltips = new String[10];
            String[] customNameKeys = new String[10];
            String[] customTooltipKeys = new String[10];

            for (int i = 0; i < 10; i++) {
                skills[i] = buf.m_130267_();
            }
            for (int i = 0; i < 10; i++) {
                cooldownRemaining[i] = buf.m_130242_();
            }
            for (int i = 0; i < 10; i++) {
                cooldownDuration[i] = buf.m_130242_();
            }
            for (int i = 0; i < 10; i++) {
                String name = buf.m_130136_(32767);
                customNames[i] = name.isEmpty() ? null : name;
            }
            for (int i = 0; i < 10; i++) {
                String tooltip = buf.m_130136_(32767);
                customTooltips[i] = tooltip.isEmpty() ? null : tooltip;
            }
            // 读取名称与描述翻译键
            for (int i = 0; i < 10; i++) {
                String nameKey = buf.m_130136_(32767);
                customNameKeys[i] = nameKey.isEmpty() ? null : nameKey;
            }
            for (int i = 0; i < 10; i++) {
                String tooltipKey = buf.m_130136_(32767);
                customTooltipKeys[i] = tooltipKey.isEmpty() ? null : tooltipKey;
            }
            return new SkillWheelSyncPacket(skills, cooldownRemaining, cooldownDuration, customNames, customTooltips, customNameKeys, customTooltipKeys);
        }
        /**
         * enqueueWork runs the client data update on the main game thread rather than the network
         * thread. The packet is marked handled at once.
         */
        public static void handle(SkillWheelSyncPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            ctx.enqueueWork(() -> SkillWheelClientData.update(pkt.skills, pkt.cooldownRemaining, pkt.cooldownDuration, pkt.customNames, pkt.customTooltips, pkt.customNameKeys, pkt.customTooltipKeys));
            ctx.setPacketHandled(true);
        }
    }

    // 技能释放事件包
    public static class SkillUsePacket {
        public final int slotIndex;
        public SkillUsePacket(int slotIndex) { this.slotIndex = slotIndex; }
        /**
         * The slot travels as a plain int and is range-checked again on receipt.
         */
        public static void encode(SkillUsePacket pkt, FriendlyByteBuf buf) { buf.writeInt(pkt.slotIndex); }
        public static SkillUsePacket decode(FriendlyByteBuf buf) { return new SkillUsePacket(buf.readInt()); }
        /**
         * On the server thread, checks in order that a sender exists, the slot is 0 to 9, the
         * wheel item is not empty, Skill data exists with a non-blank key, that key is not on
         * cooldown, and the live item is not empty. Any failed check drops the request without a
         * reply.
         */
        public static void handle(SkillUsePacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player == null) return;
                // Checking the range before indexing stops an out-of-range slot from a client from
                // reaching the array access.
                if (pkt.slotIndex < 0 || pkt.slotIndex >= 10) return;

                ItemStack skill = SkillWheelManager.getWheelSkills(player)[pkt.slotIndex];
                if (skill.m_41619_()) return;

                Skill skillData = SkillAPI.getSkill(player, pkt.slotIndex);
                if (skillData == null || skillData.getKey().isBlank()) return;
                // Cooldown is checked by skill key, not by slot, so slots holding the same key
                // share one cooldown.
                if (SkillCooldownManager.isOnCooldown(player, skillData.getKey())) return;

                ItemStack liveSkillItem = SkillAPI.getLiveSkillItem(player, pkt.slotIndex);
                if (liveSkillItem.m_41619_()) return;

                SkillUseEvent event = new SkillUseEvent(player, pkt.slotIndex, skillData, liveSkillItem);
                // post returns true when a listener canceled the event, in which case no cooldown,
                // removal or sync happens.
                boolean canceled = MinecraftForge.EVENT_BUS.post(event);
                if (canceled) return;

                // Listener choices are applied after post. A positive cooldown is stored under the
                // skill key, then removal is done, then a forced sync sends both to the client at
                // once.
                if (event.hasCooldown()) {
                    SkillCooldownManager.setCooldown(player, event.getSkillKey(), event.getCooldown());
                }

                if (event.shouldRemoveSkill()) {
                    SkillAPI.removeSkill(player, pkt.slotIndex);
                }

                forceWheelSync(player);
            });
            ctx.setPacketHandled(true);
        }
    }

    // 打开技能轮盘包（客户端发送，服务端触发事件）
    public static class SkillWheelOpenPacket {
        public SkillWheelOpenPacket() { /* 无数据 */ }
        /**
         * No payload: encode writes nothing and decode reads nothing, so the message only signals
         * that the wheel was opened.
         */
        public static void encode(SkillWheelOpenPacket pkt, FriendlyByteBuf buf) { /* 无内容 */ }
        public static SkillWheelOpenPacket decode(FriendlyByteBuf buf) { return new SkillWheelOpenPacket(); }
        public static void handle(SkillWheelOpenPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // Posts SkillWheelOpenEvent on the server thread for any sender that is present.
            ctx.enqueueWork(() -> {
                ServerPlayer player = ctx.getSender();
                if (player == null) return;

                SkillWheelOpenEvent event = new SkillWheelOpenEvent(player);
                MinecraftForge.EVENT_BUS.post(event);
                // 不向客户端回复，事件是否被取消不影响后续处理
            });
            ctx.setPacketHandled(true);
        }
    }
}
