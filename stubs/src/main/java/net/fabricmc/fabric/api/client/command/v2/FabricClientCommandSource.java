// Stand-in for Fabric API's FabricClientCommandSource: who typed a client command.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2172;
import net.minecraft.class_2561;

public interface FabricClientCommandSource extends class_2172 {
    /** Shows the message in chat. */
    void sendFeedback(class_2561 message);
}
