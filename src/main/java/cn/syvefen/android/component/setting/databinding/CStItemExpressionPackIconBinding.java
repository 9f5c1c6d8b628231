/*
 * Binds the c_st_item_expression_pack_icon layout, rooted in a RelativeLayout, to a TextView and
 * two UISquaredImageViews. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up expressionCount, img and shadow in that order and throws NullPointerException
 * naming the first absent one.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.platform.view.UISquaredImageView;

public final class CStItemExpressionPackIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView expressionCount;
    @NonNull
    public final UISquaredImageView img;
    @NonNull
    public final UISquaredImageView shadow;

    private CStItemExpressionPackIconBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView expressionCount, @NonNull UISquaredImageView img,
            @NonNull UISquaredImageView shadow) {
        this.rootView = rootView;
        this.expressionCount = expressionCount;
        this.img = img;
        this.shadow = shadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemExpressionPackIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemExpressionPackIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. When attachToParent is true, addView
        // attaches the root, and parent must not be null.
        View root = inflater.inflate(R.layout.c_st_item_expression_pack_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemExpressionPackIconBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        // With img and shadow both missing, img is reported and shadow is never looked up. A
        // rootView that is not a ViewGroup has no children, so every lookup fails and
        // expressionCount is named.
        missingId: {
            id = R.id.expressionCount;
            TextView expressionCount = ViewBindings.findChildViewById(rootView, id);
            if (expressionCount == null) {
                break missingId;
            }

            id = R.id.img;
            UISquaredImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.shadow;
            UISquaredImageView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException for another root type.
            return new CStItemExpressionPackIconBinding((RelativeLayout) rootView, expressionCount,
                    img, shadow);
        }
        // getResourceName supplies the full name for the message; an id unknown to these resources
        // throws Resources.NotFoundException here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
