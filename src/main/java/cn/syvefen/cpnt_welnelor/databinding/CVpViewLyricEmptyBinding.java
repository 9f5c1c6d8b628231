/*
 * Binds the c_vp_view_lyric_empty layout, a LinearLayout root holding three text views, using the
 * same lookup-then-construct steps as the panel binding. CVpViewKtvPanelBinding.bind calls bind
 * here on the view found under lyricEmptyView, so a missing text view here also fails the panel's
 * binding.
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

public final class CVpViewLyricEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView tvLyricDesc;

    @NonNull
    public final TextView tvLyricFeedback;

    @NonNull
    public final TextView tvLyricTitle;

    private CVpViewLyricEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView tvLyricDesc,
            @NonNull TextView tvLyricFeedback, @NonNull TextView tvLyricTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tvLyricDesc = tvLyricDesc;
        this.tvLyricFeedback = tvLyricFeedback;
        this.tvLyricTitle = tvLyricTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewLyricEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewLyricEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with parent only to get LayoutParams and then attached separately.
        // As a result, attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.c_vp_view_lyric_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewLyricEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is cast rather than looked up, so contentLayout and getRoot return
            // the same LinearLayout. A root of another class throws ClassCastException before any
            // id is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.tvLyricDesc;
            TextView tvLyricDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLyricDesc == null) {
                break missingId;
            }

            id = R.id.tvLyricFeedback;
            TextView tvLyricFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvLyricFeedback == null) {
                break missingId;
            }

            id = R.id.tvLyricTitle;
            TextView tvLyricTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLyricTitle == null) {
                break missingId;
            }

            return new CVpViewLyricEmptyBinding((LinearLayout) rootView, contentLayout,
                    tvLyricDesc, tvLyricFeedback, tvLyricTitle);
        }
        // For example, if tvLyricFeedback is absent, id still holds R.id.tvLyricFeedback here, and
        // the message ends with that resource's full package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
