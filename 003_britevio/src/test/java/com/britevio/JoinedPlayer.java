package com.britevio;

import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.britevio.entity.IThrownModularItemEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.items.modular.impl.ModularSingleHeadedItem;
import se.mickelus.tetra.properties.TetraAttributes;
import standin.Client;
import standin.Loader;

/** Each test: the loaded game, a fresh player joined from the client at the origin, looking along +z; it leaves afterwards. */
abstract class JoinedPlayer {
    /** A plain mob to throw at, seen by the client as the game's entity tracking shows it. */
    static class Dummy extends LivingEntity {
        static final EntityType<Dummy> TYPE = EntityType.Builder.<Dummy>m_20704_(Dummy::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("dummy");

        Dummy(EntityType<Dummy> type, Level level) {
            super(type, level);
        }
    }

    protected ServerPlayer player;
    protected LocalPlayer client;
    protected ServerLevel level;

    @BeforeEach
    void join() {
        Loader.start();
        level = Loader.server.m_129783_();
        player = new ServerPlayer(Loader.server, level);
        Loader.join(player);
        client = Minecraft.m_91087_().f_91074_;
    }

    @AfterEach
    void leave() {
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_RELEASE);
        Client.key(GLFW_KEY_R, GLFW_RELEASE);
        Client.key(GLFW_KEY_M, GLFW_RELEASE);
        Minecraft.m_91087_().f_91077_ = null;
        IThrownModularItemEntity.throwdebug = false;
        level.allEntities().forEach(Entity::m_146870_);
        if (Loader.player != null) Loader.leave();
        Loader.tick();
    }

    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Loader.tick();
    }

    /** A modular item with the effects, each given as effect, level, efficiency. */
    protected static ItemStack modular(Item item, Object... effects) {
        ItemStack stack = new ItemStack(item);
        for (int i = 0; i < effects.length; i += 3) {
            ItemEffect effect = effects[i] instanceof String key ? ItemEffect.get(key) : (ItemEffect) effects[i];
            ModularItem.setEffect(stack, effect, (Integer) effects[i + 1], ((Number) effects[i + 2]).floatValue());
        }
        ModularItem.setAttributeValue(stack, Attributes.f_22281_, 6);
        ModularItem.setAttributeValue(stack, TetraAttributes.abilityDamage.get(), 4);
        return stack;
    }

    /** A throwable spear (throw efficiency 1.5, attack 6, ability damage 4) with more effects; its throw deals 18.15. */
    protected static ItemStack spear(Object... effects) {
        Object[] all = new Object[effects.length + 3];
        all[0] = ItemEffect.throwable;
        all[1] = 1;
        all[2] = 1.5;
        System.arraycopy(effects, 0, all, 3, effects.length);
        return modular(new ModularSingleHeadedItem(), all);
    }

    protected ItemStack hold(InteractionHand hand, ItemStack stack) {
        player.m_21008_(hand, stack);
        return stack;
    }

    protected Dummy dummy(double x, double y, double z, float health) {
        return place(new Dummy(Dummy.TYPE, level), x, y, z, health);
    }

    /** The mob put in the level at the place, at full health of the amount. */
    protected <T extends LivingEntity> T place(T entity, double x, double y, double z, float health) {
        entity.m_6034_(x, y, z);
        entity.m_21051_(Attributes.f_22276_).m_22100_(health);
        entity.m_21153_(health);
        level.m_7967_(entity);
        return entity;
    }

    /** The stack held and thrown (charged ten ticks) at the target, put six ahead at the height with 100 health; five ticks later. */
    protected <T extends LivingEntity> T throwAt(ItemStack stack, T target, double y) {
        hold(InteractionHand.MAIN_HAND, stack);
        place(target, 0, y, 6, 100);
        chargeAndRelease(10);
        tick(5);
        return target;
    }

    /** The same at a Dummy. */
    protected Dummy throwAt(ItemStack stack, double y) {
        return throwAt(stack, new Dummy(Dummy.TYPE, level), y);
    }

    /** Right button held for the ticks, then let go. */
    protected void chargeAndRelease(int ticks) {
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_PRESS);
        tick(ticks);
        Client.mouseButton(GLFW_MOUSE_BUTTON_RIGHT, GLFW_RELEASE);
    }

    protected List<IThrownModularItemEntity> thrown() {
        return level.allEntities().stream().filter(e -> e instanceof IThrownModularItemEntity).map(e -> (IThrownModularItemEntity) e).toList();
    }
}
