/*
 * Holds the mod settings as public mutable fields and stores them as pretty-printed JSON in
 * autologout.json in the Forge config directory. load overwrites only the keys present in the
 * file, and save writes every field. Both methods print failures to stderr instead of throwing.
 */
package autologout;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

public class LogoutConfig {
    private static final Path CONFIG_PATH = FMLPaths.CONFIGDIR.get().resolve("autologout.json");
    
    public boolean enabled = false;
    public int radius = 15;
    public boolean alertMode = false;
    public int alertRadius = 50;
    public List<String> whitelist = new ArrayList<>();
    
    public void load() {
        try {
            // A missing file leaves the defaults, and nothing is written until save is called.
            if (Files.exists(CONFIG_PATH)) {
                // A non-object root or a wrong-typed value throws into the catch below, and fields
                // set before the failure keep their loaded values.
                JsonObject json = JsonParser.parseString(Files.readString(CONFIG_PATH)).getAsJsonObject();
                if (json.has("enabled")) enabled = json.get("enabled").getAsBoolean();
                if (json.has("radius")) radius = json.get("radius").getAsInt();
                if (json.has("alertMode")) alertMode = json.get("alertMode").getAsBoolean();
                if (json.has("alertRadius")) alertRadius = json.get("alertRadius").getAsInt();
                if (json.has("whitelist")) {
                    // Clearing first makes the file's list replace the current one instead of
                    // adding to it.
                    whitelist.clear();
                    for (JsonElement e : json.getAsJsonArray("whitelist")) {
                        whitelist.add(e.getAsString());
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[AutoLogout] Config error: " + e.getMessage());
        }
    }
    
    public void save() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("enabled", enabled);
            json.addProperty("radius", radius);
            json.addProperty("alertMode", alertMode);
            json.addProperty("alertRadius", alertRadius);
            JsonArray wl = new JsonArray();
            for (String s : whitelist) wl.add(s);
            json.add("whitelist", wl);
            // Rewrites the whole file on every save, so a toggle from the key or the menu persists
            // immediately.
            Files.writeString(CONFIG_PATH, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (Exception e) {
            System.err.println("[AutoLogout] Config save error: " + e.getMessage());
        }
    }
}
