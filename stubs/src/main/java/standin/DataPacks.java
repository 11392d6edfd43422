// Stand-in for the game's data packs: the JSON files under data/<namespace>/<folder>/ of every mod on the class path,
// as the server's resource manager lists them for a reload listener.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public final class DataPacks {
    private DataPacks() {
    }

    /** Each data/<namespace>/<folder>/<path>.json, by namespace:path. */
    public static Map<ResourceLocation, JsonObject> read(String folder) {
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        readElements(folder).forEach((id, json) -> out.put(id, json.getAsJsonObject()));
        return out;
    }

    /** Each data/<namespace>/<folder>/<path>.json (an object, or a list), by namespace:path. */
    public static Map<ResourceLocation, JsonElement> readElements(String folder) {
        Pattern name = Pattern.compile("data/([^/]+)/" + Pattern.quote(folder) + "/(.+)\\.json");
        Map<ResourceLocation, JsonElement> out = new LinkedHashMap<>();
        try {
            for (URL root : Collections.list(DataPacks.class.getClassLoader().getResources("data"))) {
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : jar.stream().toList()) {
                        Matcher m = name.matcher(entry.getName());
                        if (m.matches()) out.put(new ResourceLocation(m.group(1), m.group(2)), parse(jar.getInputStream(entry)));
                    }
                } else {
                    Path data = Path.of(root.toURI());
                    try (Stream<Path> files = Files.walk(data)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            Matcher m = name.matcher("data/" + data.relativize(file).toString().replace('\\', '/'));
                            if (m.matches()) out.put(new ResourceLocation(m.group(1), m.group(2)), parse(Files.newInputStream(file)));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static JsonElement parse(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // A data file that is not valid JSON makes the whole read throw in this stub, whereas
            // the game's JSON reload listener logs that file and goes on with the rest.
            return JsonParser.parseReader(reader);
        }
    }
}
