/*
 * Binds the post_component_risk layout, a LinearLayout root holding an ImageView at risk_tip and a
 * TextView at risk_tip_text. Both inflate overloads hand the inflated view to bind, which looks up
 * both children and throws naming the first missing id, so a built instance always has both fields
 * set.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class PostComponentRiskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView riskTip;
    @NonNull
    public final TextView riskTipText;

    /**
     * Only bind calls this, after both lookups have returned views.
     */
    private PostComponentRiskBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView riskTip,
                                     @NonNull TextView riskTipText) {
        this.rootView = rootView;
        this.riskTip = riskTip;
        this.riskTipText = riskTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostComponentRiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false means inflate returns the layout root, not parent; attaching afterwards
        // when requested keeps bind working on the right view.
        View root = inflater.inflate(R.layout.post_component_risk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostComponentRiskBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a failed lookup reports that id.
        int id;
        // risk_tip is checked before risk_tip_text, so if both are absent the message names
        // risk_tip.
        missingId:
        {
            id = R.id.risk_tip;
            ImageView riskTip = ViewBindings.findChildViewById(rootView, id);
            if (riskTip == null) {
                break missingId;
            }

            id = R.id.risk_tip_text;
            TextView riskTipText = ViewBindings.findChildViewById(rootView, id);
            if (riskTipText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new PostComponentRiskBinding((LinearLayout) rootView, riskTip, riskTipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
