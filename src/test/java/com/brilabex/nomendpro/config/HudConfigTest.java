/*
 * Checks the path from the config screen to HudConfig and its file. The modmenu entrypoint's
 * factory builds a screen from NoMendProMod.config. On save, text typed into its entries is parsed
 * and range-checked, then written to the static config and to nomendpro.json, which load reads
 * back. reset gives each test default settings and no file.
 */
package com.brilabex.nomendpro.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilabex.nomendpro.NoMendProMod;
import com.terraformersmc.modmenu.api.ModMenuApi;

import example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Edits, saves and loads the HUD settings, through the config screen that the modmenu entrypoint
 * named in fabric.mod.json opens.
 */
class HudConfigTest {
    /**
     * The same path that HudConfig uses, since both ask the loader for its config folder, config/
     * under the working directory.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("nomendpro.json");
    private final class_437 parent = new class_437();

    @BeforeEach
    void reset() throws Exception {
        NoMendProMod.config = new HudConfig();
        Files.createDirectories(FILE.getParent());
        // Removing the file lets load see an absent file, and lets a refused save be detected by
        // the file's absence.
        Files.deleteIfExists(FILE);
    }

    private ConfigBuilder open() throws Exception {
        // The factory's result is cast to ConfigBuilder because build returns the builder itself.
        return (ConfigBuilder) ((ModMenuApi) ExampleHost.entrypoint("modmenu")).getModConfigScreenFactory().create(parent);
    }

    @Test
    void opensWithCurrentValuesAndTranslatedLabels() throws Exception {
        NoMendProMod.config.posX = 12;
        NoMendProMod.config.colorLow = 0xFF0000;
        ConfigBuilder screen = open();
        assertEquals("NoMendPro", screen.title.getString());
        assertEquals(List.of("General", "Visuals", "Colors"),
                screen.categories.values().stream().map(category -> category.title.getString()).toList());
        assertEquals("X Position", screen.entry("posX").label.getString());
        assertEquals("12", screen.entry("posX").text);
        // A colour entry shows six uppercase hex digits, so 0xFF0000 reads as FF0000.
        assertEquals("FF0000", screen.entry("colorLow").text);
        assertSame(parent, screen.close());
    }

    @Test
    void savedValuesReachTheConfigAndTheFile() throws Exception {
        ConfigBuilder screen = open();
        screen.entry("scale").text = "2";
        screen.entry("showPlayerName").text = "false";
        screen.save();
        assertEquals(2f, NoMendProMod.config.scale);
        assertFalse(NoMendProMod.config.showPlayerName);
        HudConfig saved = HudConfig.load();
        assertEquals(2f, saved.scale);
        assertFalse(saved.showPlayerName);
    }

    @Test
    void valueOutsideItsLimitsIsRefusedAndChangesNothing() throws Exception {
        ConfigBuilder screen = open();
        screen.entry("posX").text = "7";
        screen.entry("scale").text = "5";
        // Every entry is parsed before any is saved, so the valid posX 7 is not applied and the
        // saving runnable never writes the file; the message begins with the refused entry's
        // label.
        IllegalArgumentException refusal = assertThrows(IllegalArgumentException.class, screen::save);
        assertTrue(refusal.getMessage().startsWith("Scale"));
        assertEquals(0, NoMendProMod.config.posX);
        assertFalse(Files.exists(FILE));
    }

    @Test
    void absentBrokenOrPartialFileGivesTheDefaults() throws Exception {
        assertEquals(-80, HudConfig.load().posY);
        // Gson throws on this truncated JSON, and load turns the failure into the defaults.
        Files.writeString(FILE, "{ \"posY\": ");
        assertEquals(-80, HudConfig.load().posY);
        Files.writeString(FILE, "{ \"posX\": 3 }");
        HudConfig partial = HudConfig.load();
        assertEquals(3, partial.posX);
        assertEquals(-80, partial.posY);
    }
}
