// Stand-in for the game's Minecraft: the client's state, screen, bindings and ticks.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public ClientLevel level;
    public Screen screen;
    // The server connection: null when not on a server.
    public Object connection;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(Screen s) {
        screen = s;
        System.out.println("[screen] " + (s == null ? "none" : s.getClass().getSimpleName()));
        // The default 854 x 480 window at GUI scale 2.
        if (s != null) s.init(427, 240);
    }

    public void execute(Runnable task) { tasks.add(task); }

    // Forge's tick events, then the tasks queued meanwhile.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        while (!tasks.isEmpty()) tasks.poll().run();
    }

    public Object getConnection() { return connection; }

    /**
     * Leaves the screen as it was; the game's disconnect changes it.
     */
    public void disconnect() {
        player = null;
        level = null;
        connection = null;
        System.out.println("[disconnected]");
    }
}
