// Stand-in for the game's InputConstants: key types, right shift and the unbound key.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_RSHIFT = 344;
    public static final Key UNKNOWN = new Key(-1);

    public enum Type { KEYSYM }

    public record Key(int getValue) {}
}
