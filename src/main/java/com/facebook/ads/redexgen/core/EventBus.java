/*
 * Delivers events to listeners held through weak references, grouped by the event class each
 * listener reports from getEventClass. register and unregister add or clear a listener's
 * reference. post queues an event and, when no delivery is running, drains the queue in arrival
 * order, so an event posted from inside a listener callback is delivered after the current one
 * rather than nested within it. dispatch prunes cleared references first and calls onEvent only on
 * listeners whose accepts returns true. Every public method is synchronized on the bus.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public final class EventBus<T extends EventListener, E extends Event> {
    /**
     * Weak references let listeners be garbage collected without unregistering; their cleared
     * slots are pruned lazily.
     */
    private final Map<Class<E>, List<WeakReference<T>>> listenerMap = new HashMap();
    /**
     * Doubles as the in-progress marker for post: non-empty while a drain loop is running.
     */
    private final Queue<E> pendingEvents = new ArrayDeque();

    /**
     * Clears the matching reference rather than removing it, and the empty slot is pruned by the
     * next register or dispatch for that event class. Returns true only when the listener was
     * found; a null listener returns false.
     */
    public final synchronized boolean unregister(@Nullable T listener) {
        boolean result = false;
        if (listener != null) {
            List<WeakReference<T>> list = this.listenerMap.get(listener.getEventClass());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).get() == listener) {
                        list.get(i).clear();
                        return true;
                    }
                }
            }
        }
        return result;
    }

    private void dispatch(E event) {
        if (this.listenerMap == null) {
            return;
        }
        // The exact-class lookup means a listener registered for a superclass of the event's class
        // is not called.
        List<WeakReference<T>> list = this.listenerMap.get(event.getClass());
        if (list != null) {
            removeClearedReferences(list);
            if (!list.isEmpty()) {
                // Iterates a copy, so a listener that registers or unregisters during onEvent
                // cannot change the list being walked.
                for (WeakReference<T> weakReference : new ArrayList<>(list)) {
                    T listener = weakReference.get();
                    if (listener != null && listener.accepts(event)) {
                        listener.onEvent(event);
                    }
                }
            }
        }
    }

    // Moves live references to the front, then trims the cleared ones from the end.
    private void removeClearedReferences(List<WeakReference<T>> list) {
        if (list == null) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < list.size(); i++) {
            WeakReference<T> reference = list.get(i);
            if (reference.get() != null) {
                list.set(kept, reference);
                kept++;
            }
        }
        // Trims from the tail so earlier indices stay valid; for example [A, cleared, B] becomes
        // [A, B, B] after the first loop, and then index 2 is removed.
        for (int i = list.size() - 1; i >= kept; i--) {
            list.remove(i);
        }
    }

    public final synchronized void post(E event) {
        // An empty queue means no drain is running, so this call becomes the drainer. Peeking
        // before removing keeps the current event in the queue while it is delivered, so a nested
        // post sees a non-empty queue and only enqueues.
        if (this.pendingEvents.isEmpty()) {
            this.pendingEvents.add(event);
            while (!this.pendingEvents.isEmpty()) {
                dispatch(this.pendingEvents.peek());
                this.pendingEvents.remove();
            }
        } else {
            // A drain loop further up this thread's stack will deliver this event once the current
            // one finishes.
            this.pendingEvents.add(event);
        }
    }

    /**
     * A null array is ignored; each element goes through register, including its duplicate check.
     */
    public final synchronized void registerAll(T... listeners) {
        if (listeners != null) {
            for (T listener : listeners) {
                register(listener);
            }
        }
    }

    public final synchronized boolean register(T listener) {
        boolean result = false;
        if (listener != null) {
            Class eventClass = listener.getEventClass();
            List<WeakReference<T>> list = this.listenerMap.get(eventClass);
            if (list == null) {
                list = new ArrayList<>();
                this.listenerMap.put(eventClass, list);
            }
            // Pruning first makes the duplicate check below look only at live listeners.
            removeClearedReferences(list);
            int size = list.size();
            // A listener that is already registered makes register return false without adding a
            // second reference.
            for (int i = 0; i < size; i++) {
                if (list.get(i).get() == listener) {
                    return result;
                }
            }
            // ArrayList.add returns true, so a new registration reports true.
            return list.add(new WeakReference<>(listener));
        }
        return result;
    }

    public final synchronized void unregisterAll(T... listeners) {
        if (listeners != null) {
            for (T listener : listeners) {
                unregister(listener);
            }
        }
    }
}
