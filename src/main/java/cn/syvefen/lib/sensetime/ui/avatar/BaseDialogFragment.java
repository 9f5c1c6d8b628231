package cn.syvefen.lib.sensetime.ui.avatar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A fixed-size dialog: subclasses give its content view and its width and height in pixels; the
 * window has no title and a transparent background so the content's own shape shows.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The confirm and cancel buttons of a two-button dialog. */
    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }

    protected abstract View createDialogView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract int getDialogHeight();

    protected abstract int getDialogWidth();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return createDialogView(inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(getDialogWidth(), getDialogHeight());
    }
}
