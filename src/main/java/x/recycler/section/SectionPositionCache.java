/*
 * Holds one shared int-to-int map, starting empty, for callers to fill.
 */
package x.recycler.section;

import android.util.SparseIntArray;

public class SectionPositionCache {
  public final SparseIntArray values = new SparseIntArray();
}
