/*
 * Gives typed access to the ConstraintLayout root and twenty child views of the
 * c_st_activity_abtest_dialog layout. Either inflate variant inflates that layout and hands the
 * root to bind. bind can also be called on an already inflated view. bind looks up every child in
 * a fixed order, stops at the first missing one with a NullPointerException naming its id, and
 * otherwise builds the instance through the private constructor. The instance holds only
 * references and no state of its own beyond them.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * An instance exists only after all twenty lookups in bind succeed, so none of its public fields
 * can be null.
 */
public final class CStActivityAbtestDialogBinding implements ViewBinding {
    /**
     * The layout root, obtained by casting the view given to bind rather than by an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView abCancel;
    @NonNull
    public final TextView abOk;
    /**
     * bottomLine, middle and topLine are typed as plain View, and bind never casts them, so any
     * view type under those ids is accepted.
     */
    @NonNull
    public final View bottomLine;
    /**
     * The seven input fields are bound directly. Only two of their TextInputLayout wrappers,
     * tilDevAdd and tilLocalAdd, are held by this class.
     */
    @NonNull
    public final TextInputEditText etDev;
    @NonNull
    public final TextInputEditText etDevAdd;
    @NonNull
    public final TextInputEditText etKeyAdd;
    @NonNull
    public final TextInputEditText etLocal;
    @NonNull
    public final TextInputEditText etLocalAdd;
    @NonNull
    public final TextInputEditText etMock;
    @NonNull
    public final TextInputEditText etRemote;
    @NonNull
    public final LinearLayout llAb;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final LinearLayout llLocal;
    @NonNull
    public final View middle;
    @NonNull
    public final TextInputLayout tilDevAdd;
    @NonNull
    public final TextInputLayout tilLocalAdd;
    @NonNull
    public final View topLine;
    @NonNull
    public final TextView tvAb;
    @NonNull
    public final TextView tvLocal;
    @NonNull
    public final TextView tvTitle;

    /**
     * Argument order must match the call at the end of bind exactly. Many parameters share a type,
     * so swapping two TextInputEditText, LinearLayout or TextView arguments would still compile
     * but wire fields to the wrong views.
     */
    private CStActivityAbtestDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view, @NonNull TextInputEditText textInputEditText, @NonNull TextInputEditText textInputEditText2, @NonNull TextInputEditText textInputEditText3, @NonNull TextInputEditText textInputEditText4, @NonNull TextInputEditText textInputEditText5, @NonNull TextInputEditText textInputEditText6, @NonNull TextInputEditText textInputEditText7, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull View view2, @NonNull TextInputLayout textInputLayout, @NonNull TextInputLayout textInputLayout2, @NonNull View view3, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = constraintLayout;
        this.abCancel = textView;
        this.abOk = textView2;
        this.bottomLine = view;
        this.etDev = textInputEditText;
        this.etDevAdd = textInputEditText2;
        this.etKeyAdd = textInputEditText3;
        this.etLocal = textInputEditText4;
        this.etLocalAdd = textInputEditText5;
        this.etMock = textInputEditText6;
        this.etRemote = textInputEditText7;
        this.llAb = linearLayout;
        this.llAdd = linearLayout2;
        this.llLocal = linearLayout3;
        this.middle = view2;
        this.tilDevAdd = textInputLayout;
        this.tilLocalAdd = textInputLayout2;
        this.topLine = view3;
        this.tvAb = textView3;
        this.tvLocal = textView4;
        this.tvTitle = textView5;
    }

    @NonNull
    public static CStActivityAbtestDialogBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and kept when one fails. For example, if et_mock is
        // missing, the nine lookups before it succeed, id holds R.id.et_mock, and the message
        // names that resource.
        int id = R.id.ab_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.ab_ok;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.bottom_line;
                // No cast here or for middle and top_line: the field type is View, so only a
                // missing id can fail these lookups.
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    id = R.id.et_dev;
                    // A view that exists under this id but is not a TextInputEditText makes the
                    // cast throw ClassCastException rather than the missing-view
                    // NullPointerException. The same holds for every other cast lookup.
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                    if (textInputEditText != null) {
                        id = R.id.et_dev_add;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                        if (textInputEditText2 != null) {
                            id = R.id.et_key_add;
                            TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (textInputEditText3 != null) {
                                id = R.id.et_local;
                                TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (textInputEditText4 != null) {
                                    id = R.id.et_local_add;
                                    TextInputEditText textInputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                    if (textInputEditText5 != null) {
                                        id = R.id.et_mock;
                                        TextInputEditText textInputEditText6 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                        if (textInputEditText6 != null) {
                                            id = R.id.et_remote;
                                            TextInputEditText textInputEditText7 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                            if (textInputEditText7 != null) {
                                                id = R.id.ll_ab;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout != null) {
                                                    id = R.id.ll_add;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout2 != null) {
                                                        id = R.id.ll_local;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout3 != null) {
                                                            id = R.id.middle;
                                                            View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                                            if (findChildViewById2 != null) {
                                                                id = R.id.til_dev_add;
                                                                // The TextInputLayout lookups follow the same rule:
                                                                // present but differently typed views fail at the
                                                                // cast, not at the null check.
                                                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                if (textInputLayout != null) {
                                                                    id = R.id.til_local_add;
                                                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (textInputLayout2 != null) {
                                                                        id = R.id.top_line;
                                                                        View findChildViewById3 = ViewBindings.findChildViewById(view, id);
                                                                        if (findChildViewById3 != null) {
                                                                            id = R.id.tv_ab;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView3 != null) {
                                                                                id = R.id.tv_local;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView4 != null) {
                                                                                    id = R.id.tv_title;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView5 != null) {
                                                                                        // Only reached when all twenty lookups returned
                                                                                        // non-null. The root cast throws ClassCastException
                                                                                        // if the view given to bind is not a
                                                                                        // ConstraintLayout.
                                                                                        return new CStActivityAbtestDialogBinding((ConstraintLayout) view, textView, textView2, findChildViewById, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, textInputEditText5, textInputEditText6, textInputEditText7, linearLayout, linearLayout2, linearLayout3, findChildViewById2, textInputLayout, textInputLayout2, findChildViewById3, textView3, textView4, textView5);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falls through here from whichever null check failed first. getResourceName converts the
        // stored int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActivityAbtestDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root's layout_ attributes are not applied until some container
        // supplies layout params when it adds the root.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout type instead of View, so callers can use constraint APIs
        // without casting.
        return this.rootView;
    }

    @NonNull
    public static CStActivityAbtestDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root and never the parent. The
        // parent, when given, only shapes the root's layout params.
        View inflate = layoutInflater.inflate(R.layout.c_st_activity_abtest_dialog, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup combined with attachToParent true throws NullPointerException here.
            // Attaching happens before bind, so a bind failure leaves the view already added.
            viewGroup.addView(inflate);
        }
        // The views are resolved against the inflated root, and the same failure rules as calling
        // bind directly apply.
        return bind(inflate);
    }
}
