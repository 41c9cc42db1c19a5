/*
 * Declares an empty network message on the vanillaplusplus:finish_end_kit_guide channel that
 * signals an event without carrying any fields.
 */
package com.valbetor.vanillaplusplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record FinishEndKitGuidePayload() implements CustomPacketPayload {
    public static final Type<FinishEndKitGuidePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("vanillaplusplus", "finish_end_kit_guide")
    );

    /**
     * StreamCodec.unit sends nothing on the wire, and decoding always yields this same
     * preconstructed instance, which works because the record holds no state.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FinishEndKitGuidePayload> STREAM_CODEC =
            StreamCodec.unit(new FinishEndKitGuidePayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
