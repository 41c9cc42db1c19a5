package com.valbetor.vanillaplusplus.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.valbetor.vanillaplusplus.entity.EndPortalGuideEntity;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;

/**
 * Dibuja el dialogo activo del guia como una linea de texto encima de su nombre,
 * mirando a la camara igual que el nombre.
 */
public final class EndPortalGuideDialogRenderer {
    private static final float TEXT_SCALE = 0.025F;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int BACKGROUND_COLOR = 0x40000000;

    private EndPortalGuideDialogRenderer() {
    }

    /**
     * Draws nothing unless the guide has an active dialog. popPose undoes every pose change, so
     * the name tag drawn by the same event is not shifted.
     */
    public static void renderDialogBubble(RenderNameTagEvent event, EndPortalGuideEntity guide) {
        Optional<Component> dialog = guide.getActiveDialog();
        if (dialog.isEmpty()) {
            return;
        }
        Component text = dialog.get();
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        PoseStack poseStack = event.getPoseStack();

        poseStack.pushPose();
        // Half a block above the top of the bounding box, in block units because this comes before
        // the scale.
        poseStack.translate(0.0D, guide.getBbHeight() + 0.5D, 0.0D);
        poseStack.mulPose(minecraft.getEntityRenderDispatcher().cameraOrientation());
        // The negative Y scale keeps the text upright; at 0.025 one font pixel is 1/40 of a block.
        poseStack.scale(TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);
        // Una linea por encima del nombre (el eje Y del texto apunta hacia abajo).
        float x = -font.width(text.getString()) / 2;
        float y = -(font.lineHeight + 1);
        font.drawInBatch(text, x, y, TEXT_COLOR, false, poseStack.last().pose(),
                event.getMultiBufferSource(), Font.DisplayMode.NORMAL, BACKGROUND_COLOR, event.getPackedLight());
        poseStack.popPose();
    }
}
