/*
 * Binds c_pt_fragment_avatar_body to typed fields for the avatar body dressing panel: the panel
 * container, the colour and component lists, and the two text labels tvSoulCoin and tvStone. bind
 * looks up the five views one after another in nested ifs and builds the binding only when all are
 * present. Otherwise it throws, naming the view it failed on. inflate inflates the layout and
 * forwards it to bind.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/** Typed handles to the views of c_pt_fragment_avatar_body (the avatar body dressing panel). */
public final class CPtFragmentAvatarBodyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout rlDressPanel;

    @NonNull
    public final RecyclerView rvAvatarColor;

    @NonNull
    public final RecyclerView rvAvatarComponent;

    @NonNull
    public final TextView tvSoulCoin;

    @NonNull
    public final TextView tvStone;

    /**
     * Only stores views that bind has already checked; it does no lookups itself.
     */
    private CPtFragmentAvatarBodyBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlDressPanel,
            @NonNull RecyclerView rvAvatarColor, @NonNull RecyclerView rvAvatarComponent,
            @NonNull TextView tvSoulCoin, @NonNull TextView tvStone) {
        this.rootView = rootView;
        this.rlDressPanel = rlDressPanel;
        this.rvAvatarColor = rvAvatarColor;
        this.rvAvatarComponent = rvAvatarComponent;
        this.tvSoulCoin = tvSoulCoin;
        this.tvStone = tvStone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CPtFragmentAvatarBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CPtFragmentAvatarBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, so the view handed to bind
        // is the layout's root and not parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_pt_fragment_avatar_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view id the layout lacks. */
    @NonNull
    public static CPtFragmentAvatarBodyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a nested if fails it still holds the id of the
        // missing view. For example, if rvAvatarComponent is absent the search stops there,
        // tvSoulCoin and tvStone are never looked up, and the message names rvAvatarComponent.
        int id = R.id.rlDressPanel;
        RelativeLayout rlDressPanel = ViewBindings.findChildViewById(rootView, id);
        if (rlDressPanel != null) {
            id = R.id.rvAvatarColor;
            RecyclerView rvAvatarColor = ViewBindings.findChildViewById(rootView, id);
            if (rvAvatarColor != null) {
                id = R.id.rvAvatarComponent;
                RecyclerView rvAvatarComponent = ViewBindings.findChildViewById(rootView, id);
                if (rvAvatarComponent != null) {
                    id = R.id.tvSoulCoin;
                    TextView tvSoulCoin = ViewBindings.findChildViewById(rootView, id);
                    if (tvSoulCoin != null) {
                        id = R.id.tvStone;
                        TextView tvStone = ViewBindings.findChildViewById(rootView, id);
                        if (tvStone != null) {
                            // The cast assumes the layout root is a ConstraintLayout; otherwise
                            // ClassCastException is thrown even though every child was found.
                            return new CPtFragmentAvatarBodyBinding((ConstraintLayout) rootView, rlDressPanel,
                                    rvAvatarColor, rvAvatarComponent, tvSoulCoin, tvStone);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
