// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): you, with your connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_634 field_3944;

    public class_746(GameProfile profile, class_634 networkHandler) {
        super(profile);
        this.field_3944 = networkHandler;
    }

    /** Shows the message in your chat. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        // overlay is ignored; the game shows such messages above the hotbar.
        class_310.method_1551().show(message);
    }
}
