/*
 * Wraps the c_usr_topic_item layout, a LinearLayout root holding a delete icon and a name label,
 * as typed fields. inflate produces the root view, and bind looks up both children and fails fast
 * if either is absent.
 */
package cn.syvefen.android.square.databinding;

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

import cn.syvefen.android.square.R;

public final class CUsrTopicItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView topicDelete;

    @NonNull
    public final TextView topicName;

    private CUsrTopicItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView topicDelete, @NonNull TextView topicName) {
        this.rootView = rootView;
        this.topicDelete = topicDelete;
        this.topicName = topicName;
    }

    @NonNull
    public static CUsrTopicItemBinding bind(@NonNull View view) {
        // topic_delete is checked before topic_name, so if both are missing, the message names
        // topic_delete.
        int id = R.id.topic_delete;
        ImageView topicDelete = (ImageView) ViewBindings.findChildViewById(view, id);
        if (topicDelete != null) {
            id = R.id.topic_name;
            TextView topicName = (TextView) ViewBindings.findChildViewById(view, id);
            if (topicName != null) {
                // The root is cast to LinearLayout, and a root of any other type throws
                // ClassCastException here instead.
                return new CUsrTopicItemBinding((LinearLayout) view, topicDelete, topicName);
            }
        }
        // id still holds the ID of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CUsrTopicItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrTopicItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, and attachToParent true
        // requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.c_usr_topic_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
