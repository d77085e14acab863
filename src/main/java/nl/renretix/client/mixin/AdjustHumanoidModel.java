package nl.renretix.client.mixin;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import nl.renretix.client.ModelAdjuster;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public class AdjustHumanoidModel {
    // Bend the model into a kiss or a held hand once it has its default pose
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/HumanoidRenderState;)V", at = @At("TAIL"))
    private void adjust(HumanoidRenderState state, CallbackInfo ci) {
        ModelAdjuster.adjustModel((HumanoidModel<?>) (Object) this, state);
    }
}
