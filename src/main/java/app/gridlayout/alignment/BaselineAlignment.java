/*
 * Bounds variant that also tracks the largest size-plus-cell sum seen since the last reset, so
 * that its reported size is at least that extent and its offsets never drop below zero.
 */
package app.gridlayout.alignment;

import android.support.v4.media.session.Alignment;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

public final class BaselineAlignment extends Bounds {

  // Largest extent included since the last reset
  public int maxEnd;

  @Override
  public void include(int size, int cellSize) {
    super.include(size, cellSize);
    // For example, include(10, 20) right after reset raises maxEnd from Integer.MIN_VALUE to 30.
    maxEnd = Math.max(maxEnd, size + cellSize);
  }

  @Override
  public void reset() {
    super.reset();
    // Starting at MIN_VALUE makes the first include always win the max.
    maxEnd = Integer.MIN_VALUE;
  }

  @Override
  public int size(boolean flag) {
    return Math.max(super.size(flag), maxEnd);
  }

  @Override
  public int getOffset(GridLayout gridLayout, View child, Alignment alignment, int part, boolean first) {
    return Math.max(0, super.getOffset(gridLayout, child, alignment, part, first));
  }

}
