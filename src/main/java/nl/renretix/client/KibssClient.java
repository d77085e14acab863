/*
 * Client entry point. It defines the render-state keys that ModelAdjuster reads through getData.
 * When a KissPacket arrives, it tags both entities with a KissTarget and spawns a heart particle
 * where they meet.
 */
package nl.renretix.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.core.particles.ParticleTypes;

import nl.renretix.Kibss;
import nl.renretix.KissPacket;
import nl.renretix.KissTarget;

import org.jetbrains.annotations.NotNull;

public class KibssClient implements ClientModInitializer {
    public static final RenderStateDataKey<@NotNull KissTarget> KISS_TARGET_RENDER_STATE_DATA_KEY =
            RenderStateDataKey.create(() -> "kiss target");
    public static final RenderStateDataKey<@NotNull HandHoldRenderState> HANDHOLD_RENDER_STATE_DATA_KEY =
            RenderStateDataKey.create(() -> "hand hold target");

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(KissPacket.TYPE, (payload, context) -> {
            var a = context.player().level().getEntity(payload.initiator());
            var b = context.player().level().getEntity(payload.target());
            // If either entity is not present in this client's level, the packet is ignored and
            // nothing is attached.
            if (a == null || b == null) return;

            // The midpoint of the two eye positions is the single point both entities lean toward.
            var center = a.getEyePosition().add(b.getEyePosition()).scale(0.5);

            // Each entity stores its own tickCount as the start. ModelAdjuster subtracts tickStart
            // from that entity's ageInTicks, so the 100-tick animation is timed per entity.
            a.setAttached(Kibss.KISS_TARGET, new KissTarget(a.position(), center, a.tickCount));
            b.setAttached(Kibss.KISS_TARGET, new KissTarget(b.position(), center, b.tickCount));

            context.player().level().addParticle(ParticleTypes.HEART, center.x, center.y, center.z, 0, 0, 0);
        });
    }
}
