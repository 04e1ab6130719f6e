/*
 * Maps one integer kind code onto an alignment behaviour for a grid cell, and answers every
 * overridden query with a switch on that same field. The code alone fixes the alignment value, the
 * gravity offset, the size given to the view, the bounds object and the debug label, so one
 * instance behaves the same for every view it is asked about.
 */
package app.gridlayout.alignment;

import android.support.v4.media.session.Alignment;
import android.view.View;

public final class AlignmentType extends Alignment {
  // 0 undefined, 1 leading, 2 trailing, 3 center, 4 baseline, 5 fill
  public final int alignmentType;

  public AlignmentType(int alignmentType) {
    super(19);
    this.alignmentType = alignmentType;
  }

  @Override
  public int getAlignmentValue(View view, int cellSize, int mode) {
    // Integer.MIN_VALUE marks an undefined result; for example, with cellSize 30, the center kind
    // returns 30 >> 1 = 15.
    switch (alignmentType) {
      case 0:
        return Integer.MIN_VALUE;
      case 1:
        return 0;
      case 2:
        return cellSize;
      case 3:
        return cellSize >> 1;
      case 4:
        int result;
        // A gone view counts as 0, and a view reporting no baseline (-1) is returned as undefined
        // rather than as -1.
        if (view.getVisibility() == View.GONE) {
          result = 0;
        } else {
          result = view.getBaseline();
          if (result == -1) result = Integer.MIN_VALUE;
        }
        return result;
      default:
        return Integer.MIN_VALUE;
    }
  }

  @Override
  public int getGravityOffset(View view, int viewSize) {
    switch (alignmentType) {
      case 0:
        return Integer.MIN_VALUE;
      case 1:
        return 0;
      case 2:
        return viewSize;
      case 3:
        return viewSize >> 1;
      case 4:
        return 0;
      default:
        return 0;
    }
  }

  @Override
  public int getSizeInCell(int size, int cellSize) {
    // Only kind 5 stretches the view to the full cell; every other kind keeps the view's own size.
    switch (alignmentType) {
      case 5:
        return cellSize;
      default:
        return size;
    }
  }

  @Override
  public Bounds getBounds() {
    switch (alignmentType) {
      // Each call builds a fresh BaselineAlignment, so its accumulated maximum is never shared
      // between callers.
      case 4:
        return new BaselineAlignment();
      default:
        return super.getBounds();
    }
  }

  @Override
  public String getDebugString() {
    // Any code outside 0 to 4, including 5 and out-of-range values, is labelled FILL.
    switch (alignmentType) {
      case 0:
        return "UNDEFINED";
      case 1:
        return "LEADING";
      case 2:
        return "TRAILING";
      case 3:
        return "CENTER";
      case 4:
        return "BASELINE";
      default:
        return "FILL";
    }
  }

}
