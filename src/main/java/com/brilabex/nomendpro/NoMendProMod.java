package com.brilabex.nomendpro;

import com.brilabex.nomendpro.config.HudConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_9779;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NoMendPro Minecraft Fabric Mod.
 * Displays an armor durability HUD for the targeted player.
 * Features: Automatic detection, configurable positioning and scale,
 * and customizable display elements.
 */
public class NoMendProMod implements ClientModInitializer {
    /**
     * Logger instance for the mod.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("nomendpro");

    /**
     * Target player instance used for HUD rendering.
     */
    private static class_1657 targetPlayer = null;

    /**
     * Timestamp of the last successful target assignment.
     */
    private static long lastHitTime = 0;

    /**
     * Configuration instance for HUD customization.
     */
    public static HudConfig config;

    /**
     * Initializes the mod.
     * Loads configuration and registers HUD rendering callback.
     */
    @Override
    public void onInitializeClient() {
        // Load the config before registering the callback, because the callback reads config on
        // every frame and a null config would throw there.
        config = HudConfig.load();
        HudRenderCallback.EVENT.register(this::renderArmorHud);
    }

    /**
     * Sets the target player for HUD display.
     * @param player the player entity to target
     */
    public static void setTargetPlayer(class_1657 player) {
        // Restarts the timeout, so the HUD stays up for displayDuration milliseconds from this
        // call.
        targetPlayer = player;
        lastHitTime = System.currentTimeMillis();
    }

    /**
     * Renders the armor durability HUD overlay.
     * Handles entity targeting, timeout logic, and multi-armor rendering.
     * @param context the draw context for rendering
     * @param tickCounter the render tick counter
     */
    private void renderArmorHud(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Detection: Update target while the crosshair is on a player
        if (client.field_1765 instanceof class_3966 entityHitResult) {
            if (entityHitResult.method_17782() instanceof class_1657 player) {
                // This runs every frame while aimed at a player, so the timeout counts from the
                // last frame the player was aimed at.
                targetPlayer = player;
                lastHitTime = System.currentTimeMillis();
            }
        }

        if (targetPlayer == null) return;

        // Timeout check based on config duration
        long currentTime = System.currentTimeMillis();
        // A strict comparison: with 5000 the HUD still shows at exactly 5000 ms. Clearing the
        // target makes later frames return early until a new target is set.
        if (currentTime - lastHitTime > config.displayDuration) {
            targetPlayer = null;
            return;
        }

        float s = config.scale;
        // A zero scale would divide by zero below and a negative one would mirror the HUD, so both
        // fall back to 1.
        if (s <= 0) s = 1.0f;

        // Apply render scale
        context.method_51448().pushMatrix();
        // Every early return happens before this push, so each push is matched by the pop at the
        // end.
        context.method_51448().scale(s, s);

        // Adjust coordinates for scale
        int baseX = (int) ((context.method_51421() / 2 + config.posX) / s);
        // posX and posY count from the screen's centre, in unscaled pixels. For example, posY -80
        // on a 240-high screen at scale 2 gives 20, which is drawn at 40 on screen.
        int currentY = (int) ((context.method_51443() / 2 + config.posY) / s);
        
        // Render player name if enabled
        if (config.showPlayerName) {
            String playerName = targetPlayer.method_5477().getString();
            // The name sits 10 units above the first row, so it never shifts the armor rows.
            context.method_51433(client.field_1772, playerName, baseX, currentY - 10, 0xFFFFFFFF, true);
        }

        // Render installed armor stats
        if (config.showHelmet) currentY += renderArmorPiece(context, client, class_1304.field_6169, baseX, currentY);
        // Each call returns the height it used: 0 for an empty slot, 18 otherwise. Hidden or empty
        // slots leave no gap, and rows stack in call order.
        if (config.showChestplate) currentY += renderArmorPiece(context, client, class_1304.field_6174, baseX, currentY);
        if (config.showLeggings) currentY += renderArmorPiece(context, client, class_1304.field_6172, baseX, currentY);
        if (config.showBoots) currentY += renderArmorPiece(context, client, class_1304.field_6166, baseX, currentY);

        context.method_51448().popMatrix();
    }

    /**
     * Renders a single armor piece and its remaining durability.
     * @param context the draw context for rendering
     * @param client the Minecraft client instance
     * @param slot the equipment slot of the armor piece
     * @param x the base X-coordinate for rendering
     * @param y the current Y-coordinate for rendering
     * @return the vertical offset added for this armor piece
     */
    private int renderArmorPiece(class_332 context, class_310 client, class_1304 slot, int x, int y) {
        class_1799 stack = targetPlayer.method_6118(slot);
        if (stack.method_7960()) return 0;

        // Render item icon
        context.method_51427(stack, x, y);
        
        // Render durability bar if enabled
        if (config.showDurabilityBar) {
            context.method_51431(client.field_1772, stack, x, y);
        }

        int maxDurability = stack.method_7936();
        // Items without durability still take an 18-unit row with the icon but no number.
        if (maxDurability <= 0) return 18;

        int remaining = maxDurability - stack.method_7919();
        // For example, max 363 and damage 100 give remaining 263, which is about 72.5% and selects
        // the high color.
        // Multiplying before dividing keeps whole percentages exact: 60% is 60, not 60.000004.
        float percent = remaining * 100f / maxDurability;
        String remainingStr = String.valueOf(remaining);
        
        int color = getDurabilityColor(percent);
        
        // Text rendering setup
        context.method_51448().pushMatrix();
        // Text is drawn at half size times textScale. With the menu limits of 0.5 to 2.0, this
        // gives 0.25 to 1.0.
        float ts = 0.5f * config.textScale;
        context.method_51448().scale(ts, ts);
        
        // Dividing by ts maps HUD units into text space. With y = 0 and ts = 0.5, (16 / 0.5) - 8 =
        // 24, which lands at 12 HUD units, near the icon's bottom.
        int textY = (int)((y + 16) / ts) - 8;
        int textX;
        
        // Determine text alignment
        if (config.showDurabilityBar) {
            // With the bar shown, text starts 2 units right of the 16-unit icon. Otherwise it is
            // right-aligned to the icon's right edge.
            textX = (int)((x + 18) / ts);
        } else {
            int textWidth = client.field_1772.method_1727(remainingStr);
            textX = (int)((x + 16) / ts) - textWidth;
        }
        
        context.method_51433(client.field_1772, remainingStr, textX, textY, color, true);
        context.method_51448().popMatrix();
        
        return 18; // Fixed vertical step per armor piece
    }

    /**
     * Resolves appropriate color based on durability percentage.
     * @param percent target durability percentage
     * @return the calculated ARGB color code
     */
    private int getDurabilityColor(float percent) {
        int color = config.colorLow;
        // Above 60 uses the high color, above 30 up to 60 uses the medium color, and 30 or below
        // uses the low color. Exactly 60 is medium.
        if (percent > 60) color = config.colorHigh;
        else if (percent > 30) color = config.colorMed;
        // Forces full alpha whatever the stored value, since the color fields hold plain RGB such
        // as 0x55FF55.
        return color | 0xFF000000; // Ensures alpha component is set
    }
}
