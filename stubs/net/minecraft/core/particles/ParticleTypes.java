// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions SNOWFLAKE = new ParticleOptions() { };
    public static final ParticleOptions FLAME = new ParticleOptions() { };
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions() { };

    private ParticleTypes() {
    }
}
