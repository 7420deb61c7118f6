/*
 * Keeps at most a fixed number of elements in insertion order and drops the oldest to make room
 * for a new one. Every method is synchronized on the instance, so a reader never sees a
 * half-finished drop-and-add from add.
 */
package com.facebook.ads.redexgen.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import javax.annotation.Nullable;

public final class BoundedDeque<T> {
    private final int capacity;
    private final LinkedBlockingDeque<T> deque;

    public BoundedDeque(int capacity) {
        this.deque = new LinkedBlockingDeque<>(capacity);
        this.capacity = capacity;
    }

    public final synchronized int remainingCapacity() {
        return this.deque.remainingCapacity();
    }

    @Nullable
    public final synchronized T peekFirst() {
        return !this.deque.isEmpty() ? this.deque.peekFirst() : null;
    }

    @Nullable
    public final synchronized T peekLast() {
        return !this.deque.isEmpty() ? this.deque.peekLast() : null;
    }

    /**
     * Copies the current contents under the lock, oldest first. Later adds do not change the
     * returned list.
     */
    public final synchronized List<T> toList() {
        List<T> list;
        list = new ArrayList<>();
        for (T element: this.deque) {
            list.add(element);
        }
        return list;
    }

    public final synchronized void add(T element) {
        if (this.capacity > 0) {
            // When the deque is full, the head is removed first because offer returns false on a
            // full LinkedBlockingDeque, and the new element would otherwise be lost. For example,
            // with capacity 3 holding A, B, C, adding D leaves B, C, D.
            if (!this.deque.isEmpty() && remainingCapacity() == 0) {
                this.deque.removeFirst();
            }
            this.deque.offer(element);
        }
    }
}
