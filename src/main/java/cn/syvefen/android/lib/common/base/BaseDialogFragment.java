package cn.syvefen.android.lib.common.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment made from one layout: subclasses name the layout and set up its views in
 * {@link #initViews(View)}. An {@link OnDismissListener} hears when the dialog goes.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener onDismissListener;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    /** Reads the dialog's arguments (null when it has none); called before {@link #initViews(View)}. */
    protected void initParams(@Nullable Bundle bundle) {
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initParams(getArguments());
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
