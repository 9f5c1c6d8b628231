/*
 * Gives typed access to the c_ct_view_chat_card_new layout: a LinearLayout root plus three
 * LinearLayout children and one TextView, each found by ID. Both inflate overloads inflate that
 * layout and hand its root to bind. bind checks the children in field order and builds the
 * instance only when all of them are present. llTwo is not looked up, because it is the root
 * itself.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewChatCardNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAttributeTags;

    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final LinearLayout llRowOne;

    @NonNull
    public final LinearLayout llTwo;

    @NonNull
    public final TextView tvOnline;

    private CCtViewChatCardNewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAttributeTags, @NonNull LinearLayout llDesc,
            @NonNull LinearLayout llRowOne, @NonNull LinearLayout llTwo,
            @NonNull TextView tvOnline) {
        this.rootView = rootView;
        this.llAttributeTags = llAttributeTags;
        this.llDesc = llDesc;
        this.llRowOne = llRowOne;
        // This is the same object as rootView, because bind passes the cast root for both
        // arguments.
        this.llTwo = llTwo;
        this.tvOnline = tvOnline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewChatCardNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewChatCardNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // rather than the parent, which bind needs. When attachToParent is true the root is added
        // afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_view_chat_card_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewChatCardNewBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ll_attributeTags;
            LinearLayout llAttributeTags = ViewBindings.findChildViewById(rootView, id);
            if (llAttributeTags == null) {
                break missingId;
            }

            id = R.id.ll_desc;
            LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.ll_row_one;
            LinearLayout llRowOne = ViewBindings.findChildViewById(rootView, id);
            if (llRowOne == null) {
                break missingId;
            }

            // Taking the root here never triggers the missing-ID path. A root that is not a
            // LinearLayout fails the cast with ClassCastException.
            LinearLayout llTwo = (LinearLayout) rootView;

            id = R.id.tv_online;
            TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvOnline == null) {
                break missingId;
            }

            return new CCtViewChatCardNewBinding((LinearLayout) rootView, llAttributeTags, llDesc,
                    llRowOne, llTwo, tvOnline);
        }
        // If ll_attributeTags, ll_desc and ll_row_one are present but tv_online is absent, id was
        // last set to R.id.tv_online, and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
