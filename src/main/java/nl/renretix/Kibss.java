/*
 * Sets up the server side: three entity attachments, the /kiss and /holdhand commands, and the
 * clientbound kiss packet type. /kiss passes the sender, target and server tick to
 * tryDoKissServerside. For a player target, that method needs a matching request from the target
 * within PermissionData's window, then checks level and distance. On success, doKissServerSide
 * sends a KissPacket to the initiator and to every player tracking it. /holdhand edits the
 * HANDHOLD_DATA list, which is synced to clients through its codec.
 */
package nl.renretix;

import java.util.LinkedHashSet;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.Mannequin;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Kibss implements ModInitializer {
    public static final String MOD_ID = "kibss";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Created without builder options, so it is not synced; only tryDoKissServerside on the server
     * reads and writes it.
     */
    public static final AttachmentType<@NotNull PermissionData> KISS_PERMISSION_DATA = AttachmentRegistry.create(Identifier.fromNamespaceAndPath(MOD_ID, "kiss_permission"));
    /**
     * Synced to clients with HandHoldData.CODEC under AttachmentSyncPredicate.all(), so client
     * code can read each entity's partner list.
     */
    public static final AttachmentType<@NotNull HandHoldData> HANDHOLD_DATA = AttachmentRegistry.create(
            Identifier.fromNamespaceAndPath(MOD_ID, "handhold"),
            builder -> builder.syncWith(
                    HandHoldData.CODEC,
                    AttachmentSyncPredicate.all()
            )
    );
    /**
     * No sync options are given; KibssClient sets it on the client when a KissPacket arrives.
     */
    public static final AttachmentType<@NotNull KissTarget> KISS_TARGET = AttachmentRegistry.create(Identifier.fromNamespaceAndPath(MOD_ID, "kiss_target"));

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, selection) -> {
            dispatcher.register(Commands.literal("kiss")
                    .then(Commands.argument("target", EntityArgument.entity())
                            .executes(ctx -> {
                                var target = EntityArgument.getEntity(ctx, "target");
                                // The server tick count is the clock that PermissionData.isValid
                                // compares against, so both players' requests share one timeline.
                                var tick = ctx.getSource().getServer().getTickCount();
                                var r = tryDoKissServerside(ctx.getSource().getPlayerOrException(), target, tick);
                                // On failure the sender gets the result's translation key and the
                                // command returns 0; only SUCCESS, whose key is null, skips the
                                // message.
                                if (r != KissResult.SUCCESS) {
                                    ctx.getSource().sendSystemMessage(Component.translatable(r.translation));
                                    return 0;
                                }

                                return 1;
                            })
                    )
            );
            dispatcher.register(Commands.literal("holdhand")
                    .executes(ctx -> {
                        // With no target, setting null removes the executor's whole hand-hold
                        // list.
                        ctx.getSource().getEntityOrException().setAttached(HANDHOLD_DATA, null);
                        return 1;
                    })
                    .then(Commands.argument("target", EntityArgument.entity())
                            .executes(ctx -> {
                                var target = EntityArgument.getEntity(ctx, "target");
                                var e = ctx.getSource().getEntityOrException();


                                // An entity with no list yet starts from an empty set. withAdded
                                // returns a new instance, so the result has to be stored back with
                                // setAttached.
                                var d = e.getAttachedOrElse(HANDHOLD_DATA, new HandHoldData(new LinkedHashSet<>()));
                                e.setAttached(HANDHOLD_DATA, d.withAdded(target.getUUID()));

                                // Only mannequin targets get the reverse link; a player target's
                                // own list is left untouched.
                                if (target instanceof Mannequin) {
                                    var d2 = target.getAttachedOrElse(HANDHOLD_DATA, new HandHoldData(new LinkedHashSet<>()));
                                    target.setAttached(HANDHOLD_DATA, d2.withAdded(e.getUUID()));
                                }

                                return 1;
                            })));
        });

        // Registers the payload type and codec for server-to-client play packets, which has to
        // happen before doKissServerSide sends any KissPacket.
        PayloadTypeRegistry.clientboundPlay().register(KissPacket.TYPE, KissPacket.CODEC);
    }

    /**
     * Will send the kiss packet to the necessary clients if all the requirements are met
     * @return the outcome of the attempt, {@link KissResult#SUCCESS} if the kiss was sent
     */
    private static KissResult tryDoKissServerside(ServerPlayer src, Entity target, int tick) {
        // This is a reference comparison, so a self-kiss fails before any consent record is
        // written.
        if (src == target) {
            return KissResult.FAIL_SELF;
        } else if (target instanceof Player) {
            // The source's request is recorded first and replaces any earlier one, so a later
            // /kiss from the target can match it. Example: A targets B at tick 100, stores {B,100}
            // and gets WAITING_OTHER. B then targets A at tick 200; A's record still counts
            // because 100 > 200 - 6000, so B's attempt goes on to the level and distance checks.
            src.setAttached(KISS_PERMISSION_DATA, new PermissionData(target.getUUID(), tick));

            var tData = target.getAttached(Kibss.KISS_PERMISSION_DATA);
            if (tData != null && tData.isValid(src.getUUID(), tick)) {
                // Level instances are compared by reference. Distance is compared squared: 2.25
                // allows 1.5 blocks for players, and 9 allows 3 blocks for mannequins.
                if (src.level() != target.level()) {
                    return KissResult.FAIL_DIMENSION;
                } else if (src.distanceToSqr(target) > 1.5 * 1.5) {
                    return KissResult.FAIL_DISTANCE; // too far
                } else {
                    doKissServerSide(src, target);
                    return KissResult.SUCCESS; // distance and dimension check passed, allow the kiss
                }
            } else {
                return KissResult.WAITING_OTHER; // ask for permission, kiss cancelled (either this player has never been asked by the requested player, or time expired)
            }
        } else if (target instanceof Mannequin) {
            // Mannequins need no consent record; only the level and the wider 3-block distance are
            // checked.
            if (src.level() != target.level()) {
                return KissResult.FAIL_DIMENSION;
            } else if (src.distanceToSqr(target) > 3*3) {
                return KissResult.FAIL_DISTANCE; // too far
            } else {
                doKissServerSide(src, target);
                return KissResult.SUCCESS; // distance and dimension check passed, allow the kiss
            }
        } else {
            // Any other entity type is rejected without writing anything.
            return KissResult.INVALID_ENTITY;
        }
    }

    /**
     * Send the kiss packet to the relevant clients
     */
    private static void doKissServerSide(ServerPlayer src, Entity target) {
        var packet = new KissPacket(src.getUUID(), target.getUUID());
        // PlayerLookup.tracking may or may not include src itself. The flag makes sure the
        // initiator receives the packet exactly once, so its own client also animates.
        boolean sentToSrc = false;
        for (var player : PlayerLookup.tracking(src)) {
            ServerPlayNetworking.send(player, packet);
            if (player == src) sentToSrc = true;
        }
        if (!sentToSrc) {
            ServerPlayNetworking.send(src, packet);
        }
    }

    /**
     * Outcome of a kiss attempt; each value carries the translation key sent back to the command
     * source.
     */
    private enum KissResult {
        WAITING_OTHER("kibss.waiting_other"),
        FAIL_DIMENSION("kibss.fail_dimension"),
        FAIL_DISTANCE("kibss.fail_distance"),
        INVALID_ENTITY("kibss.invalid_entity"),
        FAIL_SELF("kibss.fail_self"),
        SUCCESS(null);

        public final String translation;
        KissResult(String t) { translation = t; }
    }
}
