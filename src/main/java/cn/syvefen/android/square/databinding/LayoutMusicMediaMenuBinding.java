/*
 * Binds R.layout.layout_music_media_menu to typed fields. inflate builds the tree and passes it to
 * bind, which looks up five required descendants by id and wraps them, together with the
 * LinearLayout root, in a new instance. The first id that cannot be found ends binding with a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class LayoutMusicMediaMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout boardContainer;

    @NonNull
    public final LinearLayout inputBar;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final RelativeLayout pagerLayout;

    @NonNull
    public final ImageView tabEmoji;

    private LayoutMusicMediaMenuBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout boardContainer, @NonNull LinearLayout inputBar,
            @NonNull LinearLayout llInput, @NonNull RelativeLayout pagerLayout,
            @NonNull ImageView tabEmoji) {
        this.rootView = rootView;
        this.boardContainer = boardContainer;
        this.inputBar = inputBar;
        this.llInput = llInput;
        this.pagerLayout = pagerLayout;
        this.tabEmoji = tabEmoji;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root is left detached and its XML layout params are not applied; the
     * caller attaches getRoot() itself.
     */
    @NonNull
    public static LayoutMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMusicMediaMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching happens below through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_music_media_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMusicMediaMenuBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; e.g. if board_container and input_bar exist but llInput
        // does not, the block is left with id equal to R.id.llInput.
        int id;
        missingId: {
            id = R.id.board_container;
            FrameLayout boardContainer = ViewBindings.findChildViewById(rootView, id);
            if (boardContainer == null) {
                break missingId;
            }

            id = R.id.input_bar;
            LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
            if (inputBar == null) {
                break missingId;
            }

            id = R.id.llInput;
            LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.pagerLayout;
            RelativeLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagerLayout == null) {
                break missingId;
            }

            id = R.id.tab_emoji;
            ImageView tabEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tabEmoji == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, only
            // after all five lookups succeed.
            return new LayoutMusicMediaMenuBinding((LinearLayout) rootView, boardContainer,
                    inputBar, llInput, pagerLayout, tabEmoji);
        }
        // getResourceName gives the id's package:type/entry name, so the message names the view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
