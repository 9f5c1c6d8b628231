/*
 * Binds the group search empty layout, whose LinearLayout root holds a clickable text view and a
 * text view for the search name. Callers either inflate the layout or bind an existing view. bind
 * looks up btn_click and then searchName, and throws naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutGroupSearchEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClick;

    /**
     * The root LinearLayout under a second name; bind sets it from the cast root, so this field
     * and getRoot return the same view.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView searchName;

    private CCtLayoutGroupSearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClick,
            @NonNull LinearLayout containerLayout, @NonNull TextView searchName) {
        this.rootView = rootView;
        this.btnClick = btnClick;
        this.containerLayout = containerLayout;
        this.searchName = searchName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGroupSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes produce no parent layout
        // parameters and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutGroupSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_group_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutGroupSearchEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_click;
            TextView btnClick = ViewBindings.findChildViewById(rootView, id);
            if (btnClick == null) {
                break missingId;
            }

            // The root is cast without a lookup; a root that is not a LinearLayout fails here with
            // ClassCastException.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.searchName;
            TextView searchName = ViewBindings.findChildViewById(rootView, id);
            if (searchName == null) {
                break missingId;
            }

            return new CCtLayoutGroupSearchEmptyBinding((LinearLayout) rootView, btnClick,
                    containerLayout, searchName);
        }
        // The NullPointerException message joins a fixed prefix with the resource name of the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
