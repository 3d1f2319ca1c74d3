/*
 * Client-side Forge mod entry that loads the shared config, registers two key mappings and, once
 * client setup runs, subscribes to client ticks. At the end of each tick it handles the menu and
 * toggle keys. Every eleventh tick it then scans up to 21 level players. A non-whitelisted player
 * inside the logout radius triggers a queued disconnect. A player inside the alert radius rings a
 * bell and prints their coordinates, at most once every two seconds.
 */
package autologout;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("autologout")
public class AutoLogoutMod {
    /**
     * Shared with LogoutScreen, which edits and saves this same instance.
     */
    public static LogoutConfig config = new LogoutConfig();
    public static KeyMapping openKey;
    public static KeyMapping toggleKey;
    /**
     * Counts ticks between scans; reset to 0 when a scan runs.
     */
    private int checkCooldown = 0;
    /**
     * Milliseconds of the last alert; starting at 0 lets the first alert fire at once.
     */
    private long lastAlertSound = 0;
    
    public AutoLogoutMod(FMLJavaModLoadingContext context) {
        config.load();
        context.getModEventBus().addListener(this::onClientSetup);
        context.getModEventBus().addListener(this::onRegisterKeys);
    }
    
    private void onRegisterKeys(RegisterKeyMappingsEvent event) {
        openKey = new KeyMapping(
            "key.autologout.open_menu",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_RSHIFT,
            "key.categories.autologout"
        );
        toggleKey = new KeyMapping(
            "key.autologout.toggle",
            InputConstants.Type.KEYSYM,
            InputConstants.UNKNOWN.getValue(),
            "key.categories.autologout"
        );
        event.register(openKey);
        event.register(toggleKey);
    }
    
    private void onClientSetup(FMLClientSetupEvent event) {
        // Registering here puts onClientTick on the Forge game bus; the mod bus only carries
        // lifecycle events.
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in START and END phases; without this filter the handler would run
        // twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        
        // consumeClick returns true once per queued press, so the loop drains every press made
        // since the last tick.
        while (openKey.consumeClick()) {
            mc.setScreen(new LogoutScreen());
        }
        
        while (toggleKey.consumeClick()) {
            config.enabled = !config.enabled;
            config.save();
            if (mc.player != null) {
                mc.player.displayClientMessage(Component.literal(
                    config.enabled ? "[AutoLogout] Enabled! Radius: " + config.radius : "[AutoLogout] Disabled"
                ), false);
            }
        }
        
        // Keys are handled above this check, so the menu also opens when no world is loaded.
        if (mc.player == null || mc.level == null) return;
        // With both modes off nothing is scanned, and the cooldown counter stays frozen.
        if (!config.enabled && !config.alertMode) return;
        
        // Scan only every 11th tick
        if (checkCooldown++ < 10) return;
        checkCooldown = 0;
        
        int checked = 0;
        for (Player player : mc.level.players()) {
            // The count includes the local player, so indices 0 to 20 pass and 21 players are
            // examined.
            if (checked++ > 20) break;
            if (player == mc.player) continue;
            
            String name = player.getName().getString();
            if (config.whitelist.contains(name)) continue;
            
            double dist = mc.player.distanceTo(player);
            
            if (config.enabled && dist <= config.radius) {
                String msg = "[AutoLogout] " + name + " detected " + (int)dist + " blocks away! Disconnecting...";
                // The disconnect is queued on the main thread instead of running mid-iteration
                // over the level's player list.
                mc.execute(() -> {
                    if (mc.getConnection() != null) {
                        mc.player.displayClientMessage(Component.literal(msg), false);
                        mc.level.disconnect();
                        mc.disconnect();
                        mc.setScreen(new JoinMultiplayerScreen(new TitleScreen()));
                    }
                });
                // Returning ends the scan, so only one disconnect is queued per scan, and the
                // alert check below never runs for this player.
                return;
            }
            
            if (config.alertMode && dist <= config.alertRadius) {
                long now = System.currentTimeMillis();
                // One throttle covers all players, so several in range still produce only one
                // alert per two seconds.
                if (now - lastAlertSound > 2000) {
                    mc.player.playSound(SoundEvents.NOTE_BLOCK_BELL.value(), 1.0f, 1.5f);
                    mc.player.displayClientMessage(Component.literal(
                        "[Alert] " + name + " - " + (int)dist + " blocks [" + (int)player.getX() + " " + (int)player.getY() + " " + (int)player.getZ() + "]"
                    ), false);
                    lastAlertSound = now;
                }
            }
        }
    }
}
