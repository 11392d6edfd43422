package com.quanelix.questextra;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.rhino.util.HideFromJS;
import dev.latvian.mods.rhino.util.RemapForJS;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Loader;

/** Each test: the loaded game with a player joined; the test acts as a server script, through the script bindings. */
public abstract class ScriptTest {
    @BeforeEach
    void join() {
        Loader.start();
        Loader.join(new ServerPlayer(Loader.server, Loader.server.m_129783_()));
    }

    @AfterEach
    void leave() {
        Minecraft.m_91087_().f_91080_ = null;
        if (Loader.player != null) Loader.leave();
    }

    /** A script's call of a static member of a global, by the name scripts see (hidden members are not seen). */
    protected static Object call(String global, String member, Object... args) throws Throwable {
        Class<?> bound = (Class<?>) ScriptType.SERVER.manager.bindings.get(global);
        for (Method method : bound.getMethods()) {
            RemapForJS remap = method.getAnnotation(RemapForJS.class);
            if (!(remap != null ? remap.value() : method.getName()).equals(member) || method.getParameterCount() != args.length
                    || !Modifier.isStatic(method.getModifiers()) || method.isAnnotationPresent(HideFromJS.class)) continue;
            try {
                return method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        throw new NoSuchMethodException(global + "." + member);
    }

    /** What the server's quest file holds for an object, as FTB writes it. */
    protected static CompoundTag server(String id) throws Throwable {
        return data(ServerQuestFile.INSTANCE.getBase((long) call("QuestUtils", "parseId", id)));
    }

    /** The same, in the client's copy of the file. */
    protected static CompoundTag client(String id) throws Throwable {
        return data(ClientQuestFile.INSTANCE.getBase((long) call("QuestUtils", "parseId", id)));
    }

    /** A list of strings under a key, as FTB reads it. */
    protected static List<String> strings(CompoundTag nbt, String key) {
        return nbt.m_128437_(key, 8).stream().map(tag -> ((StringTag) tag).m_7916_()).toList();
    }

    private static CompoundTag data(QuestObjectBase object) {
        if (object == null) return null;
        CompoundTag nbt = new CompoundTag();
        object.writeData(nbt);
        return nbt;
    }
}
