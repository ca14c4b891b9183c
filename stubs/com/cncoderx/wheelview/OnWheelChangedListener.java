// Stand-in for WheelView (com.cncoderx.wheelview): told when the selected entry changes.
package com.cncoderx.wheelview;

public interface OnWheelChangedListener {
    void onWheelChanged(WheelView view, int oldIndex, int newIndex);
}
