// Stand-in for the game's Player: a name at a place; what it is shown is printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class Player {
    private final Component name;
    private final double x, y, z;

    public Player(String name, double x, double y, double z) {
        this.name = Component.literal(name);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Component getName() { return name; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float distanceTo(Player o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Ignores overlay; Minecraft shows overlay messages above the hotbar, not in chat.
     */
    public void displayClientMessage(Component msg, boolean overlay) { System.out.println("[chat] " + msg.getString()); }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        System.out.println("[sound] " + sound.name() + " " + volume + " " + pitch);
    }
}
