// Stands in for the array-backed map that Play services uses for availability results. It hands
// on to android.util.ArrayMap, which is final and so cannot be extended.
package collection;

import android.util.ArrayMap;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class ArrayBackedMap<K, V> extends AbstractMap<K, V> {
    private final ArrayMap<K, V> map = new ArrayMap<>();

    @Override
    public V put(final K key, final V value) {
        return map.put(key, value);
    }

    @Override
    public V get(final Object key) {
        return map.get(key);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
