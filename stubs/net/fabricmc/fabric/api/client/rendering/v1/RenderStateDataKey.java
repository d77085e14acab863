// Stands in for Fabric API's render state data key.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Supplier;

public record RenderStateDataKey<T>(Supplier<String> name) {
    public static <T> RenderStateDataKey<T> create(Supplier<String> name) { return new RenderStateDataKey<>(name); }
}
