/*
 * Runs in the mod launcher before mod classes load. It walks every mod file in LoadingModList and
 * collects, into the shared TARGET_CLASSES set, the dotted names of classes under a block package
 * whose simple name ends in Block. Each file's scan mode comes from lists parsed by hand from a
 * TOML file under config, which is created with empty defaults when missing. completeScan and
 * transformers both call scanTargets: whichever runs first does the scan, and a later call reuses
 * the set unless it is still empty. The detectedModIds line is then rewritten, and transformers
 * hands the set to one MCreatorBlockTransformer, which copies it into its own targets.
 */
package com.hp.sb_mcr_mixin.transform;

import cpw.mods.modlauncher.api.IEnvironment;
import cpw.mods.modlauncher.api.IModuleLayerManager;
import cpw.mods.modlauncher.api.ITransformationService;
import cpw.mods.modlauncher.api.ITransformer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.LoadingModList;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.forgespi.locating.IModFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MCreatorBlockTransformationService implements ITransformationService {
    private static final Logger LOGGER = LoggerFactory.getLogger("MCreatorBlockTransformer");
    private static final Set<String> TARGET_CLASSES = new LinkedHashSet<>();
    /**
     * Relative path, so it resolves against the process's working directory.
     */
    private static final Path CONFIG_PATH = Path.of("config", "mcreator_block_fix-common.toml");


    @Override
    public String name() {
        return "mcreator_block_fix";
    }

    @Override
    public void initialize(IEnvironment environment) {
    }

    @Override
    public List<Resource> completeScan(IModuleLayerManager layerManager) {
        scanTargets();
        return Collections.emptyList();
    }

    @Override
    public void onLoad(IEnvironment environment, Set<String> otherServices) {
    }

    @Override
    public List<ITransformer> transformers() {
        scanTargets();

        // An empty list registers no transformer, so no class is touched when the scan found
        // nothing or failed.
        if (TARGET_CLASSES.isEmpty()) {
            return Collections.emptyList();
        }

        return List.of(new MCreatorBlockTransformer(TARGET_CLASSES));
    }

    /**
     * Synchronized because the static set is shared across calls. A non-empty set counts as done,
     * so an empty result makes a later call scan again and rewrite detectedModIds. Any Throwable
     * is logged and swallowed, leaving whatever classes were collected before it.
     */
    private static synchronized void scanTargets() {
        if (!TARGET_CLASSES.isEmpty()) {
            return;
        }

        try {
            LoadingModList loadingModList = LoadingModList.get();
            // With no mod list yet, nothing is scanned and the config file is not touched.
            if (loadingModList == null) {
                return;
            }

            Set<String> manualModIds = loadManualModIds();
            Set<String> excludedModIds = readConfigList("excludedModIds");
            Set<String> detectedModIds = new LinkedHashSet<>();

            for (IModFileInfo modFileInfo : loadingModList.getModFiles()) {
                ScanMode scanMode = getScanMode(modFileInfo, manualModIds, excludedModIds);
                if (scanMode == ScanMode.NONE) {
                    continue;
                }

                IModFile modFile = modFileInfo.getFile();
                if (modFile != null) {
                    // A file counts as detected only if the set grew. Names already added by an
                    // earlier file do not grow it, so such a file is not recorded.
                    int beforeSize = TARGET_CLASSES.size();
                    scanModFile(modFile, scanMode);
                    if (TARGET_CLASSES.size() > beforeSize) {
                        addDetectedModIds(modFileInfo, detectedModIds);
                    }
                }
            }
            // Written even when empty, which leaves detectedModIds = [] in the file.
            writeDetectedModIds(detectedModIds);

            LOGGER.info("Prepared {} MCreator block classes for transformation", TARGET_CLASSES.size());
        } catch (Throwable throwable) {
            LOGGER.warn("Failed to scan MCreator block classes", throwable);
        }
    }

    private enum ScanMode {
        NONE,
//        默认模式，只修 net.mcreator.* 下的方块类
        STRICT,
//        配置文件手动指定的模组，扫描 block 包下所有名称以 Block 结尾的方块类
        MANUAL
    }

    /**
     * An IOException is logged per file, so the remaining files are still scanned.
     */
    private static void scanModFile(IModFile modFile, ScanMode scanMode) {
        Path path = getExistingModPath(modFile);
        if (path == null || !Files.exists(path)) {
            return;
        }

        try {
            if (Files.isDirectory(path)) {
                scanDirectory(path, scanMode);
            } else {
                scanJar(path, scanMode);
            }
        } catch (IOException exception) {
            LOGGER.warn("Failed to scan mod file: {}", path, exception);
        }
    }

    /**
     * Prefers the mod file's own path and falls back to the secure jar's primary path. Any missing
     * path or thrown error yields null, which makes the caller skip the file.
     */
    private static Path getExistingModPath(IModFile modFile) {
        Path path = modFile.getFilePath();
        if (path != null && Files.exists(path)) {
            return path;
        }

        try {
            path = modFile.getSecureJar().getPrimaryPath();
            if (path == null || !Files.exists(path)) {
                return null;
            }

            return path;
        } catch (Throwable throwable1) {
            return null;
        }
    }

    /**
     * The union of autoModIds and extraModIds, in that order; any id in either list gets MANUAL
     * mode.
     */
    private static Set<String> loadManualModIds() {
        Set<String> autoModIds = readConfigList("autoModIds");
        Set<String> extraModIds = readConfigList("extraModIds");
        Set<String> modIds = new LinkedHashSet<>();
        modIds.addAll(autoModIds);
        modIds.addAll(extraModIds);
        return modIds;
    }

    /**
     * Calls ensureConfigFile first, so a missing file is created and then read as empty lists.
     * Only a line that, once trimmed, starts with the key plus " = [" and closes with "]" on the
     * same line is used. For example, extraModIds = ["a", "b"] gives {a, b}. Quotes are stripped,
     * blank items dropped, and several matching lines add to one set. On a read error the set
     * comes back empty.
     */
    private static Set<String> readConfigList(String key) {
        ensureConfigFile();
        Set<String> values = new LinkedHashSet<>();
        if (!Files.exists(CONFIG_PATH)) {
            return values;
        }

        try {
            for (String line : Files.readAllLines(CONFIG_PATH)) {
                String trimmed = line.trim();
                if (!trimmed.startsWith(key + " = [")) {
                    continue;
                }

                int start = trimmed.indexOf('[');
                int end = trimmed.indexOf(']', start + 1);
                if (start < 0 || end < 0) {
                    continue;
                }

                Arrays.stream(trimmed.substring(start + 1, end).split(","))
                        .map(String::trim)
                        .map(value -> value.replace("\"", ""))
                        .filter(value -> !value.isBlank())
                        .forEach(values::add);
            }
        } catch (IOException exception) {
            LOGGER.warn("Failed to read early transformer config: {}", CONFIG_PATH, exception);
        }

        return values;
    }

    /**
     * Writes all four keys with empty lists only when the file does not exist; an existing file is
     * left unchanged here.
     */
    private static void ensureConfigFile() {
        if (Files.exists(CONFIG_PATH)) {
            return;
        }

        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH,
                    """
                            #自动识别的 MCreator 模组 modid 列表，留空时使用内置识别规则
                            autoModIds = []
                            #额外加入识别的模组 modid 列表
                            extraModIds = []
                            #从识别结果里排除的模组 modid 列表
                            excludedModIds = []
                            #本次启动识别到的 MCreator 模组 modid 列表，仅用于查看，不参与配置
                            detectedModIds = []
                            """);
        } catch (IOException exception) {
            LOGGER.warn("Failed to create early transformer config: {}", CONFIG_PATH, exception);
        }
    }

    /**
     * Records every mod id declared in the file, not only the one that chose the scan mode.
     */
    private static void addDetectedModIds(IModFileInfo modFileInfo, Set<String> detectedModIds) {
        for (IModInfo modInfo : modFileInfo.getMods()) {
            detectedModIds.add(modInfo.getModId());
        }
    }

//    只更新 detectedModIds，不更新其他用户配置项
    private static void writeDetectedModIds(Set<String> detectedModIds) {
        // Every line starting with detectedModIds = [ is replaced and all other lines are copied
        // verbatim. If no such line exists, the comment and list are appended, preceded by a blank
        // line only when the last line is not already blank.
        ensureConfigFile();
        if (!Files.exists(CONFIG_PATH)) {
            return;
        }

        try {
            List<String> lines = new ArrayList<>(Files.readAllLines(CONFIG_PATH));
            List<String> output = new ArrayList<>();
            boolean replaced = false;

            for (String line : lines) {
                String trimmed = line.trim();
                if (trimmed.startsWith("detectedModIds = [")) {
                    output.add(toTomlListLine("detectedModIds", detectedModIds));
                    replaced = true;
                    continue;
                }

                output.add(line);
            }

            if (!replaced) {
                if (!output.isEmpty() && !output.get(output.size() - 1).isBlank()) {
                    output.add("");
                }
                output.add("#本次启动识别到的 MCreator 模组 modid 列表，仅用于查看，不参与配置");
                output.add(toTomlListLine("detectedModIds", detectedModIds));
            }

            Files.write(CONFIG_PATH, output);
        } catch (IOException exception) {
            LOGGER.warn("Failed to write detected MCreator mod ids: {}", CONFIG_PATH, exception);
        }
    }

    private static String toTomlListLine(String key, Set<String> values) {
        // Quotes each value and joins them with a comma and a space. {a, b} gives detectedModIds =
        // ["a", "b"], and an empty set gives detectedModIds = [].
        return key + " = [" + values.stream()
                .map(value -> "\"" + value + "\"")
                .reduce((left, right) -> left + ", " + right)
                .orElse("") + "]";
    }

//    手动配置优先于默认规则：先排除，再指定扫描方式
    private static ScanMode getScanMode(IModFileInfo modFileInfo, Set<String> manualModIds, Set<String> excludedModIds) {
        // Mods in the file are checked in order, and the first that is excluded, manual, or
        // matches hasMcreatorFeature decides. A file where none match still gets STRICT. For
        // example, mods [x_mcreator, y] with y excluded yield STRICT, because x decides first.
        for (IModInfo modInfo : modFileInfo.getMods()) {
            String modId = modInfo.getModId();
            if (excludedModIds.contains(modId)) {
                return ScanMode.NONE;
            }
            if (manualModIds.contains(modId)) {
                return ScanMode.MANUAL;
            }
            if (hasMcreatorFeature(modId, modInfo.getNamespace())) {
                return ScanMode.STRICT;
            }
        }
        return ScanMode.STRICT;
    }

//    内置规则只保留一条：modid 或 namespace 明确带 mcreator 字样的模组，按 mcreator 特征判断
    private static boolean hasMcreatorFeature(String modId, String namespace) {
        // Case-insensitive substring test: modid Foo_MCreator matches, and a null namespace counts
        // as no match.
        String lowerModId = modId.toLowerCase();
        String lowerNamespace = namespace == null ? "" : namespace.toLowerCase();
        return lowerModId.contains("mcreator") || lowerNamespace.contains("mcreator");
    }

    private static void scanJar(Path path, ScanMode scanMode) throws IOException {
        // Jar entry names use '/' separators, so they match the same patterns as the relative
        // paths built in scanDirectory.
        try (JarFile jarFile = new JarFile(path.toFile())) {
            jarFile.stream()
                    .map(entry -> entry.getName())
                    .filter(name -> isMcreatorBlockClass(name, scanMode))
                    .map(MCreatorBlockTransformationService::toClassName)
                    .forEach(TARGET_CLASSES::add);
        }
    }

    private static void scanDirectory(Path root, ScanMode scanMode) throws IOException {
        List<Path> classFiles = new ArrayList<>();

        // Collects the class files and closes the walk stream before matching. Paths are made
        // relative to the root with '/' separators, so they look like jar entry names.
        try (Stream<Path> stream = Files.walk(root)) {
            stream.filter(Files::isRegularFile)
                    .filter(file -> file.toString().endsWith(".class"))
                    .forEach(classFiles::add);
        }

        for (Path classFile : classFiles) {
            String relative = root.relativize(classFile).toString().replace('\\', '/');
            if (isMcreatorBlockClass(relative, scanMode)) {
                TARGET_CLASSES.add(toClassName(relative));
            }
        }
    }

    private static boolean isMcreatorBlockClass(String path, ScanMode scanMode) {
        // For example, net/mcreator/x/block/RubyBlock.class passes in both modes, while
        // com/y/block/RubyBlock.class passes only in MANUAL. Any name containing '$', as nested
        // class files have, is rejected.
        boolean blockClass = path.contains("/block/")
                && path.endsWith("Block.class")
                && !path.contains("$");

        if (!blockClass) {
            return false;
        }
//        手动指定模组时只要是 block 包下的 *Block.class 都修；默认修 net.mcreator.*
        return scanMode == ScanMode.MANUAL || path.startsWith("net/mcreator/");
    }

    private static String toClassName(String path) {
        // Drops the .class suffix and turns '/' into '.', so net/mcreator/x/block/RubyBlock.class
        // becomes net.mcreator.x.block.RubyBlock.
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
