/*
 * Binds a row layout holding a Button, a MateImageView and two text views under a ConstraintLayout
 * root. The root is also exposed as container. The binding is built by inflate or by calling bind
 * on an already inflated view. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first missing id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemRowMpnewsActivityoneBinding implements ViewBinding {
    @NonNull
    public final Button btn;
    /**
     * Refers to the same object as rootView, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MateImageView mtImv;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private CCtItemRowMpnewsActivityoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn, @NonNull ConstraintLayout container, @NonNull MateImageView mtImv, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btn = btn;
        this.container = container;
        this.mtImv = mtImv;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemRowMpnewsActivityoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowMpnewsActivityoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching is done by the explicit addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_row_mpnews_activityone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowMpnewsActivityoneBinding bind(@NonNull View rootView) {
        int i = R.id.btn;
        Button button = (Button) ViewBindings.findChildViewById(rootView, i);
        if (button != null) {
            // The root is cast after btn is found but before the other lookups. A root of another
            // class therefore throws ClassCastException only when btn exists.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.mt_imv;
            MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(rootView, i);
            if (mateImageView != null) {
                i = R.id.tv_content;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        // constraintLayout fills both the rootView and container slots. The other
                        // arguments follow the constructor order of btn, mtImv, tvContent and
                        // tvTitle.
                        return new CCtItemRowMpnewsActivityoneBinding(constraintLayout, button, constraintLayout, mateImageView, textView, textView2);
                    }
                }
            }
        }
        // For example, if tv_content is missing, i was set to R.id.tv_content just before the
        // failed lookup, so that name is reported and tv_title is never searched.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
