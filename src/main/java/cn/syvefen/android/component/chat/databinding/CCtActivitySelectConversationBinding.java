/*
 * Binds a layout whose root is a LinearLayout with ten required children: six TextViews, one
 * ImageView, a LinearLayout, a RelativeLayout and an EasyRecyclerView. Callers get a binding from
 * inflate, which inflates the layout resource and then binds, or by calling bind on a view tree
 * they already have. bind looks up the children in a fixed order and stops at the first one
 * absent; if all are present it casts the root and passes all of them into the private
 * constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CCtActivitySelectConversationBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final EasyRecyclerView conversationList;
    /**
     * Typed as TextView: the view under ic_user_follow must be a TextView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView icUserFollow;
    @NonNull
    public final LinearLayout previewTitle;
    @NonNull
    public final ImageView settingBackIvbtn;
    @NonNull
    public final TextView settingTitleText;
    @NonNull
    public final RelativeLayout squareShareTitle;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvMutilyChoose;
    @NonNull
    public final TextView tvShare;

    /**
     * Arguments are matched to fields by position; several TextView parameters sit in a row, so
     * swapping two of them would still compile but would bind the wrong views.
     */
    private CCtActivitySelectConversationBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel, @NonNull EasyRecyclerView conversationList, @NonNull TextView icUserFollow, @NonNull LinearLayout previewTitle, @NonNull ImageView settingBackIvbtn, @NonNull TextView settingTitleText, @NonNull RelativeLayout squareShareTitle, @NonNull TextView tvComplete, @NonNull TextView tvMutilyChoose, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.conversationList = conversationList;
        this.icUserFollow = icUserFollow;
        this.previewTitle = previewTitle;
        this.settingBackIvbtn = settingBackIvbtn;
        this.settingTitleText = settingTitleText;
        this.squareShareTitle = squareShareTitle;
        this.tvComplete = tvComplete;
        this.tvMutilyChoose = tvMutilyChoose;
        this.tvShare = tvShare;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivitySelectConversationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the root comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivitySelectConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent only shapes the layout params, then attaches
        // explicitly; attachToParent true with a null parent throws at addView.
        View view = inflater.inflate(R.layout.c_ct_activity_select_conversation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CCtActivitySelectConversationBinding.bind(view);
    }

    @NonNull
    public static CCtActivitySelectConversationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Reaching the return inside this block means all ten lookups succeeded; any break skips
        // it and leaves id set to the id of the lookup that failed.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.conversation_list;
            EasyRecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
            if (conversationList == null) {
                break missingId;
            }

            id = R.id.ic_user_follow;
            TextView icUserFollow = ViewBindings.findChildViewById(rootView, id);
            if (icUserFollow == null) {
                break missingId;
            }

            id = R.id.preview_title;
            LinearLayout previewTitle = ViewBindings.findChildViewById(rootView, id);
            if (previewTitle == null) {
                break missingId;
            }

            id = R.id.setting_back_ivbtn;
            ImageView settingBackIvbtn = ViewBindings.findChildViewById(rootView, id);
            if (settingBackIvbtn == null) {
                break missingId;
            }

            id = R.id.setting_title_text;
            TextView settingTitleText = ViewBindings.findChildViewById(rootView, id);
            if (settingTitleText == null) {
                break missingId;
            }

            id = R.id.square_share_title;
            RelativeLayout squareShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (squareShareTitle == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            // Ids are matched exactly, so renaming tv_mutily_choose in the layout without changing
            // this lookup makes every bind of the layout throw.
            id = R.id.tv_mutily_choose;
            TextView tvMutilyChoose = ViewBindings.findChildViewById(rootView, id);
            if (tvMutilyChoose == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; a root of another type throws
            // ClassCastException here even though every child was found.
            return new CCtActivitySelectConversationBinding((LinearLayout) rootView, cancel,
                    conversationList, icUserFollow, previewTitle, settingBackIvbtn, settingTitleText,
                    squareShareTitle, tvComplete, tvMutilyChoose, tvShare);
        }
        // Example: with cancel and conversation_list present but ic_user_follow absent, the third
        // break leaves id at R.id.ic_user_follow, and the message names only that id even if later
        // views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
