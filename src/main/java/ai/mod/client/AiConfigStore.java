/*
 * Loads the mod's settings from a JSON file in the config folder into one static instance, which
 * the rest of the client reads through get(). Before load runs, get returns the built-in field
 * defaults. A missing file is created from the current settings so it can be edited. Any read,
 * parse or write failure is only logged.
 */
package ai.mod.client;

import ai.mod.AI_Mod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

public final class AiConfigStore {
    // Fabric keeps config/ in the game's working directory.
    private static final Path PATH = Path.of("config", "ai-mod.json");
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Replaced wholesale by load, so a reference obtained earlier from get keeps pointing at the
     * old object.
     */
    private static AiModConfig config = new AiModConfig();

    private AiConfigStore() {
    }

    public static void load() {
        try {
            if (Files.exists(PATH)) {
                // Gson keeps the field defaults for keys the file leaves out.
                config = Objects.requireNonNull(GSON.fromJson(Files.readString(PATH), AiModConfig.class));
            } else {
                Files.createDirectories(PATH.getParent());
                Files.writeString(PATH, GSON.toJson(config));
            }
        } catch (Exception e) {
            AI_Mod.LOGGER.warn("Could not read " + PATH + ", using defaults", e);
        }
    }

    public static AiModConfig get() {
        return config;
    }
}
