// Stands in for Cloth Config's builder and the screen it builds: entries to type into, a save that checks them all first, a close.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder extends class_437 {
    public final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    public class_2561 title;
    private class_437 parent;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 title) {
        return categories.computeIfAbsent(title.key, key -> new ConfigCategory(title));
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public class_437 build() {
        return this;
    }

    private Stream<ConfigField<?>> entries() {
        return categories.values().stream().flatMap(category -> category.entries.stream());
    }

    /** The entry whose translation key ends in "." and the given name, or null. */
    public ConfigField<?> entry(String name) {
        return entries().filter(entry -> entry.label.key.endsWith("." + name)).findFirst().orElse(null);
    }

    /** Saves nothing and throws IllegalArgumentException, naming the entry, when any entry is refused. */
    public void save() {
        entries().forEach(ConfigField::parse);
        entries().forEach(ConfigField::save);
        savingRunnable.run();
    }

    public class_437 close() {
        return parent;
    }
}
