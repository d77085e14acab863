// Stands in for Minecraft's start: a game in which two players kiss and hold hands.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.Mannequin;
import net.minecraft.world.entity.player.Input;

import org.joml.Vector3f;

public class Main {
    /**
     * Unlike Minecraft's main, this ignores args and plays and prints a fixed scene instead of
     * starting the game.
     */
    public static void main(String[] args) {
        var server = new MinecraftServer();
        var alex = new ServerPlayer(server.overworld, "alex", 0, 0, 0);
        var steve = new ServerPlayer(server.overworld, "steve", 1, 0, 0);
        new Mannequin(server.overworld, "mannequin", 0, 0, 5);
        Minecraft.getInstance().player = alex;
        System.out.println("alex, at this client, is " + alex.getUUID() + "; steve is " + steve.getUUID());

        alex.chat("kiss mannequin");
        alex.chat("kiss steve");
        steve.chat("kiss alex");
        alex.chat("holdhand steve");
        steve.chat("holdhand alex");
        for (var player : new ServerPlayer[] {alex, steve}) {
            System.out.println(player.name + " was told " + player.messages + " and received " + player.received);
        }
        System.out.println("particles: " + server.overworld.particles);

        var input = new KeyboardInput(new Input(true, false, false, false, false, false, false));
        for (var i = 0; i < 3; i++) {
            server.tick();
            input.tick();
            System.out.println("tick " + alex.tickCount + " with forward held: move " + input.moveVector.x + ", " + input.moveVector.y);
        }

        var renderer = new HumanoidMobRenderer();
        renderer.render(alex, 0.5f);
        var model = renderer.model;
        System.out.println("alex rendered: body yaw " + Math.round(180 - Math.toDegrees(renderer.poseStack.pose.getEulerAnglesYXZ(new Vector3f()).y))
                + ", head z " + model.head.z + ", body xRot " + model.body.xRot + ", left arm zRot " + model.leftArm.zRot);
    }
}
