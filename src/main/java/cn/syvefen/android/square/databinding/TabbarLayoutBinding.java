/*
 * Binds the tabbar_layout layout, a RelativeLayout root with two image views and two text views.
 * bind looks up btn_back, btn_open, commit and xiangce in that order and stores them under field
 * names that differ from the ids. It builds the binding when all four exist, and otherwise throws,
 * naming the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class TabbarLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView albumText;

    @NonNull
    public final TextView commitText;

    @NonNull
    public final ImageView openButton;

    /**
     * Parameter order differs from field declaration order (albumText is declared second but
     * passed last); bind matches this constructor order, and since backButton and openButton share
     * a type, as do commitText and albumText, a swapped argument would compile and silently mix up
     * views.
     */
    private TabbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull ImageView openButton, @NonNull TextView commitText,
            @NonNull TextView albumText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.openButton = openButton;
        this.commitText = commitText;
        this.albumText = albumText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below, and needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.tabbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbarLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_open;
            ImageView openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }

            // The id commit fills commitText, and the id xiangce below fills albumText, so
            // searching the layout for the field names will not find these views.
            id = R.id.commit;
            TextView commitText = ViewBindings.findChildViewById(rootView, id);
            if (commitText == null) {
                break missingId;
            }

            id = R.id.xiangce;
            TextView albumText = ViewBindings.findChildViewById(rootView, id);
            if (albumText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, not the order the fields are declared in;
            // the cast requires a RelativeLayout root.
            return new TabbarLayoutBinding((RelativeLayout) rootView, backButton, openButton,
                    commitText, albumText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
