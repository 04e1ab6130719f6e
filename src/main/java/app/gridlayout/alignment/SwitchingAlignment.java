/*
 * Chooses between two alignments for each view by its layout direction. Alignment-value and
 * gravity-offset queries go to the right-to-left alignment when the view is RTL, and to the
 * left-to-right one otherwise.
 */
package app.gridlayout.alignment;

import android.support.v4.media.session.Alignment;
import android.view.View;

public final class SwitchingAlignment extends Alignment {
  public final Alignment ltrAlignment;
  public final Alignment rtlAlignment;

  public SwitchingAlignment(Alignment ltrAlignment, Alignment rtlAlignment) {
    super(19);
    this.ltrAlignment = ltrAlignment;
    this.rtlAlignment = rtlAlignment;
  }

  @Override
  public int getAlignmentValue(View view, int cellSize, int mode) {
    // Direction is read on every call, so a view that later switches to RTL is handled without
    // building a new object.
    Alignment alignment = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
      ? rtlAlignment
      : ltrAlignment;
    return alignment.getAlignmentValue(view, cellSize, mode);
  }

  @Override
  public int getGravityOffset(View view, int viewSize) {
    Alignment alignment = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
      ? rtlAlignment
      : ltrAlignment;
    return alignment.getGravityOffset(view, viewSize);
  }

  @Override
  public String getDebugString() {
    // For example, built from kinds 1 and 2, this gives "SWITCHING[L:LEADING, R:TRAILING]".
    return "SWITCHING[" + "L:" + ltrAlignment.getDebugString() + ", R:" + rtlAlignment.getDebugString() + "]";
  }
  
}
