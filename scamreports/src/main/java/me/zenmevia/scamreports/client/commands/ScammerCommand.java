/*
 * Registers a client-side "scammer <username>" command that resolves a name to a UUID and reports
 * whether ScamReportsClient's loaded set contains it. The executor hands the work to
 * CompletableFuture.runAsync so a possible web request does not hold up the command call. Each
 * reply is passed back through class_310.method_1551().execute rather than sent from the worker
 * thread. Resolution first scans the live player list, and only a name matching the 3 to 16
 * character pattern falls back to the Mojang profile lookup. Tab completion offers online names by
 * case-insensitive prefix.
 */
package me.zenmevia.scamreports.client.commands;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import me.zenmevia.scamreports.client.ScamReportsClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_640;

@Environment(EnvType.CLIENT)
public class ScammerCommand {

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("scammer")
                        .then(ClientCommandManager.argument("username", StringArgumentType.string())
                                .suggests((context, builder) -> suggestMatchingOnlinePlayers(builder))
                                .executes(context -> {
                                    FabricClientCommandSource source = context.getSource();
                                    // StringArgumentType.string() accepts one word or a quoted
                                    // string, so a quoted name with spaces can arrive here; it
                                    // then fails isJavaUsername and skips the web lookup.
                                    String username = StringArgumentType.getString(context, "username");

                                    // The task runs on the common ForkJoinPool. The command
                                    // returns success at once, before any result is known, and the
                                    // reply arrives later.
                                    CompletableFuture.runAsync(() -> {
                                        try {
                                            boolean isJavaAccount = isJavaUsername(username);
                                            UUID uuid = getUUID(username, isJavaAccount);

                                            if (uuid == null) {
                                                // A null id means two different things. A
                                                // pattern-valid name like "Steve" had the web lookup
                                                // fail, while a name like "a b" was only ever
                                                // searched among online players.
                                                String message = isJavaAccount ?
                                                        "Error: Could not fetch UUID for " + username :
                                                        "This player isn't online, please check later.";
                                                class_310.method_1551().execute(() ->
                                                        source.sendFeedback(class_2561.method_43470(message).method_27692(class_124.field_1061))
                                                );
                                                return;
                                            }

                                            ScamReportsClient scammerMod = ScamReportsClient.getINSTANCE();
                                            // getINSTANCE() stays null until onInitializeClient
                                            // has run, and this branch reports that instead of
                                            // throwing.
                                            if (scammerMod == null) {
                                                class_310.method_1551().execute(() ->
                                                        source.sendFeedback(class_2561.method_43470("Error: ScammerMod is not initialized!")
                                                                .method_27692(class_124.field_1061))
                                                );
                                                return;
                                            }

                                            boolean isScammer = scammerMod.isScammer(uuid);
                                            class_2561 message = class_2561.method_43470(username + (isScammer ? " has been reported as a scammer!" :
                                                            " hasn't been reported as a scammer"))
                                                    .method_27692(isScammer ? class_124.field_1061 : class_124.field_1060);

                                            class_310.method_1551().execute(() -> source.sendFeedback(message));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            class_310.method_1551().execute(() ->
                                                    source.sendFeedback(class_2561.method_43470("Error: Could not fetch player data!")
                                                            .method_27692(class_124.field_1061))
                                            );
                                        }
                                    });
                                    return Command.SINGLE_SUCCESS;
                                })
                        )
        ));
    }

    /**
     * The online list always wins. The web lookup happens only when no online player matches and
     * the name passes isJavaUsername. Null means neither path produced an id.
     */
    private static UUID getUUID(String username, boolean isJavaAccount) {
        UUID uuid = getUUIDFromOnlinePlayers(username);

        if (uuid == null && isJavaAccount) {
            String uuidStr = fetchUUID(username);
            if (uuidStr != null) {
                // An undashed 32-hex-digit id is split 8-4-4-4-12, e.g.
                // "0123456789abcdef0123456789abcdef" becomes
                // "01234567-89ab-cdef-0123-456789abcdef". An already dashed string does not match
                // the regex and is passed through unchanged.
                uuid = UUID.fromString(uuidStr.replaceFirst(
                        "([0-9A-Fa-f]{8})([0-9A-Fa-f]{4})([0-9A-Fa-f]{4})([0-9A-Fa-f]{4})([0-9A-Fa-f]{12})",
                        "$1-$2-$3-$4-$5"
                ));
            }
        }

        return uuid;
    }

    private static UUID getUUIDFromOnlinePlayers(String username) {
        if (class_310.method_1551().method_1562() == null) return null;

        for (class_640 player : class_310.method_1551().method_1562().method_2880()) {
            // Names are compared case-insensitively, and the first match in list order is
            // returned.
            if (player.method_2966().name().equalsIgnoreCase(username)) {
                return player.method_2966().id();
            }
        }
        return null;
    }

    // Request UUID from Mojang API
    private static String fetchUUID(String username) {
        try {
            // The caller only passes names matching ^[a-zA-Z0-9_]{3,16}$, so the appended name
            // contains only URL-safe characters.
            String urlString = "https://api.mojang.com/users/profiles/minecraft/" + username;
            HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setRequestMethod("GET");

            // Any status other than 200 returns null, which the command turns into the "Could not
            // fetch UUID" message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                System.out.println("[ScammerMod] Mojang API error: " + connection.getResponseCode());
                return null;
            }

            JsonObject jsonObject;
            // try-with-resources closes the reader even if parsing throws. A body that is not a
            // JSON object makes getAsJsonObject throw, which the catch below turns into null.
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream())) {
                jsonObject = JsonParser.parseReader(reader).getAsJsonObject();
            }

            return jsonObject.has("id") ? jsonObject.get("id").getAsString() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isJavaUsername(String username) {
        // Accepts 3 to 16 ASCII letters, digits or underscores, e.g. "Steve_1" passes, while "ab"
        // and "a-b" fail.
        return username.matches("^[a-zA-Z0-9_]{3,16}$");
    }

    // Autocomplete to matching usernames who are online
    private static CompletableFuture<Suggestions> suggestMatchingOnlinePlayers(SuggestionsBuilder builder) {
        if (class_310.method_1551().method_1562() != null) {
            // builder.getRemaining() holds the partly typed argument, and lowercasing both sides
            // lets "st" suggest "Steve".
            String input = builder.getRemaining().toLowerCase();

            class_310.method_1551().method_1562().method_2880().stream()
                    .map(player -> player.method_2966().name())
                    .filter(name -> name.toLowerCase().startsWith(input))
                    .forEach(builder::suggest);
        }

        // With no player list the builder is still finished, giving an empty suggestion set rather
        // than null.
        return builder.buildFuture();
    }
}
