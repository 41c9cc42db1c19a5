// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /**
     * The path comes from a system property here, not from the game directory.
     */
    public Path get() {
        return Path.of(System.getProperty("fml.configDir", "run/config"));
    }
}
