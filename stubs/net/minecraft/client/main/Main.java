// Stand-in for the game's entry point: loads the mod as Forge does, then plays the game from typed lines.
package net.minecraft.client.main;

import autologout.AutoLogoutMod;

import java.util.Scanner;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The game's Main starts the client; this one loads the mod as Forge would, prints its bindings,
 * then obeys one command per input line (join, player, key, tick, screen, click, type, wait),
 * printing "? " and the line when a command fails.
 */
public class Main {
    public static void main(String[] args) throws InterruptedException {
        Minecraft mc = Minecraft.getInstance();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new AutoLogoutMod(context);
        context.getModEventBus().post(new RegisterKeyMappingsEvent());
        context.getModEventBus().post(new FMLClientSetupEvent());
        for (KeyMapping k : mc.keyMappings) System.out.println("[key] " + k.name + " " + k.code);

        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] a = line.trim().split("\\s+");
            try {
                switch (a[0]) {
                    case "join" -> {
                        mc.connection = new Object();
                        mc.level = new ClientLevel();
                        mc.player = new Player("Player", 0, 64, 0);
                        mc.level.players().add(mc.player);
                    }
                    case "player" -> {
                        Player p = new Player(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                        mc.level.players().removeIf(o -> o.getName().getString().equals(a[1]));
                        mc.level.players().add(p);
                    }
                    case "key" -> mc.keyMappings.stream().filter(k -> k.name.equals(a[1])).findFirst().get().click();
                    case "tick" -> {
                        for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) mc.tick();
                    }
                    case "screen" -> mc.screen.render(new GuiGraphics(), 0, 0, 0);
                    case "click", "type" -> {
                        int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]);
                        AbstractWidget w = mc.screen.renderables.stream().filter(o -> o.isMouseOver(x, y)).findFirst().get();
                        if (a[0].equals("click")) w.onClick(x, y);
                        else ((EditBox) w).setValue(a.length > 3 ? a[3] : "");
                    }
                    case "wait" -> Thread.sleep(Long.parseLong(a[1]));
                    default -> throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                System.out.println("? " + line);
            }
        }
    }
}
