/*
 * Binds the views of the c_ct_act_group_assistant layout to typed fields. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up six required child views by id
 * and hands them, with the root, to the private constructor. bind can also be called on its own
 * for a tree inflated elsewhere. Every field is final and set once, so a binding only ever refers
 * to the tree it was built from.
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

public final class CCtActGroupAssistantBinding implements ViewBinding {
    /**
     * The root is kept private and reached only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView guideTitle1;
    @NonNull
    public final TextView guideTitle2;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title1;

    private CCtActGroupAssistantBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView guideTitle1, @NonNull TextView guideTitle2, @NonNull TextView name,
            @NonNull TextView title, @NonNull TextView title1) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.guideTitle1 = guideTitle1;
        this.guideTitle2 = guideTitle2;
        this.name = name;
        this.title = title;
        this.title1 = title1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupAssistantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params for
        // the root, and leaves attaching to the next step. With attachToParent true the parent
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.c_ct_act_group_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupAssistantBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out to the error below with its id.
        int id;
        // Lookups run in a fixed order and stop at the first miss. For example, if avatar and
        // title are both missing, the error names avatar only. When the block is left, id holds
        // the id of the lookup that failed.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.guide_title1;
            TextView guideTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (guideTitle1 == null) {
                break missingId;
            }

            id = R.id.guide_title2;
            TextView guideTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (guideTitle2 == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            // The cast requires the bound tree's root to be a LinearLayout. Any other root type
            // throws ClassCastException here, and only after all six lookups have succeeded.
            return new CCtActGroupAssistantBinding((LinearLayout) rootView, avatar, guideTitle1,
                    guideTitle2, name, title, title1);
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
