// Stands in for Minecraft's command source: the player who typed it.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(ServerPlayer player) {
    public MinecraftServer getServer() { return player.level().server; }

    /**
     * Returns the player without the check that Minecraft's makes.
     */
    public ServerPlayer getPlayerOrException() { return player; }

    public Entity getEntityOrException() { return player; }

    public void sendSystemMessage(Component message) { player.sendSystemMessage(message); }
}
