/*
 * Applies the same "SCAMMER | " prefix to class_355's getPlayerName, at the head of the method. A
 * flagged entry's name is rebuilt from entry.method_2955() and its profile name. Unflagged entries
 * keep the original result.
 */
package me.zenmevia.scamreports.client.mixins;

import me.zenmevia.scamreports.client.ScamReportsClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_355.class)
@Environment(EnvType.CLIENT)
public class PlayerListHudMixin {
	@Inject(method = "getPlayerName", at = @At("HEAD"), cancellable = true)
	public void getCustomPlayerListName(class_640 entry, CallbackInfoReturnable<class_2561> ci) {
		if (!ScamReportsClient.getINSTANCE().isScammer(entry.method_2966().id())) {
			return;
		}

		// Setting a return value cancels the original method, so the text here comes only from the
		// profile name string passed through class_268.method_1142.
		class_2561 name = class_268.method_1142(entry.method_2955(), class_2561.method_43470(entry.method_2966().name()));

		// When method_44745 matches the prefix text, the rebuilt name is returned without adding a
		// second prefix.
		if (name.method_44745(class_2561.method_43470("SCAMMER | "))) {
			ci.setReturnValue(name);
		} else {
			// Modify only if it's a scammer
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
