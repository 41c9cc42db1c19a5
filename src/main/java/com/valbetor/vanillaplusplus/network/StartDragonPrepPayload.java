/*
 * Declares a fieldless network message on the vanillaplusplus:start_dragon_prep channel whose
 * meaning lies entirely in its type id.
 */
package com.valbetor.vanillaplusplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StartDragonPrepPayload() implements CustomPacketPayload {
    public static final Type<StartDragonPrepPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("vanillaplusplus", "start_dragon_prep")
    );

    /**
     * StreamCodec.unit writes no bytes, and every decode returns this single instance, so there is
     * nothing to validate on receipt.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StartDragonPrepPayload> STREAM_CODEC =
            StreamCodec.unit(new StartDragonPrepPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
