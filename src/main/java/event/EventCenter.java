package event;

import java.util.ArrayList;
import java.util.List;

import listener.EventCallback;

/**
 * Delivers a posted event to the callbacks registered for its class; a tag unregisters all the
 * callbacks registered under it.
 */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    private final List<Object[]> entries = new ArrayList<>(); // {tag, event class, callback}

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object tag, Class<?> eventClass, EventCallback callback) {
        entries.add(new Object[]{tag, eventClass, callback});
    }

    public synchronized void unregister(Object tag) {
        entries.removeIf(entry -> entry[0].equals(tag));
    }

    public void post(Object event) {
        List<Object[]> targets;
        synchronized (this) {
            targets = new ArrayList<>(entries);
        }
        for (Object[] entry : targets) {
            if (entry[1] == event.getClass()) {
                ((EventCallback) entry[2]).onEvent(event);
            }
        }
    }
}
