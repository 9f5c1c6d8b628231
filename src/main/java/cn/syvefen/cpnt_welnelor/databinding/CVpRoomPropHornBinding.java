/*
 * Wraps the c_vp_room_prop_horn layout, a ConstraintLayout root with two text buttons, an editable
 * content field and tip and title texts, and exposes each of these views as a final field. Callers
 * either inflate the layout with one of the two inflate methods or pass an already inflated view
 * to bind. Both paths end in bind, which looks up every child by ID and only then calls the
 * private constructor. If a child is absent, no binding is returned and a NullPointerException
 * names the missing ID.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpRoomPropHornBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so a layout with a
     * different root class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnSure;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after all five lookups have succeeded, so none of the public
     * fields is ever null.
     */
    private CVpRoomPropHornBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnSure, @NonNull EditText etContent, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.etContent = etContent;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root is detached and the caller
     * must add it to a view tree.
     */
    @NonNull
    public static CVpRoomPropHornBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpRoomPropHornBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent. Adding the view by hand afterwards means bind receives the inflated layout
        // itself, not the parent that inflate would otherwise return.
        View root = inflater.inflate(R.layout.c_vp_room_prop_horn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpRoomPropHornBinding bind(@NonNull View rootView) {
        // Set only on a failed lookup and read only by the throw at the end.
        String missingId;
        // i always holds the ID being looked up, so the failure branch turns that same ID into its
        // full resource name, for example package:id/btnCancel.
        int i = R.id.btnCancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (btnCancel == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.btnSure;
            TextView btnSure = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (btnSure == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                i = R.id.etContent;
                EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, i);
                if (etContent == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    i = R.id.tvTip;
                    TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvTip == null) {
                        missingId = rootView.getResources().getResourceName(i);
                    } else {
                        i = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvTitle == null) {
                            missingId = rootView.getResources().getResourceName(i);
                        } else {
                            return new CVpRoomPropHornBinding((ConstraintLayout) rootView, btnCancel, btnSure, etContent, tvTip, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Lookups stop at the first missing view, so if
        // tvTip and tvTitle are both absent, only tvTip is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
