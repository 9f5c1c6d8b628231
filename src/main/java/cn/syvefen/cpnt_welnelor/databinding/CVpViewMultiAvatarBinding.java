/*
 * Binds the c_vp_view_multi_avatar layout, adding its views directly into a caller-supplied
 * parent. inflate attaches the layout's views to that parent and then binds the parent itself. The
 * parent becomes the root, and rvAvatar is searched for beneath it. No overload works without a
 * parent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewMultiAvatarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView rvAvatar;

    private CVpViewMultiAvatarBinding(@NonNull View rootView, @NonNull RecyclerView rvAvatar) {
        this.rootView = rootView;
        this.rvAvatar = rvAvatar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMultiAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is marked @NonNull, but that is not checked at runtime, so null is
        // rejected explicitly.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflated views are added to parent straight
        // away. Calling this twice on one parent adds a second set of views with the same ids.
        inflater.inflate(R.layout.c_vp_view_multi_avatar, parent);
        // Binds the parent rather than a new root. rvAvatar is therefore whichever matching view
        // the lookup finds first under parent.
        return bind(parent);
    }

    @NonNull
    public static CVpViewMultiAvatarBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on failure so the missing id can be reported below.
        int id;
        missingId: {
            id = R.id.rvAvatar;
            RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatar == null) {
                break missingId;
            }

            // The root stays a plain View with no cast, so any view that contains an rvAvatar
            // child is accepted.
            return new CVpViewMultiAvatarBinding(rootView, rvAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
