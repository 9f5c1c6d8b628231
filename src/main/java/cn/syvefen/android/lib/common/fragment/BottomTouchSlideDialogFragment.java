package cn.syvefen.android.lib.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

/**
 * A dialog at the bottom of the screen ({@link BaseBottomDialogFragment}); when its layout's root is a
 * TouchSlideLinearLayout, dragging it down dismisses the dialog.
 */
public abstract class BottomTouchSlideDialogFragment extends BaseBottomDialogFragment {

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        if (mRootView instanceof TouchSlideLinearLayout) {
            ((TouchSlideLinearLayout) mRootView).setDialogFragment(this);
        }
        initViews(mRootView);
        return mRootView;
    }
}
