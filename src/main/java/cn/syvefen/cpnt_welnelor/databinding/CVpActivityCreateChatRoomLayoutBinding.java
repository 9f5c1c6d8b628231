/*
 * Binds the create-chat-room layout, R.layout.c_vp_activity_create_chat_room_layout, to typed
 * fields with a LinearLayout root. inflate builds the view tree and hands it to bind, which checks
 * a fixed list of resource ids one after another and throws if any is absent. It includes no
 * nested binding classes: every field is a view found directly under the root, or the root itself.
 * The root is stored twice, as rootView for getRoot and as the public rootLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.TagRecyclerView;

/**
 * Instances exist only after bind has found every listed id, because the constructor is private
 * and bind is its only caller.
 */
public final class CVpActivityCreateChatRoomLayoutBinding implements ViewBinding {
    /**
     * Same LinearLayout as rootLayout; getRoot returns it under the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etRoomName;
    @NonNull
    public final FrameLayout flBgContainer;
    @NonNull
    public final ConstraintLayout groupContainer;
    /**
     * Declared as a plain View, so bind accepts any view class under R.id.image_close.
     */
    @NonNull
    public final View imageClose;
    @NonNull
    public final ImageView imgJoinStatus;
    @NonNull
    public final LinearLayout llRoomName;
    /**
     * The bound view itself, cast to LinearLayout in bind rather than searched for by id.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvClassify;
    /**
     * Must be a TagRecyclerView, while rvClassify only needs to be a RecyclerView; a view of the
     * wrong class under either id fails at its assignment in bind.
     */
    @NonNull
    public final TagRecyclerView rvRoomTag;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvFirstHistoryName;
    @NonNull
    public final TextView tvHistoryMore;
    @NonNull
    public final TextView tvHistoryTitle;
    @NonNull
    public final TextView tvJoinPromt;
    @NonNull
    public final TextView tvPartyShow;
    @NonNull
    public final TextView tvPlayType;
    @NonNull
    public final TextView tvRandom;
    @NonNull
    public final TextView tvTitle;
    /**
     * The last id that bind checks, so it is only looked up after all the other children have been
     * found.
     */
    @NonNull
    public final ConstraintLayout vgHistoryName;

    /**
     * Assigns fields in declaration order without validating anything; bind has already rejected
     * missing views before calling it.
     */
    private CVpActivityCreateChatRoomLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etRoomName,
                                                   @NonNull FrameLayout flBgContainer, @NonNull ConstraintLayout groupContainer,
                                                   @NonNull View imageClose, @NonNull ImageView imgJoinStatus, @NonNull LinearLayout llRoomName,
                                                   @NonNull LinearLayout rootLayout, @NonNull RecyclerView rvClassify,
                                                   @NonNull TagRecyclerView rvRoomTag, @NonNull TextView tvConfirm, @NonNull TextView tvFirstHistoryName, @NonNull TextView tvHistoryMore,
                                                   @NonNull TextView tvHistoryTitle, @NonNull TextView tvJoinPromt, @NonNull TextView tvPartyShow, @NonNull TextView tvPlayType,
                                                   @NonNull TextView tvRandom, @NonNull TextView tvTitle, @NonNull ConstraintLayout vgHistoryName) {
        this.rootView = rootView;
        this.etRoomName = etRoomName;
        this.flBgContainer = flBgContainer;
        this.groupContainer = groupContainer;
        this.imageClose = imageClose;
        this.imgJoinStatus = imgJoinStatus;
        this.llRoomName = llRoomName;
        this.rootLayout = rootLayout;
        this.rvClassify = rvClassify;
        this.rvRoomTag = rvRoomTag;
        this.tvConfirm = tvConfirm;
        this.tvFirstHistoryName = tvFirstHistoryName;
        this.tvHistoryMore = tvHistoryMore;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvJoinPromt = tvJoinPromt;
        this.tvPartyShow = tvPartyShow;
        this.tvPlayType = tvPlayType;
        this.tvRandom = tvRandom;
        this.tvTitle = tvTitle;
        this.vgHistoryName = vgHistoryName;
    }

    @NonNull
    public static CVpActivityCreateChatRoomLayoutBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so at the throw it names the first required view that
        // was not found in this sequence.
        int id = R.id.et_room_name;
        // findChildViewById checks only the descendants of view, through its children, and yields
        // null when the id is absent, which sends control straight to the throw.
        EditText etRoomName = ViewBindings.findChildViewById(view, id);
        if (etRoomName != null) {
            id = R.id.fl_bg_container;
            FrameLayout flBgContainer = ViewBindings.findChildViewById(view, id);
            if (flBgContainer != null) {
                id = R.id.groupContainer;
                ConstraintLayout groupContainer = ViewBindings.findChildViewById(view, id);
                if (groupContainer != null) {
                    id = R.id.image_close;
                    // The result is kept as a plain View, so the layout may use any widget class
                    // for this id.
                    View imageClose = ViewBindings.findChildViewById(view, id);
                    if (imageClose != null) {
                        id = R.id.img_join_status;
                        ImageView imgJoinStatus = ViewBindings.findChildViewById(view, id);
                        if (imgJoinStatus != null) {
                            id = R.id.ll_room_name;
                            LinearLayout llRoomName = ViewBindings.findChildViewById(view, id);
                            if (llRoomName != null) {
                                // The root is cast here, between the ll_room_name and rv_classify
                                // lookups; the cast does not set id, and a root that is not a
                                // LinearLayout throws ClassCastException rather than the
                                // NullPointerException below.
                                LinearLayout rootLayout = (LinearLayout) view;
                                id = R.id.rv_classify;
                                RecyclerView rvClassify = ViewBindings.findChildViewById(view, id);
                                if (rvClassify != null) {
                                    id = R.id.rv_room_tag;
                                    // The generic return type lets this assignment check the
                                    // class: if rv_room_tag is an ordinary RecyclerView,
                                    // ClassCastException is thrown here.
                                    TagRecyclerView rvRoomTag = ViewBindings.findChildViewById(view, id);
                                    if (rvRoomTag != null) {
                                        id = R.id.tv_confirm;
                                        TextView tvConfirm = ViewBindings.findChildViewById(view, id);
                                        if (tvConfirm != null) {
                                            id = R.id.tv_first_history_name;
                                            TextView tvFirstHistoryName = ViewBindings.findChildViewById(view, id);
                                            if (tvFirstHistoryName != null) {
                                                id = R.id.tv_history_more;
                                                TextView tvHistoryMore = ViewBindings.findChildViewById(view, id);
                                                if (tvHistoryMore != null) {
                                                    id = R.id.tv_history_title;
                                                    TextView tvHistoryTitle = ViewBindings.findChildViewById(view, id);
                                                    if (tvHistoryTitle != null) {
                                                        id = R.id.tv_join_promt;
                                                        TextView tvJoinPromt = ViewBindings.findChildViewById(view, id);
                                                        if (tvJoinPromt != null) {
                                                            id = R.id.tv_party_show;
                                                            TextView tvPartyShow = ViewBindings.findChildViewById(view, id);
                                                            if (tvPartyShow != null) {
                                                                id = R.id.tv_play_type;
                                                                TextView tvPlayType = ViewBindings.findChildViewById(view, id);
                                                                if (tvPlayType != null) {
                                                                    id = R.id.tv_random;
                                                                    TextView tvRandom = ViewBindings.findChildViewById(view, id);
                                                                    if (tvRandom != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                                                        if (tvTitle != null) {
                                                                            id = R.id.vg_history_name;
                                                                            ConstraintLayout vgHistoryName = ViewBindings.findChildViewById(view, id);
                                                                            if (vgHistoryName != null) {
                                                                                // The root is passed in both the first and the
                                                                                // eighth position, so rootView and rootLayout refer
                                                                                // to the same object.
                                                                                return new CVpActivityCreateChatRoomLayoutBinding(rootLayout, etRoomName, flBgContainer, groupContainer, imageClose, imgJoinStatus, llRoomName, rootLayout, rvClassify, rvRoomTag, tvConfirm, tvFirstHistoryName, tvHistoryMore, tvHistoryTitle, tvJoinPromt, tvPartyShow, tvPlayType, tvRandom, tvTitle, vgHistoryName);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with every view present except
        // tv_history_more, id is R.id.tv_history_more and the message ends with a name of the form
        // package:id/tv_history_more.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpActivityCreateChatRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root's own layout attributes are
        // inflated without a parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root LinearLayout, the same instance exposed as rootLayout.
        return this.rootView;
    }

    @NonNull
    public static CVpActivityCreateChatRoomLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false in this call, so LayoutInflater returns the inflated
        // LinearLayout, which is what bind needs, rather than the parent.
        View root = layoutInflater.inflate(R.layout.c_vp_activity_create_chat_room_layout, viewGroup, false);
        if (attachToParent) {
            // The manual add replaces inflater attachment; it runs only when attachToParent is
            // true, and viewGroup must then be non-null.
            viewGroup.addView(root);
        }
        // Runs the id checks on the new tree, so the returned binding holds the views of this
        // inflation only.
        return bind(root);
    }
}
