// Stands in for Minecraft's server player.
package net.minecraft.server.level;

import java.util.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();
    public final List<CustomPacketPayload> received = new ArrayList<>();

    public ServerPlayer(Level level, String name, double x, double y, double z) { super(level, name, x, y, z); }

    /**
     * Keeps the resolved text instead of sending it to a client.
     */
    public void sendSystemMessage(Component message) { messages.add(message.getString()); }

    /** Runs a command as typed in chat, without the slash. */
    public void chat(String command) {
        try {
            level().server.dispatcher.execute(command, new CommandSourceStack(this));
        } catch (CommandSyntaxException e) {
            messages.add(e.getMessage());
        }
    }
}
