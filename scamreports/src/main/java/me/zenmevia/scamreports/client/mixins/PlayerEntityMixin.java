/*
 * Injects at the head of class_1657's getDisplayName. A player whose method_7334() id is in
 * ScamReportsClient's set gets a "SCAMMER | " prefix ahead of the name built through
 * class_268.method_1142. Any other player falls through to the unmodified method.
 */
package me.zenmevia.scamreports.client.mixins;

import me.zenmevia.scamreports.client.ScamReportsClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_268;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
@Environment(EnvType.CLIENT)
public class PlayerEntityMixin {
    @Inject(method = "getDisplayName", at = @At("HEAD"), cancellable = true)
    public void getCustomDisplayName(CallbackInfoReturnable<class_2561> ci) {
        // The double cast is needed because the mixin class is not declared as a class_1657. At
        // run time, this is the target instance.
        class_1657 player = (class_1657) (Object) this;

        if (!ScamReportsClient.getINSTANCE().isScammer(player.method_7334().id())) {
            return;
        }

        // Setting a return value skips the original method, so the name is rebuilt here from
        // method_5781() and method_5477().
        class_2561 name = class_268.method_1142(player.method_5781(), player.method_5477());
        // Skips adding the prefix when the name already contains the prefix text, otherwise prepends
        // a red prefix to the team-decorated name.
        if (name.method_44745(class_2561.method_43470("SCAMMER | "))) {
            ci.setReturnValue(name);
        } else {
            ci.setReturnValue(
                    class_2561.method_43470("")
                    .method_10852(
                            class_2561.method_43470("SCAMMER | ").method_27692(class_124.field_1061)
                    )
                    .method_10852(name)
            );
        }
    }
}
