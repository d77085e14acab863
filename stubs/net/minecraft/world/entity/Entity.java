// Stands in for Minecraft's entity, which stays where it was put.
package net.minecraft.world.entity;

import java.util.*;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final String name;
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final double x, y, z;
    public final double xOld, yOld, zOld;
    public int tickCount;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(Level level, String name, double x, double y, double z) {
        this.level = level;
        this.name = name;
        this.x = xOld = x;
        this.y = yOld = y;
        this.z = zOld = z;
        level.entities.add(this);
    }

    public void tick() { tickCount++; }

    public UUID getUUID() { return uuid; }

    public Level level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    /** The eyes of players and mannequins are 1.62 above their feet. */
    public Vec3 getEyePosition() { return position().add(0, 1.62, 0); }

    public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }

    public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }

    public <A> A getAttachedOrElse(AttachmentType<A> type, A fallback) { return (A) attachments.getOrDefault(type, fallback); }

    public <A> void setAttached(AttachmentType<A> type, A value) {
        // A value passes its codec whenever one is set, whether or not Fabric would sync it.
        if (value == null) attachments.remove(type);
        else attachments.put(type, type.sync(value));
    }
}
