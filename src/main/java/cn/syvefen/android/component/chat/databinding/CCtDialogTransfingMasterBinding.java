/*
 * Binds c_ct_dialog_transfing_master, a LinearLayout root that holds a TextView and an ImageView.
 * inflate hands the new tree to bind, which looks up loading_msg and then lotLoading. It builds
 * the binding, or throws with the first id it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogTransfingMasterBinding implements ViewBinding {
    /**
     * Typed as LinearLayout. bind casts the passed view to it, so the layout must keep a
     * LinearLayout root or binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loadingMsg;

    /**
     * Declared as ImageView, so any ImageView subclass placed at R.id.lotLoading binds.
     */
    @NonNull
    public final ImageView lotLoading;

    private CCtDialogTransfingMasterBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingMsg,
            @NonNull ImageView lotLoading) {
        this.rootView = rootView;
        this.loadingMsg = loadingMsg;
        this.lotLoading = lotLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogTransfingMasterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment. The caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogTransfingMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating unattached, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_dialog_transfing_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogTransfingMasterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // Example: if loading_msg is absent, the block exits here, id stays R.id.loading_msg,
            // and lotLoading is never looked up.
            id = R.id.loading_msg;
            TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
            if (loadingMsg == null) {
                break missingId;
            }

            id = R.id.lotLoading;
            ImageView lotLoading = ViewBindings.findChildViewById(rootView, id);
            if (lotLoading == null) {
                break missingId;
            }

            return new CCtDialogTransfingMasterBinding((LinearLayout) rootView, loadingMsg, lotLoading);
        }
        // id names the lookup that returned null, and getResourceName gives its full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
