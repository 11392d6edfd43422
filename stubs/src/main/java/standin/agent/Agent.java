// Stand-in for ModLauncher's Mixin launch: a Java agent that boots sponge-mixin and transforms each class as it loads (then
// Forge's enum extension, see EnumExtender).
package standin.agent;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.jar.Manifest;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Agent {
    /** Run before Mixin on each class: dotted class name and bytes in, new bytes out (null = unchanged). */
    public static final List<BiFunction<String, byte[], byte[]>> EXTRA_TRANSFORMERS = new CopyOnWriteArrayList<>();
    private static final List<String> APPLIED = new CopyOnWriteArrayList<>();
    /** Mixins Mixin has begun to apply, per target: they count as applied once the target's transform succeeds. */
    static final Map<String, List<String>> PENDING = new ConcurrentHashMap<>();
    /** Each config's mixin package ("a.b.mixins"), by config name. */
    static final Map<String, String> PACKAGES = new ConcurrentHashMap<>();
    /** Mixin leaves a config's queue once it is selected, so the configs are kept here for their targets. */
    private static final List<Config> SELECTED = new CopyOnWriteArrayList<>();
    private static final String[] SKIP = {"java/", "sun/", "jdk/", "org/spongepowered/", "org/objectweb/", "com/llamalad7/", "standin/agent/"};
    /** Handed to the JVM for a class whose mixins fail, so that loading it fails as under ModLauncher. */
    private static final byte[] BROKEN = {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};

    private Agent() {}

    /** "mixin class -> target class" for each mixin applied so far. */
    public static List<String> appliedMixins() { return Collections.unmodifiableList(APPLIED); }

    /** The classes the configs' mixins target (dotted names), known once Mixin has prepared the configs. */
    public static List<String> targets() {
        return SELECTED.stream().flatMap(c -> c.getConfig().getTargets().stream()).map(t -> t.replace('/', '.')).toList();
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", Service.class.getName()); // ours, not the ones sponge-mixin also lists
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setObfuscationContext("searge"); // a refmap's "searge" data, else its "mappings"
        Set<String> configs = new HashSet<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                for (String name : names == null ? new String[0] : names.split(",")) {
                    name = name.trim();
                    if (!name.isEmpty() && configs.add(name)) Mixins.addConfiguration(name);
                }
            }
        }
        SELECTED.addAll(Mixins.getConfigs());
        for (Config config : SELECTED) PACKAGES.put(config.getName(), config.getConfig().getMixinPackage());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixin = ((Service) MixinService.getService()).transformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || internalName == null || skip(internalName)) return null;
                String name = internalName.replace('/', '.');
                try {
                    byte[] out = bytes;
                    for (BiFunction<String, byte[], byte[]> extra : EXTRA_TRANSFORMERS) {
                        byte[] next = extra.apply(name, out);
                        if (next != null) out = next;
                    }
                    out = mixin.transformClassBytes(name, name, out);
                    out = EnumExtender.extend(out);
                    List<String> applied = PENDING.remove(name);
                    if (applied != null) APPLIED.addAll(applied);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    PENDING.remove(name);
                    System.err.println("[standin.agent] transforming " + name + " failed, the class will not load:");
                    t.printStackTrace();
                    return BROKEN;
                }
            }
        });
        Services.start(); // ModLauncher's transformation services, before any mod loads
    }

    private static boolean skip(String internalName) {
        for (String prefix : SKIP) if (internalName.startsWith(prefix)) return true;
        return false;
    }
}
