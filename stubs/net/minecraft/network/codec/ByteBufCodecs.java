// Stands in for Minecraft's buffer codecs.
package net.minecraft.network.codec;

import java.util.Collection;
import java.util.function.IntFunction;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> element) {
        return StreamCodec.of((buf, values) -> {
            // The size is written as a fixed four-byte int here, whereas Minecraft writes a
            // VarInt.
            buf.writeInt(values.size());
            values.forEach(value -> element.encode(buf, value));
        }, buf -> {
            var size = buf.readInt();
            var values = factory.apply(size);
            for (var i = 0; i < size; i++) values.add(element.decode(buf));
            return values;
        });
    }
}
