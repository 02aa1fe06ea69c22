package com.brilabex.nomendpro.config;

import com.brilabex.nomendpro.NoMendProMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * HUD settings for the NoMendPro mod.
 * Stored as JSON in nomendpro.json in the game's config folder. The field defaults are the
 * defaults that the config screen offers.
 */
public class HudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public int posX = 0;
    public int posY = -80;
    public float scale = 1.0f;
    public boolean showPercentage = false;
    public int displayDuration = 5000;
    public boolean showHelmet = true;
    public boolean showChestplate = true;
    public boolean showLeggings = true;
    public boolean showBoots = true;
    public boolean showDurabilityBar = false;
    public boolean showPlayerName = true;
    public float textScale = 1.0f;
    public int colorHigh = 0x55FF55;
    public int colorMed = 0xFFFF55;
    public int colorLow = 0xFF5555;
    public int backgroundOpacity = 128;

    /**
     * Loads the config file. Keys missing from the file keep their defaults.
     * @return the loaded settings, or the defaults when the file is absent or cannot be read
     */
    public static HudConfig load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("nomendpro.json");
        if (!Files.exists(file)) return new HudConfig();
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson fills a default instance, so absent keys keep their defaults. An empty file
            // gives null.
            HudConfig config = GSON.fromJson(reader, HudConfig.class);
            return config != null ? config : new HudConfig();
        } catch (IOException | JsonParseException e) {
            // A broken file must not stop the game from starting.
            NoMendProMod.LOGGER.error("Cannot read {}, using the defaults", file, e);
            return new HudConfig();
        }
    }

    /**
     * Writes every setting to the config file, creating the folder if needed.
     * A failure is logged, not thrown.
     */
    public void save() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("nomendpro.json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            NoMendProMod.LOGGER.error("Cannot save {}", file, e);
        }
    }
}
