// Stand-in for the game's EditBox: a one-line text field with a length limit.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int w, int h, Component label) { setBounds(x, y, w, h); }

    public void setValue(String s) { value = s.length() > maxLength ? s.substring(0, maxLength) : s; }

    public String getValue() { return value; }

    public void setMaxLength(int n) {
        maxLength = n;
        setValue(value);
    }

    /**
     * Ignores the hint, while Minecraft's EditBox keeps it and draws it while the box is empty.
     */
    public void setHint(Component hint) {}

    @Override
    public void render(GuiGraphics g, int mx, int my, float dt) { print("edit", value); }
}
