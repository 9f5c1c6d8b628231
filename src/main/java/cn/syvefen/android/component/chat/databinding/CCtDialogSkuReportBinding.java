/*
 * Binds the SKU report dialog layout, rooted in a LinearLayout, to a content LinearLayout, three
 * text views and a plain View under piliangTvDiv. Inflation and binding follow one path: bind
 * looks up the five ids in a fixed order and builds the instance only when every view is found.
 * Otherwise it throws with the first missing id.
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

public final class CCtDialogSkuReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView piliangTv;

    /**
     * Held as plain View, so any view class in the layout under piliangTvDiv satisfies the lookup.
     */
    @NonNull
    public final View piliangTvDiv;

    @NonNull
    public final TextView topTv;

    private CCtDialogSkuReportBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView deleteTv,
            @NonNull TextView piliangTv, @NonNull View piliangTvDiv, @NonNull TextView topTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deleteTv = deleteTv;
        this.piliangTv = piliangTv;
        this.piliangTvDiv = piliangTvDiv;
        this.topTv = topTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSkuReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSkuReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the flag below alone decides attachment; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_sku_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSkuReportBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup first records its id, so a break carries the failing one to the throw; a
        // layout lacking piliangTvDiv but with the three earlier views reports piliangTvDiv and
        // never checks topTv.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.deleteTv;
            TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
            if (deleteTv == null) {
                break missingId;
            }

            id = R.id.piliangTv;
            TextView piliangTv = ViewBindings.findChildViewById(rootView, id);
            if (piliangTv == null) {
                break missingId;
            }

            id = R.id.piliangTvDiv;
            View piliangTvDiv = ViewBindings.findChildViewById(rootView, id);
            if (piliangTvDiv == null) {
                break missingId;
            }

            id = R.id.topTv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, else ClassCastException is
            // thrown instead of the NullPointerException below.
            return new CCtDialogSkuReportBinding((LinearLayout) rootView, contentLayout, deleteTv, piliangTv,
                    piliangTvDiv, topTv);
        }
        // getResourceName gives the missing id's resource name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
