// Stand-in for Minecraft's I18n: translates keys from every assets/*/lang/en_us.json on the class path.
package net.minecraft.client.resources.language;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class I18n {
    private static Map<String, String> language;

    /** get: the translation formatted with the arguments; an unknown key stays as it is. */
    public static String m_118938_(String key, Object... args) {
        String pattern = language().getOrDefault(key, key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    /** exists */
    public static boolean m_118936_(String key) {
        return language().containsKey(key);
    }

    /**
     * Reads every assets/<namespace>/lang/en_us.json on the class path once, on first use, with
     * later files overwriting earlier keys; Minecraft instead takes the strings of the selected
     * language through its resource manager.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                Enumeration<URL> roots = I18n.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if (root.getProtocol().equals("jar")) {
                        JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                        for (JarEntry entry : jar.stream().toList()) {
                            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                load(jar.getInputStream(entry));
                            }
                        }
                    } else {
                        try (Stream<Path> dirs = Files.list(Path.of(root.toURI()))) {
                            for (Path file : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                                load(Files.newInputStream(file));
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException("Cannot read the lang files", e);
            }
        }
        return language;
    }

    private static void load(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                language.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
