// Stands in for Fabric API's attachment type.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, StreamCodec<? super RegistryFriendlyByteBuf, A> codec) {
    /** A synced value goes through its codec, as on its way to the clients. */
    public A sync(A value) { return codec == null ? value : RegistryFriendlyByteBuf.send(codec, value); }
}
