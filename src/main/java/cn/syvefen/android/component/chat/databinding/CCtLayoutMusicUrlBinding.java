/*
 * Binds a layout whose LinearLayout root holds a single TextView, exposed as urlText. inflate
 * inflates the layout resource and hands its root to bind. bind looks up txt_url and builds the
 * binding only when it exists. Otherwise it throws NullPointerException naming that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutMusicUrlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView urlText;

    /**
     * Private, called only from bind once txt_url is found.
     */
    private CCtLayoutMusicUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView urlText) {
        this.rootView = rootView;
        this.urlText = urlText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutMusicUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutMusicUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.c_ct_layout_music_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutMusicUrlBinding bind(@NonNull View rootView) {
        // The only required child. A failure always reports txt_url, since id is never reassigned.
        int id = R.id.txt_url;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            // The cast runs after the lookup, so a missing txt_url is reported before a wrong root
            // type would be.
            return new CCtLayoutMusicUrlBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
