// Stands in for Minecraft's keyboard input.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

public class KeyboardInput extends ClientInput {
    private final Input held;

    /**
     * Keys stay fixed, not read from key mappings.
     */
    public KeyboardInput(Input held) { this.held = held; }

    public void tick() {
        keyPresses = held;
        moveVector = new Vec2((held.left() ? 1 : 0) - (held.right() ? 1 : 0), (held.forward() ? 1 : 0) - (held.backward() ? 1 : 0));
    }
}
