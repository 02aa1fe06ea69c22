/*
 * Builds the Mod Menu settings screen for the HUD with Cloth Config. Each time the screen opens,
 * every entry is seeded from the shared NoMendProMod.config object, which onInitializeClient fills
 * from HudConfig.load(), so that must run before the screen is shown. Edited values go back into
 * the same object through each entry's save consumer, and the saving runnable then writes it to
 * storage. The render callback reads that object on every frame, so saved changes show on the next
 * frame with no restart.
 */
package com.brilabex.nomendpro.config;

import com.brilabex.nomendpro.NoMendProMod;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

/**
 * Integration with Mod Menu.
 * Provides the configuration UI for the NoMendPro mod.
 */
public class ModMenuIntegration implements ModMenuApi {
    
    /**
     * Returns the factory for the configuration screen.
     * @return the config screen factory
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The lambda runs anew for each opening, so entries always start from the values in effect
        // at that moment; parent is the screen returned to on close.
        return parent -> {
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43471("config.nomendpro.title"))
                    .setSavingRunnable(() -> {
                        // Persists the whole shared config object, including any fields the save
                        // consumers have just changed.
                        NoMendProMod.config.save();
                    });

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("config.nomendpro.category.general"));
            // One entry builder serves all three categories.
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // posX and posY are offsets from the screen centre in unscaled pixels, and the
            // renderer divides centre plus offset by scale. The default posX of 0 puts the
            // column's left edge at the horizontal centre.
            general.addEntry(entryBuilder.startIntField(class_2561.method_43471("config.nomendpro.posX"), NoMendProMod.config.posX)
                    .setDefaultValue(0)
                    .setTooltip(class_2561.method_43471("config.nomendpro.posX.tooltip"))
                    .setSaveConsumer(newValue -> NoMendProMod.config.posX = newValue)
                    .build());

            // The default of -80 places the first armor row 80 pixels above the centre before
            // scaling.
            general.addEntry(entryBuilder.startIntField(class_2561.method_43471("config.nomendpro.posY"), NoMendProMod.config.posY)
                    .setDefaultValue(-80)
                    .setTooltip(class_2561.method_43471("config.nomendpro.posY.tooltip"))
                    .setSaveConsumer(newValue -> NoMendProMod.config.posY = newValue)
                    .build());

            // The renderer also falls back to 1.0 for any scale of zero or less. At 2.0 every HUD
            // coordinate is halved and then drawn doubled, so the HUD keeps its position.
            general.addEntry(entryBuilder.startFloatField(class_2561.method_43471("config.nomendpro.scale"), NoMendProMod.config.scale)
                    .setDefaultValue(1.0f)
                    .setMin(0.1f)
                    .setMax(3.0f)
                    .setTooltip(class_2561.method_43471("config.nomendpro.scale.tooltip"))
                    .setSaveConsumer(newValue -> NoMendProMod.config.scale = newValue)
                    .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.nomendpro.showPercentage"), NoMendProMod.config.showPercentage)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.nomendpro.showPercentage.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.showPercentage = newValue)
                .build());



            // Milliseconds since the crosshair last rested on a player; once the gap exceeds this,
            // the renderer drops the target. The default 5000 keeps the HUD up five seconds after
            // looking away.
            general.addEntry(entryBuilder.startIntField(class_2561.method_43471("config.nomendpro.displayDuration"), NoMendProMod.config.displayDuration)
                .setDefaultValue(5000)
                .setMin(1000)
                .setMax(30000)
                .setTooltip(class_2561.method_43471("config.nomendpro.displayDuration.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.displayDuration = newValue)
                .build());

            // Each enabled slot that holds an item adds an 18-pixel row; an empty slot adds
            // nothing, so the rows below it move up.
            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.nomendpro.showHelmet"), NoMendProMod.config.showHelmet)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.nomendpro.showHelmet.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.showHelmet = newValue)
                .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.nomendpro.showChestplate"), NoMendProMod.config.showChestplate)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.nomendpro.showChestplate.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.showChestplate = newValue)
                .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.nomendpro.showLeggings"), NoMendProMod.config.showLeggings)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.nomendpro.showLeggings.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.showLeggings = newValue)
                .build());

            general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.nomendpro.showBoots"), NoMendProMod.config.showBoots)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.nomendpro.showBoots.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.showBoots = newValue)
                .build());



            // Each getOrCreateCategory call with a new key adds a separate tab to the same screen.
            ConfigCategory visuals = builder.getOrCreateCategory(class_2561.method_43471("config.nomendpro.category.visuals"));
            
            // When on, the renderer draws the item's durability bar and puts the number to the
            // right of the icon; when off, the number is right-aligned to the icon's right edge.
            visuals.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.nomendpro.showDurabilityBar"), NoMendProMod.config.showDurabilityBar)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43471("config.nomendpro.showDurabilityBar.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.showDurabilityBar = newValue)
                .build());
                
            visuals.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.nomendpro.showPlayerName"), NoMendProMod.config.showPlayerName)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("config.nomendpro.showPlayerName.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.showPlayerName = newValue)
                .build());
                
            // The renderer multiplies this by 0.5, so the range 0.5 to 2.0 yields text drawn at a
            // quarter to full size; the default 1.0 gives half-size numbers.
            visuals.addEntry(entryBuilder.startFloatField(class_2561.method_43471("config.nomendpro.textScale"), NoMendProMod.config.textScale)
                .setDefaultValue(1.0f)
                .setMin(0.5f)
                .setMax(2.0f)
                .setTooltip(class_2561.method_43471("config.nomendpro.textScale.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.textScale = newValue)
                .build());

            ConfigCategory colors = builder.getOrCreateCategory(class_2561.method_43471("config.nomendpro.category.colors"));
            
            // Color fields hold plain RGB and the renderer ORs in full alpha. A piece above 60%
            // remaining uses high, above 30% up to 60% uses medium, and 30% or less uses low, so
            // exactly 30% is low.
            colors.addEntry(entryBuilder.startColorField(class_2561.method_43471("config.nomendpro.colorHigh"), NoMendProMod.config.colorHigh)
                .setDefaultValue(0x55FF55)
                .setTooltip(class_2561.method_43471("config.nomendpro.colorHigh.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.colorHigh = newValue)
                .build());
                
            colors.addEntry(entryBuilder.startColorField(class_2561.method_43471("config.nomendpro.colorMed"), NoMendProMod.config.colorMed)
                .setDefaultValue(0xFFFF55)
                .setTooltip(class_2561.method_43471("config.nomendpro.colorMed.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.colorMed = newValue)
                .build());
                
            colors.addEntry(entryBuilder.startColorField(class_2561.method_43471("config.nomendpro.colorLow"), NoMendProMod.config.colorLow)
                .setDefaultValue(0xFF5555)
                .setTooltip(class_2561.method_43471("config.nomendpro.colorLow.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.colorLow = newValue)
                .build());


            // Added to the general category, so it appears after the boot toggle even though it is
            // declared after the color entries; the slider limits values to 0 through 255.
            general.addEntry(entryBuilder.startIntSlider(class_2561.method_43471("config.nomendpro.backgroundOpacity"), NoMendProMod.config.backgroundOpacity, 0, 255)
                .setDefaultValue(128)
                .setTooltip(class_2561.method_43471("config.nomendpro.backgroundOpacity.tooltip"))
                .setSaveConsumer(newValue -> NoMendProMod.config.backgroundOpacity = newValue)
                .build());

            // Builds the screen from all categories; Mod Menu shows it in place of the parent.
            return builder.build();
        };
    }
}
