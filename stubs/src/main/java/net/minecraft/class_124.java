// Stand-in for Minecraft's Formatting (intermediary class_124): the colours the mod uses, with their codes.
package net.minecraft;

public enum class_124 {
    field_1061('c'),
    field_1060('a');

    final char code;

    class_124(char code) {
        this.code = code;
    }
}
