// Stand-in for the game's Font: text is printed here, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
