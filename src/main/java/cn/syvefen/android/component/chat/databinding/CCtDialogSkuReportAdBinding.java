/*
 * Binds the SKU report ad dialog layout, whose root is a LinearLayout, to a content LinearLayout
 * and three text views: deleteTv, piliangTv and topTv. Both inflate overloads end in bind, which
 * resolves the four ids in order and throws on the first missing one.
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

public final class CCtDialogSkuReportAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final TextView piliangTv;

    @NonNull
    public final TextView topTv;

    private CCtDialogSkuReportAdBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView deleteTv,
            @NonNull TextView piliangTv, @NonNull TextView topTv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.deleteTv = deleteTv;
        this.piliangTv = piliangTv;
        this.topTv = topTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSkuReportAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSkuReportAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that addView below happens only when attachToParent is true,
        // which in turn requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_sku_report_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSkuReportAdBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned just before each lookup, so after a break it holds the id that failed; if
        // deleteTv is missing, piliangTv and topTv are not searched and deleteTv is reported.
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

            id = R.id.topTv;
            TextView topTv = ViewBindings.findChildViewById(rootView, id);
            if (topTv == null) {
                break missingId;
            }

            // Reached only when all four views exist; the cast throws ClassCastException unless
            // the layout root is a LinearLayout.
            return new CCtDialogSkuReportAdBinding((LinearLayout) rootView, contentLayout, deleteTv, piliangTv,
                    topTv);
        }
        // Turns the failed id into a resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
