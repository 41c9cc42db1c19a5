// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    /**
     * Exact here, unlike Minecraft's table-based approximation.
     */
    public static float sin(float value) {
        return (float) Math.sin(value);
    }
}
