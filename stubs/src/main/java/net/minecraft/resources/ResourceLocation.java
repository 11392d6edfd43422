// Stand-in for Minecraft's ResourceLocation: a namespace and a path, ordered by path, then namespace.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "ns:path"; without a colon the namespace is "minecraft". */
    public ResourceLocation(String location) {
        this(location.indexOf(':') >= 0 ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    /** fromNamespaceAndPath: a later Minecraft's maker, which the parts call. */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** isValidNamespace: only a-z, 0-9, '_', '-' and '.'. */
    public static boolean m_135843_(String namespace) {
        return namespace.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9');
    }

    /** tryParse: null when the namespace or the path holds a character an id may not. */
    public static ResourceLocation m_135820_(String location) {
        ResourceLocation id = new ResourceLocation(location);
        return m_135843_(id.namespace) && id.path.chars().allMatch(c -> c == '/' || m_135843_(String.valueOf((char) c))) ? id : null;
    }

    /** toLanguageKey: "namespace.path" */
    public String m_214298_() {
        return namespace + "." + path;
    }

    /** getNamespace */
    public String m_135827_() {
        return namespace;
    }

    /** getPath */
    public String m_135815_() {
        return path;
    }

    /** toLanguageKey(type, key): "type.namespace.path.key". */
    public String m_269108_(String type, String key) {
        return type + "." + namespace + "." + path + "." + key;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(ResourceLocation other) {
        int byPath = path.compareTo(other.path);
        return byPath != 0 ? byPath : namespace.compareTo(other.namespace);
    }
}
