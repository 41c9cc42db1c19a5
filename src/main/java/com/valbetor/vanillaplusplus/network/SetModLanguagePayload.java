/*
 * Declares a network message on the vanillaplusplus:set_mod_language channel that carries exactly
 * one language-code string.
 */
package com.valbetor.vanillaplusplus.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetModLanguagePayload(String languageCode) implements CustomPacketPayload {
    public static final Type<SetModLanguagePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("vanillaplusplus", "set_mod_language")
    );

    /**
     * The codec has one field, written and read as a UTF-8 string through
     * ByteBufCodecs.STRING_UTF8, with the accessor used to encode and the canonical constructor
     * used to decode; nothing here checks what the code contains.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetModLanguagePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SetModLanguagePayload::languageCode,
            SetModLanguagePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
