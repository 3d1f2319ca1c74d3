// Stand-in for the game's ClientLevel: the players in the client's world.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class ClientLevel {
    private final List<Player> players = new ArrayList<>();

    public List<Player> players() { return players; }

    // Closes the connection; Minecraft.disconnect leaves the world.
    public void disconnect() { Minecraft.getInstance().connection = null; }
}
