/*
 * Binds the l_cm_avatar_background_fragment layout, a LinearLayoutCompat root with one
 * RecyclerView of id rvBackground, to a final field. inflate hands the root to bind, which looks
 * up that list and builds the binding, or throws a NullPointerException with the rvBackground
 * resource name if it is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmAvatarBackgroundFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final RecyclerView backgroundList;

    private LCmAvatarBackgroundFragmentBinding(@NonNull LinearLayoutCompat rootLayout,
                                               @NonNull RecyclerView backgroundList) {
        this.rootLayout = rootLayout;
        this.backgroundList = backgroundList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LCmAvatarBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmAvatarBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so root is always the inflated layout; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_avatar_background_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmAvatarBackgroundFragmentBinding bind(@NonNull View rootView) {
        // id keeps the looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rvBackground;
            // A null result means no descendant carries rvBackground, and control breaks to the
            // throw with id still set to it.
            RecyclerView backgroundList = ViewBindings.findChildViewById(rootView, id);
            if (backgroundList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
            return new LCmAvatarBackgroundFragmentBinding((LinearLayoutCompat) rootView,
                    backgroundList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
