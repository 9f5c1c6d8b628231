/*
 * Binds the edit_nap_colorline_layout resource, giving typed access to a RecyclerView, two
 * TextViews and an UltraViewPager, with the root exposed as containerLayout. bind casts the root
 * first, then searches for the four children in order and throws on the first one missing. The
 * inflate overloads only produce the root view and hand it to bind.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

public final class EditNapColorlineLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final RecyclerView rcyMosaic;
    @NonNull
    public final TextView tvEraser;
    @NonNull
    public final TextView tvRepeal;
    @NonNull
    public final UltraViewPager ultraDrawColorVp;

    private EditNapColorlineLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerLayout, @NonNull RecyclerView rcyMosaic, @NonNull TextView tvEraser, @NonNull TextView tvRepeal, @NonNull UltraViewPager ultraDrawColorVp) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.rcyMosaic = rcyMosaic;
        this.tvEraser = tvEraser;
        this.tvRepeal = tvRepeal;
        this.ultraDrawColorVp = ultraDrawColorVp;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditNapColorlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditNapColorlineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never passed to the inflater. When attachToParent is true, the addView
        // below does it, and parent must not be null.
        View root = inflater.inflate(R.layout.edit_nap_colorline_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditNapColorlineLayoutBinding bind(@NonNull View view) {
        // The root cast comes before any child is checked. A root of the wrong type therefore
        // throws ClassCastException and no missing-view message is built.
        RelativeLayout containerLayout = (RelativeLayout) view;
        // Children are checked in the order rcy_mosaic, tvEraser, tvRepeal, ultraDrawColorVp, and
        // id follows along so the exception reports the first absent one.
        int id = R.id.rcy_mosaic;
        RecyclerView rcyMosaic = ViewBindings.findChildViewById(view, id);
        if (rcyMosaic != null) {
            id = R.id.tvEraser;
            TextView tvEraser = ViewBindings.findChildViewById(view, id);
            if (tvEraser != null) {
                id = R.id.tvRepeal;
                TextView tvRepeal = ViewBindings.findChildViewById(view, id);
                if (tvRepeal != null) {
                    id = R.id.ultraDrawColorVp;
                    UltraViewPager ultraDrawColorVp = ViewBindings.findChildViewById(view, id);
                    if (ultraDrawColorVp != null) {
                        return new EditNapColorlineLayoutBinding((RelativeLayout) view, containerLayout, rcyMosaic, tvEraser, tvRepeal, ultraDrawColorVp);
                    }
                }
            }
        }
        // For example, with rcy_mosaic and tvEraser present but tvRepeal missing, the fourth
        // lookup never runs and the message names tvRepeal.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
