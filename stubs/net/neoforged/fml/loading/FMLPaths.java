// Stands in for the loader's paths: config/ in the game folder, which is run/ as in a mod's development setup.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String name;

    FMLPaths(String name) {
        this.name = name;
    }

    /** The folder, created when missing. */
    public Path get() {
        Path path = Path.of("run", name);
        try {
            return Files.createDirectories(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
