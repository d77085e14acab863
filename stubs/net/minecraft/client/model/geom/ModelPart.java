// Stands in for Minecraft's model part.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale, yScale, zScale;
    private final float initialX, initialY;

    public ModelPart(float x, float y) {
        initialX = x;
        initialY = y;
        resetPose();
    }

    public void resetPose() {
        x = initialX;
        y = initialY;
        // Zeroes z and the angles, not a stored pose.
        z = xRot = yRot = zRot = 0;
        xScale = yScale = zScale = 1;
    }
}
