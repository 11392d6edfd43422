// Stand-in for SpatialDB's MVStore database: a file that Biomancy opens to keep its spatial data.
package com.github.elenterius.spatialdb.mvstore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class SpatialDB {
    private final Path file;

    private SpatialDB(Path file) {
        this.file = file;
    }

    /** Opens the database in the file, made (with its folder) when absent. */
    public static SpatialDB open(Path file) {
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            if (!Files.exists(file)) Files.createFile(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new SpatialDB(file);
    }

    public Path getFile() {
        return file;
    }
}
