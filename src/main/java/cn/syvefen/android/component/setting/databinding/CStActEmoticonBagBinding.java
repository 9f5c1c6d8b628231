/*
 * Holds typed references to the views of the c_st_act_emoticon_bag layout, whose root is a
 * LinearLayout. Both inflate overloads load the layout and give its root to bind. bind looks up
 * nine required children in a fixed order and builds an instance through the private constructor
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the root, and public final fields give the children.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CStActEmoticonBagBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind fills it by casting the given view, which must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bound from R.id.bag_lv; bottomLayout, shopText, backImage and titleLayout below come from
     * bottomLay, exp_shop, expression_back and expression_title.
     */
    @NonNull
    public final EasyRecyclerView bagList;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView shopText;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RelativeLayout titleLayout;
    /**
     * deleteText, managerText, moveText and titleText come from tv_delete, tv_manager, tv_move and
     * tv_title.
     */
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView managerText;
    @NonNull
    public final TextView moveText;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to get an instance, and every field of an instance was
     * found and is non-null.
     */
    private CStActEmoticonBagBinding(@NonNull LinearLayout rootLayout, @NonNull EasyRecyclerView bagList, @NonNull RelativeLayout bottomLayout, @NonNull TextView shopText, @NonNull ImageView backImage, @NonNull RelativeLayout titleLayout, @NonNull TextView deleteText, @NonNull TextView managerText, @NonNull TextView moveText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.bagList = bagList;
        this.bottomLayout = bottomLayout;
        this.shopText = shopText;
        this.backImage = backImage;
        this.titleLayout = titleLayout;
        this.deleteText = deleteText;
        this.managerText = managerText;
        this.moveText = moveText;
        this.titleText = titleText;
    }

    @NonNull
    public static CStActEmoticonBagBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a failed check falls through with that id set. For
        // example, if tv_manager is absent, the five lookups before it succeed, and the message
        // names tv_manager.
        int id = R.id.bag_lv;
        EasyRecyclerView easyRecyclerView = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (easyRecyclerView != null) {
            id = R.id.bottomLay;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout != null) {
                id = R.id.exp_shop;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.expression_back;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.expression_title;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (relativeLayout2 != null) {
                            id = R.id.tv_delete;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.tv_manager;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    id = R.id.tv_move;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView4 != null) {
                                        id = R.id.tv_title;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView5 != null) {
                                            // The root is cast rather than looked up, so a root of
                                            // another type fails here with ClassCastException
                                            // after all children were found.
                                            return new CStActEmoticonBagBinding((LinearLayout) rootView, easyRecyclerView, relativeLayout, textView, imageView, relativeLayout2, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActEmoticonBagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CStActEmoticonBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false builds layout params suited to parent
        // without adding the view; attachToParent true needs a non-null parent for the addView
        // below.
        View inflate = inflater.inflate(R.layout.c_st_act_emoticon_bag, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
