// Stands in for Fabric API's server networking.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class ServerPlayNetworking {
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        var codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) PayloadTypeRegistry.clientboundPlay().codecs.get(payload.type());
        if (codec == null) throw new IllegalArgumentException("Payload type " + payload.type().id() + " is not registered");

        var received = RegistryFriendlyByteBuf.send(codec, payload);
        player.received.add(received);
        // The payload arrives at once, on this thread and only for the local player, rather than
        // over a connection.
        if (player == Minecraft.getInstance().player) ClientPlayNetworking.receive(received);
    }
}
