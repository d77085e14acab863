// Stands in for Fabric API's attachment registry.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public class AttachmentRegistry {
    public static <A> AttachmentType<A> create(Identifier id) { return new AttachmentType<>(id, null); }

    public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> consumer) {
        var builder = new Builder<A>();
        consumer.accept(builder);
        return new AttachmentType<>(id, builder.codec);
    }

    public static class Builder<A> {
        private StreamCodec<? super RegistryFriendlyByteBuf, A> codec;

        /**
         * The predicate is dropped here, whereas Fabric uses it to pick which players receive the
         * value.
         */
        public Builder<A> syncWith(StreamCodec<? super RegistryFriendlyByteBuf, A> codec, AttachmentSyncPredicate predicate) {
            this.codec = codec;
            return this;
        }
    }
}
