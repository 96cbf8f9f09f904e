// Stand-in for Minecraft's Text (intermediary class_2561): text compared by its plain string.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    String getString();

    default boolean method_44745(class_2561 text) {
        return getString().contains(text.getString());
    }
}
