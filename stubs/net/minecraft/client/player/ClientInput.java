// Stands in for Minecraft's client input.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

public class ClientInput {
    public Input keyPresses;
    public Vec2 moveVector;
}
