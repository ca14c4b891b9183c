/*
 * Applies the edge auto-scroller to a ListView, scrolling vertically only. scrollTargetBy passes
 * the vertical delta to scrollListBy and ignores the horizontal one. canScrollInDirection uses the
 * sign of the vertical velocity to check whether the list has more content that way.
 */
package com.valdenix.hcesdk.widget2;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

public class ListAutoScroller extends EdgeAutoScroller {
  public final ListView listView;

  public ListAutoScroller(@NonNull ListView forListView) {
    super(forListView);
    listView = forListView;
  }

  @Override
  public boolean canScrollInDirection() {
    // Sign of velocityY as -1 or 1. At 0 the division yields NaN, which casts to 0, so no
    // scrolling happens.
    int direction = (int) (scrollState.velocityY / Math.abs(scrollState.velocityY));
    if (direction == 0) {
      return false;
    } else {
      ListView self = listView;
      final int count = self.getCount();
      final int childCount = self.getChildCount();
      final int firstPosition = self.getFirstVisiblePosition();
      if (count != 0) {
        if (direction > 0) {
          // Is the last item already shown?
          if (firstPosition + childCount >= count) {
            // Is the last child fully visible?
            View lastChild = self.getChildAt(childCount - 1);
            int lastBottom = lastChild.getBottom();
            // True only while the last child's bottom lies below the list's height, meaning part
            // of it is still hidden.
            return lastBottom > self.getHeight();
          }
          return true;
        } else if (direction < 0) {
          // Are we not at the top yet?
          if (firstPosition > 0) {
            return true;
          } else {
            // Is the first child fully visible?
            View firstChild = self.getChildAt(0);
            int firstTop = firstChild.getTop();
            // A negative top means the first child is partly scrolled off the top.
            return firstTop < 0;
          }
        }
      }
    }
    return false;
  }

  @Override
  protected void scrollTargetBy(int deltaX, int deltaY) {
    listView.scrollListBy(deltaY);
  }
}
