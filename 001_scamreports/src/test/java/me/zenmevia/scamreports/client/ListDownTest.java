package me.zenmevia.scamreports.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stand-in client started with the list server down, out of a world. */
class ListDownTest {
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("scamreports.url", "http://127.0.0.1:9/json");
        client = Main.start();
    }

    @Test
    void showsTheFailureToast() {
        assertEquals(List.of("[toast] Scam-Reports not working / We couldn't load the scammer list. The mod will not work!"), client.shown);
    }
}
