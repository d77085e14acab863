// Stands in for Minecraft's 3D vector: yaw 0 faces +Z.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double y() { return y; }

    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }

    public Vec3 add(Vec3 other) { return add(other.x, other.y, other.z); }

    public Vec3 subtract(Vec3 other) { return add(-other.x, -other.y, -other.z); }

    public Vec3 multiply(double fx, double fy, double fz) { return new Vec3(x * fx, y * fy, z * fz); }

    public Vec3 scale(double factor) { return multiply(factor, factor, factor); }

    public double dot(Vec3 other) { return x * other.x + y * other.y + z * other.z; }

    public double distanceToSqr(Vec3 other) {
        var d = subtract(other);
        return d.dot(d);
    }

    public double horizontalDistance() { return Math.sqrt(x * x + z * z); }

    public Vec3 horizontal() { return new Vec3(x, 0, z); }

    public Vec3 xRot(float angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        return new Vec3(x, y * cos + z * sin, z * cos - y * sin);
    }

    public Vec3 yRot(float angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
    }

    /** Pitch and yaw, in degrees, of this direction. */
    public Vec2 rotation() {
        return new Vec2((float) Math.toDegrees(Math.asin(-y / Math.sqrt(dot(this)))), (float) Math.toDegrees(Math.atan2(-x, z)));
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
