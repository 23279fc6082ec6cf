// Stand-in for androidx.collection's ArrayMap: a plain map.
package collection;

import java.util.HashMap;

public class CompactMap<K, V> extends HashMap<K, V> {
}
