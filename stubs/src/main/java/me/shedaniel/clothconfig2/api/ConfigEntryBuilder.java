// Stands in for Cloth Config's entry builder: each kind of field differs only in how typed text is read.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    public ConfigField<Integer> startIntField(class_2561 label, int value) {
        return new ConfigField<>(label, String.valueOf(value), Integer::valueOf);
    }

    public ConfigField<Float> startFloatField(class_2561 label, float value) {
        return new ConfigField<>(label, String.valueOf(value), Float::valueOf);
    }

    public ConfigField<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new ConfigField<>(label, String.valueOf(value), text -> {
            if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(text);
            return Boolean.valueOf(text);
        });
    }

    public ConfigField<Integer> startColorField(class_2561 label, int value) {
        return new ConfigField<>(label, String.format("%06X", value), text -> Integer.valueOf(text, 16))
                .setMin(0).setMax(0xFFFFFF);
    }

    /**
     * A typed field with bounds, unlike Cloth Config's slider, which is dragged and cannot leave
     * its range.
     */
    public ConfigField<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        return startIntField(label, value).setMin(min).setMax(max);
    }
}
