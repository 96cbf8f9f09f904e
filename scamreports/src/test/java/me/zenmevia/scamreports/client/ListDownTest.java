/*
 * Starts the client against a listening loopback socket that nothing ever reads from. It then
 * checks for the failure toast, and for the /onlinescammers replies before and after
 * client.field_1724 is cleared.
 */
package me.zenmevia.scamreports.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stand-in client started with a list server that never answers. */
class ListDownTest {
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("scamreports.url", "http://127.0.0.1:" + silent.getLocalPort() + "/json");
        // Fails the class if start has not returned within 30 seconds, running it on another
        // thread, so a wait on the silent socket cannot block the run.
        client = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> Main.start("You=11111111-1111-1111-1111-111111111111"));
    }

    @Test
    void showsTheFailureToast() {
        assertTrue(client.shown.contains("[toast] Scam-Reports not working / We couldn't load the scammer list. The mod will not work!"));
    }

    @Test
    void onlineScammersSaysNoneAreOnlineAndFailsOutOfAWorld() throws Exception {
        Main.type(client, "/onlinescammers");
        // field_1724 stays null for the rest of the class; the toast test only looks for a line
        // shown earlier, so either test order passes.
        client.field_1724 = null;
        Main.type(client, "/onlinescammers");
        assertEquals(List.of("\u00a7aNo scammers are currently online.\u00a7r", "\u00a7cError: Unable to get player list!\u00a7r"),
                client.shown.subList(client.shown.size() - 2, client.shown.size()));
    }
}
