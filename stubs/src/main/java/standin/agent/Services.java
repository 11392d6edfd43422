// Stand-in for ModLauncher's transformation services: found in META-INF/services, run before mods load, transformers applied.
package standin.agent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import cpw.mods.modlauncher.api.IEnvironment;
import cpw.mods.modlauncher.api.IModuleLayerManager;
import cpw.mods.modlauncher.api.ITransformationService;
import cpw.mods.modlauncher.api.ITransformer;
import cpw.mods.modlauncher.api.ITransformerVotingContext;
import cpw.mods.modlauncher.api.TransformerVoteResult;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;

public final class Services {
    /** "name: N classes targeted" for each service, for the start's report. */
    public static final List<String> LOADED = new CopyOnWriteArrayList<>();

    private Services() {}

    /** In ModLauncher's order: onLoad, initialize, completeScan, then the transformers. */
    @SuppressWarnings("unchecked")
    static void start() {
        List<ITransformationService> services = new ArrayList<>();
        for (Iterator<ITransformationService> found = ServiceLoader.load(ITransformationService.class, ClassLoader.getSystemClassLoader()).iterator(); found.hasNext(); ) {
            try {
                services.add(found.next());
            } catch (ServiceConfigurationError e) {
                // sponge-mixin lists its own service for the real ModLauncher: this agent plays that part
                if (!e.getMessage().contains("org.spongepowered.")) throw e;
            }
        }
        IEnvironment environment = new IEnvironment() {};
        for (ITransformationService service : services) {
            Set<String> others = new LinkedHashSet<>();
            services.forEach(other -> others.add(other.name()));
            others.remove(service.name());
            service.onLoad(environment, others);
        }
        services.forEach(service -> service.initialize(environment));
        IModuleLayerManager layers = new IModuleLayerManager() {};
        services.forEach(service -> service.completeScan(layers));
        for (ITransformationService service : services) {
            Set<String> all = new LinkedHashSet<>();
            for (Object each : service.transformers()) {
                ITransformer<ClassNode> transformer = (ITransformer<ClassNode>) each;
                Set<String> targets = new LinkedHashSet<>();
                transformer.targets().forEach(target -> targets.add(target.getClassName()));
                all.addAll(targets);
                Agent.EXTRA_TRANSFORMERS.add((name, bytes) -> targets.contains(name) ? transform(transformer, bytes) : null);
            }
            LOADED.add(service.name() + ": " + all.size() + " classes targeted");
        }
    }

    private static byte[] transform(ITransformer<ClassNode> transformer, byte[] bytes) {
        ITransformerVotingContext context = new ITransformerVotingContext() {};
        // Any vote other than YES leaves the class unchanged in this stub, whereas ModLauncher
        // throws on a REJECT vote instead of skipping the transformer.
        if (transformer.castVote(context) != TransformerVoteResult.YES) return null;
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
        transformer.transform(node, context).accept(writer);
        return writer.toByteArray();
    }
}
