// Stands in for Minecraft's mannequin.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Mannequin extends LivingEntity {
    public Mannequin(Level level, String name, double x, double y, double z) { super(level, name, x, y, z); }
}
