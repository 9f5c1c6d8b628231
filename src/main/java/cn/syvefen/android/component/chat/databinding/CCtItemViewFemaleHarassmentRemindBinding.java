/*
 * Binds the c_ct_item_view_female_harassment_remind layout, whose root is a LinearLayout, to five
 * TextViews with ids tvCancel, tvDelete, tvDesc, tvTime and tvTitle. Inflating goes through the
 * inflate overloads, which create the root and delegate to bind; bind can also be called directly
 * on a root that was inflated elsewhere. bind resolves the five ids in that order and throws a
 * NullPointerException naming the first one it cannot find, so any binding handed out holds all
 * five views.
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

public final class CCtItemViewFemaleHarassmentRemindBinding implements ViewBinding {

    /**
     * The LinearLayout root, returned by getRoot with its concrete type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every reference has been checked for null.
     */
    private CCtItemViewFemaleHarassmentRemindBinding(@NonNull LinearLayout rootView,
                                                     @NonNull TextView tvCancel,
                                                     @NonNull TextView tvDelete,
                                                     @NonNull TextView tvDesc,
                                                     @NonNull TextView tvTime,
                                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemViewFemaleHarassmentRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with a null parent: the root is created without parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemViewFemaleHarassmentRemindBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached even when a parent is given, so bind gets the layout
        // root rather than the parent, and the optional addView below is the only attach.
        View root = inflater.inflate(R.layout.c_ct_item_view_female_harassment_remind, parent, false);
        // Requires a non-null parent; a null parent with attachToParent true fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemViewFemaleHarassmentRemindBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Order of lookups fixes which id is reported: with tvCancel and tvTitle both missing,
            // the message names tvCancel.
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all five were found.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast is done only here, so a root of the wrong type passes all
            // lookups and then fails with a ClassCastException.
            return new CCtItemViewFemaleHarassmentRemindBinding((LinearLayout) rootView, tvCancel,
                    tvDelete, tvDesc, tvTime, tvTitle);
        }
        // The resource name of the id left by the failed lookup is added to the message, giving
        // its package, type and entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
