/*
 * Serves LIST from a JDK HTTP server on a free loopback port, points scamreports.url at it and
 * starts one shared client with three name=id arguments. Each test then checks what that client
 * holds or shows: the loaded ids and no toast, prefixed names, /scammer replies and suggestions,
 * /onlinescammers, and /tpa warnings. The type helper returns only the lines its own input added,
 * so tests may run in any order.
 */
package me.zenmevia.scamreports.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stand-in client started with a list served on loopback, and three players online. */
class ScamReportsClientTest {
    /**
     * Served with its dashes removed while the test parses the dashed form, so passing needs the
     * loader to accept 32 bare hex digits.
     */
    static final String LISTED = "069a79f4-44e9-4726-a5be-fca90e38aaf5";
    static final String DASHED = "853c80ef-3c37-49fd-aa49-938b674adae6";
    /**
     * Entries b, c and e hold a JSON null, the text null and a malformed id, and the load must
     * pass them without a failure toast; entry d puts name before uuid.
     */
    static final String LIST = "[{\"a\": {\"uuid\": \"" + LISTED.replace("-", "") + "\", \"name\": \"Alice\"}},"
            + " {\"b\": {\"uuid\": null}}, {\"c\": {\"uuid\": \"null\"}}, {\"e\": {\"uuid\": \"zz\"}},"
            + " {\"d\": {\"name\": \"D\", \"uuid\": \"" + DASHED + "\"}}]";
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request to /json gets the same 200 reply; headers go first with the byte length,
        // which equals the char count since LIST is ASCII.
        server.createContext("/json", exchange -> {
            byte[] body = LIST.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("scamreports.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/json");
        // Only Alice has a listed id; DASHED is listed but no online name has it, so
        // /onlinescammers names Alice alone.
        client = Main.start("You=11111111-1111-1111-1111-111111111111", "Alice=" + LISTED, "Bob=22222222-2222-2222-2222-222222222222");
    }

    @Test
    void loadsUndashedAndDashedUuidsSkippingNullAndMalformedOnesAndShowsNoToast() {
        assertTrue(ScamReportsClient.getINSTANCE().isScammer(UUID.fromString(LISTED)));
        assertTrue(ScamReportsClient.getINSTANCE().isScammer(UUID.fromString(DASHED)));
        assertFalse(client.shown.stream().anyMatch(line -> line.startsWith("[toast]")));
    }

    @Test
    void prefixesListedPlayersInNameTagAndTabList() {
        assertTrue(client.shown.contains("Alice: tab list \u00a7cSCAMMER | \u00a7rAlice, name tag \u00a7cSCAMMER | \u00a7rAlice"));
        assertTrue(client.shown.contains("Bob: tab list Bob, name tag Bob"));
    }

    @Test
    void scammerCommandAnswersForListedUnlistedAndOfflineNames() throws Exception {
        // containsAll ignores order; alice must match the online Alice despite case and be echoed
        // as typed, and .Nobody and Nobody must give different errors.
        assertTrue(type("/scammer alice", "/scammer Bob", "/scammer .Nobody", "/scammer Nobody").containsAll(List.of(
                "\u00a7calice has been reported as a scammer!\u00a7r", "\u00a7aBob hasn't been reported as a scammer\u00a7r",
                "\u00a7cThis player isn't online, please check later.\u00a7r", "\u00a7cError: Could not fetch UUID for Nobody\u00a7r")));
    }

    @Test
    void suggestsOnlineNamesStartingWithTheTypedText() throws Exception {
        assertEquals(List.of("suggestions: Alice"), type("/scammer a\t"));
    }

    @Test
    void onlineScammersListsTheListedPlayersOnline() throws Exception {
        assertEquals(List.of("\u00a7cOnline Scammers: Alice\u00a7r"), type("/onlinescammers"));
    }

    @Test
    void tpaToAListedPlayerWarnsAndStillSendsTheCommand() throws Exception {
        // Order is checked: the warning comes before Alice's sent line, and the unlisted and
        // offline names are sent with no warning.
        assertEquals(List.of("\u00a7c\u26a0 Warning: Alice is a reported scammer!\u00a7r", "sent to server: /tpa Alice",
                "sent to server: /tpahere Bob", "sent to server: /tpa Nobody"), type("/tpa Alice", "/tpahere Bob", "/tpa Nobody"));
    }

    /**
     * Returns a subList view of shown from the size before typing, so it holds just this call's
     * lines; compare it before more lines are added.
     */
    static List<String> type(String... lines) throws InterruptedException {
        int from = client.shown.size();
        for (String line : lines) Main.type(client, line);
        Main.finish(client);
        return client.shown.subList(from, client.shown.size());
    }
}
