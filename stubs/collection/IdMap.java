// Stand-in for androidx.collection's LongObjectMap: values by long id.
package collection;

import java.util.HashMap;

public final class IdMap<T> extends HashMap<Long, T> {
}
