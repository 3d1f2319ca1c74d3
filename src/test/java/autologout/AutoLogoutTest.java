/*
 * Exercises the mod end to end on the stubbed client, where whatever the game would show is
 * printed as text. Each test starts with no config file, a fresh Forge event bus and a world
 * holding the local player on a server. It loads the mod as Main does, then captures standard
 * output and error in one buffer. Tests press bindings, place players, work the LogoutScreen's
 * widgets and run ticks, then compare the printed text or a fresh LogoutConfig read from the saved
 * file.
 */
package autologout;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoLogoutTest {
    /**
     * Kept statically so end can put back the real streams that start replaces with the buffer.
     */
    static final PrintStream OUT = System.out, ERR = System.err;
    /**
     * Minecraft is one shared instance, so its player, level, connection and bindings outlive a
     * test; start resets them before each one.
     */
    final Minecraft mc = Minecraft.getInstance();
    /**
     * The file saved() reads back; start deletes it so each test begins with no saved settings.
     */
    final Path file = FMLPaths.CONFIGDIR.get().resolve("autologout.json");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    LogoutConfig config;

    // A game on a server, with the mod loaded as Forge loads it.
    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(file);
        // The same object goes into AutoLogoutMod.config, so a test's changes to config are the
        // settings the mod acts on, which the scan tests rely on.
        config = AutoLogoutMod.config = new LogoutConfig();
        // MinecraftForge.EVENT_BUS is static; without a new bus, the tick handlers of earlier
        // tests' mods would also run and print.
        MinecraftForge.EVENT_BUS = new EventBus();
        // Emptied so that the registration below yields exactly the two bindings
        // loadingRegistersKeysAndTicks expects.
        mc.keyMappings.clear();
        // A non-null connection marks the client as on a server; Minecraft.disconnect sets it back
        // to null.
        mc.connection = new Object();
        mc.level = new ClientLevel();
        // The local player sits at (0, 64, 0) and put uses the same y and z, so a player put at x
        // is x blocks away: put("Alex", 10) gives 10.
        mc.player = new Player("Player", 0, 64, 0);
        mc.level.players().add(mc.player);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new AutoLogoutMod(context);
        context.getModEventBus().post(new RegisterKeyMappingsEvent());
        context.getModEventBus().post(new FMLClientSetupEvent());
        // Redirected only after loading, so the buffer holds nothing printed while the mod loaded.
        System.setOut(new PrintStream(out, true));
        // Errors go to the same buffer, which is how the config test sees the load error through
        // shown.
        System.setErr(System.out);
    }

    @AfterEach
    void end() {
        System.setOut(OUT);
        System.setErr(ERR);
    }

    // What the game shows in n more ticks.
    String shown(int n) {
        // With n = 0 no tick runs, so shown(0) just collects what render or load printed since the
        // last call.
        for (int i = 0; i < n; i++) mc.tick();
        String s = out.toString();
        out.reset();
        return s;
    }

    void put(String name, double x) { mc.level.players().add(new Player(name, x, 64, 0)); }

    // What a new config loads from the file.
    LogoutConfig saved() {
        LogoutConfig c = new LogoutConfig();
        c.load();
        return c;
    }

    List<Button> buttons(String label) {
        // Matches the whole label text, so a button whose label shows a state must be looked up by
        // the text it shows now.
        return mc.screen.renderables.stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(label))
            .map(w -> (Button) w).toList();
    }

    void click(String label) { buttons(label).get(0).onClick(0, 0); }

    /**
     * i counts only EditBoxes, in the order the screen added them; the tests use 0 for the radius,
     * 1 for the alert radius and 2 for the whitelist name.
     */
    EditBox field(int i) { return (EditBox) mc.screen.renderables.stream().filter(w -> w instanceof EditBox).toList().get(i); }

    @Test
    void loadingRegistersKeysAndTicks() {
        // 344 is InputConstants.KEY_RSHIFT and -1 is InputConstants.UNKNOWN, so the toggle binding
        // starts unbound.
        assertEquals(List.of("key.autologout.open_menu 344 key.categories.autologout", "key.autologout.toggle -1 key.categories.autologout"),
            mc.keyMappings.stream().map(k -> k.name + " " + k.code + " " + k.category).toList());
        mc.keyMappings.get(0).click();
        // click only counts the press; the screen opens within that one tick, and setScreen prints
        // it.
        assertEquals("[screen] LogoutScreen\n", shown(1));
    }

    @Test
    void openKeyShowsTheRadii() {
        // Set before opening, so the first field shows 30; the second shows the default alert
        // radius, 50.
        config.radius = 30;
        AutoLogoutMod.openKey.click();
        shown(1);
        assertEquals(List.of("30", "50"), List.of(field(0).getValue(), field(1).getValue()));
        // One background a frame.
        mc.screen.render(new GuiGraphics(), 0, 0, 0);
        // Render prints the background once, then each widget, the first of them a button.
        assertTrue(shown(0).startsWith("background\nbutton"));
    }

    @Test
    void toggleKeyFlipsLogoutAndSaves() {
        AutoLogoutMod.toggleKey.click();
        // 15 is the default radius, which the config test also shows.
        assertEquals("[chat] [AutoLogout] Enabled! Radius: 15\n", shown(1));
        assertTrue(saved().enabled);
        AutoLogoutMod.toggleKey.click();
        assertEquals("[chat] [AutoLogout] Disabled\n", shown(1));
        assertFalse(saved().enabled);
    }

    @Test
    void playerInsideRadiusDisconnects() {
        config.enabled = true;
        put("Alex", 10);
        // These tests expect the first scan on the eleventh tick. Alex at 10 is inside the default
        // radius of 15, so the mod disconnects and opens the multiplayer screen.
        assertEquals("[chat] [AutoLogout] Alex detected 10 blocks away! Disconnecting...\n[disconnected]\n"
            + "[screen] JoinMultiplayerScreen\n", shown(11));
    }

    @Test
    void playerInsideAlertRadiusRings() {
        config.alertMode = true;
        put("Bob", 50);
        // Bob at exactly 50, the default alert radius, is still alerted, while the scan test shows
        // that 51 is not.
        assertEquals("[sound] block.note_block.bell 1.0 1.5\n[chat] [Alert] Bob - 50 blocks [50 64 0]\n", shown(11));
    }

    @Test
    void menuChangesAreSavedAndLoadReadsThemBack() {
        mc.setScreen(new LogoutScreen());
        // Each toggle click is written to the file at once, without Save & Close.
        click("Logout: OFF");
        assertTrue(saved().enabled);
        click("Alert: OFF");
        assertTrue(saved().alertMode);
        field(0).setValue("30");
        field(1).setValue("70");
        // Save & Close stores the typed radii; the test reopens the screen to add a name.
        click("Save & Close");
        mc.setScreen(new LogoutScreen());
        // The spaces are trimmed, so the saved whitelist holds "Steve".
        field(2).setValue(" Steve ");
        click("Add");
        LogoutConfig c = saved();
        assertEquals(List.of(true, true, 30, 70, List.of("Steve")), List.of(c.enabled, c.alertMode, c.radius, c.alertRadius, c.whitelist));
        // "x" removes a whitelist entry; with Steve the only one, the list is then empty.
        click("x");
        assertEquals(List.of(), saved().whitelist);
    }

    @Test
    void scanSkipsSafeFarAndStartTicksAndNeedsAMode() {
        config.enabled = config.alertMode = true;
        config.whitelist.add("Safe");
        // Safe is on the whitelist and Far, at 51, is past both radii, so the first scan prints
        // nothing.
        put("Safe", 1);
        put("Far", 51);
        assertEquals("", shown(11));
        config.enabled = config.alertMode = false;
        put("Alex", 10);
        shown(5);
        config.enabled = config.alertMode = true;
        // START events alone must not advance the scan: after these thirty, it still takes ten
        // silent ticks and an eleventh to act.
        for (int i = 0; i < 30; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals("", shown(10));
        // Inside both radii: logged out, not alerted.
        assertTrue(shown(1).startsWith("[chat] [AutoLogout] Alex detected 10 blocks away! Disconnecting...\n[disconnected]"));
    }

    @Test
    void secondAlertWithinTwoSecondsIsHeldBack() {
        config.alertMode = true;
        put("Bob", 20);
        put("Carl", 30);
        // Only Bob's alert appears in 22 ticks: the ticks run with no pause, so Carl's alert falls
        // within two seconds of Bob's and is held back.
        assertEquals("[sound] block.note_block.bell 1.0 1.5\n[chat] [Alert] Bob - 20 blocks [20 64 0]\n", shown(22));
    }

    @Test
    void menuClampsRadiiAndFiltersSafePlayers() {
        mc.setScreen(new LogoutScreen());
        // 0 is raised to 1 and 99999 is cut to 10000.
        field(0).setValue("0");
        field(1).setValue("99999");
        click("Save & Close");
        assertEquals(List.of(1, 10000), List.of(config.radius, config.alertRadius));
        mc.setScreen(new LogoutScreen());
        // Not a number, so Save & Close leaves the radius at its previous value of 1.
        field(0).setValue("ten");
        click("Save & Close");
        assertEquals(1, config.radius);
        mc.setScreen(new LogoutScreen());
        // " " is rejected and the second "Steve" is a duplicate, while "steve" is kept, so the
        // check is case-sensitive; six names are saved, but the screen adds only five "x" buttons.
        for (String name : new String[] {" ", "Steve", "Steve", "steve", "A", "B", "C", "D"}) {
            field(2).setValue(name);
            click("Add");
        }
        assertEquals(List.of("Steve", "steve", "A", "B", "C", "D"), saved().whitelist);
        assertEquals(5, buttons("x").size());
    }

    @Test
    void configLoadKeepsMissingKeysAndSurvivesABadFile() throws Exception {
        config.whitelist.add("Old");
        // No file exists yet, so load keeps the current values, "Old" included.
        config.load();
        assertEquals(List.of(false, 15, List.of("Old")), List.of(config.enabled, config.radius, config.whitelist));
        // Keys absent from the file keep their values, so alertRadius stays 50, while the
        // whitelist is replaced rather than merged.
        Files.writeString(file, "{\"radius\": 7, \"whitelist\": [\"New\"]}");
        config.load();
        assertEquals(List.of(7, 50, List.of("New")), List.of(config.radius, config.alertRadius, config.whitelist));
        // For cut-off JSON, load reports an error through the joined output instead of throwing
        // out of the test.
        Files.writeString(file, "{\"radius\": ");
        config.load();
        assertTrue(shown(0).startsWith("[AutoLogout] Config error"));
    }

    @Test
    void alertDataListsSightingsHoldsRepeatsKeepsThreeAndDropsOld() throws Exception {
        // A new name returns true; the repeat below returns false and overwrites the distance and
        // position, but keeps the first timestamp.
        assertTrue(AlertData.addAlert("Rep", 12, 1, 2, 3));
        long first = last().timestamp();
        // Five milliseconds apart, so a refreshed timestamp would differ from first.
        Thread.sleep(5);
        assertFalse(AlertData.addAlert("Rep", 2, 0, 0, 0));
        assertEquals(new AlertData.AlertEntry("Rep", 2, 0, 0, 0, first), last());
        // After P, Q and R only those three remain: the list keeps the newest three and drops Rep.
        for (String name : new String[] {"P", "Q", "R"}) AlertData.addAlert(name, 1, 0, 0, 0);
        assertEquals(List.of("P", "Q", "R"), AlertData.getAlerts().stream().map(AlertData.AlertEntry::playerName).toList());
        // After 5.1 seconds, cleanup leaves no entry.
        Thread.sleep(5100);
        AlertData.cleanup();
        assertEquals(List.of(), AlertData.getAlerts());
    }

    AlertData.AlertEntry last() { return AlertData.getAlerts().get(AlertData.getAlerts().size() - 1); }
}
