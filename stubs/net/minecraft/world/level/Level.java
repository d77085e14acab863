// Stands in for Minecraft's level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final MinecraftServer server;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    public record Particle(String type, Vec3 pos) {}

    public Level(MinecraftServer server) { this.server = server; }

    public Entity getEntity(UUID uuid) { return entities.stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null); }

    /**
     * Drops the speeds and records only type and position, for tests to read.
     */
    public void addParticle(String type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new Particle(type, new Vec3(x, y, z)));
    }
}
