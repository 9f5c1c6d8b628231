/*
 * Gives typed access to the four TextViews of the c_vp_dialog_vip_backflow layout and its
 * LinearLayout root. The inflate overloads inflate the layout and hand the result to bind, which
 * looks up tvTitle, tvContent, tvTips and btnJump in that order. A binding is returned only when
 * all four are found; otherwise an exception names the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references to the views of c_vp_dialog_vip_backflow, none null after bind.
 */
public final class CVpDialogVipBackflowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView btnJump;

    private CVpDialogVipBackflowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvTips, @NonNull TextView btnJump) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTips = tvTips;
        this.btnJump = btnJump;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogVipBackflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogVipBackflowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root the layout's own root; a non-null parent only
        // supplies LayoutParams here.
        View root = inflater.inflate(R.layout.c_vp_dialog_vip_backflow, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails in addView before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogVipBackflowBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so when a lookup returns null and breaks out, id
        // names that view; later ids are never checked.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.btnJump;
            TextView btnJump = ViewBindings.findChildViewById(rootView, id);
            if (btnJump == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout.
            return new CVpDialogVipBackflowBinding((LinearLayout) rootView, tvTitle, tvContent, tvTips, btnJump);
        }
        // For example, if btnJump is absent, the message ends in id/btnJump.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
