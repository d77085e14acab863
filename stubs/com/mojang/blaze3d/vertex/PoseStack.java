// Stands in for Minecraft's pose stack.
package com.mojang.blaze3d.vertex;

import org.joml.*;

public class PoseStack {
    public final Matrix4f pose = new Matrix4f();

    public void mulPose(Quaternionf rotation) { pose.rotate(rotation); }
}
