/*
 * View binding of the right-hand folder screen, whose FrameLayout root holds one required
 * FrameLayout content container. The inflate overloads inflate the layout detached and attach it
 * only when asked, then call bind. bind returns a binding only when the content view is found, and
 * otherwise throws a NullPointerException that names the id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed handles to the views of c_vp_activity_folder_right.
 */
public final class CVpActivityFolderRightBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    /**
     * Private, so only bind builds a binding, after the lookup has succeeded.
     */
    private CVpActivityFolderRightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityFolderRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityFolderRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the call returns the layout root; the parent, if any, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.c_vp_activity_folder_right, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityFolderRightBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: a failed lookup breaks out to the throw below, with id still set to the
        // view that was missing.
        missingId: {
            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new CVpActivityFolderRightBinding((FrameLayout) rootView, flContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
