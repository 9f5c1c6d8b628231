/*
 * Binds the view_gift_moji_panel layout, a RelativeLayout root with six required children: a
 * ScrollView, a ViewPager2, two LinearLayouts, an ImageView and a TextView. inflate builds the
 * tree, attaches it if asked, then calls bind, which finds each child by id in a fixed order. The
 * binding exists only when all six are found; otherwise a NullPointerException names the first id
 * that came back null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cn.syvefen.android.square.R;


public final class ViewRalriToPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final ScrollView categoryScroll;
    @NonNull
    public final ImageView operationImage;
    @NonNull
    public final TextView operationText;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final LinearLayout slideOperationLayout;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The two LinearLayout arguments share a type, so their order matters: the first comes from
     * ll_cate and becomes categoryLayout, the second comes from slide_opration and becomes
     * slideOperationLayout.
     */
    private ViewRalriToPanelBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull ViewPager2 viewPager2) {
        this.rootView = relativeLayout;
        this.operationImage = imageView;
        this.categoryLayout = linearLayout;
        this.slideOperationLayout = linearLayout2;
        this.categoryScroll = scrollView;
        this.operationText = textView;
        this.pager = viewPager2;
    }

    @NonNull
    public static ViewRalriToPanelBinding bind(@NonNull View view) {
        // The lookup order is img_operation, ll_cate, slide_opration, sv_cate, tv_operation,
        // vp_container. For example, if only vp_container is absent, five lookups succeed, i ends
        // at R.id.vp_container, and that name is reported.
        int i = R.id.img_operation;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ll_cate;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.slide_opration;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.sv_cate;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                    if (scrollView != null) {
                        i = R.id.tv_operation;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.vp_container;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
                            if (viewPager2 != null) {
                                // The cast of the root assumes the layout's top element is a
                                // RelativeLayout.
                                return new ViewRalriToPanelBinding((RelativeLayout) view, imageView, linearLayout, linearLayout2, scrollView, textView, viewPager2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewRalriToPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewRalriToPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // view_gift_moji_panel is inflated with attachToRoot false, so the inflater returns this
        // layout's root; adding it to viewGroup is left to the z check below.
        View inflate = layoutInflater.inflate(R.layout.view_gift_moji_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
