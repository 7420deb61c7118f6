/*
 * Checks that a BoundedDeque of capacity 3 evicts from the front: after adding a, b, c, d it holds
 * b, c, d, and peekFirst returns b, the oldest remaining.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundedDequeTest {
    @Test
    public void fullDequeDropsOldest() {
        BoundedDeque<String> deque = new BoundedDeque<>(3);
        for (String s : new String[] {"a", "b", "c", "d"}) {
            deque.add(s);
        }
        assertEquals(Arrays.asList("b", "c", "d"), deque.toList());
        assertEquals("b", deque.peekFirst());
    }
}
