// Stand-in for Minecraft's PlayerListEntry (intermediary class_640): one player of the tab list.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() {
        return profile;
    }

    public class_268 method_2955() {
        return null;
    }
}
