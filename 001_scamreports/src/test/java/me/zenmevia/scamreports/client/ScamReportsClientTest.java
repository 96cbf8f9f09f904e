package me.zenmevia.scamreports.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stand-in client started with a list served on loopback, and three players online. */
class ScamReportsClientTest {
    static final String LISTED = "069a79f4-44e9-4726-a5be-fca90e38aaf5";
    static final String DASHED = "853c80ef-3c37-49fd-aa49-938b674adae6";
    static final String LIST = "[{\"a\": {\"uuid\": \"" + LISTED.replace("-", "") + "\", \"name\": \"Alice\"}},"
            + " {\"b\": {\"uuid\": null}}, {\"c\": {\"uuid\": \"null\"}}, {\"d\": {\"name\": \"D\", \"uuid\": \"" + DASHED + "\"}}]";
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json", exchange -> {
            byte[] body = LIST.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("scamreports.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/json");
        client = Main.start("You=11111111-1111-1111-1111-111111111111", "Alice=" + LISTED, "Bob=22222222-2222-2222-2222-222222222222");
    }

    @Test
    void loadsUndashedAndDashedUuidsSkippingNullOnesAndShowsNoToast() {
        assertTrue(ScamReportsClient.getINSTANCE().isScammer(UUID.fromString(LISTED)));
        assertTrue(ScamReportsClient.getINSTANCE().isScammer(UUID.fromString(DASHED)));
        assertFalse(client.shown.stream().anyMatch(line -> line.startsWith("[toast]")));
    }

    @Test
    void prefixesListedPlayersInNameTagAndTabList() {
        assertTrue(client.shown.contains("Alice: tab list \u00a7cSCAMMER | \u00a7rAlice, name tag \u00a7cSCAMMER | \u00a7rAlice"));
        assertTrue(client.shown.contains("Bob: tab list Bob, name tag Bob"));
    }
}
