// Stand-in for Guava's Ordering (obfuscated name): Guava's Ordering over the comparator given.
package com.google.common.collect;

import java.util.Comparator;

public class r0_2<T> extends Ordering<T> {
    private final Comparator<T> comparator;

    public r0_2(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T left, T right) {
        return comparator.compare(left, right);
    }
}
