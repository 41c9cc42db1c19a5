// Stand-in for Minecraft's SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvent {
    private final ResourceLocation location;

    SoundEvent(String name) {
        this.location = ResourceLocation.withDefaultNamespace(name);
    }

    public ResourceLocation getLocation() {
        return location;
    }
}
