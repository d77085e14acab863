/*
 * Types the kiss and holdhand commands as players would and checks what each side ends up with:
 * the text in messages, the KissPacket payloads in received, and the HANDHOLD_DATA attachment. A
 * command's CommandSyntaxException text also lands in messages.
 */
package nl.renretix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.Mannequin;

import org.junit.jupiter.api.Test;

// The commands as typed, through the stand-in server that the agent started the mod in
class ServerJobsTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerPlayer alex = new ServerPlayer(server.overworld, "alex", 0, 0, 0);
    final ServerPlayer steve = new ServerPlayer(server.overworld, "steve", 1, 0, 0);

    @Test
    void playersKissOnceBothAsked() {
        alex.chat("kiss steve");
        // A first request only waits: the asker gets a note and the other player gets nothing.
        assertEquals(List.of("Waiting for them to kiss you back."), alex.messages);
        assertTrue(steve.received.isEmpty());

        steve.chat("kiss alex");
        assertEquals(List.of(), steve.messages);
        // Once both have asked, both players get the same packet, with the player whose command
        // completed the kiss first.
        var kiss = List.of(new KissPacket(steve.getUUID(), alex.getUUID()));
        assertEquals(kiss, alex.received);
        assertEquals(kiss, steve.received);
    }

    @Test
    void kissRefusals() {
        alex.chat("kiss alex");
        var far = new ServerPlayer(server.overworld, "far", 2, 0, 0);
        far.chat("kiss alex");
        alex.chat("kiss far");
        var away = new ServerPlayer(server.nether, "away", 0, 0, 0);
        away.chat("kiss alex");
        alex.chat("kiss away");
        new Entity(server.overworld, "pig", 0, 0, 1);
        alex.chat("kiss pig");
        steve.chat("kiss alex");
        // Waiting TICKS_VALID ticks lets steve's request lapse, so alex's later kiss only waits
        // and no packet arrives.
        for (var i = 0; i < PermissionData.TICKS_VALID; i++) server.tick();
        alex.chat("kiss steve");

        // Only alex's five commands write to his list, one message each and in order; the requests
        // from far and away add nothing to it.
        assertEquals(List.of("You can't kiss yourself.", "You are too far away to kiss.", "You can't kiss someone in another dimension.",
                "You can only kiss players and mannequins.", "Waiting for them to kiss you back."), alex.messages);
        assertTrue(alex.received.isEmpty());
    }

    @Test
    void mannequinsKissWithinThreeBlocks() {
        var near = new Mannequin(server.overworld, "near", 0, 0, 3);
        new Mannequin(server.overworld, "distant", 0, 0, 4);
        // A mannequin at 3 blocks kisses at once without asking back, one at 4 is too far, and
        // alex can still ask steve afterwards.
        alex.chat("kiss near");
        alex.chat("kiss distant");
        alex.chat("kiss nobody");
        alex.chat("kiss steve");

        assertEquals(List.of(new KissPacket(alex.getUUID(), near.getUUID())), alex.received);
        assertEquals(List.of("You are too far away to kiss.", "No entity was found", "Waiting for them to kiss you back."), alex.messages);
    }

    @Test
    void holdHandKeepsTheFiveNewestAndMannequinsHoldBack() {
        var mannequin = new Mannequin(server.overworld, "mannequin", 0, 0, 1);
        alex.chat("holdhand mannequin");
        var held = new ArrayList<UUID>();
        // Five players after the mannequin make six holds; only p0 to p4 remain, in the order
        // held, while the mannequin holds alex back.
        for (var i = 0; i < 5; i++) {
            held.add(new ServerPlayer(server.overworld, "p" + i, i, 0, 2).getUUID());
            alex.chat("holdhand p" + i);
        }

        assertEquals(held, List.copyOf(alex.getAttached(Kibss.HANDHOLD_DATA).set()));
        assertEquals(List.of(alex.getUUID()), List.copyOf(mannequin.getAttached(Kibss.HANDHOLD_DATA).set()));
        // A holdhand with no name removes the attachment entirely.
        alex.chat("holdhand");
        assertNull(alex.getAttached(Kibss.HANDHOLD_DATA));
    }
}
