/*
 * Binds the c_st_dialog_bottom_watching_setting layout, a LinearLayout holding a cancel TextView
 * and a RecyclerView, to typed fields. inflate builds the layout unattached, adds it to the parent
 * if asked, then calls bind, which requires both views and otherwise throws naming the first
 * missing ID.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStDialogBottomWatchingSettingBinding implements ViewBinding {
    /**
     * Filled from R.id.cancel; recyclerView comes from R.id.recycler.
     */
    @NonNull
    public final TextView cancelText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootLayout;

    private CStDialogBottomWatchingSettingBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView cancelText,
                                                  @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.cancelText = cancelText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    @NonNull
    public static CStDialogBottomWatchingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStDialogBottomWatchingSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable      ViewGroup parent,
                                                                boolean attachToRoot) {
        // Inflating with false always returns the layout root for bind. A non-null parent is
        // needed below when attachToRoot is true.
        final View rootView = inflater.inflate(R.layout.c_st_dialog_bottom_watching_setting, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CStDialogBottomWatchingSettingBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that it names the view whose lookup returned null.
        int id;
        missingId:
        {
            id = R.id.cancel;
            final TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                id = R.id.recycler;
                final RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    // Created only when both lookups return views.
                    return new CStDialogBottomWatchingSettingBinding((LinearLayout) rootView, cancel, recycler);
                }
            }
        }
        // Example: if R.id.cancel is missing, the RecyclerView lookup never runs and the message
        // names cancel.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
