/*
 * Binds a footer layout with a LinearLayout root and one required TextView, signature. inflate
 * builds the tree, adds it to a parent only when asked, and passes the root to bind. bind throws a
 * NullPointerException naming the id if the signature view is absent.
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

public final class CVpSoulerShareMoreFooterViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView signature;

    private CVpSoulerShareMoreFooterViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView signature) {
        this.rootView = rootView;
        this.signature = signature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout attributes are not applied until a caller adds it
     * to a container.
     */
    @NonNull
    public static CVpSoulerShareMoreFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSoulerShareMoreFooterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the footer's own root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.c_vp_souler_share_more_footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSoulerShareMoreFooterViewBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id for the error below.
        int id;
        missingId: {
            // This is the only lookup, so a failure here always reports the signature id.
            id = R.id.signature;
            TextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type fails this cast with
            // ClassCastException after the lookup succeeds.
            return new CVpSoulerShareMoreFooterViewBinding((LinearLayout) rootView, signature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
