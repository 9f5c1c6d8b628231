/*
 * Shows a dialog in the FullDialog style with a description and two actions, allow and close. Each
 * tap calls the matching OnLGDClick method if a listener is set, then dismisses. The description
 * comes from desc and is read once in onViewCreated. The listener is read at tap time, so it can
 * be set or replaced any time before a tap.
 */
package cn.syvefen.android.component.planet.lovematch.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.window.IdentityDialogFragment;

import com.syvefen.android.planet.R;

public class CoolLocationGuideDialog extends IdentityDialogFragment {
    private OnLGDClick listener;
    /**
     * Package-private and read only when the view is created, so it must be set before then; later
     * changes don't reach the text.
     */
    String desc;

    public void setListener(OnLGDClick listener) {
        this.listener = listener;
    }

    private void initView(View view) {

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(desc);
        // 允许
        view.findViewById(R.id.tv_allow).setOnClickListener(view1 -> {
            // With no listener set, the tap only closes the dialog.
            if (listener != null) {
                listener.onAllow();
            }
            // The callback runs before dismiss, so the listener still sees the dialog attached.
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(view12 -> {
            if (listener != null) {
                listener.onClose();
            }
            dismiss();
        });


    }

    @Override
    public int getTheme() {
        return R.style.FullDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.c_pt_dialog_cool_location_guide, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Color 0 is fully transparent, so only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public interface OnLGDClick {
        /**
         * 允许
         */
        void onAllow();

        void onClose();
    }

    @Override
    public int getIdentity() {
        return 7;
    }
}
