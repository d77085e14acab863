/*
 * Sends kiss and holdhand commands through chat on an in-process server, then checks what the
 * client reads back: the KISS_TARGET attachment, the heart particle, the keyboard input's move
 * vector, and the renderer's pose matrix and model parts. Time moves only through server.tick(),
 * which adds one to every entity's tick count. JUnit builds a new instance for each test, so each
 * test starts with fresh players.
 */
package nl.renretix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

// Alex plays at this client. Both face +Z, so steve, a block away at +X, stands at alex's left and alex at steve's right
class ClientJobsTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerPlayer alex = new ServerPlayer(server.overworld, "alex", 0, 0, 0);
    final ServerPlayer steve = new ServerPlayer(server.overworld, "steve", 1, 0, 0);
    final HumanoidMobRenderer renderer = new HumanoidMobRenderer();

    /**
     * Alex must be the client's player before any input or render is checked, and the single tick
     * means the kiss lands on tick 1, the tickStart the first test expects.
     */
    ClientJobsTest() {
        Minecraft.getInstance().player = alex;
        server.tick();
    }

    void kiss() {
        alex.chat("kiss steve");
        steve.chat("kiss alex");
    }

    /**
     * A part counts as turned when any of its three angles is not zero.
     */
    static boolean rotated(ModelPart part) {
        return part.xRot != 0 || part.yRot != 0 || part.zRot != 0;
    }

    @Test
    void kissReachesTheClient() {
        kiss();
        // The midpoint of the two eyes: alex's at (0, 1.62, 0) and steve's at (1, 1.62, 0) give
        // (0.5, 1.62, 0).
        var center = new Vec3(0.5, 1.62, 0);
        for (var player : List.of(alex, steve)) {
            var target = player.getAttached(Kibss.KISS_TARGET);
            assertEquals(0, target.location().distanceToSqr(player.position()), 1e-9);
            assertEquals(0, target.target().distanceToSqr(center), 1e-9);
            assertEquals(1, target.tickStart());
        }
        // The pair gets one heart, not one for each player.
        assertEquals(1, server.overworld.particles.size());
        assertEquals("heart", server.overworld.particles.getFirst().type());
        assertEquals(0, server.overworld.particles.getFirst().pos().distanceToSqr(center), 1e-9);
    }

    @Test
    void walkingFreezesForHundredTicksAfterAKiss() {
        var input = new KeyboardInput(new Input(true, false, false, false, false, false, false));
        input.tick();
        assertEquals(1, input.moveVector.y);

        kiss();
        // The kiss lands at tick count 1, so after 99 more ticks forward still gives 0 and every
        // key reads as released; the 100th tick lifts that.
        for (var i = 0; i < 99; i++) server.tick();
        input.tick();
        assertEquals(0, input.moveVector.y);
        assertEquals(new Input(false, false, false, false, false, false, false), input.keyPresses);

        server.tick();
        input.tick();
        assertEquals(1, input.moveVector.y);
    }

    @Test
    void kissPoseFacesTheKissForHundredTicks() {
        renderer.render(alex, 0);
        assertEquals(0, renderer.model.head.z);
        kiss();

        renderer.render(alex, 0);
        // Turned from facing +Z to facing steve at +X: body yaw -90
        assertTrue(renderer.poseStack.pose.equals(new Matrix4f().rotateY((float) Math.toRadians(270)), 1e-5f));
        assertNotEquals(0, renderer.model.head.z);
        assertNotEquals(0, renderer.model.body.z);

        // 101 ticks outlast the pose, so body yaw goes back to 0 and shows as a 180 degree turn,
        // just as 270 matched yaw -90.
        for (var i = 0; i < 101; i++) server.tick();
        renderer.render(alex, 0);
        assertTrue(renderer.poseStack.pose.equals(new Matrix4f().rotateY((float) Math.PI), 1e-5f));
        assertEquals(0, renderer.model.head.z);
    }

    @Test
    void mutuallyHeldHandsTurnTheArmOnThePartnersSide() {
        alex.chat("holdhand steve");
        renderer.render(alex, 0);
        // A one-sided request turns no arm; the renderer's model is reused, so each check reads
        // the render just before it.
        assertFalse(rotated(renderer.model.leftArm));

        steve.chat("holdhand alex");
        renderer.render(steve, 0);
        assertTrue(rotated(renderer.model.rightArm));
        assertFalse(rotated(renderer.model.leftArm));
        renderer.render(alex, 0);
        assertTrue(rotated(renderer.model.leftArm));
        assertFalse(rotated(renderer.model.rightArm));
    }
}
