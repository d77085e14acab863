// Stands in for Minecraft's chat component, shown in the mods' English.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.util.*;

import com.google.gson.Gson;

import net.fabricmc.loader.Knot;

public record Component(String key) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key) { return new Component(key); }

    /**
     * Looks up only the mods' en_us files, not Minecraft's chosen language.
     */
    public String getString() {
        if (LANGUAGE.isEmpty()) {
            for (var id : Knot.MOD_IDS) {
                var in = Component.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json");
                if (in != null) LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in), Map.class));
            }
        }
        return LANGUAGE.getOrDefault(key, key);
    }
}
