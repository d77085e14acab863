/*
 * Copies mod attachments from a humanoid entity into its render state at the start of each
 * render-state extraction, so later render code can read them without touching the entity. A kiss
 * target is passed through unchanged. Hand-hold data is reduced to at most one partner per side,
 * chosen only among partners who hold hands back. Partner positions and body yaw are interpolated
 * by the frame's partial tick.
 */
package nl.renretix.client.mixin;

import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import nl.renretix.Kibss;
import nl.renretix.client.HandHoldRenderState;
import nl.renretix.client.KibssClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidMobRenderer.class)
public class HumanoidExtractKissingContext {
    /**
     * Runs at the head of a static method, so the injector is static and receives the same
     * arguments plus the callback; it never cancels, so vanilla extraction still runs afterwards.
     */
    @Inject(at = @At("HEAD"), method = "extractHumanoidRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/HumanoidRenderState;FLnet/minecraft/client/renderer/item/ItemModelResolver;)V")
    private static void extractExtra(LivingEntity entity, HumanoidRenderState state, float partialTicks, ItemModelResolver itemModelResolver, CallbackInfo ci) {
        var kiss = entity.getAttached(Kibss.KISS_TARGET);
        if (kiss != null) {
            // Nothing is written when the entity has no kiss attachment.
            state.setData(KibssClient.KISS_TARGET_RENDER_STATE_DATA_KEY, kiss);
        }

        var handHold = entity.getAttached(Kibss.HANDHOLD_DATA);
        if (handHold != null) {
            // Body yaw in degrees is interpolated, then converted to radians, e.g. 90 degrees
            // gives 90/360*2π = π/2; negating x after flattening mirrors the rotated vector for
            // the side test below.
            var lookVec = new Vec3(1, 0, 0)
                    .yRot((float) (Mth.rotLerp(partialTicks, entity.yBodyRotO, entity.yBodyRot)/360f*2*Math.PI)) // vector pointing out of our left eye
                    .horizontal()
                    .multiply(-1, 1, 1);
            Entity closestLeft = null;
            // Squared distances; MAX_VALUE means no partner has been found yet on that side.
            double closestLeftD = Double.MAX_VALUE;
            Entity closestRight = null;
            double closestRightD = Double.MAX_VALUE;
            for (var targetId : handHold.set()) {
                var target = entity.level().getEntity(targetId);
                // Partner IDs that are not loaded in this client level are skipped.
                if (target == null) continue;

                var theirHandHolds = target.getAttached(Kibss.HANDHOLD_DATA);
                if (theirHandHolds == null) continue;
                // Only mutual holds count: the partner's own set must contain this entity's UUID.
                if (!theirHandHolds.set().contains(entity.getUUID())) continue;

                // A positive dot product with lookVec files the partner on the right, and zero or
                // negative on the left.
                var isRhs = target.position().subtract(entity.position()).horizontal().dot(lookVec) > 0;
                var dist = target.distanceToSqr(entity);
                if (isRhs) {
                    // Strict comparison keeps the first partner seen on a tie, so set iteration
                    // order decides.
                    if (dist < closestRightD) {
                        closestRightD = dist;
                        closestRight = target;
                    }
                } else {
                    if (dist < closestLeftD) {
                        closestLeftD = dist;
                        closestLeft = target;
                    }
                }
            }

            // An empty side gets a null position, and a non-living partner gets yaw 0 and no
            // crouch; positions blend from last tick's coordinates to current ones, and this
            // entity's own current position goes last.
            state.setData(KibssClient.HANDHOLD_RENDER_STATE_DATA_KEY, new HandHoldRenderState(closestLeft == null ? null : new Vec3(
                    Mth.lerp(partialTicks, closestLeft.xOld, closestLeft.getX()),
                    Mth.lerp(partialTicks, closestLeft.yOld, closestLeft.getY()),
                    Mth.lerp(partialTicks, closestLeft.zOld, closestLeft.getZ()))
                    , closestLeft instanceof LivingEntity livingLeftEnt ? Mth.rotLerp(partialTicks, livingLeftEnt.yBodyRotO, livingLeftEnt.yBodyRot) : 0, closestLeft instanceof LivingEntity livingLeftEntCrouch ? livingLeftEntCrouch.isCrouching() : false,
                    closestRight == null ? null : new Vec3(
                            Mth.lerp(partialTicks, closestRight.xOld, closestRight.getX()),
                            Mth.lerp(partialTicks, closestRight.yOld, closestRight.getY()),
                            Mth.lerp(partialTicks, closestRight.zOld, closestRight.getZ())), closestRight instanceof LivingEntity livingRightEnt ? Mth.rotLerp(partialTicks, livingRightEnt.yBodyRotO, livingRightEnt.yBodyRot) : 0, closestRight instanceof LivingEntity livingRightEntCrouch ? livingRightEntCrouch.isCrouching() : false
                    , entity.position()));
        }
    }
}
