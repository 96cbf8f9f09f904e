package me.zenmevia.scamreports.client;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.zenmevia.scamreports.client.commands.OnlineScammersCommand;
import me.zenmevia.scamreports.client.commands.ScammerCommand;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_2561;
import net.minecraft.class_370;

@Environment(EnvType.CLIENT)
public class ScamReportsClient implements ClientModInitializer {
    private static ScamReportsClient INSTANCE;
    private final Set<UUID> scammers = new HashSet<>();

    @Override
    public void onInitializeClient() {
        ScammerCommand.register();
        OnlineScammersCommand.register();

        INSTANCE = this;

        // Pull all the scammer reports out of the API
        // The list is fetched once at startup on this thread, waiting at most 5 s to connect and for
        // each read; any IOException leaves the set empty or partly filled, with no retry. The
        // setting scamreports.url points it elsewhere.
        try {
            URLConnection connection = new URL(System.getProperty("scamreports.url", "http://203.0.113.10:8105/json")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            JsonReader reader = new JsonReader(new InputStreamReader(connection.getInputStream()));
            reader.beginArray(); // [
            while (reader.hasNext()) {
                reader.beginObject(); // {
                // Each array element is an object holding a single keyed entry; the key is skipped
                // and only the inner object is read.
                reader.skipValue(); // skip the entry's key
                reader.beginObject(); // {
                while (reader.peek() != JsonToken.END_OBJECT) {
                    String currentName = reader.nextName();
                    if (currentName.equals("uuid")) {
                        // A JSON null uuid is consumed and skipped, and so is the literal string
                        // "null", so neither reaches UUID.fromString.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            continue;
                        }
                        String uuid = reader.nextString();
                        if (!uuid.equals("null")) {
                            // Inserts dashes into a 32-character undashed id (8-4-4-4-12) so
                            // UUID.fromString accepts it; an already dashed id does not match and
                            // passes through unchanged. A malformed id is skipped.
                            try {
                                scammers.add(UUID.fromString(uuid.replaceFirst("([0-9A-Za-z]{8})([0-9A-Za-z]{4})([0-9A-Za-z]{4})([0-9A-Za-z]{4})([0-9A-Za-z]{12})", "$1-$2-$3-$4-$5")));
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject(); // }
                reader.endObject(); // }
            }
            reader.endArray(); // ]
            reader.close();
        } catch (IOException ignored) {
        }


        // Warn the user that we couldn't load the scammer list
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
            // An empty set is taken to mean the load failed, so the toast also appears when the
            // list itself has no usable uuids.
            if (scammers.size() == 0) {
                client.method_1566().method_1999(
                        class_370.method_29047(
                                client,
                                class_370.class_9037.field_47589,
                                class_2561.method_43470("Scam-Reports not working"),
                                class_2561.method_43470("We couldn't load the scammer list. The mod will not work!")
                        )
                );
            }
        });
    }

    /**
     * Returns false for every id when loading failed.
     */
    public boolean isScammer(UUID uuid) {
        return scammers.contains(uuid);
    }

    public static ScamReportsClient getINSTANCE() {
        return INSTANCE;
    }
}
