// Stand-in for the game's Screen: a set of widgets that init builds.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Font font = new Font();
    public int width, height;
    public final List<AbstractWidget> renderables = new ArrayList<>();

    /**
     * Drops the title, which Minecraft's Screen keeps and returns from getTitle.
     */
    protected Screen(Component title) {}

    public final void init(int w, int h) {
        width = w;
        height = h;
        rebuildWidgets();
    }

    protected void init() {}

    protected void rebuildWidgets() {
        renderables.clear();
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T w) {
        renderables.add(w);
        return w;
    }

    public void render(GuiGraphics g, int mx, int my, float dt) {
        System.out.println("background");
        for (AbstractWidget w : renderables) w.render(g, mx, my, dt);
    }

    public void onClose() { Minecraft.getInstance().setScreen(null); }
}
