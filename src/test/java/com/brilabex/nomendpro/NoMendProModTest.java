/*
 * Renders HUD frames as the game would once the client entrypoint has registered its listener,
 * then compares the draw calls each frame records. Tests aim the crosshair or call setTargetPlayer
 * and edit the static config, and reset restores both before each test. Expected coordinates
 * follow from the 320 by 240 screen of class_332: posX 0 and posY -80 put the first armour row at
 * 160,40, and each further row sits 18 lower.
 */
package com.brilabex.nomendpro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brilabex.nomendpro.config.HudConfig;

import example.ExampleHost;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_9779;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Renders HUD frames through the client entrypoint that fabric.mod.json names.
 */
class NoMendProModTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final String NAME = "text \"Alex\" at 160.0,30.0 scale 1.00 #FFFFFFFF";
    private static final String HEAD = "item head at 160.0,40.0 scale 1.00";

    @BeforeAll
    static void start() throws Exception {
        // HudRenderCallback.EVENT keeps its listeners for the JVM's life, so only this class
        // initialises the mod.
        ((ClientModInitializer) ExampleHost.entrypoint("client")).onInitializeClient();
        // The client's player field starts null, so a local player is set once before any frame.
        CLIENT.field_1724 = new class_1657("You");
    }

    @BeforeEach
    void reset() {
        CLIENT.field_1765 = null;
        NoMendProMod.config = new HudConfig();
        // A frame with a negative duration drops any target left by an earlier test.
        NoMendProMod.config.displayDuration = -1;
        frame();
        NoMendProMod.config.displayDuration = 5000;
    }

    private static List<String> frame() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context.lines;
    }

    /** Alex wearing, from head to feet, items given as max damage and damage; a negative max leaves the slot empty. */
    private static class_1657 alex(int... maxAndDamage) {
        class_1657 alex = new class_1657("Alex");
        // Reads the arguments in pairs, and pair i goes to enum constant i; an odd count throws on
        // the missing damage.
        for (int i = 0; 2 * i < maxAndDamage.length; i++) {
            if (maxAndDamage[2 * i] < 0) continue;
            String name = List.of("head", "chest", "legs", "feet").get(i);
            alex.equipment.put(class_1304.values()[i], new class_1799(name, maxAndDamage[2 * i], maxAndDamage[2 * i + 1]));
        }
        return alex;
    }

    @Test
    void aimingAtPlayerDrawsNameAndArmorButOtherEntitiesDrawNothing() {
        CLIENT.field_1765 = new class_3966(new class_1297());
        assertEquals(List.of(), frame());
        // 263 is 363 minus 100, about 72% left, so green; 128 is 528 minus 400, about 24%, so red.
        // Each number sits 7 right of and 12 below its icon at half scale.
        CLIENT.field_1765 = new class_3966(alex(363, 100, 528, 400));
        assertEquals(List.of(NAME, HEAD,
                "text \"263\" at 167.0,52.0 scale 0.50 #FF55FF55",
                "item chest at 160.0,58.0 scale 1.00",
                "text \"128\" at 167.0,70.0 scale 0.50 #FFFF5555"), frame());
    }

    @Test
    void setTargetPlayerShowsWithoutAimingUntilDisplayDurationPasses() throws InterruptedException {
        // Shortened so that the 300 ms sleep outlasts it; the three lines are the name, the helmet
        // icon and its number.
        NoMendProMod.config.displayDuration = 200;
        NoMendProMod.setTargetPlayer(alex(363, 100));
        assertEquals(3, frame().size());
        Thread.sleep(300);
        assertEquals(List.of(), frame());
    }

    @Test
    void colorThresholdsAreExclusiveAbove() {
        // 61%, exactly 60%, 31% and exactly 30%.
        NoMendProMod.setTargetPlayer(alex(100, 39, 100, 40, 100, 69, 100, 70));
        // skip(1) drops the name line, and the last nine characters are the #AARRGGBB colour; the
        // expected colours make 61% high, 60% and 31% medium, and 30% low.
        assertEquals(List.of("#FF55FF55", "#FFFFFF55", "#FFFFFF55", "#FFFF5555"), frame().stream()
                .filter(line -> line.startsWith("text \"")).skip(1).map(line -> line.substring(line.length() - 9)).toList());
    }

    @Test
    void emptyAndHiddenSlotsLeaveNoGapAndItemsWithoutDurabilityGetNoNumber() {
        NoMendProMod.config.showHelmet = false;
        NoMendProMod.config.showPlayerName = false;
        // Helmet hidden, chest empty, legs with max damage 0 and feet undamaged: legs take the
        // first row at y 40 with no number, and feet follow 18 below.
        NoMendProMod.setTargetPlayer(alex(363, 100, -1, 0, 0, 0, 100, 0));
        assertEquals(List.of("item legs at 160.0,40.0 scale 1.00", "item feet at 160.0,58.0 scale 1.00",
                "text \"100\" at 167.0,70.0 scale 0.50 #FF55FF55"), frame());
    }

    @Test
    void durabilityBarDrawsOverlayAndMovesNumberBesideIcon() {
        NoMendProMod.config.showDurabilityBar = true;
        NoMendProMod.setTargetPlayer(alex(363, 100));
        assertEquals(List.of(NAME, HEAD, "overlay head at 160.0,40.0 scale 1.00",
                "text \"263\" at 178.0,52.0 scale 0.50 #FF55FF55"), frame());
    }

    @Test
    void positionStaysInScreenPixelsAtAnyScaleAndNonPositiveScaleFallsBackToOne() {
        NoMendProMod.setTargetPlayer(alex(363, 100));
        List<String> atScaleOne = frame();
        NoMendProMod.config.scale = 0;
        assertEquals(atScaleOne, frame());
        // At scale 2 the row origin stays at 160 plus posX 10, y 40, while the offsets double:
        // name 20 above, number 14 right and 24 below, at text scale 1.00.
        NoMendProMod.config.scale = 2;
        NoMendProMod.config.posX = 10;
        assertEquals(List.of("text \"Alex\" at 170.0,20.0 scale 2.00 #FFFFFFFF", "item head at 170.0,40.0 scale 2.00",
                "text \"263\" at 184.0,64.0 scale 1.00 #FF55FF55"), frame());
    }
}
