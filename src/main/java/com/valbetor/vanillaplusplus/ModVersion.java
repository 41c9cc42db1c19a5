package com.valbetor.vanillaplusplus;

/**
 * Versionado del mod.
 */
public final class ModVersion {

    /** Formato semántico: MAJOR.MINOR.PATCH */
    public static final String VERSION = "1.1.2";

    private ModVersion() {
    }
}
