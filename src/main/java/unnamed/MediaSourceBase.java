/*
 * Tracks the callers of a shared source in two collections: every prepared caller goes in a list,
 * and the callers that want the source active go in a set. enable and disable call onEnable or
 * onDisable only when the set changes between empty and non-empty. release calls onRelease and
 * clears the player id when the last caller leaves. Listener removal matches entries by the
 * identity of the forwarder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A media source shared by callers: prepared once per caller, enabled while any caller wants it,
 * released when the last caller lets go.
 */
public class MediaSourceBase {
    public final ListenerList eventDispatcher = new ListenerList();
    public final ListenerList drmDispatcher = new ListenerList();
    public PlayerIdentity playerId;
    public final ArrayList callers = new ArrayList();
    public final Set enabledCallers = new HashSet();

    public final void prepare(ChildSourceCaller caller, SourceSelector selector, PlayerIdentity playerId) {
        this.playerId = playerId;
        // prepare adds the caller to both collections directly, so onEnable is not called here,
        // even for the first caller.
        callers.add(caller);
        enabledCallers.add(caller);
    }

    public final void enable(ChildSourceCaller caller) {
        boolean wasDisabled = enabledCallers.isEmpty();
        enabledCallers.add(caller);
        if (wasDisabled) {
            onEnable();
        }
    }

    public final void disable(ChildSourceCaller caller) {
        boolean wasEnabled = !enabledCallers.isEmpty();
        enabledCallers.remove(caller);
        if (wasEnabled && enabledCallers.isEmpty()) {
            onDisable();
        }
    }

    public final void release(ChildSourceCaller caller) {
        callers.remove(caller);
        if (callers.isEmpty()) {
            playerId = null;
            enabledCallers.clear();
            onRelease();
        } else {
            // Other callers remain, so only this caller's enabled state is dropped; this may still
            // call onDisable if it was the last enabled caller.
            disable(caller);
        }
    }

    public final void removeEventListener(ChildEventForwarder listener) {
        eventDispatcher.listeners.removeIf(entry -> ((EventListenerEntry) entry).listener == listener);
    }

    public final void removeDrmListener(ChildEventForwarder listener) {
        drmDispatcher.listeners.removeIf(entry -> ((DrmListenerEntry) entry).listener == listener);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void onRelease() {
    }
}
