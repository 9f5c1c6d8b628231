/*
 * Holds typed references to the views of the c_st_act_contact layout. Both inflate overloads load
 * the layout and pass its root to bind. bind looks up eleven required children in a fixed order.
 * One of them, the view with id layout_title, is not stored as a view: it is wrapped by
 * CStTitleLayoutBinding.bind, and the resulting binding is stored. An instance is built only when
 * every lookup succeeds; otherwise a NullPointerException names the first id not found.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStActContactBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind fills it by casting the given view, which must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText editSearch;
    /**
     * Bound from R.id.fl_content; searchFrame and translucentFrame below come from fl_search and
     * fl_translucent.
     */
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout searchFrame;
    @NonNull
    public final FrameLayout translucentFrame;
    /**
     * A binding, not a view, built by CStTitleLayoutBinding.bind from the child with id
     * layout_title.
     */
    @NonNull
    public final CStTitleLayoutBinding titleBinding;
    /**
     * Bound from ll_secret_add_contact; the fields below come from ll_secret_send_message_tips,
     * toolbar_search, tv_invite, tv_line, tv_search_cancel and tv_search_clear.
     */
    @NonNull
    public final LinearLayout secretAddContactLayout;
    @NonNull
    public final LinearLayout secretTipsLayout;
    @NonNull
    public final LinearLayout searchToolbar;
    @NonNull
    public final TextView inviteText;
    @NonNull
    public final TextView lineText;
    @NonNull
    public final TextView searchCancelText;
    @NonNull
    public final TextView searchClearText;

    /**
     * Private, so bind is the only way to get an instance, and every field of an instance was
     * found and is non-null.
     */
    private CStActContactBinding(@NonNull RelativeLayout rootLayout, @NonNull EditText editSearch, @NonNull FrameLayout contentFrame, @NonNull FrameLayout searchFrame, @NonNull FrameLayout translucentFrame, @NonNull CStTitleLayoutBinding titleBinding, @NonNull LinearLayout secretAddContactLayout, @NonNull LinearLayout secretTipsLayout, @NonNull LinearLayout searchToolbar, @NonNull TextView inviteText, @NonNull TextView lineText, @NonNull TextView searchCancelText, @NonNull TextView searchClearText) {
        this.rootLayout = rootLayout;
        this.editSearch = editSearch;
        this.contentFrame = contentFrame;
        this.searchFrame = searchFrame;
        this.translucentFrame = translucentFrame;
        this.titleBinding = titleBinding;
        this.secretAddContactLayout = secretAddContactLayout;
        this.secretTipsLayout = secretTipsLayout;
        this.searchToolbar = searchToolbar;
        this.inviteText = inviteText;
        this.lineText = lineText;
        this.searchCancelText = searchCancelText;
        this.searchClearText = searchClearText;
    }

    @NonNull
    public static CStActContactBinding bind(@NonNull View rootView) {
        // Declared up front because it is assigned inside the combined condition below.
        View findViewById;
        int id = R.id.edit_search;
        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = R.id.fl_content;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = R.id.fl_search;
                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout2 != null) {
                    id = R.id.fl_translucent;
                    FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    // The && short-circuits. If fl_translucent is missing, id is never reassigned
                    // and the message names fl_translucent. Only when that frame is present does
                    // id move to layout_title and the title view get looked up. The title is kept
                    // as a plain View because it is handed to another binding, not cast.
                    if (frameLayout3 != null && (findViewById = ViewBindings.findChildViewById(rootView, (id = R.id.layout_title))) != null) {
                        // The nested bind runs before the remaining lookups, so anything it throws
                        // surfaces before a missing ll_secret_add_contact could be reported.
                        CStTitleLayoutBinding bind = CStTitleLayoutBinding.bind(findViewById);
                        id = R.id.ll_secret_add_contact;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.ll_secret_send_message_tips;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout2 != null) {
                                id = R.id.toolbar_search;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout3 != null) {
                                    id = R.id.tv_invite;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView != null) {
                                        id = R.id.tv_line;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView2 != null) {
                                            id = R.id.tv_search_cancel;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView3 != null) {
                                                id = R.id.tv_search_clear;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView4 != null) {
                                                    // The root is cast rather than looked up, so a root
                                                    // that is not a RelativeLayout fails here even after
                                                    // every child was found.
                                                    return new CStActContactBinding((RelativeLayout) rootView, editText, frameLayout, frameLayout2, frameLayout3, bind, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4);
                                                }
                                            }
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
    public static CStActContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CStActContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives layout params suited to parent without
        // adding the view; addView below runs only when asked, so attachToParent true needs a
        // non-null parent.
        View inflate = inflater.inflate(R.layout.c_st_act_contact, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
