// Stands in for Minecraft's draw context on a 320 by 240 screen: draws nothing, records each call and where it lands on screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(4);
    public final List<String> lines = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Both sizes are fixed here, unlike Minecraft, where they follow the window size and GUI
     * scale.
     */
    public int method_51421() {
        return 320;
    }

    public int method_51443() {
        return 240;
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        record("text \"" + text + "\"", x, y, String.format(" #%08X", color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item " + stack.name, x, y, "");
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        record("overlay " + stack.name, x, y, "");
    }

    private void record(String what, int x, int y, String extra) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        lines.add(String.format(Locale.ROOT, "%s at %.1f,%.1f scale %.2f%s", what, at.x, at.y, matrices.m00(), extra));
    }
}
