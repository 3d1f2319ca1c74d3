// Stand-in for the game's GuiGraphics: prints what would be drawn.
package net.minecraft.client.gui;

public class GuiGraphics {
    public void drawString(Font font, String text, int x, int y, int colour, boolean shadow) {
        System.out.printf("text %d %d #%06X %s%n", x, y, colour & 0xFFFFFF, text);
    }
}
