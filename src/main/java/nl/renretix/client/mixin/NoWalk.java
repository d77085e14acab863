/*
 * Freezes the local player's keyboard movement for 100 ticks after the tick stored in its kiss
 * attachment, by replacing the input tick with no movement and no pressed keys.
 */
package nl.renretix.client.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.ClientInput;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

import nl.renretix.Kibss;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardInput.class)
public class NoWalk extends ClientInput {
    @Inject(method = "tick()V", at=@At("HEAD"), cancellable = true)
    public void cancelWalk(CallbackInfo ci) {
        if (Minecraft.getInstance().player == null) {
            return;
        }

        var data = Minecraft.getInstance().player.getAttached(Kibss.KISS_TARGET);
        if (data == null) return;

        // The player's own tickCount is the clock, e.g. tickStart 500 at tickCount 550 gives 50,
        // still frozen, and from tickCount 600 input works again.
        var timeAfterKiss = Minecraft.getInstance().player.tickCount - data.tickStart();
        if (timeAfterKiss < 100) {
            moveVector = new Vec2(0, 0);
            keyPresses = new Input(false, false, false, false, false, false, false);
            // Cancelling skips the normal key reading, which would otherwise overwrite the zeroed
            // fields.
            ci.cancel();
        }
    }
}
