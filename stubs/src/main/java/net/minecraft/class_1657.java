// Stands in for Minecraft's player: a name and what it wears in each equipment slot.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 extends class_1297 {
    private final String name;
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    public class_1657(String name) {
        this.name = name;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }
}
