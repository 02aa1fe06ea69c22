// Stands in for Cloth Config's field builders and their entries: one class builds an entry and is that entry.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigField<T extends Comparable<T>> {
    public final class_2561 label;
    public String text;
    private final Function<String, T> parser;
    private T min;
    private T max;
    private Consumer<T> saveConsumer = value -> { };

    ConfigField(class_2561 label, String text, Function<String, T> parser) {
        this.label = label;
        this.text = text;
        this.parser = parser;
    }

    // The reset button and the tooltip that use these are drawn by the real screen only.
    public ConfigField<T> setDefaultValue(T value) {
        return this;
    }

    public ConfigField<T> setTooltip(class_2561 tooltip) {
        return this;
    }

    public ConfigField<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public ConfigField<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public ConfigField<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigField<T> build() {
        return this;
    }

    T parse() {
        T value;
        try {
            value = parser.apply(text.trim());
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(label.getString() + ": '" + text + "' is not a valid value");
        }
        if (min != null && value.compareTo(min) < 0 || max != null && value.compareTo(max) > 0) {
            throw new IllegalArgumentException(label.getString() + ": " + text + " is outside " + min + " to " + max);
        }
        return value;
    }

    void save() {
        saveConsumer.accept(parse());
    }
}
