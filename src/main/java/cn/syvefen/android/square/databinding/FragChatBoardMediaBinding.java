/*
 * Binds the frag_chat_board_media layout, rooted at a LinearLayout, to a holder exposing thirteen
 * child views as public final fields. inflate builds the tree from that layout and passes it to
 * bind. bind fetches the children one id at a time in a fixed order and calls the private
 * constructor only once every one was found. A missing child ends binding with a
 * NullPointerException whose message carries that child's resource name, so no partly filled
 * holder is ever returned.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class FragChatBoardMediaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView albumName;
    @NonNull
    public final ImageView arrowImg;
    @NonNull
    public final CheckBox checkFlashMedia;
    @NonNull
    public final CheckBox checkOriginPic;
    @NonNull
    public final ImageView close;
    /**
     * Found under the id ll_face_container; the lookup in bind fixes its type as LinearLayout.
     */
    @NonNull
    public final LinearLayout faceContainer;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    public final TextView nextStep;
    /**
     * Typed as plain View, so whatever view sits under permission_layout is accepted without a
     * cast to a narrower class.
     */
    @NonNull
    public final View permissionLayout;
    @NonNull
    public final RelativeLayout selectorBar;
    @NonNull
    public final TextView sendImgs;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView tvAlbum;

    private FragChatBoardMediaBinding(@NonNull LinearLayout rootView, @NonNull TextView albumName,
                                      @NonNull ImageView arrowImg, @NonNull CheckBox checkFlashMedia,
                                      @NonNull CheckBox checkOriginPic, @NonNull ImageView close,
                                      @NonNull LinearLayout faceContainer,
                                      @NonNull FrameLayout mediaContainer, @NonNull TextView nextStep,
                                      @NonNull View permissionLayout, @NonNull RelativeLayout selectorBar,
                                      @NonNull TextView sendImgs, @NonNull RelativeLayout titleLayout,
                                      @NonNull TextView tvAlbum) {
        this.rootView = rootView;
        this.albumName = albumName;
        this.arrowImg = arrowImg;
        this.checkFlashMedia = checkFlashMedia;
        this.checkOriginPic = checkOriginPic;
        this.close = close;
        this.faceContainer = faceContainer;
        this.mediaContainer = mediaContainer;
        this.nextStep = nextStep;
        this.permissionLayout = permissionLayout;
        this.selectorBar = selectorBar;
        this.sendImgs = sendImgs;
        this.titleLayout = titleLayout;
        this.tvAlbum = tvAlbum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the result detached; the root then gets no layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragChatBoardMediaBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it, so root is this layout's top view and not the parent.
        View root = inflater.inflate(R.layout.frag_chat_board_media, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which requires a non-null parent; a null
            // one throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragChatBoardMediaBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null leaves this labelled block through break, skipping the
        // return and falling through to the throw.
        missingId:
        {
            // id is reassigned before every lookup so that, after a break, it still names the view
            // that failed. Order matters when several are missing, since only the first is
            // reported: with close and tvAlbum both absent, the message names close.
            id = R.id.album_name;
            TextView albumName = ViewBindings.findChildViewById(rootView, id);
            if (albumName == null) {
                break missingId;
            }

            id = R.id.arrowImg;
            ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }

            id = R.id.check_flash_media;
            CheckBox checkFlashMedia = ViewBindings.findChildViewById(rootView, id);
            if (checkFlashMedia == null) {
                break missingId;
            }

            id = R.id.check_origin_pic;
            CheckBox checkOriginPic = ViewBindings.findChildViewById(rootView, id);
            if (checkOriginPic == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.ll_face_container;
            // The result is cast to the declared type on assignment, so a view of another class
            // under this id throws ClassCastException rather than returning null.
            LinearLayout faceContainer = ViewBindings.findChildViewById(rootView, id);
            if (faceContainer == null) {
                break missingId;
            }

            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.next_step;
            TextView nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.permission_layout;
            View permissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (permissionLayout == null) {
                break missingId;
            }

            id = R.id.selector_bar;
            RelativeLayout selectorBar = ViewBindings.findChildViewById(rootView, id);
            if (selectorBar == null) {
                break missingId;
            }

            id = R.id.send_imgs;
            TextView sendImgs = ViewBindings.findChildViewById(rootView, id);
            if (sendImgs == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvAlbum;
            TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvAlbum == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other root class fails this cast with
            // ClassCastException.
            return new FragChatBoardMediaBinding((LinearLayout) rootView, albumName, arrowImg,
                    checkFlashMedia, checkOriginPic, close, faceContainer, mediaContainer, nextStep,
                    permissionLayout, selectorBar, sendImgs, titleLayout, tvAlbum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
