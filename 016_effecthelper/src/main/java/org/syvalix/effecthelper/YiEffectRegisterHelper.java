/*
 * Finds, at mod construction, every class that the mod scan data shows carrying the
 * YiEffectRegister annotation and whose required mods are all loaded. It builds each one through
 * its no-argument constructor and keeps the instances in the static effects list. Each instance is
 * registered on the Forge event bus, as are the static damage listeners of YiLivingHurtEvent.
 * Later, client setup lets each stored effect add its stat bar. A class that fails to load or
 * construct is logged and skipped, and the rest still register.
 */
package org.syvalix.effecthelper;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;

import org.slf4j.Logger;
import org.syvalix.effecthelper.api.event.YiLivingHurtEvent;
import org.syvalix.effecthelper.api.register.IEffectRegister;
import org.syvalix.effecthelper.api.register.YiEffectRegister;

@Mod(YiEffectRegisterHelper.MODID)
public class YiEffectRegisterHelper {
    public static final String MODID = "yi_effect_register_helper";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Shared static list, filled in scan order by the constructor and read again by onClientSetup.
     */
    public static ArrayList<IEffectRegister> effects = new ArrayList<>();

    public YiEffectRegisterHelper() {


        // Register the setup method for modloading
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        //注册预览操作
        modEventBus.addListener(this::onClientSetup);

        //获取effect
        List<String> clazzs = ModList.get().getAllScanData().stream()
                .map(ModFileScanData::getAnnotations)
                .flatMap(Collection::stream)
                .filter(this::filter)
                .filter(this::filterMod)
                .map(ModFileScanData.AnnotationData::memberName)
                .toList();
        // Each class name comes from the scan data and is resolved without being loaded
        // beforehand. Any class that must be built this way needs a declared constructor that
        // takes no arguments.
        for(String className : clazzs) {
            try {
                var asmClass = Class.forName(className);
                Class<? extends IEffectRegister> asmInstanceClass = asmClass.asSubclass(IEffectRegister.class);
                Constructor<? extends IEffectRegister> constructor = asmInstanceClass.getDeclaredConstructor();
                var instance = constructor.newInstance();
                effects.add(instance);
            } catch(LinkageError | ReflectiveOperationException e) {
                LOGGER.error("Failed to load: {}", className, e);
            }
        }


        // Registering an instance hooks up its non-static @SubscribeEvent methods.
        effects.forEach(MinecraftForge.EVENT_BUS::register);
        // Registering the Class object hooks up its static listeners, the two LivingHurtEvent
        // bridges.
        MinecraftForge.EVENT_BUS.register(YiLivingHurtEvent.class);

    }

    /**
     * Keeps only the annotation entries whose type matches the YiEffectRegister annotation type.
     */
    public boolean filter(ModFileScanData.AnnotationData data) {
        return data.annotationType().equals(YiEffectRegister.type);
    }
    public boolean filterMod(ModFileScanData.AnnotationData data) {
        // The scan data holds no entry when requireMod is left unset, so null means the effect has
        // no mod requirement. Otherwise every id in the ";"-separated list must be loaded; an empty
        // one (the default "") asks for nothing.
        var mod = (String)data.annotationData().get("requireMod");
        // For example, "a;b" with only "a" loaded fails the check, so that effect class is never
        // built.
        return mod == null || Arrays.stream(mod.split(";")).allMatch(id -> id.isEmpty() || ModList.get().isLoaded(id));
    }

    //注册预览操作
    public void onClientSetup(FMLClientSetupEvent event) {
        // Runs only on the client, after the constructor has filled the list.
        effects.forEach(IEffectRegister::addStatBar);
    }


}
