/*
 * Binds the views of the c_vp_fragment_create_ktv_match_tool layout to typed fields so callers can
 * reach them without repeated lookups. A caller either calls inflate, which hands the new view to
 * bind, or calls bind on a view it has already inflated. bind finds each required child by id and
 * stops at the first one that is absent; when all are found it passes them to the private
 * constructor. The resulting object never changes: every field is final and set once, and getRoot
 * returns the outer ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.widget.KToolMatchHistoryPlugin;

public final class CVpFragmentCreateKtvMatchToolBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final RadioButton badBtn;
@NonNull
public final EditText edtDesc;
@NonNull
public final EditText edtTitle;
@NonNull
public final RadioButton goodBtn;
@NonNull
public final ConstraintLayout group;
@NonNull
public final KToolMatchHistoryPlugin historyPlugin;
@NonNull
public final ImageView imgBack;
@NonNull
public final RadioGroup rgType;
@NonNull
public final View slideBar;
@NonNull
public final TextView tvCreate;
@NonNull
public final TextView tvDescName;
@NonNull
public final TextView tvTitle;
@NonNull
public final TextView tvTitleName;
@NonNull
public final TextView tvTypeName;

/**
 * Only bind calls this, and only after all fourteen child lookups have returned non-null, so no
 * argument is null when it runs.
 */
private CVpFragmentCreateKtvMatchToolBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RadioButton badBtn,
                                             @NonNull EditText edtDesc,
                                             @NonNull EditText edtTitle,
                                             @NonNull RadioButton goodBtn,
                                             @NonNull ConstraintLayout group,
                                             @NonNull KToolMatchHistoryPlugin historyPlugin,
                                             @NonNull ImageView imgBack,
                                             @NonNull RadioGroup rgType,
                                             @NonNull View slideBar,
                                             @NonNull TextView tvCreate,
                                             @NonNull TextView tvDescName,
                                             @NonNull TextView tvTitle,
                                             @NonNull TextView tvTitleName,
                                             @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.badBtn = badBtn;
    this.edtDesc = edtDesc;
    this.edtTitle = edtTitle;
    this.goodBtn = goodBtn;
    this.group = group;
    this.historyPlugin = historyPlugin;
    this.imgBack = imgBack;
    this.rgType = rgType;
    this.slideBar = slideBar;
    this.tvCreate = tvCreate;
    this.tvDescName = tvDescName;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.tvTypeName = tvTypeName;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

/**
 * Inflates with no parent and no attachment, so the root gets no layout params from a container
 * until the caller adds it somewhere.
 */
@NonNull
public static CVpFragmentCreateKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Passes parent to the inflater only so it can build layout params for the root, always with
 * attachToRoot false, then adds the view itself when attachToParent is true; that path calls
 * parent.addView, so a true flag needs a non-null parent. Either way the result comes from bind.
 */
@NonNull
public static CVpFragmentCreateKtvMatchToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_create_ktv_match_tool, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CVpFragmentCreateKtvMatchToolBinding bind(@NonNull View rootView) {
    // Each step sets this before its search, so when a lookup fails and control breaks out of the
    // labeled block, id still names the view that was missing.
    int id;
    missingId:
    {
        id = R.id.badBtn;
        RadioButton badBtn = ViewBindings.findChildViewById(rootView, id);
        if (badBtn == null) {
            break missingId;
        }

        id = R.id.edtDesc;
        EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
        if (edtDesc == null) {
            break missingId;
        }

        id = R.id.edtTitle;
        EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
        if (edtTitle == null) {
            break missingId;
        }

        id = R.id.goodBtn;
        RadioButton goodBtn = ViewBindings.findChildViewById(rootView, id);
        if (goodBtn == null) {
            break missingId;
        }

        id = R.id.group;
        ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
        if (group == null) {
            break missingId;
        }

        id = R.id.historyPlugin;
        KToolMatchHistoryPlugin historyPlugin = ViewBindings.findChildViewById(rootView, id);
        if (historyPlugin == null) {
            break missingId;
        }

        id = R.id.imgBack;
        ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
            break missingId;
        }

        id = R.id.rgType;
        RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
        if (rgType == null) {
            break missingId;
        }

        id = R.id.slide_bar;
        View slideBar = ViewBindings.findChildViewById(rootView, id);
        if (slideBar == null) {
            break missingId;
        }

        id = R.id.tvCreate;
        TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
        if (tvCreate == null) {
            break missingId;
        }

        id = R.id.tvDescName;
        TextView tvDescName = ViewBindings.findChildViewById(rootView, id);
        if (tvDescName == null) {
            break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        id = R.id.tvTitleName;
        TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleName == null) {
            break missingId;
        }

        id = R.id.tvTypeName;
        TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
        if (tvTypeName == null) {
            break missingId;
        }

        // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
        // is not a ConstraintLayout.
        return new CVpFragmentCreateKtvMatchToolBinding((ConstraintLayout) rootView, badBtn,
                edtDesc, edtTitle, goodBtn, group, historyPlugin, imgBack, rgType, slideBar, tvCreate,
                tvDescName, tvTitle, tvTitleName, tvTypeName);
    }
    // Turns the numeric id into its resource name for the message; for example, if badBtn is found
    // but edtDesc is not, id is R.id.edtDesc at the break and the exception names it. Lookups run
    // in a fixed order, so only the first absent view is reported even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
