/*
 * Binds a game background item: a bordered background image, a selection icon and a name text on a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind looks up the three children
 * in order and casts the root. Any absent child ends the search with an exception naming its id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.MultiBorderImageView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Binding for R.layout.c_vp_item_game_background_list: a ConstraintLayout root with ivBgImage as a
 * MultiBorderImageView, ivSelect and tvName.
 */
public final class CVpItemGameBackgroundListBinding implements ViewBinding {
    /**
     * Typed as MultiBorderImageView. findChildViewById is generic, so if the view with id
     * ivBgImage is some other ImageView, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MultiBorderImageView bgImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView selectIcon;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Parameters follow bind's lookup order, with selectIcon before nameText, which differs from
     * the field order.
     */
    private CVpItemGameBackgroundListBinding(@NonNull ConstraintLayout rootView, @NonNull MultiBorderImageView bgImage, @NonNull ImageView selectIcon, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.selectIcon = selectIcon;
        this.nameText = nameText;
    }

    @NonNull public static CVpItemGameBackgroundListBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params only. addView attaches it afterwards when
        // requested, so parent must not be null then.
        View root = inflater.inflate(R.layout.c_vp_item_game_background_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemGameBackgroundListBinding.bind(root);
    }

    @NonNull public static CVpItemGameBackgroundListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemGameBackgroundListBinding bind(@NonNull View view) {
        // Lookups run ivBgImage, ivSelect, tvName. id is reassigned before each, so it always
        // names the last id tried.
        int id = R.id.ivBgImage;
        MultiBorderImageView bgImage = ViewBindings.findChildViewById(view, id);
        if (bgImage != null) {
            id = R.id.ivSelect;
            ImageView selectIcon = ViewBindings.findChildViewById(view, id);
            if (selectIcon != null) {
                id = R.id.tvName;
                TextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here, even
                    // though all three children were found.
                    return new CVpItemGameBackgroundListBinding((ConstraintLayout) view, bgImage, selectIcon, nameText);
                }
            }
        }
        // id holds the failed lookup's id. If tvName is absent, the message ends with tvName's
        // resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
