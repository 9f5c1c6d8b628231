/*
 * Binds R.layout.c_ct_layout_row_soul_mp_news, whose LinearLayout root holds nine required
 * descendants: text views, image views, two plain dividers and a nested LinearLayout. inflate
 * creates the tree and passes it to bind. bind checks the children in a fixed order and breaks out
 * to a single throw on the first missing id. The root is stored twice, as rootView and as the
 * public container field, so both refer to one view.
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

public final class CCtLayoutRowSoulMpNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Bound to R.id.c_ct_button_line_divider. It is a different view from lineDivider, which is
     * bound to R.id.line_divider.
     */
    @NonNull
    public final View buttonLineDivider;
    /**
     * Bound to R.id.c_ct_button_tv_report_user; the field name differs from the id.
     */
    @NonNull
    public final TextView reportUserText;
    /**
     * Same object as rootView and getRoot(), not a child view.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imgMedia;
    @NonNull
    public final ImageView imgPlay;
    @NonNull
    public final View lineDivider;
    /**
     * Bound to R.id.ll_push_people.
     */
    @NonNull
    public final LinearLayout pushPeopleLayout;
    /**
     * The three text fields below map to tv_content, tv_look_more and tv_title.
     */
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView lookMoreText;
    @NonNull
    public final TextView titleText;

    private CCtLayoutRowSoulMpNewsBinding(@NonNull LinearLayout rootView,
            @NonNull View buttonLineDivider, @NonNull TextView reportUserText,
            @NonNull LinearLayout container, @NonNull ImageView imgMedia,
            @NonNull ImageView imgPlay, @NonNull View lineDivider,
            @NonNull LinearLayout pushPeopleLayout, @NonNull TextView contentText,
            @NonNull TextView lookMoreText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.buttonLineDivider = buttonLineDivider;
        this.reportUserText = reportUserText;
        this.container = container;
        this.imgMedia = imgMedia;
        this.imgPlay = imgPlay;
        this.lineDivider = lineDivider;
        this.pushPeopleLayout = pushPeopleLayout;
        this.contentText = contentText;
        this.lookMoreText = lookMoreText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutRowSoulMpNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutRowSoulMpNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated LinearLayout itself is returned; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c_ct_layout_row_soul_mp_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutRowSoulMpNewsBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the throw can name the view that was not found.
        int id;
        missingId: {
            // This first lookup also fails when rootView is not a ViewGroup, because
            // findChildViewById returns null in that case, and it never matches rootView's own id.
            id = R.id.c_ct_button_line_divider;
            View buttonLineDivider = ViewBindings.findChildViewById(rootView, id);
            if (buttonLineDivider == null) {
                break missingId;
            }

            id = R.id.c_ct_button_tv_report_user;
            TextView reportUserText = ViewBindings.findChildViewById(rootView, id);
            if (reportUserText == null) {
                break missingId;
            }

            // The root cast sits between lookups. A ViewGroup root of the wrong type that has both
            // c_ct_button views fails here with ClassCastException. If either of those views is
            // missing, the NullPointerException from the throw comes first.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.img_media;
            ImageView imgMedia = ViewBindings.findChildViewById(rootView, id);
            if (imgMedia == null) {
                break missingId;
            }

            id = R.id.img_play;
            ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.line_divider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }

            id = R.id.ll_push_people;
            LinearLayout pushPeopleLayout = ViewBindings.findChildViewById(rootView, id);
            if (pushPeopleLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_look_more;
            TextView lookMoreText = ViewBindings.findChildViewById(rootView, id);
            if (lookMoreText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // container is passed for both the rootView and the container parameters, so getRoot()
            // and the container field return the same view.
            return new CCtLayoutRowSoulMpNewsBinding(container, buttonLineDivider,
                    reportUserText, container, imgMedia, imgPlay, lineDivider, pushPeopleLayout,
                    contentText, lookMoreText, titleText);
        }
        // Example: with every view present except tv_look_more, id was last set to
        // R.id.tv_look_more, and the message ends with its resource name, whose type is id and
        // whose entry is tv_look_more.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
