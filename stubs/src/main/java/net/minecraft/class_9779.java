// Stands in for Minecraft's render tick counter, which the host hands to HUD callbacks.
package net.minecraft;

public class class_9779 {
}
