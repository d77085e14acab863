// Stands in for Minecraft's living entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float yBodyRot, yBodyRotO;
    public boolean crouching;

    protected LivingEntity(Level level, String name, double x, double y, double z) { super(level, name, x, y, z); }

    /**
     * Reads a plain flag, not the pose.
     */
    public boolean isCrouching() { return crouching; }

    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
    }
}
