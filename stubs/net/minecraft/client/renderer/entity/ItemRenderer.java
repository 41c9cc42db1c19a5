// Stand-in for Minecraft's ItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    public static VertexConsumer getFoilBufferDirect(MultiBufferSource bufferSource, RenderType renderType, boolean noEntity, boolean withGlint) {
        VertexConsumer base = bufferSource.getBuffer(renderType);
        if (!withGlint) {
            return base;
        }
        // Ignores noEntity and always uses entityGlintDirect; Minecraft's picks the glint type
        // from it.
        VertexConsumer glint = bufferSource.getBuffer(RenderType.entityGlintDirect());
        return new VertexConsumer() {
            @Override
            public void record(String what) {
                glint.record(what);
                base.record(what);
            }
        };
    }
}
