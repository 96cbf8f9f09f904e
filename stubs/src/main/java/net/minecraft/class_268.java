// Stand-in for Minecraft's Team (intermediary class_268): the stand-in game has no teams.
package net.minecraft;

public class class_268 extends class_270 {
    /** Decorates a name with the team's colour and affixes; with no team the name stays as it is. */
    public static class_5250 method_1142(class_270 team, class_2561 name) {
        // The team argument is ignored.
        return class_2561.method_43470("").method_10852(name);
    }
}
