// Stand-in for Minecraft's PlayerListHud (intermediary class_355): the tab list's names.
package net.minecraft;

public class class_355 {
    public class_2561 method_1918(class_640 entry) {
        return class_268.method_1142(entry.method_2955(), class_2561.method_43470(entry.method_2966().name()));
    }
}
