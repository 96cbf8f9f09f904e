/*
 * Hooks the head of class_634's sendChatCommand. For commands starting with "tpa " or "tpahere ",
 * with or without a leading slash, it looks up the second word among online players. If that
 * player's id is in ScamReportsClient's set, it shows a local warning. The injection never calls
 * ci.cancel(), so the command still goes out after the warning.
 */
package me.zenmevia.scamreports.client.mixins;

import java.util.UUID;

import me.zenmevia.scamreports.client.ScamReportsClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
@Environment(EnvType.CLIENT)
public class TpaScammerMixin {

    @Inject(method = "sendChatCommand", at = @At("HEAD"), cancellable = true)
    private void onSendChatCommand(String command, CallbackInfo ci) {
        // Intercept only "tpa" and "tpahere" commands
        if (command.startsWith("tpa ") || command.startsWith("/tpa ") || command.startsWith("tpahere ") || command.startsWith("/tpahere ")) {
            // Splitting on single spaces means "tpa  Steve" with two spaces yields an empty
            // args[1], which matches no player.
            String[] args = command.split(" ");

            if (args.length > 1) {
                // For example, "/tpa Steve" splits into ["/tpa", "Steve"], so username is "Steve";
                // any further words are ignored.
                String username = args[1];

                // Get UUID from online players
                UUID uuid = getUUIDFromOnlinePlayers(username);
                // Only online players are checked here. An unmatched name produces no warning and
                // no web lookup.
                if (uuid != null && ScamReportsClient.getINSTANCE().isScammer(uuid)) {
                    class_310.method_1551().field_1724.method_7353(
                            class_2561.method_43470("\u26A0 Warning: " + username + " is a reported scammer!")
                                    .method_27692(class_124.field_1061),
                            false
                    );
                }
            }
        }
    }

    // Fetch UUID from online players
    private UUID getUUIDFromOnlinePlayers(String username) {
        // A missing player list gives null, which the caller treats the same as an unflagged
        // player.
        if (class_310.method_1551().method_1562() == null) return null;

        return class_310.method_1551().method_1562().method_2880().stream()
                .filter(player -> player.method_2966().name().equalsIgnoreCase(username))
                .map(player -> player.method_2966().id())
                .findFirst()
                .orElse(null);
    }
}
