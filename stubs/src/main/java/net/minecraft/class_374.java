// Stand-in for Minecraft's ToastManager (intermediary class_374): shows each toast as it comes.
package net.minecraft;

public class class_374 {
    public void method_1999(class_368 toast) {
        class_310.method_1551().show("[toast] " + toast);
    }
}
