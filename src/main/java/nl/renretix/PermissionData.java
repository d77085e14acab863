package nl.renretix;

import java.util.Objects;
import java.util.UUID;

/**
 * The data representing the right to do a kiss.
 * @param uuid the requester
 * @param tick the tick time when the request was made
 */
public record PermissionData(UUID uuid, int tick) {
    /**
     * How long permission-based kiss permissions are valid
     */
    public static int TICKS_VALID = 20 * 60 * 5;

    /**
     * Matches only the same requester, and only while the request is under TICKS_VALID old. A
     * request stored at tick 1000 is valid up to tick 6999.
     */
    public boolean isValid(UUID uuid, int tick) {
        return Objects.equals(this.uuid, uuid) && this.tick > tick-TICKS_VALID;
    }
}
