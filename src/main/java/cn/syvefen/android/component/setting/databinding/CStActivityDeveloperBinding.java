/*
 * Gives typed access to the views of the c_st_activity_developer layout: a list, a search field
 * with a clear icon, and a set of text views. The inflate variants inflate that layout and then
 * call bind, which can also be used on an existing view. bind casts the root to ConstraintLayout
 * and finds sixteen children by id in a fixed order, throwing at the first one that is missing.
 * The root object fills two fields, rootView and devLayout, so both refer to the same view.
 * Nothing is cached beyond these final references.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

/**
 * All seventeen public fields are final and non-null once the constructor has run, because bind
 * returns an instance only after every lookup succeeds.
 */
public final class CStActivityDeveloperBinding implements ViewBinding {
    /**
     * The layout root, taken from the view given to bind and not from an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView abInfo;
    /**
     * The same object as rootView: bind passes the root for both parameters, so devLayout is never
     * a separate child view.
     */
    @NonNull
    public final ConstraintLayout devLayout;
    @NonNull
    public final ImageView devBack;
    @NonNull
    public final RecyclerView devRv;
    @NonNull
    public final TextView devTitle;
    /**
     * Typed as the AppCompat variants because bind casts the et_search and iv_clear lookups to
     * those classes. A plain EditText or ImageView under those ids would fail the cast.
     */
    @NonNull
    public final AppCompatEditText etSearch;
    @NonNull
    public final AppCompatImageView ivClear;
    @NonNull
    public final TextView tvAddAbDev;
    @NonNull
    public final TextView tvAddAbLocal;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvClearDev;
    @NonNull
    public final TextView tvClearLocal;
    @NonNull
    public final TextView tvClearMock;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvKey;
    @NonNull
    public final TextView tvValue;
    /**
     * Stored as plain View with no cast in bind, so any view type under view_top_line is accepted.
     */
    @NonNull
    public final View viewTopLine;

    /**
     * Argument order must match the call in bind. Eleven of the parameters are TextView, so
     * swapping two of them would still compile but bind fields to the wrong views.
     */
    private CStActivityDeveloperBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2, @NonNull AppCompatEditText appCompatEditText, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull View view) {
        this.rootView = constraintLayout;
        this.abInfo = textView;
        this.devLayout = constraintLayout2;
        this.devBack = imageView;
        this.devRv = recyclerView;
        this.devTitle = textView2;
        this.etSearch = appCompatEditText;
        this.ivClear = appCompatImageView;
        this.tvAddAbDev = textView3;
        this.tvAddAbLocal = textView4;
        this.tvArea = textView5;
        this.tvClearDev = textView6;
        this.tvClearLocal = textView7;
        this.tvClearMock = textView8;
        this.tvDes = textView9;
        this.tvKey = textView10;
        this.tvValue = textView11;
        this.viewTopLine = view;
    }

    @NonNull
    public static CStActivityDeveloperBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and kept if one fails. For example, if tv_area is
        // missing, id holds R.id.tv_area and the throw below names that resource.
        int id = R.id.ab_info;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root is cast right after the first lookup succeeds, before the rest. A
            // non-ConstraintLayout root whose ab_info is present throws ClassCastException here,
            // while a missing ab_info still produces the NullPointerException below.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.dev_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.dev_rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.dev_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.et_search;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                        if (appCompatEditText != null) {
                            id = R.id.iv_clear;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView != null) {
                                id = R.id.tv_add_ab_dev;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tv_add_ab_local;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.tv_area;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            id = R.id.tv_clear_dev;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView6 != null) {
                                                id = R.id.tv_clear_local;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView7 != null) {
                                                    id = R.id.tv_clear_mock;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView8 != null) {
                                                        id = R.id.tv_des;
                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView9 != null) {
                                                            id = R.id.tv_key;
                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView10 != null) {
                                                                id = R.id.tv_value;
                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView11 != null) {
                                                                    id = R.id.view_top_line;
                                                                    // Last lookup. It has no cast because the field type
                                                                    // is View, so only an absent id can fail it.
                                                                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                                                                    if (findChildViewById != null) {
                                                                        // constraintLayout appears twice, filling both
                                                                        // rootView and devLayout with the same object.
                                                                        return new CStActivityDeveloperBinding(constraintLayout, textView, constraintLayout, imageView, recyclerView, textView2, appCompatEditText, appCompatImageView, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, findChildViewById);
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
        // Reached only from a failed null check. getResourceName turns the stored int id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActivityDeveloperBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not applied, so the caller must give
        // layout params when adding the root elsewhere.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns ConstraintLayout rather than View, so no cast is needed at call sites.
        return this.rootView;
    }

    @NonNull
    public static CStActivityDeveloperBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the result is the layout root and not the parent. The parent,
        // if any, only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.c_st_activity_developer, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws NullPointerException here. The view
            // is attached before bind runs, so a failing bind leaves it already added.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
