/*
 * Binds the c_ct_item_text_option layout, rooted in a RelativeLayout, to an ImageView with id
 * send_question and a TextView with id text. bind looks up the two children in that order and
 * stops at the first missing one, throwing a NullPointerException with its resource name; the
 * inflate overloads inflate the layout and delegate to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemTextOptionBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView sendQuestion;
    @NonNull
    public final TextView text;

    private CCtItemTextOptionBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageView sendQuestion,
                                     @NonNull TextView text) {
        this.rootView = rootView;
        this.sendQuestion = sendQuestion;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params are applied and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemTextOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching manually below instead of through inflate matters: with attachToRoot true,
        // inflate returns the parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.c_ct_item_text_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemTextOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order decides which id is reported: if both children are missing, the message
            // names send_question.
            id = R.id.send_question;
            ImageView sendQuestion = ViewBindings.findChildViewById(rootView, id);
            if (sendQuestion == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after both lookups succeed, so a root of
            // another type fails here with a ClassCastException.
            return new CCtItemTextOptionBinding((RelativeLayout) rootView, sendQuestion, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
