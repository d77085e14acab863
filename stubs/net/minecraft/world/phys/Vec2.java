// Stands in for Minecraft's 2D vector.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x, y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 add(Vec2 other) { return new Vec2(x + other.x, y + other.y); }

    public Vec2 negated() { return new Vec2(-x, -y); }

    public Vec2 scale(float factor) { return new Vec2(x * factor, y * factor); }

    public Vec2 normalized() {
        var length = (float) Math.sqrt(x * x + y * y);
        return length < 1.0E-4F ? new Vec2(0, 0) : scale(1 / length);
    }
}
