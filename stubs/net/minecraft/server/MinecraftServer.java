// Stands in for Minecraft's integrated server.
package net.minecraft.server;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Level overworld = new Level(this), nether = new Level(this);
    private int tickCount;

    public MinecraftServer() {
        for (var callback : CommandRegistrationCallback.EVENT.listeners) {
            callback.register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.INTEGRATED);
        }
    }

    public int getTickCount() { return tickCount; }

    /**
     * Ticks once per call, with no game loop or server thread.
     */
    public void tick() {
        tickCount++;
        for (var level : List.of(overworld, nether)) level.entities.forEach(Entity::tick);
    }
}
