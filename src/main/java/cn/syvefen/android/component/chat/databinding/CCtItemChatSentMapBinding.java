/*
 * Binds the sent-map chat item layout to typed view references. Either inflate overload inflates
 * c_ct_item_chat_sent_map and hands the result to bind. bind looks up seven child views by id and
 * returns an instance holding them with the root, or throws naming the first id it cannot find.
 * The root must be a CardView, since bind casts it twice. Every field is final and assigned only
 * in the private constructor.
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

public final class CCtItemChatSentMapBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RelativeLayout bubble;

    /**
     * Same object as the root view: bind fills it by casting rootView rather than by an id lookup,
     * so it can never be reported missing.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ImageView textureMap;

    @NonNull
    public final TextView percentage;

    @NonNull
    public final TextView positionAddress;

    @NonNull
    public final TextView positionTitle;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private so that instances come only from bind, which has already checked every view argument
     * for null.
     */
    private CCtItemChatSentMapBinding(@NonNull CardView rootView, @NonNull RelativeLayout bubble,
            @NonNull CardView cardView, @NonNull LinearLayout loadingLayout,
            @NonNull ImageView textureMap, @NonNull TextView percentage,
            @NonNull TextView positionAddress, @NonNull TextView positionTitle,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.cardView = cardView;
        this.loadingLayout = loadingLayout;
        this.textureMap = textureMap;
        this.percentage = percentage;
        this.positionAddress = positionAddress;
        this.positionTitle = positionTitle;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatSentMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params from parent and
        // leaves attaching to the next step. parent must be non-null whenever attachToParent is
        // true, because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_item_chat_sent_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSentMapBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is stored before its lookup, so on a break id names the view that was just
            // missing. Lookups run in this fixed order: if both bubble and percentage are absent,
            // the message names bubble.
            id = R.id.bubble;
            RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            // Cast, not looked up: a root that is not a CardView fails here with
            // ClassCastException instead of the missing-view error.
            CardView cardView = (CardView) rootView;

            id = R.id.ll_loading;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.mTexturemap;
            ImageView textureMap = ViewBindings.findChildViewById(rootView, id);
            if (textureMap == null) {
                break missingId;
            }

            id = R.id.percentage;
            TextView percentage = ViewBindings.findChildViewById(rootView, id);
            if (percentage == null) {
                break missingId;
            }

            id = R.id.position_address;
            TextView positionAddress = ViewBindings.findChildViewById(rootView, id);
            if (positionAddress == null) {
                break missingId;
            }

            id = R.id.position_title;
            TextView positionTitle = ViewBindings.findChildViewById(rootView, id);
            if (positionTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null.
            return new CCtItemChatSentMapBinding((CardView) rootView, bubble, cardView,
                    loadingLayout, textureMap, percentage, positionAddress, positionTitle,
                    progressBar);
        }
        // For example, if every view but progress_bar is found, id still holds R.id.progress_bar
        // here and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
