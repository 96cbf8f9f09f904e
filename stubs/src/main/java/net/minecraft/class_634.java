// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the connection to a stand-in server.
package net.minecraft;

import java.util.Collection;

public class class_634 {
    private final Collection<class_640> playerList;

    public class_634(Collection<class_640> playerList) {
        this.playerList = playerList;
    }

    public Collection<class_640> method_2880() {
        return playerList;
    }

    /** Sends a command, without its slash, to the server. */
    public void method_45730(String command) {
        class_310.method_1551().show("sent to server: /" + command);
    }
}
