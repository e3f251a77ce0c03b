package event;

import java.util.ArrayList;
import java.util.Iterator;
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

    /**
     * Replaces the callback that the tag has for the event class, if any.
     */
    public synchronized void register(Object tag, Class<?> eventClass, EventCallback callback) {
        for (Object[] entry : entries) {
            if (entry[0].equals(tag) && entry[1] == eventClass) {
                entry[2] = callback;
                return;
            }
        }
        entries.add(new Object[]{tag, eventClass, callback});
    }

    public synchronized void unregister(Object tag) {
        for (Iterator<Object[]> it = entries.iterator(); it.hasNext(); ) {
            if (it.next()[0].equals(tag)) {
                it.remove();
            }
        }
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
