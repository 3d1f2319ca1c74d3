// Stand-in for Forge's EventBus: hands each event to the listeners and subscribers that take it.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();
    private final List<Object> targets = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <E extends Event> void addListener(Consumer<E> listener) { listeners.add((Consumer<Event>) listener); }

    public void register(Object target) { targets.add(target); }

    public void post(Event event) {
        // A method reference can't be asked its event type: one that doesn't take it fails its cast.
        for (Consumer<Event> l : listeners) {
            try {
                l.accept(event);
            } catch (ClassCastException e) {
            }
        }
        // Objects always run after addListener listeners here; Forge orders both together by
        // priority.
        for (Object t : targets) {
            for (Method m : t.getClass().getMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(t, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
