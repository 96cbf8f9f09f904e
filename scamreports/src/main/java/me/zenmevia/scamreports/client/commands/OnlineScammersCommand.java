/*
 * Registers a client-side "onlinescammers" command. When run, it reads the live player list from
 * class_310.method_1551().method_1562() and keeps the entries whose profile id is in the set
 * ScamReportsClient loaded at startup. It then reports their names in one feedback line. Nothing
 * is stored between runs.
 */
package me.zenmevia.scamreports.client.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.Command;

import java.util.List;
import java.util.stream.Collectors;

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
public class OnlineScammersCommand {

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("onlinescammers")
                        .executes(context -> {
                            FabricClientCommandSource source = context.getSource();

                            // With no player list to scan, the command sends an error instead of
                            // hitting a NullPointerException in the stream below, and still
                            // returns success.
                            if (class_310.method_1551().method_1562() == null) {
                                source.sendFeedback(class_2561.method_43470("Error: Unable to get player list!")
                                        .method_27692(class_124.field_1061));
                                return Command.SINGLE_SUCCESS;
                            }

                            // Get online players who are flagged as scammers
                            List<String> scammers = class_310.method_1551().method_1562().method_2880()
                                    .stream()
                                    .filter(player -> ScamReportsClient.getINSTANCE().isScammer(player.method_2966().id()))
                                    .map(class_640::method_2966)
                                    .map(GameProfile::name)
                                    .collect(Collectors.toList());

                            // An empty result also happens when the scammer set failed to load, so
                            // this message alone does not show whether the list was loaded.
                            if (scammers.isEmpty()) {
                                source.sendFeedback(class_2561.method_43470("No scammers are currently online.")
                                        .method_27692(class_124.field_1060));
                            } else {
                                // Names are joined in player-list order, e.g. ["Ann", "Bob"] gives
                                // "Online Scammers: Ann, Bob".
                                String scammerList = String.join(", ", scammers);
                                source.sendFeedback(class_2561.method_43470("Online Scammers: " + scammerList)
                                        .method_27692(class_124.field_1061));
                            }
                            return Command.SINGLE_SUCCESS;
                        })
        ));
    }
}
