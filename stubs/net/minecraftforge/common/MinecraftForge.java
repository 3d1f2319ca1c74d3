// Stand-in for Forge's MinecraftForge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // Not final, unlike Forge's, so that a test can start from an empty bus.
    public static IEventBus EVENT_BUS = new EventBus();
}
