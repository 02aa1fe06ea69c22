// Stands in for Minecraft's hit result: what the crosshair is on.
package net.minecraft;

public abstract class class_239 {
}
