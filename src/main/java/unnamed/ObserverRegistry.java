/*
 * Manages child media sources keyed by integer id and keeps their state in step with this source.
 * addSource wires each child's event and DRM dispatchers to a per-id forwarder, then prepares the
 * child with this source's track selector and player id. onEnable, onDisable and onRelease forward
 * to every child through its own caller. handler and playerId must be set before addSource is
 * called.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;

public abstract class ObserverRegistry extends MediaSourceBase {
    /**
     * Each id appears once; addSource rejects a duplicate, and onRelease empties the map.
     */
    public final HashMap<Integer, ChildSource> children = new HashMap<>();
    public Handler handler;
    public SourceSelector trackSelector;

    @Override
    public final void onEnable() {
        for (ChildSource child : children.values()) {
            child.source.enable(child.caller);
        }
    }

    @Override
    public final void onDisable() {
        for (ChildSource child : children.values()) {
            child.source.disable(child.caller);
        }
    }

    @Override
    public void onRelease() {
        for (ChildSource child : children.values()) {
            // Each child is released and its listeners are detached before the map is cleared, so
            // the same ids can be added again afterwards.
            child.source.release(child.caller);
            child.source.removeEventListener(child.listener);
            child.source.removeDrmListener(child.listener);
        }
        children.clear();
    }

    public abstract void bindSource(Integer id, MediaSourceBase mediaSource, SourceTimeline timeline);

    public final void addSource(Integer id, MediaSourceBase source) {
        // Adding an id that is already present fails this argument check.
        Checks.checkArgument(!children.containsKey(id));
        ChildSourceCaller caller = new ChildSourceCaller(this, id);
        ChildEventForwarder forwarder = new ChildEventForwarder(this, id);
        children.put(id, new ChildSource(source, caller, forwarder));
        // handler must be set before a source is added; this fails fast on null.
        Checks.checkNotNull(handler);
        EventListenerEntry eventEntry = new EventListenerEntry(handler, forwarder);
        source.eventDispatcher.listeners.add(eventEntry);
        DrmListenerEntry drmEntry = new DrmListenerEntry(forwarder);
        source.drmDispatcher.listeners.add(drmEntry);
        PlayerIdentity playerId = this.playerId;
        // playerId is inherited and must have been set, or this check fails before prepare runs.
        Checks.checkNotNull(playerId);
        source.prepare(caller, trackSelector, playerId);
        // prepare() leaves the child enabled; it is disabled here while this registry is.
        if (enabledCallers.isEmpty()) {
            source.disable(caller);
        }
    }

    /**
     * Empty hook that subclasses may override; it does not remove the child from children.
     */
    public void removeSource(Integer id) {
    }

    public void onSourceTimeline(Integer id, long timeUs) {
    }

    public abstract MediaPeriodKey prepareSource(Integer mediaPeriodId, MediaPeriodKey mediaPeriodInfo);
}
