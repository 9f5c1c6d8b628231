/*
 * Binds the draw-game result row, whose root is a LinearLayout holding an icon, a nested
 * LinearLayout and two text views. Both inflate overloads end in bind. bind resolves the four ids
 * in a fixed order and constructs the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first id missing.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

/**
 * A view binding for the {@code c_ct_row_chat_draw_game_result} layout.
 */
@SuppressWarnings("unused")
public final class CCtRowChatDrawGameResultBinding implements ViewBinding {
    /**
     * Returned by getRoot; set by casting the bound view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView iconImage;
    
    /**
     * Resolved from R.id.ll_content; a LinearLayout found below the root, so it is a different
     * object from rootView.
     */
    @NonNull
    public final LinearLayout contentLayout;
    
    @NonNull
    public final TextView descText;
    
    /**
     * Resolved from R.id.tv_right_many.
     */
    @NonNull
    public final TextView rightManyText;
    
    private CCtRowChatDrawGameResultBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout,
            @NonNull TextView descText, @NonNull TextView rightManyText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.rightManyText = rightManyText;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtRowChatDrawGameResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtRowChatDrawGameResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps the layout root as the return value; parent, when given, only supplies layout
        // params.
        View root = inflater.inflate(R.layout.c_ct_row_chat_draw_game_result, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtRowChatDrawGameResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The lookup order decides which id is reported. With both tv_des and tv_right_many
            // missing, the message names tv_des.
            id = R.id.iv_icon_game_draw;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_right_many;
            TextView rightManyText = ViewBindings.findChildViewById(rootView, id);
            if (rightManyText == null) {
                break missingId;
            }

            // Throws ClassCastException here if the root is not a LinearLayout.
            return new CCtRowChatDrawGameResultBinding((LinearLayout) rootView, iconImage, contentLayout,
                    descText, rightManyText);
        }
        // id holds the last id tried, which is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
