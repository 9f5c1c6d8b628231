/*
 * Binds a dialog layout whose root is a TouchSlideLinearLayout containing a RecyclerView and two
 * text views, found under tv_save and tv_title. The inflate overloads funnel into bind, which
 * resolves the recycler first, then casts the root, then looks up the two text views. The same
 * root object is stored in both rootView and the public layout field. A missing child makes bind
 * throw rather than return a partial binding.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

public final class DialogUserHideSettingFragmentBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as the one getRoot returns, exposed here with its TouchSlideLinearLayout type.
     */
    @NonNull
    public final TouchSlideLinearLayout layout;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView titleText;

    private DialogUserHideSettingFragmentBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TouchSlideLinearLayout layout, @NonNull TextView saveText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.layout = layout;
        this.saveText = saveText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserHideSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserHideSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. The later addView needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_user_hide_setting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserHideSettingFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type throws ClassCastException
            // only once the recycler was found. If the recycler is missing, the missing-id
            // exception is thrown instead.
            TouchSlideLinearLayout layout = (TouchSlideLinearLayout) rootView;

            id = R.id.tv_save;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogUserHideSettingFragmentBinding(layout, recyclerView, layout, saveText, titleText);
        }
        // id holds whichever of recyclerView, tv_save or tv_title was looked up last, which is the
        // one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
