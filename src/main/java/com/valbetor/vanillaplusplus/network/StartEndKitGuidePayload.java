/*
 * Declares an empty network message on the vanillaplusplus:start_end_kit_guide channel that
 * signals a start event without carrying any data.
 */
package com.valbetor.vanillaplusplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StartEndKitGuidePayload() implements CustomPacketPayload {
    public static final Type<StartEndKitGuidePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("vanillaplusplus", "start_end_kit_guide")
    );

    /**
     * StreamCodec.unit encodes to zero bytes and decodes to this one shared instance, which is
     * valid because the record has no components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StartEndKitGuidePayload> STREAM_CODEC =
            StreamCodec.unit(new StartEndKitGuidePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
