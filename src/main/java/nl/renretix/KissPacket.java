/*
 * Network payload announcing a kiss between two entities by UUID, under the identifier kibss:kiss.
 * Kibss registers TYPE and CODEC for clientboundPlay and sends the packet, and KibssClient
 * receives it through the same TYPE.
 */
package nl.renretix;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public record KissPacket(UUID initiator, UUID target) implements CustomPacketPayload {
    public static final Identifier KISS_PACKET_ID = Identifier.fromNamespaceAndPath(Kibss.MOD_ID, "kiss");
    public static final CustomPacketPayload.Type<@NotNull KissPacket> TYPE = new CustomPacketPayload.Type<>(KISS_PACKET_ID);
    /**
     * Fields go on the wire in the order initiator, then target; the server and client decode with
     * the same codec.
     */
    public static final StreamCodec<@NotNull RegistryFriendlyByteBuf, @NotNull KissPacket> CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, KissPacket::initiator,
            UUIDUtil.STREAM_CODEC, KissPacket::target,
            KissPacket::new
    );

    @Override
    public @NotNull Type<@NotNull KissPacket> type() {
        return TYPE;
    }
}
