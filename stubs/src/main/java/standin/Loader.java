// Stand-in for Forge's mod loader and the game's start: it finds the mods, constructs them, fires the lifecycle in
// the game's order, starts the integrated server and reads console commands from standard input.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.bindings.event.ServerEvents;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.latvian.mods.kubejs.util.UtilsJS;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.runtime.JeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import se.mickelus.tetra.effect.ChargedAbilityEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.impl.WailaClientRegistration;
import standin.agent.Agent;
import standin.agent.Services;

public final class Loader {
    /** One mod file: its class path root (as a URL prefix), the mod ids its mods.toml declares, and its scan data. */
    public record ModFile(String root, List<String> modIds, ModFileScanData scanData) {
    }

    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Type MOD = Type.getType(Mod.class);
    private static final Type SUBSCRIBER = Type.getType(Mod.EventBusSubscriber.class);

    public static final List<ModFile> FILES = new ArrayList<>();
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final Map<String, List<String>> RECORDED = new HashMap<>();
    /** KubeJS plugins by class name, from each META-INF/kubejs.plugins.txt, in class path order. */
    private static final Map<String, KubeJSPlugin> KUBE_PLUGINS = new LinkedHashMap<>();
    /** Client registration events, fired on every mod bus after client setup. */
    private static final List<Supplier<Event>> CLIENT_REGISTRATION = List.of(RegisterKeyMappingsEvent::new, RegisterGuiOverlaysEvent::new,
            EntityRenderersEvent.RegisterRenderers::new, () -> new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));

    private static String activeMod;
    private static boolean started;

    public static MinecraftServer server;
    public static CommandDispatcher<CommandSourceStack> dispatcher;
    /** The integrated client's player on the server, once one has joined. */
    public static ServerPlayer player;
    /** Work handed to the server's main thread, run at the start of its next tick. */
    public static final Queue<Runnable> SERVER_WORK = new ConcurrentLinkedQueue<>();

    private Loader() {
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
        Bootstrap.m_135870_();
        try {
            findMods();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        FILES.forEach(file -> ids.addAll(file.modIds));
        new ModList(ids, FILES.stream().map(ModFile::scanData).toList());
        FILES.forEach(Loader::construct);
        subscribeHost();
        loadKubePlugins();
        HostEntities.register();
        for (ForgeRegistry<?> registry : ForgeRegistries.all()) {
            postModBuses(() -> new RegisterEvent(registry));
        }
        postParallel(FMLCommonSetupEvent::new);
        postParallel(FMLClientSetupEvent::new);
        CLIENT_REGISTRATION.forEach(Loader::postModBuses);
        postParallel(FMLLoadCompleteEvent::new);
        loadJadePlugins();
        loadJeiPlugins();
        ScriptType.CLIENT.manager.load();
        startServer();
    }

    // ---- finding and constructing mods ----

    /** Each META-INF/mods.toml on the class path with the mod ids it declares (FML's LoadingModList reads them too). */
    public static List<Map.Entry<URL, List<String>>> modsTomls() throws IOException {
        List<Map.Entry<URL, List<String>>> out = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
            String toml;
            try (InputStream in = url.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<String> modIds = new ArrayList<>();
            String section = "";
            for (String line : toml.split("\\R")) {
                if (line.trim().startsWith("[")) section = line.trim();
                Matcher matcher = MOD_ID.matcher(line);
                if (section.equals("[[mods]]") && matcher.find()) modIds.add(matcher.group(1));
            }
            out.add(Map.entry(url, modIds));
        }
        return out;
    }

    private static void findMods() throws IOException {
        for (Map.Entry<URL, List<String>> toml : modsTomls()) {
            URL url = toml.getKey();
            String root = url.toString().substring(0, url.toString().length() - "META-INF/mods.toml".length());
            ModFileScanData scan = new ModFileScanData();
            for (byte[] bytes : classFiles(url)) scan(bytes, scan);
            FILES.add(new ModFile(root, toml.getValue(), scan));
        }
    }

    /** The folder or jar that holds a META-INF/mods.toml (FML's LoadingModList names it too). */
    public static Path modFilePath(URL modsToml) {
        String url = modsToml.toString();
        return url.startsWith("jar:") ? Path.of(URI.create(url.substring(4, url.indexOf("!/"))))
                : Path.of(URI.create(url)).getParent().getParent();
    }

    private static List<byte[]> classFiles(URL modsToml) throws IOException {
        List<byte[]> out = new ArrayList<>();
        Path root = modFilePath(modsToml);
        if (!Files.isDirectory(root)) {
            try (JarFile jar = new JarFile(root.toFile())) {
                for (var entry : Collections.list(jar.entries())) {
                    if (!entry.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(entry)) {
                        out.add(in.readAllBytes());
                    }
                }
            }
        } else {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) out.add(Files.readAllBytes(file));
            }
        }
        return out;
    }

    /** Records every annotation of a class, its fields and its methods, invisible (CLASS retention) ones too, as Forge's scan does. */
    private static void scan(byte[] bytes, ModFileScanData scan) {
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            private Type clazz;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                clazz = Type.getObjectType(name);
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                return annotation(descriptor, ElementType.TYPE, clazz.getClassName());
            }

            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                return new FieldVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        return annotation(desc, ElementType.FIELD, name);
                    }
                };
            }

            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        return annotation(desc, ElementType.METHOD, name + descriptor);
                    }
                };
            }

            private AnnotationVisitor annotation(String descriptor, ElementType target, String member) {
                return new AnnotationNode(Opcodes.ASM9, descriptor) {
                    @Override
                    public void visitEnd() {
                        Map<String, Object> data = new HashMap<>();
                        for (int i = 0; values != null && i < values.size(); i += 2) data.put((String) values.get(i), values.get(i + 1));
                        scan.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getType(desc), target, clazz, member, data));
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }

    private static void construct(ModFile file) {
        for (ModFileScanData.AnnotationData mod : file.scanData.getAnnotations()) {
            if (!mod.annotationType().equals(MOD)) continue;
            String modId = (String) mod.annotationData().get("value");
            IEventBus bus = new EventBus();
            MOD_BUSES.put(modId, bus);
            withMod(modId, () -> {
                try {
                    Class.forName(mod.memberName()).getDeclaredConstructor().newInstance();
                    for (ModFileScanData.AnnotationData data : file.scanData.getAnnotations()) {
                        if (data.annotationType().equals(SUBSCRIBER)) subscribe(Class.forName(data.memberName()), modId, file, bus);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Failed to load mod " + modId, e);
                }
            });
        }
    }

    /** The stand-in host's own mods have no @Mod class: their Forge bus subscribers are registered as those mods' would be. */
    private static void subscribeHost() {
        ModFile host = fileOf(Loader.class.getName());
        for (ModFile file : FILES) {
            if (file != host) continue;
            for (ModFileScanData.AnnotationData data : file.scanData.getAnnotations()) {
                if (!data.annotationType().equals(SUBSCRIBER)) continue;
                try {
                    MinecraftForge.EVENT_BUS.register(Class.forName(data.memberName()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static void subscribe(Class<?> type, String modId, ModFile file, IEventBus modBus) {
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        String owner = subscriber.modid().isEmpty() ? file.modIds.get(0) : subscriber.modid();
        // The stand-in is a physical client: subscribers for the dedicated server alone are left out, as in the game.
        if (!owner.equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) return;
        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
    }

    private static void withMod(String modId, Runnable action) {
        String previous = activeMod;
        activeMod = modId;
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(MOD_BUSES.get(modId)));
        try {
            action.run();
        } finally {
            activeMod = previous;
            FMLJavaModLoadingContext.set(previous == null ? null : new FMLJavaModLoadingContext(MOD_BUSES.get(previous)));
        }
    }

    /** KubeJS's part: its plugins are created, initialised and register their event groups; startup scripts load. */
    private static void loadKubePlugins() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/kubejs.plugins.txt"))) {
                try (InputStream in = url.openStream()) {
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                        if (line.isBlank() || line.trim().startsWith("#")) continue;
                        String name = line.trim().split("\\s+")[0];
                        KUBE_PLUGINS.put(name, (KubeJSPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
                        record(modIdOf(name), "plug-in", "kubejs " + name);
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load KubeJS plugins", e);
        }
        KUBE_PLUGINS.forEach((name, plugin) -> withMod(modIdOf(name), plugin::init));
        KUBE_PLUGINS.forEach((name, plugin) -> withMod(modIdOf(name), plugin::registerEvents));
        ServerEvents.GROUP.register();
        ScriptType.STARTUP.manager.load();
    }

    /** The classes of every mod file that carry the annotation, each with its mod id. */
    private static Map<String, String> annotated(Class<?> annotation) {
        Type type = Type.getType(annotation);
        Map<String, String> out = new LinkedHashMap<>();
        for (ModFile file : FILES) {
            for (ModFileScanData.AnnotationData data : file.scanData.getAnnotations()) {
                if (data.annotationType().equals(type) && data.targetType() == ElementType.TYPE) out.put(data.memberName(), file.modIds.get(0));
            }
        }
        return out;
    }

    /** Jade's part: each @WailaPlugin class is created and registers its common, then its client providers. */
    private static void loadJadePlugins() {
        annotated(WailaPlugin.class).forEach((name, modId) -> {
            try {
                IWailaPlugin plugin = (IWailaPlugin) Class.forName(name).getDeclaredConstructor().newInstance();
                plugin.register(new IWailaCommonRegistration() {
                });
                plugin.registerClient(WailaClientRegistration.INSTANCE);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to load Jade plugin " + name, e);
            }
            record(modId, "plug-in", "jade " + name);
        });
    }

    /** JEI's part: each @JeiPlugin class is created, and JEI loads them all together. */
    private static void loadJeiPlugins() {
        List<IModPlugin> plugins = new ArrayList<>();
        annotated(JeiPlugin.class).forEach((name, modId) -> {
            try {
                plugins.add((IModPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to load JEI plugin " + name, e);
            }
            record(modId, "plug-in", "jei " + name);
        });
        JeiRuntime.INSTANCE.load(plugins);
    }

    /** The KubeJS plugins by class name. */
    public static Map<String, KubeJSPlugin> kubePlugins() {
        return KUBE_PLUGINS;
    }

    /** Posts a new event of the kind to each mod's bus in turn, with that mod active. */
    public static void postModBuses(Supplier<? extends Event> event) {
        MOD_BUSES.keySet().forEach(modId -> withMod(modId, () -> MOD_BUSES.get(modId).post(event.get())));
    }

    /** Then the work the mods enqueued runs, each with the mod that enqueued it active. */
    private static void postParallel(Function<List<Runnable>, ? extends Event> event) {
        List<Runnable> work = new ArrayList<>() {
            @Override
            public boolean add(Runnable runnable) {
                String modId = activeMod;
                return super.add(() -> withMod(modId, runnable));
            }
        };
        postModBuses(() -> event.apply(work));
        work.forEach(Runnable::run);
    }

    /** The mod being constructed or receiving a mod bus event now, or null. */
    public static String activeMod() {
        return activeMod;
    }

    /** Notes something a mod registered, for the report: kind is "key mapping", "overlay", "plug-in" and so on. */
    public static void record(String modId, String kind, String what) {
        RECORDED.computeIfAbsent(modId, k -> new ArrayList<>()).add(kind + " " + what);
    }

    /** The mod whose file holds the class (dotted name). */
    public static String modIdOf(String className) {
        ModFile file = fileOf(className);
        return file == null ? null : file.modIds.get(0);
    }

    /** The mod file that holds the class (dotted name), found by the class file's place on the class path, or null. */
    private static ModFile fileOf(String className) {
        URL url = ClassLoader.getSystemResource(className.replace('.', '/') + ".class");
        if (url == null) return null;
        return FILES.stream().filter(f -> url.toString().startsWith(f.root)).findFirst().orElse(null);
    }

    // ---- the integrated server ----

    private static void startServer() {
        server = new MinecraftServer();
        dispatcher = new CommandDispatcher<>();
        UtilsJS.staticServer = server;
        // FTB Quests makes and loads the server's quest file as the server starts.
        ServerQuestFile.INSTANCE = new ServerQuestFile(server);
        ServerQuestFile.INSTANCE.load();
        ScriptType.SERVER.manager.load();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, new CommandBuildContext()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** One tick: the server's (its level, its entities) and then the client's (its level, particles and open screen), each between its START and END events. */
    public static void tick() {
        for (Runnable work; (work = SERVER_WORK.poll()) != null; ) work.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        server.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (Minecraft.m_91087_().f_91073_ != null) {
            Minecraft.m_91087_().f_91073_.tickTime();
            Minecraft.m_91087_().f_91073_.tickEntities();
            Minecraft.m_91087_().f_91061_.tick();
        }
        if (Minecraft.m_91087_().f_91080_ != null) Minecraft.m_91087_().f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The integrated client's player joins the server: it enters its level, and the client's own copy (same id and UUID) the client's level. */
    public static void join(ServerPlayer joining) {
        player = joining;
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(Minecraft.m_91087_().f_91073_);
        Minecraft.m_91087_().f_91074_.m_20234_(joining.m_19879_());
        Minecraft.m_91087_().f_91074_.m_20084_(joining.m_20148_());
        Minecraft.m_91087_().f_91074_.m_146884_(joining.m_20182_());
        Minecraft.m_91087_().f_91073_.m_7967_(Minecraft.m_91087_().f_91074_);
        joining.m_9236_().m_7967_(joining);
        server.m_6846_().m_11314_().add(joining);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
        // FTB Quests sends the joining player's client the server's quest file.
        ClientQuestFile.INSTANCE = new ClientQuestFile();
        ClientQuestFile.INSTANCE.readFile(ServerQuestFile.INSTANCE.writeFile());
    }

    /** The client's player leaves the server. */
    public static void leave() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().f_91073_ = null;
        ClientQuestFile.INSTANCE = null;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().m_11314_().remove(player);
        player.m_146870_();
        player = null;
    }

    /** Runs one command line as the given source; a failure is sent to the source, as the game does. Returns the result. */
    public static int runCommand(CommandSourceStack source, String line) {
        try {
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }

    /** The console's source: permission 4, no entity, messages printed to standard output. */
    public static CommandSourceStack console() {
        CommandSource out = message -> System.out.println(message.getString());
        return new CommandSourceStack(out, 4, "Server", null, server);
    }

    // ---- the start ----

    public static void main(String[] args) throws InterruptedException {
        start();
        report();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        String end = new String("end of input");
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(end);
        }, "Server console handler");
        reader.setDaemon(true);
        reader.start();
        CommandSourceStack console = console();
        while (true) {
            tick();
            for (String line; (line = lines.poll()) != null; ) {
                if (line == end) return;
                if (!line.isBlank()) runCommand(console, line);
            }
            Thread.sleep(50);
        }
    }

    private static void report() {
        // The game loads every class in time; the report loads the mixins' targets now, so their mixins apply.
        for (String target : Agent.targets()) {
            try {
                Class.forName(target, false, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                System.out.println("[mixin] target " + target + " did not load: " + e);
            }
        }
        for (String service : Services.LOADED) System.out.println("[service] " + service);
        // The holosphere as a player first opens it, with the pages mods put in it.
        HoloGui holo = HoloGui.getInstance();
        // What the mods' code made, each looked up its mod once: commands, charged abilities and holosphere pages; the mixins applied.
        Map<String, List<String>> made = new HashMap<>();
        for (CommandNode<CommandSourceStack> node : dispatcher.getRoot().getChildren()) {
            note(made, commandOwner(node), "command /" + node.getName());
        }
        for (ChargedAbilityEffect ability : ItemModularHandheld.abilities) {
            note(made, modIdOf(ability.getClass().getName()), "tetra charged ability " + ability.getClass().getSimpleName());
        }
        for (HoloPage page : HoloPage.values()) {
            HoloRootBaseGui gui = holo.getPage(page);
            if (gui != null) note(made, modIdOf(gui.getClass().getName()), "tetra holo page " + page + " " + gui.getClass().getSimpleName());
        }
        Map<String, List<String>> mixins = new HashMap<>();
        for (String mixin : Agent.appliedMixins()) note(mixins, modIdOf(mixin.substring(0, mixin.indexOf(' '))), "mixin applied " + mixin);
        ModFile host = fileOf(Loader.class.getName());
        for (ModFile file : FILES) {
            if (file == host) continue;
            for (String modId : file.modIds) {
                System.out.println("[mod] " + modId + " loaded");
                List<String> lines = new ArrayList<>();
                for (ForgeRegistry<?> registry : ForgeRegistries.all()) {
                    registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId))
                            .forEach(k -> lines.add(registry.getRegistryName().m_135815_() + " " + k));
                }
                NetworkRegistry.CHANNELS.stream().filter(c -> c.getName().m_135827_().equals(modId)).forEach(c -> {
                    lines.add("channel " + c.getName());
                    c.describe().forEach(m -> lines.add("  message " + m));
                });
                lines.addAll(made.getOrDefault(modId, List.of()));
                lines.addAll(RECORDED.getOrDefault(modId, List.of()));
                lines.addAll(mixins.getOrDefault(modId, List.of()));
                lines.forEach(line -> System.out.println("  " + line));
            }
        }
        System.out.flush();
    }

    /** Notes a line under the mod it belongs to (none where no mod's file holds the code). */
    private static void note(Map<String, List<String>> byMod, String modId, String line) {
        if (modId != null) byMod.computeIfAbsent(modId, k -> new ArrayList<>()).add(line);
    }

    /** A command belongs to the mod whose code runs it: the first executing node found in its tree names the class. */
    private static String commandOwner(CommandNode<CommandSourceStack> node) {
        if (node.getCommand() != null) {
            String lambda = node.getCommand().getClass().getName();
            return modIdOf(lambda.contains("$$Lambda") ? lambda.substring(0, lambda.indexOf("$$Lambda")) : lambda);
        }
        return node.getChildren().stream().map(Loader::commandOwner).filter(id -> id != null).findFirst().orElse(null);
    }
}
