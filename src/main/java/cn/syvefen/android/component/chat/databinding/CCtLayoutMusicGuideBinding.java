/*
 * Binds a layout whose LinearLayout root has no child views looked up, so the binding holds only
 * the root. inflate inflates the layout and passes its root to bind. bind just checks the root for
 * null and casts it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutMusicGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private; instances come only from bind with a non-null root.
     */
    private CCtLayoutMusicGuideBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutMusicGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutMusicGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added to parent on request. parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.c_ct_layout_music_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutMusicGuideBinding bind(@NonNull View rootView) {
        // No child lookup here would dereference rootView, so this explicit check is what turns a
        // null root into NullPointerException with the message "rootView".
        if (rootView != null) {
            // A root that is not a LinearLayout throws ClassCastException.
            return new CCtLayoutMusicGuideBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
