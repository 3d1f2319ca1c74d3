// Stand-in for the game's AbstractWidget: a box on a screen, drawn as one printed line.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    protected int x, y, width, height;

    protected void setBounds(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        width = w;
        height = h;
    }

    /**
     * Skips the game's active and visible checks.
     */
    public boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void onClick(double mx, double my) {}

    public abstract void render(GuiGraphics g, int mx, int my, float dt);

    protected void print(String kind, String text) {
        System.out.println(kind + " " + x + " " + y + " " + width + " " + height + " " + text);
    }
}
