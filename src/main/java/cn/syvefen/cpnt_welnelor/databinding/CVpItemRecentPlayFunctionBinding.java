/*
 * Holds typed references to the icon, opened marker and name views of the recent-play function
 * item layout. inflate builds that layout and passes the root to bind, while bind alone wraps a
 * tree inflated elsewhere. bind looks each child up by id and returns a binding only when all
 * three exist, so its public fields are never null.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemRecentPlayFunctionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivFuncIcon;

    @NonNull
    public final ImageView ivFuncOpened;

    @NonNull
    public final TextView tvFuncName;

    private CVpItemRecentPlayFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFuncIcon, @NonNull ImageView ivFuncOpened, @NonNull TextView tvFuncName) {
        this.rootView = rootView;
        this.ivFuncIcon = ivFuncIcon;
        this.ivFuncOpened = ivFuncOpened;
        this.tvFuncName = tvFuncName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRecentPlayFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRecentPlayFunctionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent only shapes the root's layout params, and
        // attaching happens below when asked.
        View root = inflater.inflate(R.layout.c_vp_item_recent_play_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRecentPlayFunctionBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id in hand when the block breaks.
            id = R.id.ivFuncIcon;
            ImageView ivFuncIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFuncIcon == null) {
                break missingId;
            }

            id = R.id.ivFuncOpened;
            ImageView ivFuncOpened = ViewBindings.findChildViewById(rootView, id);
            if (ivFuncOpened == null) {
                break missingId;
            }

            id = R.id.tvFuncName;
            TextView tvFuncName = ViewBindings.findChildViewById(rootView, id);
            if (tvFuncName == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout, or the cast throws
            // ClassCastException.
            return new CVpItemRecentPlayFunctionBinding((ConstraintLayout) rootView, ivFuncIcon,
                    ivFuncOpened, tvFuncName);
        }
        // Resolves the numeric id to its resource name so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
