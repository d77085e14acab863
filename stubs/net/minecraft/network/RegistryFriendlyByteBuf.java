// Stands in for Minecraft's packet buffer.
package net.minecraft.network;

import io.netty.buffer.*;

import net.minecraft.network.codec.StreamCodec;

public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    private RegistryFriendlyByteBuf() { super(Unpooled.buffer()); }

    /** Writes a value with its codec and reads it back, as on its way to a client. */
    public static <V> V send(StreamCodec<? super RegistryFriendlyByteBuf, V> codec, V value) {
        var buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, value);
        return codec.decode(buf);
    }
}
