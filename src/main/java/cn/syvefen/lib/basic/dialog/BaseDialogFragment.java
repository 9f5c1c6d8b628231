package cn.syvefen.lib.basic.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment whose content is one layout: subclasses name it in getLayoutId and set up its
 * views in initViews. The inflated view is kept in rootView. Views may use this fragment as their
 * click listener; onClick does nothing by default.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }
}
