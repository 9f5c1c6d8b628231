/*
 * Caches the five child views of the c_st_item_my_emoticon layout, whose root is a LinearLayout.
 * inflate inflates the layout unattached, attaches it when asked, and calls bind. bind looks up
 * each child in turn and fails on the first one that is missing.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStItemMyEmoticonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView allDownloadCount;
    @NonNull
    public final TextView deleteTv;
    @NonNull
    public final LinearLayout iconContainer;
    @NonNull
    public final TextView packName;
    @NonNull
    public final TextView todayDownLoadCount;

    private CStItemMyEmoticonBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.allDownloadCount = textView;
        this.deleteTv = textView2;
        this.iconContainer = linearLayout2;
        this.packName = textView3;
        this.todayDownLoadCount = textView4;
    }

    @NonNull
    public static CStItemMyEmoticonBinding bind(@NonNull View view) {
        // Children are looked up in a fixed order, with id updated before each call, so the
        // exception message names whichever lookup failed first. For example, if allDownloadCount,
        // deleteTv, iconContainer and packName are all found but todayDownLoadCount is not, id is
        // R.id.todayDownLoadCount when control falls through.
        int id = R.id.allDownloadCount;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.deleteTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.iconContainer;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.packName;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.todayDownLoadCount;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            // The root is cast only after all five children are found. A root that
                            // is not a LinearLayout fails here with a ClassCastException.
                            return new CStItemMyEmoticonBinding((LinearLayout) view, textView, textView2, linearLayout, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStItemMyEmoticonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemMyEmoticonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only provides layout params; the explicit
        // addView runs only when attachToParent is true, and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_my_emoticon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
