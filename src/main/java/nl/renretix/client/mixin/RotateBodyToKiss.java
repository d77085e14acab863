/*
 * Replaces the body yaw passed to living-entity rotation setup with the direction from the kiss
 * location to its target. It uses the kiss data that the humanoid extraction stored in the render
 * state.
 */
package nl.renretix.client.mixin;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import nl.renretix.client.KibssClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(LivingEntityRenderer.class)
public class RotateBodyToKiss {
    // While a kiss is recent, turn the body towards the kiss target
    @ModifyVariable(method = "setupRotations(Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;FF)V", at = @At("HEAD"), argsOnly = true, name = "bodyRot")
    public float modifyBodyRot(float val, LivingEntityRenderState state) {
        var kiss = state.getData(KibssClient.KISS_TARGET_RENDER_STATE_DATA_KEY);
        if (kiss != null) {
            // At exactly 100 the override still applies, since only values above 100 fall through.
            var framesAfterKiss = state.ageInTicks - kiss.tickStart();
            if (framesAfterKiss > 100) return val;
            // Takes the y component of the rotation of the vector from location to target,
            // ignoring the incoming value.
            return kiss.target().subtract(kiss.location()).rotation().y;
        }
        return val;
    }
}
