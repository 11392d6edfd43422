/*
 * Redirects the database path given to SpatialDB.open into a per-source folder under the config
 * directory's sydaria/biomancy_spatialdb, keeping the original file name. If that folder cannot be
 * created or used, open gets its original path.
 */
package com.sydaria.mixin.biomancy;

import com.sydaria.Sydaria;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraftforge.fml.loading.FMLPaths;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(targets = "com.github.elenterius.spatialdb.mvstore.SpatialDB")
public abstract class SpatialDBDirectoryMixin {
    @ModifyVariable(method = "open", at = @At("HEAD"), argsOnly = true, ordinal = 0, remap = false)
    private static Path sydaria$useDedicatedDatabaseDirectory(Path database_file_path) {
        // nameUUIDFromBytes is deterministic, so the same absolute path maps to the same folder on
        // every run, while different source paths get different folders.
        Path fallback_directory = FMLPaths.CONFIGDIR.get()
                .resolve("sydaria")
                .resolve("biomancy_spatialdb")
                .resolve(UUID.nameUUIDFromBytes(database_file_path.toAbsolutePath().toString().getBytes(StandardCharsets.UTF_8)).toString());
        try {
            Files.createDirectories(fallback_directory);
            // createDirectories also succeeds when the folder already exists, so the folder is
            // checked for being a writable directory before it is used.
            if (Files.isDirectory(fallback_directory) && Files.isWritable(fallback_directory)) {
                Path fallback_file_path = fallback_directory.resolve(database_file_path.getFileName());
                Sydaria.LOGGER.info("Using dedicated Biomancy SpatialDB directory: {}", fallback_directory);
                return fallback_file_path;
            }
        } catch (IOException | SecurityException exception) {
            Sydaria.LOGGER.error("Unable to prepare dedicated Biomancy SpatialDB directory: {}",
                    fallback_directory,
                    exception);
        }

        return database_file_path;
    }
}
