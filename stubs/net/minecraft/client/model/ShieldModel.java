// Stand-in for Minecraft's ShieldModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Not a Model and has no renderToBuffer, unlike Minecraft's.
 */
public class ShieldModel {
    private final ModelPart plate;
    private final ModelPart handle;

    public ShieldModel(ModelPart root) {
        this.plate = root.getChild("plate");
        this.handle = root.getChild("handle");
    }

    public ModelPart plate() {
        return plate;
    }

    public ModelPart handle() {
        return handle;
    }
}
