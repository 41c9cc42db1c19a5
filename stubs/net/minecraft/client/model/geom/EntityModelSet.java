// Stand-in for Minecraft's EntityModelSet.
package net.minecraft.client.model.geom;

import java.util.Map;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        if (layer != ModelLayers.SHIELD) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        // Only the shield layer exists here, with empty parts.
        return new ModelPart("root", Map.of(
                "plate", new ModelPart("plate", Map.of()),
                "handle", new ModelPart("handle", Map.of())));
    }
}
