/*
 * Declares a fieldless network message on the vanillaplusplus:finish_dragon_prep channel, so a
 * receiver can only react to its arrival because it carries no data.
 */
package com.valbetor.vanillaplusplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record FinishDragonPrepPayload() implements CustomPacketPayload {
    public static final Type<FinishDragonPrepPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("vanillaplusplus", "finish_dragon_prep")
    );

    /**
     * StreamCodec.unit writes zero bytes, and it decodes every incoming message to this one shared
     * instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FinishDragonPrepPayload> STREAM_CODEC =
            StreamCodec.unit(new FinishDragonPrepPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
