// Stand-in for the game's JoinMultiplayerScreen.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    /**
     * Drops lastScreen, which Minecraft's screen keeps to return to.
     */
    public JoinMultiplayerScreen(Screen lastScreen) { super(Component.literal("Play Multiplayer")); }
}
