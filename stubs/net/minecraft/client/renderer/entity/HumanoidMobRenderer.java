// Stands in for Minecraft's renderer of players and mannequins.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidMobRenderer extends LivingEntityRenderer {
    public final HumanoidModel<HumanoidRenderState> model = new HumanoidModel<>();
    public PoseStack poseStack;

    public void render(LivingEntity entity, float partialTick) {
        var state = new HumanoidRenderState();
        state.ageInTicks = entity.tickCount + partialTick;
        state.bodyRot = Mth.rotLerp(partialTick, entity.yBodyRotO, entity.yBodyRot);
        extractHumanoidRenderState(entity, state, partialTick, null);
        poseStack = new PoseStack();
        setupRotations(state, poseStack, state.bodyRot, 1);
        model.setupAnim(state);
    }

    public static void extractHumanoidRenderState(LivingEntity entity, HumanoidRenderState state, float partialTick, ItemModelResolver itemModelResolver) {
        // Copies only the crouch flag, whereas Minecraft's fills many more fields, such as held
        // items.
        state.isCrouching = entity.isCrouching();
    }
}
