// Stand-in for a Guava static field that the track-selection factories read and do not use (w_2.b, of type w_2.b_2).
package com.google.common.collect;

public class w_2 {
    /** Read by the track-selection factories and not used. */
    public static final b_2 b = new b_2();

    public static final class b_2 {
    }
}
