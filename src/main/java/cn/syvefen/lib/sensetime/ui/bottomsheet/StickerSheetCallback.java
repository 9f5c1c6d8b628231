/*
 * Bottom-sheet callback whose state-change and slide handlers are both empty, so registering it
 * causes no reaction to sheet movement.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class StickerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

}
