/*
 * Keeps per-placement load counts and payloads in two concurrent maps, plus a queue of placement
 * ids; register writes both maps for one id, and the synchronized methods serialize against each
 * other on this instance.
 */
package ad.adapter;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class AdRegistry {
    public final ConcurrentHashMap<String, Integer> loadCounts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Object> payloads = new ConcurrentHashMap<>();
    public final Vector<String> queue = new Vector<>();
    public final Vector<String> history = new Vector<>();

    /**
     * Returns the live map, so writes made through it bypass the instance lock that register and
     * the count methods hold.
     */
    public ConcurrentHashMap<String, Integer> getLoadCounts() {
        return loadCounts;
    }

    public synchronized void enqueue(String placementId) {
        queue.add(placementId);
    }

    public synchronized void register(String placementId, int loadCount, Object payload) {
        loadCounts.put(placementId, loadCount);
        payloads.put(placementId, payload);
    }

    public ConcurrentHashMap<String, Object> getPayloads() {
        return payloads;
    }

    public synchronized int getQueueSize() {
        return queue.size();
    }

    public synchronized int getRegisteredCount() {
        return loadCounts.size();
    }

    public synchronized boolean hasRegistrations() {
        return loadCounts.size() > 0;
    }
}
