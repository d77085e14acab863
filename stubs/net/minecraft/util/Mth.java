// Stands in for Minecraft's math helpers.
package net.minecraft.util;

public class Mth {
    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }

    /** Turns from one angle to another in degrees, the short way round. */
    public static float rotLerp(float delta, float start, float end) {
        var turn = ((end - start) % 360 + 540) % 360 - 180;
        return start + delta * turn;
    }
}
