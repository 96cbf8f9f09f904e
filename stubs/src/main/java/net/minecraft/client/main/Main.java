// Stand-in for Minecraft's client start: loads the mods, starts the client, and joins a stand-in server
// with the players named on the command line (name=uuid, you first), showing their tab-list names and
// name tags; then reads chat lines from standard input.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.Agent;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_355;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7157;

public class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final Runnable END_OF_INPUT = () -> { };
    private static Set<Thread> threadsAtStart;

    /**
     * Unlike Minecraft's client entry point, which parses launch options and opens a game window,
     * this takes players as name=uuid arguments and reads chat lines from standard input.
     */
    public static void main(String[] args) throws Exception {
        class_310 client = start(args);
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines()
                    .forEach(line -> client.execute(() -> type(client, line)));
            client.execute(END_OF_INPUT);
        }).start();
        for (Runnable task = client.tasks.take(); task != END_OF_INPUT; task = client.tasks.take()) task.run();
        finish(client);
    }

    public static class_310 start(String... players) throws ReflectiveOperationException {
        threadsAtStart = Thread.getAllStackTraces().keySet();
        class_310 client = new class_310();
        Agent.startMods();
        // Fired once here at start with one shared dispatcher; Fabric fires it each time a
        // server's command tree arrives.
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new class_7157() { });
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        if (players.length == 0) return client;
        List<class_640> playerList = new ArrayList<>();
        for (String player : players) {
            String[] nameAndId = player.split("=", 2);
            playerList.add(new class_640(new GameProfile(UUID.fromString(nameAndId[1]), nameAndId[0])));
        }
        client.field_1724 = new class_746(playerList.get(0).method_2966(), new class_634(playerList));
        for (class_640 entry : playerList) {
            class_1657 entity = entry == playerList.get(0) ? client.field_1724 : new class_1657(entry.method_2966()) { };
            client.show(entry.method_2966().name() + ": tab list " + new class_355().method_1918(entry) + ", name tag " + entity.method_5476());
        }
        return client;
    }

    /**
     * Takes a typed chat line: a line ending in a Tab shows the suggestions for the text before it, a
     * client command runs here, and any other line goes to the server.
     */
    public static void type(class_310 client, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            if (line.endsWith("\t")) {
                List<String> suggestions = DISPATCHER.getCompletionSuggestions(command.substring(0, command.length() - 1), client::show).join().getList();
                client.show("suggestions: " + String.join(", ", suggestions));
            } else if (line.startsWith("/") && DISPATCHER.getRoot().getChild(command.split(" ")[0]) != null) {
                DISPATCHER.execute(command, client::show);
            } else if (client.method_1562() == null) {
                client.show("not in a world: " + line);
            } else if (line.startsWith("/")) {
                client.method_1562().method_45730(command);
            } else {
                client.show("sent to server: " + line);
            }
        } catch (CommandSyntaxException e) {
            client.show(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061));
        }
    }

    /** Waits for the answers still being worked out off the client thread, then runs what they queued. */
    public static void finish(class_310 client) throws InterruptedException {
        ForkJoinPool.commonPool().awaitQuiescence(1, TimeUnit.MINUTES);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!thread.isDaemon() && thread != Thread.currentThread() && !threadsAtStart.contains(thread)) thread.join();
        }
        for (Runnable task = client.tasks.poll(); task != null; task = client.tasks.poll()) task.run();
    }
}
