/*
 * Holds typed references to the five child views of the post_component_mark layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind, and callers with an already inflated view
 * can call bind directly. bind looks up each child by id in a fixed order and either builds the
 * holder or throws on the first id it cannot find, so an instance only exists when every field
 * refers to a real view.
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

public final class PostComponentMarkBinding implements ViewBinding {
    /**
     * The same object that getRoot returns, kept private so callers reach it only through that
     * method.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView highLightIcon;
    @NonNull
    public final TextView highLightTips;
    @NonNull
    public final TextView postSelected;
    @NonNull
    public final ImageView postTopIcon;
    @NonNull
    public final TextView postTopText;

    /**
     * Private, so bind is the only way in, and it calls this only after every lookup has
     * succeeded.
     */
    private PostComponentMarkBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView highLightIcon,
                                     @NonNull TextView highLightTips,
                                     @NonNull TextView postSelected,
                                     @NonNull ImageView postTopIcon,
                                     @NonNull TextView postTopText) {
        this.rootView = rootView;
        this.highLightIcon = highLightIcon;
        this.highLightTips = highLightTips;
        this.postSelected = postSelected;
        this.postTopIcon = postTopIcon;
        this.postTopText = postTopText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostComponentMarkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and because the flag
        // is false nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view, and inflate then returns the layout root rather than parent, so bind searches and
        // casts the right view; adding happens by hand only when asked.
        View root = inflater.inflate(R.layout.post_component_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostComponentMarkBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a failed lookup reports that id.
        int id;
        // The first missing id jumps out of this block to the throw and skips the later lookups;
        // if both post_selected and post_top_text are absent, the message names post_selected.
        missingId:
        {
            id = R.id.high_light_icon;
            ImageView highLightIcon = ViewBindings.findChildViewById(rootView, id);
            if (highLightIcon == null) {
                break missingId;
            }

            id = R.id.high_light_tips;
            TextView highLightTips = ViewBindings.findChildViewById(rootView, id);
            if (highLightTips == null) {
                break missingId;
            }

            id = R.id.post_selected;
            TextView postSelected = ViewBindings.findChildViewById(rootView, id);
            if (postSelected == null) {
                break missingId;
            }

            id = R.id.post_top_icon;
            ImageView postTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (postTopIcon == null) {
                break missingId;
            }

            id = R.id.post_top_text;
            TextView postTopText = ViewBindings.findChildViewById(rootView, id);
            if (postTopText == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PostComponentMarkBinding((LinearLayout) rootView, highLightIcon, highLightTips,
                    postSelected, postTopIcon, postTopText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
