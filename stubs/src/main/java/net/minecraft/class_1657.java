// Stand-in for Minecraft's PlayerEntity (intermediary class_1657), with the Entity members the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 {
    private final GameProfile profile;

    protected class_1657(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    /**
     * Always null here, unlike Minecraft, which returns the player's scoreboard team.
     */
    public class_268 method_5781() {
        return null;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(profile.name());
    }

    public class_2561 method_5476() {
        return class_268.method_1142(method_5781(), method_5477());
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }
}
