/*
 * Per-frame hand-hold input: each side's partner position (null when there is none), that
 * partner's body yaw and crouch flag, and this entity's own position.
 */
package nl.renretix.client;

import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public record HandHoldRenderState(
    @Nullable Vec3 lhTarget,
    float lhBodyRot,
    boolean lhCrouch,
    @Nullable Vec3 rhTarget,
    float rhBodyRot,
    boolean rhCrouch,
    @NonNull Vec3 selfPos
) {}
