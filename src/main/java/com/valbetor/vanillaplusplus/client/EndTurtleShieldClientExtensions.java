package com.valbetor.vanillaplusplus.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/**
 * Expone el renderer custom del escudo como {@link BlockEntityWithoutLevelRenderer},
 * creado una sola vez y compartido.
 */
public class EndTurtleShieldClientExtensions implements IClientItemExtensions {
    /**
     * Static, so every instance shares one renderer, created on the first request.
     */
    private static EndTurtleShieldRenderer renderer;

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        if (renderer == null) {
            renderer = new EndTurtleShieldRenderer();
        }
        return renderer;
    }
}
