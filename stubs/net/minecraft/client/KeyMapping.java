// Stand-in for the game's KeyMapping: a named binding that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name, category;
    public final int code;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.code = code;
        this.category = category;
    }

    public void click() { clicks++; }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
