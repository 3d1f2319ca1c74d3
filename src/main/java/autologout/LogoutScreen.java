/*
 * Settings menu that edits the shared AutoLogoutMod.config. Toggle buttons flip enabled or
 * alertMode and save at once, Add and x buttons change the whitelist, and Save & Close parses the
 * two radius fields. After each change the widgets are rebuilt so labels and remove buttons match
 * the config. render draws up to five whitelist names beside those buttons.
 */
package autologout;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class LogoutScreen extends Screen {
    private EditBox logoutRadiusField;
    private EditBox alertRadiusField;
    private EditBox whitelistField;
    
    public LogoutScreen() { super(Component.literal("AutoLogout")); }
    
    @Override
    protected void init() {
        LogoutConfig config = AutoLogoutMod.config;
        // Layout trace: y runs 35, 63, 91, 126, 151, then 176, where the whitelist rows start to
        // match render's fixed 176.
        int cx = width / 2;
        int y = 35;
        
        // Title
        addRenderableWidget(Button.builder(Component.literal("AutoLogout"), b -> {}).bounds(cx - 100, y, 200, 20).build());
        y += 28;
        
        // Logout toggle + radius
        addRenderableWidget(Button.builder(Component.literal("Logout: " + (config.enabled ? "ON" : "OFF")), b -> {
            config.enabled = !config.enabled;
            config.save();
            // rebuildWidgets runs init again, which refills both radius fields from config, so
            // radius text typed but not yet saved is discarded.
            rebuildWidgets();
        }).bounds(cx - 100, y, 100, 20).build());
        
        logoutRadiusField = new EditBox(font, cx + 5, y, 50, 20, Component.empty());
        logoutRadiusField.setValue(String.valueOf(config.radius));
        // Five characters fit the largest accepted value, 10000.
        logoutRadiusField.setMaxLength(5);
        addRenderableWidget(logoutRadiusField);
        
        // Limit hint 1-10000
        addRenderableWidget(Button.builder(Component.literal("(1-10k)"), b -> {}).bounds(cx + 60, y, 40, 20).build());
        y += 28;
        
        // Alert toggle + radius
        addRenderableWidget(Button.builder(Component.literal("Alert: " + (config.alertMode ? "ON" : "OFF")), b -> {
            config.alertMode = !config.alertMode;
            config.save();
            rebuildWidgets();
        }).bounds(cx - 100, y, 100, 20).build());
        
        alertRadiusField = new EditBox(font, cx + 5, y, 50, 20, Component.empty());
        alertRadiusField.setValue(String.valueOf(config.alertRadius));
        alertRadiusField.setMaxLength(5);
        addRenderableWidget(alertRadiusField);
        
        // Limit hint 1-10000
        addRenderableWidget(Button.builder(Component.literal("(1-10k)"), b -> {}).bounds(cx + 60, y, 40, 20).build());
        y += 35;
        
        // Whitelist
        addRenderableWidget(Button.builder(Component.literal("Safe Players:"), b -> {}).bounds(cx - 100, y, 200, 20).build());
        y += 25;
        
        whitelistField = new EditBox(font, cx - 100, y, 140, 20, Component.empty());
        whitelistField.setHint(Component.literal("Player name"));
        // Names are capped at 16 characters.
        whitelistField.setMaxLength(16);
        addRenderableWidget(whitelistField);
        
        addRenderableWidget(Button.builder(Component.literal("Add"), b -> {
            String name = whitelistField.getValue().trim();
            // The name is trimmed and compared exactly, so different capitalisation counts as a
            // new entry.
            if (!name.isEmpty() && !config.whitelist.contains(name)) {
                config.whitelist.add(name);
                config.save();
                whitelistField.setValue("");
                rebuildWidgets();
            }
        }).bounds(cx + 45, y, 55, 20).build());
        y += 25;
        
        // Only the first five names get remove buttons; each lambda captures its own index for
        // remove(int).
        for (int i = 0; i < config.whitelist.size() && i < 5; i++) {
            final int idx = i;
            int wy = y + i * 22;
            addRenderableWidget(Button.builder(Component.literal("x"), b -> {
                config.whitelist.remove(idx);
                config.save();
                rebuildWidgets();
            }).bounds(cx + 65, wy, 20, 20).build());
        }
        
        addRenderableWidget(Button.builder(Component.literal("Save & Close"), b -> {
            // Clamp to 1-10000
            try { config.radius = Math.max(1, Math.min(10000, Integer.parseInt(logoutRadiusField.getValue().trim()))); } catch (Exception e) {}
            try { config.alertRadius = Math.max(1, Math.min(10000, Integer.parseInt(alertRadiusField.getValue().trim()))); } catch (Exception e) {}
            config.save();
            // onClose runs only after both fields are parsed and saved.
            onClose();
        }).bounds(cx - 100, height - 30, 200, 20).build());
    }
    
    @Override
    public void render(GuiGraphics ctx, int mx, int my, float dt) {
        super.render(ctx, mx, my, dt);
        
        LogoutConfig config = AutoLogoutMod.config;
        int cx = width / 2;
        int y = 176;
        
        for (int i = 0; i < config.whitelist.size() && i < 5; i++) {
            int wy = y + i * 22;
            // The offset of 6 places the text in the 20-pixel row, in green with a shadow.
            ctx.drawString(font, config.whitelist.get(i), cx - 100, wy + 6, 0x55FF55, true);
        }
    }
    
    /**
     * Returning false keeps the game and the tick scan running while the menu is open.
     */
    public boolean isPauseScreen() { return false; }
}
