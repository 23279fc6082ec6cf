// Stand-in for Guava's ImmutableList (obfuscated name): an unmodifiable list in insertion order.
package com.google.common.collect;

import java.util.AbstractList;
import java.util.List;

public class s0_2<E> extends AbstractList<E> {
    private final List<E> items;

    public s0_2(List<E> items) {
        this.items = List.copyOf(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
