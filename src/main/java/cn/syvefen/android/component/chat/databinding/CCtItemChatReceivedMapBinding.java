/*
 * Holds direct references to the views of the received-map chat item layout, whose root is a
 * CardView, so callers can set the map image, loading row, percentage, address and title without
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. Bind
 * searches for seven child views by id in a fixed order and builds the holder only when all of
 * them are found; at the first null it stops and throws an exception naming that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemChatReceivedMapBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final RelativeLayout bubbleLayout;
    /**
     * Filled from the same root view object as rootCard, so mapCardView and getRoot always return
     * one and the same CardView.
     */
    @NonNull
    public final CardView mapCardView;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ImageView mapTexture;
    @NonNull
    public final TextView percentageText;
    @NonNull
    public final TextView positionAddressText;
    @NonNull
    public final TextView positionTitleText;
    @NonNull
    public final ProgressBar progressBar;

    private CCtItemChatReceivedMapBinding(@NonNull CardView rootCard, @NonNull RelativeLayout bubbleLayout, @NonNull CardView mapCardView, @NonNull LinearLayout loadingLayout, @NonNull ImageView mapTexture, @NonNull TextView percentageText, @NonNull TextView positionAddressText, @NonNull TextView positionTitleText, @NonNull ProgressBar progressBar) {
        this.rootCard = rootCard;
        this.bubbleLayout = bubbleLayout;
        this.mapCardView = mapCardView;
        this.loadingLayout = loadingLayout;
        this.mapTexture = mapTexture;
        this.percentageText = percentageText;
        this.positionAddressText = positionAddressText;
        this.positionTitleText = positionTitleText;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    /**
     * Each step writes the id it is about to search into id before the lookup, so when the nested
     * checks stop, id holds the view that came back null. For example, with bubble present but
     * ll_loading absent, the message names ll_loading and no later id is tried.
     */
    @NonNull
    public static CCtItemChatReceivedMapBinding bind(@NonNull View rootView) {
        int id = R.id.bubble;
        RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
        if (bubble != null) {
            // The root is cast only after bubble is found, so a root that is not a CardView fails
            // here with a ClassCastException instead of the missing-view message.
            CardView rootCard = (CardView) rootView;
            id = R.id.ll_loading;
            LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading != null) {
                id = R.id.mTexturemap;
                ImageView mapTexture = ViewBindings.findChildViewById(rootView, id);
                if (mapTexture != null) {
                    id = R.id.percentage;
                    TextView percentageText = ViewBindings.findChildViewById(rootView, id);
                    if (percentageText != null) {
                        id = R.id.position_address;
                        TextView positionAddress = ViewBindings.findChildViewById(rootView, id);
                        if (positionAddress != null) {
                            id = R.id.position_title;
                            TextView positionTitle = ViewBindings.findChildViewById(rootView, id);
                            if (positionTitle != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    return new CCtItemChatReceivedMapBinding(rootCard, bubble,
                                            rootCard, loading, mapTexture, percentageText,
                                            positionAddress, positionTitle, progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the numeric id into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no container layout params until something adds
     * it.
     */
    @NonNull
    public static CCtItemChatReceivedMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflate call always passes attach false, so bind receives the item's own root rather
     * than the parent, while a given parent still supplies layout params; attaching is done by
     * addView, so a caller passing true must also pass a parent.
     */
    @NonNull
    public static CCtItemChatReceivedMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_item_chat_received_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
