// Stand-in for Minecraft's MinecraftClient (intermediary class_310): holds you, your toasts, what it
// showed, and the tasks waiting for the client thread.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class class_310 implements Executor {
    private static class_310 instance;
    public class_746 field_1724;
    public final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    public final List<String> shown = Collections.synchronizedList(new ArrayList<>());
    private final class_374 toastManager = new class_374();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Null when not in a world. */
    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public class_374 method_1566() {
        return toastManager;
    }

    /** Queues the task for the client thread. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Shows a line on the screen, printed with its formatting codes. */
    public void show(Object line) {
        shown.add(line.toString());
        System.out.println(line);
    }
}
