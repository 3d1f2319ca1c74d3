// Stand-in for the game's Button: a labelled box that runs its action when clicked; it is its own builder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Component message;
    private final Consumer<Button> onPress;

    private Button(Component message, Consumer<Button> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /**
     * Returns the Button itself, unlike Minecraft, whose builder returns a Button.Builder that
     * build turns into a Button.
     */
    public static Button builder(Component message, Consumer<Button> onPress) { return new Button(message, onPress); }

    public Button bounds(int x, int y, int w, int h) {
        setBounds(x, y, w, h);
        return this;
    }

    public Button build() { return this; }

    public Component getMessage() { return message; }

    @Override
    public void onClick(double mx, double my) { onPress.accept(this); }

    @Override
    public void render(GuiGraphics g, int mx, int my, float dt) { print("button", message.getString()); }
}
