/*
 * List of pairs that stores the runtime key and value classes, so it can split itself into two
 * typed arrays of equal length.
 */
package app.gridlayout.alignment;

import android.util.Pair;

import java.lang.reflect.Array;
import java.util.ArrayList;

import util.KeyValueArrays;

public final class PairList<K, V> extends ArrayList<Pair<K, V>> {
  public final Class<K> keyClass;
  public final Class<V> valueClass;

  public PairList(Class<K> keyClass, Class<V> valueClass) {
    super();
    this.keyClass = keyClass;
    this.valueClass = valueClass;
  }

  @SuppressWarnings("unchecked")
  public final KeyValueArrays toArrays() {
    int N = size();
    // Reflection creates arrays of the real element classes, which a generic K[] cannot do; an
    // empty list gives two empty arrays.
    K[] keys = (K[]) Array.newInstance(keyClass, N);
    V[] values = (V[]) Array.newInstance(valueClass, N);

    // Index i in both arrays comes from the same pair, keeping keys and values aligned.
    for (int i = 0; i < N; i++) {
      keys[i] = get(i).first;
      values[i] = get(i).second;
    }

    return new KeyValueArrays(keys, values);
  }
}
