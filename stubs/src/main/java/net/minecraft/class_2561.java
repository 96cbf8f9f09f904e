// Stand-in for Minecraft's Text (intermediary class_2561): plain text parts, compared by their strings.
package net.minecraft;

import java.util.Collections;

public interface class_2561 {
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }

    String getString();

    /** True when the parts of the given text stand, in order, among this text's parts. */
    default boolean method_44745(class_2561 text) {
        return Collections.indexOfSubList(class_5250.parts(this), class_5250.parts(text)) >= 0;
    }
}
