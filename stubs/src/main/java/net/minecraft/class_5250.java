// Stand-in for Minecraft's MutableText (intermediary class_5250): a string, a formatting and appended texts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String content) {
        this.content = content;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(content);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    /** The text as the game's chat renders it, with its formatting as section-sign codes. */
    @Override
    public String toString() {
        StringBuilder string = new StringBuilder(content);
        siblings.forEach(string::append);
        // Minecraft's own toString gives a debug form instead of these codes.
        return formatting == null ? string.toString() : "\u00a7" + formatting.code + string + "\u00a7r";
    }
}
