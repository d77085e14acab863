/*
 * Immutable hand-hold list for one entity: an insertion-ordered set of partner UUIDs that CODEC
 * writes and reads in order for attachment sync. withAdded is the only way it grows, and it
 * returns a new instance capped at five entries.
 */
package nl.renretix;

import java.util.LinkedHashSet;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

public record HandHoldData(LinkedHashSet<UUID> set) {
    public static StreamCodec<@NotNull RegistryFriendlyByteBuf, @NotNull HandHoldData> CODEC = StreamCodec.composite(
            ByteBufCodecs.collection(LinkedHashSet::new, UUIDUtil.STREAM_CODEC),
            HandHoldData::set,
            HandHoldData::new
    );

    public HandHoldData withAdded(UUID uuid) {
        var newSet = new LinkedHashSet<>(this.set);
        // Re-adding a UUID already in the set changes neither its position nor the size.
        newSet.add(uuid);
        // Going over five evicts the oldest entry: [a,b,c,d,e] plus f gives [b,c,d,e,f].
        if (newSet.size() > 5) {
            newSet.removeFirst();
        }

        return new HandHoldData(newSet);
    }
}
