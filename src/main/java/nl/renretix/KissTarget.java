package nl.renretix;

import net.minecraft.world.phys.Vec3;

/**
 * @param location The location of the player
 * @param target Where the player has to be moved to
 * @param tickStart The tick value when the kiss occured
 */
public record KissTarget(Vec3 location, Vec3 target, int tickStart) {
}
