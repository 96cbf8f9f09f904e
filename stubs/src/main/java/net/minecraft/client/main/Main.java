// Stand-in for Minecraft's client start: loads the mods, starts the client, and joins a stand-in server
// with the players named on the command line (name=uuid, you first), showing their tab-list names and
// name tags.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.Agent;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_355;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_746;

public class Main {
    public static void main(String[] args) throws Exception {
        start(args);
    }

    public static class_310 start(String... players) throws ReflectiveOperationException {
        class_310 client = new class_310();
        Agent.startMods();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        if (players.length == 0) return client;
        List<class_640> playerList = new ArrayList<>();
        for (String player : players) {
            String[] nameAndId = player.split("=", 2);
            playerList.add(new class_640(new GameProfile(UUID.fromString(nameAndId[1]), nameAndId[0])));
        }
        client.field_1724 = new class_746(playerList.get(0).method_2966(), new class_634(playerList));
        for (class_640 entry : playerList) {
            class_1657 entity = entry == playerList.get(0) ? client.field_1724 : new class_1657(entry.method_2966()) {};
            client.show(entry.method_2966().name() + ": tab list " + new class_355().method_1918(entry) + ", name tag " + entity.method_5476());
        }
        return client;
    }
}
