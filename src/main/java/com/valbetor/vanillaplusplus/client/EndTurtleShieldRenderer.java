/*
 * Renders the End turtle shield item with the vanilla shield model's handle and plate, but with
 * the mod's own texture, and adds the enchantment glint when the stack has foil. The public
 * constructor takes the block entity dispatcher and the entity model set from the Minecraft
 * singleton. The shield layer is baked once, when the renderer is built, and reused for every
 * render, so the entity models must be available at construction. Each renderByItem call pushes a
 * pose, flips it, draws both parts into one buffer and pops the pose again.
 */
package com.valbetor.vanillaplusplus.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.valbetor.vanillaplusplus.VanillaPlusPlusMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Dibuja el escudo de tortuga del End con el modelo del escudo vanilla
 * y la textura propia del mod, con el brillo si esta encantado.
 */
public class EndTurtleShieldRenderer extends BlockEntityWithoutLevelRenderer {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(VanillaPlusPlusMod.MOD_ID, "textures/entity/end_turtle_shield.png");

    private final ShieldModel shieldModel;

    public EndTurtleShieldRenderer() {
        this(Minecraft.getInstance());
    }

    private EndTurtleShieldRenderer(Minecraft minecraft) {
        super(minecraft.getBlockEntityRenderDispatcher(), minecraft.getEntityModels());
        this.shieldModel = new ShieldModel(minecraft.getEntityModels().bakeLayer(ModelLayers.SHIELD));
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        poseStack.pushPose();
        // Misma orientacion que el escudo vanilla.
        poseStack.scale(1.0F, -1.0F, -1.0F);
        VertexConsumer consumer = ItemRenderer.getFoilBufferDirect(
                buffer, RenderType.entitySolid(TEXTURE), true, stack.hasFoil());
        shieldModel.handle().render(poseStack, consumer, packedLight, packedOverlay);
        shieldModel.plate().render(poseStack, consumer, packedLight, packedOverlay);
        // Popping restores the caller's pose so the flip does not carry into later renders.
        poseStack.popPose();
    }
}
