// Stands in for Fabric API's player lookup: each player sees the whole level.
package net.fabricmc.fabric.api.networking.v1;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PlayerLookup {
    /**
     * Every other player counts here, whatever the distance; the game uses view range.
     */
    public static List<ServerPlayer> tracking(Entity entity) {
        return entity.level().entities.stream()
                .filter(e -> e != entity && e instanceof ServerPlayer)
                .map(e -> (ServerPlayer) e)
                .toList();
    }
}
