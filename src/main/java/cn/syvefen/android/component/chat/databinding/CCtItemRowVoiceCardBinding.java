/*
 * Binds the voice-card row. bind finds a LinearLayout and two text views beneath the
 * ConstraintLayout root and wraps them together with it. Lookups go in a fixed order, and the
 * first missing id is named in a NullPointerException.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtItemRowVoiceCardBinding implements ViewBinding {
    /**
     * bind casts the view with id lin_call_voice to LinearLayout, so any other class there throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout linCallVoice;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCall;
    @NonNull
    public final TextView tvContent;

    private CCtItemRowVoiceCardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linCallVoice, @NonNull TextView tvCall, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.linCallVoice = linCallVoice;
        this.tvCall = tvCall;
        this.tvContent = tvContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemRowVoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowVoiceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout parameters, then attaches only through the
        // explicit addView. That call requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_row_voice_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowVoiceCardBinding bind(@NonNull View rootView) {
        // i always tracks the id being sought, so a failed lookup leaves the right id for the
        // message at the end.
        int i = R.id.lin_call_voice;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearLayout != null) {
            i = R.id.tv_call;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.tv_content;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView2 != null) {
                    // The root is cast only after all three lookups succeed. A root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    return new CCtItemRowVoiceCardBinding((ConstraintLayout) rootView, linearLayout, textView, textView2);
                }
            }
        }
        // For example, if tv_call is missing, i equals R.id.tv_call, tv_content is never searched,
        // and the message names tv_call.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
