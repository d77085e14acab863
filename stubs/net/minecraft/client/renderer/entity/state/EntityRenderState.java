// Stands in for Minecraft's render state, with Fabric API's data.
package net.minecraft.client.renderer.entity.state;

import java.util.*;

import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;

public class EntityRenderState {
    public float ageInTicks;
    private final Map<RenderStateDataKey<?>, Object> data = new HashMap<>();

    public <T> T getData(RenderStateDataKey<T> key) { return (T) data.get(key); }

    public <T> void setData(RenderStateDataKey<T> key, T value) { data.put(key, value); }
}
