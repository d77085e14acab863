// Stands in for Minecraft's humanoid model.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<T extends HumanoidRenderState> {
    public final ModelPart head = new ModelPart(0, 0), body = new ModelPart(0, 0),
            rightArm = new ModelPart(-5, 2), leftArm = new ModelPart(5, 2),
            rightLeg = new ModelPart(-1.9f, 12), leftLeg = new ModelPart(1.9f, 12);

    /**
     * Only resets each part's pose, whereas Minecraft's also turns the head and limbs from the
     * state.
     */
    public void setupAnim(T state) { for (var part : List.of(head, body, rightArm, leftArm, rightLeg, leftLeg)) part.resetPose(); }
}
