/*
 * Binds the c_ct_stub_conversation_love layout, whose root is a ConversationLoveExtendLayout, to
 * typed fields for nine child views plus the root. inflate loads the layout, adds it to a parent
 * if asked, and hands the root to bind. bind looks up the children in a fixed order and returns
 * the holder only if all are found. PositionConversationView and CompassConversationView are
 * resolved by the same id lookup, so the layout must declare views of those classes under cvPos
 * and cvRadar. A missing view raises a NullPointerException naming the first absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.CompassConversationView;
import cn.syvefen.android.component.chat.view.ConversationLoveExtendLayout;
import cn.syvefen.android.component.chat.view.PositionConversationView;

public final class CCtStubConversationLoveBinding implements ViewBinding {
    @NonNull
    private final ConversationLoveExtendLayout rootView;

    @NonNull
    public final ImageView cardClose;

    @NonNull
    public final ImageView cardClose2;

    /**
     * Typed as the custom view class, so callers get that type without casting.
     */
    @NonNull
    public final PositionConversationView cvPos;

    @NonNull
    public final CompassConversationView cvRadar;

    @NonNull
    public final TextView disconnectTv;

    @NonNull
    public final TextView extendSwitcher;

    @NonNull
    public final ImageView ivShowTip;

    @NonNull
    public final LinearLayout llFirstFemaleTip;

    /**
     * Same object as rootView and getRoot, not a child; either reference reaches the same view.
     */
    @NonNull
    public final ConversationLoveExtendLayout container;

    @NonNull
    public final TextView tvTip;

    private CCtStubConversationLoveBinding(@NonNull ConversationLoveExtendLayout rootView,
            @NonNull ImageView cardClose, @NonNull ImageView cardClose2,
            @NonNull PositionConversationView cvPos, @NonNull CompassConversationView cvRadar,
            @NonNull TextView disconnectTv, @NonNull TextView extendSwitcher,
            @NonNull ImageView ivShowTip, @NonNull LinearLayout llFirstFemaleTip,
            @NonNull ConversationLoveExtendLayout container, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.cardClose = cardClose;
        this.cardClose2 = cardClose2;
        this.cvPos = cvPos;
        this.cvRadar = cvRadar;
        this.disconnectTv = disconnectTv;
        this.extendSwitcher = extendSwitcher;
        this.ivShowTip = ivShowTip;
        this.llFirstFemaleTip = llFirstFemaleTip;
        this.container = container;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConversationLoveExtendLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtStubConversationLoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtStubConversationLoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the inflater builds the root's layout params from it. The view
        // is attached by hand, so the returned root is the layout's own root.
        View root = inflater.inflate(R.layout.c_ct_stub_conversation_love, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtStubConversationLoveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardClose;
            // Each lookup searches the root's descendants for id. A null result breaks out with id
            // still naming that view.
            ImageView cardClose = ViewBindings.findChildViewById(rootView, id);
            if (cardClose == null) {
                break missingId;
            }

            id = R.id.cardClose2;
            ImageView cardClose2 = ViewBindings.findChildViewById(rootView, id);
            if (cardClose2 == null) {
                break missingId;
            }

            id = R.id.cvPos;
            // A view under cvPos whose class is not PositionConversationView fails with
            // ClassCastException at this assignment, not with the missing-view message.
            PositionConversationView cvPos = ViewBindings.findChildViewById(rootView, id);
            if (cvPos == null) {
                break missingId;
            }

            id = R.id.cvRadar;
            CompassConversationView cvRadar = ViewBindings.findChildViewById(rootView, id);
            if (cvRadar == null) {
                break missingId;
            }

            id = R.id.disconnectTv;
            TextView disconnectTv = ViewBindings.findChildViewById(rootView, id);
            if (disconnectTv == null) {
                break missingId;
            }

            id = R.id.extendSwitcher;
            TextView extendSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (extendSwitcher == null) {
                break missingId;
            }

            id = R.id.ivShowTip;
            ImageView ivShowTip = ViewBindings.findChildViewById(rootView, id);
            if (ivShowTip == null) {
                break missingId;
            }

            id = R.id.llFirstFemaleTip;
            LinearLayout llFirstFemaleTip = ViewBindings.findChildViewById(rootView, id);
            if (llFirstFemaleTip == null) {
                break missingId;
            }

            // The root cast sits between lookups. A root of the wrong type is reported only after
            // the first eight children are found, and before tvTip is checked.
            ConversationLoveExtendLayout container = (ConversationLoveExtendLayout) rootView;

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new CCtStubConversationLoveBinding((ConversationLoveExtendLayout) rootView,
                    cardClose, cardClose2, cvPos, cvRadar, disconnectTv, extendSwitcher, ivShowTip,
                    llFirstFemaleTip, container, tvTip);
        }
        // For example, if every view but disconnectTv exists, the checks stop at that block and
        // the message ends with the resource name for disconnectTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
