package cn.syvefen.android.lib.photopicker.interfaces;

import android.view.View;

/** The album sheet's moves, passed on to the host (states as BottomSheetBehavior's: 3 expanded, 4 collapsed, 5 hidden). */
public interface OnBottomSheetCallback {

    void onSlide(View bottomSheet, float slideOffset);

    void onStateChanged(View bottomSheet, int newState);
}
