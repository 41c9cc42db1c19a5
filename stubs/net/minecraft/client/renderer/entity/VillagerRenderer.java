// Stand-in for Minecraft's VillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.npc.Villager;

public class VillagerRenderer extends EntityRenderer<Villager> {
    public VillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
