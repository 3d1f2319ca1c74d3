// Stand-in for Forge's FMLPaths: the game's folders, under the working directory.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    // Made when missing.
    public Path get() {
        new File("config").mkdirs();
        return Path.of("config").toAbsolutePath();
    }
}
