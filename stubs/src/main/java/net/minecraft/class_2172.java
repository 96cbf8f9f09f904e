// Stand-in for Minecraft's CommandSource (intermediary class_2172).
package net.minecraft;

public interface class_2172 {
}
