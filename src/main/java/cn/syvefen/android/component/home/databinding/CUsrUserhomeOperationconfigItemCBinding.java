/*
 * Binds an operation-config item layout whose LinearLayout root holds a background image, an icon
 * image and a title text view. Each inflate overload inflates the layout and passes the result to
 * bind, which looks up the three children by id and stores them with the root. The root is exposed
 * both through getRoot and through the public layout field. A child that cannot be found makes
 * bind throw instead of returning a partial binding.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.syvefen.android.component.home.R;

public final class CUsrUserhomeOperationconfigItemCBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    private CUsrUserhomeOperationconfigItemCBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull ImageView bgImage, @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.layout = layout;
        this.bgImage = bgImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater give the root layout params
        // suited to that parent. When attachToParent is true the view is then added by hand, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.c_usr_userhome_operationconfig_item_c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrUserhomeOperationconfigItemCBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a failed lookup that breaks out of this block
        // leaves id pointing at the first missing view. For example, if the background is found
        // but the icon is not, the message names the icon's id.
        missingId: {
            LinearLayout root = (LinearLayout) rootView;
            id = R.id.ivBg;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CUsrUserhomeOperationconfigItemCBinding(root, root, bgImage, iconImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
