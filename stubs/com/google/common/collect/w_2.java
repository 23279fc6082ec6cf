// Stand-in for Guava's ImmutableList.Builder under obfuscated names (w_2.a_2): c adds, i builds.
package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
    /** Read by the track-selection factories and not used. */
    public static final b_2 b = new b_2();

    public static final class b_2 {
    }

    public static class a_2<E> {
        public final List<E> items = new ArrayList<>();

        public a_2<E> c(E element) {
            items.add(element);
            return this;
        }

        public s0_2<E> i() {
            return new s0_2<>(items);
        }
    }
}
