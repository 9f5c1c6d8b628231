/*
 * A non-cancelable loading dialog fragment. It inflates R.layout.dialog_loading and calls
 * setCancelable(false) in initViews, so it stays until code dismisses it. newInstance attaches an
 * empty Bundle as its arguments.
 */
package cn.syvefen.android.client.component.middle.platform.ui;

import android.os.Bundle;
import android.view.View;

import cn.syvefen.android.lib.common.base.BaseDialogFragment;

import com.syvefen.android.client.component.middle.platform.R;

public class RingLoadingDialog extends BaseDialogFragment {
    public static RingLoadingDialog newInstance() {
        Bundle args = new Bundle();
        RingLoadingDialog fragment = new RingLoadingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initViews(View view) {
        setCancelable(false);
    }
}
