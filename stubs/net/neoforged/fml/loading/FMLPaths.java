// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** La carpeta config/ del juego: run/config bajo el directorio de trabajo, o la que diga -Dfml.configDir. */
    public Path get() {
        return Path.of(System.getProperty("fml.configDir", "run/config"));
    }
}
