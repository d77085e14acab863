// Stands in for Minecraft's living entity renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.joml.Quaternionf;

public class LivingEntityRenderer {
    protected void setupRotations(LivingEntityRenderState state, PoseStack poseStack, float bodyRot, float scale) {
        // Yaw only, whereas Minecraft's also tilts dying or sleeping bodies.
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180 - bodyRot)));
    }
}
