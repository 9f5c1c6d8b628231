/*
 * Binds the c_usr_home_topic layout, whose FrameLayout root holds a topic RecyclerView, a Lottie
 * tap-guide animation, an add button and an add-excellent panel. That panel is a ConstraintLayout
 * with its own icon, title, tip and background views. inflate builds the view tree and delegates
 * to bind, which fetches ten children by id in a fixed order before calling the private
 * constructor. A missing child stops the sequence and raises an exception naming that id, so a
 * returned binding has every field populated.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.airbnb.lottie.LottieAnimationView;
import cn.syvefen.android.square.R;

public final class CUsrHomeTopicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAddExcellentIcon;

    @NonNull
    public final ConstraintLayout layoutAddExcellent;

    /**
     * This is held separately from rootView. It is found by id among the root's children and their
     * descendants, not taken from the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * It is typed as plain View, so any view class under topic_line satisfies the lookup.
     */
    @NonNull
    public final View topicLine;

    /**
     * It is declared as ImageView, so the view under tv_add_excellent_tip must be an ImageView or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView tvAddExcellentTip;

    @NonNull
    public final TextView tvAddExcellentTitle;

    @NonNull
    public final ImageView userTopicAdd;

    @NonNull
    public final RecyclerView userTopicRv;

    @NonNull
    public final LottieAnimationView userTopicTapGuide;

    @NonNull
    public final View vAddExcellentBg;

    private CUsrHomeTopicBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivAddExcellentIcon,
            @NonNull ConstraintLayout layoutAddExcellent,
            @NonNull ConstraintLayout layoutRoot, @NonNull View topicLine,
            @NonNull ImageView tvAddExcellentTip, @NonNull TextView tvAddExcellentTitle,
            @NonNull ImageView userTopicAdd, @NonNull RecyclerView userTopicRv,
            @NonNull LottieAnimationView userTopicTapGuide, @NonNull View vAddExcellentBg) {
        this.rootView = rootView;
        this.ivAddExcellentIcon = ivAddExcellentIcon;
        this.layoutAddExcellent = layoutAddExcellent;
        this.layoutRoot = layoutRoot;
        this.topicLine = topicLine;
        this.tvAddExcellentTip = tvAddExcellentTip;
        this.tvAddExcellentTitle = tvAddExcellentTitle;
        this.userTopicAdd = userTopicAdd;
        this.userTopicRv = userTopicRv;
        this.userTopicTapGuide = userTopicTapGuide;
        this.vAddExcellentBg = vAddExcellentBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with false for attaching lets the root get layout params for that parent.
     * Attachment, if requested, happens through addView, which needs parent to be non-null.
     */
    @NonNull
    public static CUsrHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_home_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrHomeTopicBinding bind(@NonNull View rootView) {
        int id;
        // The ten lookups run in field order. Each one sets id first so the error path knows which
        // lookup failed.
        missingId: {
            id = R.id.iv_add_excellent_icon;
            ImageView ivAddExcellentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAddExcellentIcon == null) {
                break missingId;
            }

            id = R.id.layout_add_excellent;
            ConstraintLayout layoutAddExcellent = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddExcellent == null) {
                break missingId;
            }

            id = R.id.layout_root;
            ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.topic_line;
            View topicLine = ViewBindings.findChildViewById(rootView, id);
            if (topicLine == null) {
                break missingId;
            }

            id = R.id.tv_add_excellent_tip;
            ImageView tvAddExcellentTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAddExcellentTip == null) {
                break missingId;
            }

            id = R.id.tv_add_excellent_title;
            TextView tvAddExcellentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddExcellentTitle == null) {
                break missingId;
            }

            id = R.id.user_topic_add;
            ImageView userTopicAdd = ViewBindings.findChildViewById(rootView, id);
            if (userTopicAdd == null) {
                break missingId;
            }

            id = R.id.user_topic_rv;
            // Assigning to a RecyclerView variable checks the type, so a different view class
            // under user_topic_rv throws ClassCastException instead of reaching the null check.
            RecyclerView userTopicRv = ViewBindings.findChildViewById(rootView, id);
            if (userTopicRv == null) {
                break missingId;
            }

            id = R.id.user_topic_tap_guide;
            LottieAnimationView userTopicTapGuide = ViewBindings.findChildViewById(rootView, id);
            if (userTopicTapGuide == null) {
                break missingId;
            }

            id = R.id.v_add_excellent_bg;
            View vAddExcellentBg = ViewBindings.findChildViewById(rootView, id);
            if (vAddExcellentBg == null) {
                break missingId;
            }

            // All ten children are known to be non-null here. The root is cast to FrameLayout, so
            // a root of another type throws at this point.
            return new CUsrHomeTopicBinding((FrameLayout) rootView, ivAddExcellentIcon,
                    layoutAddExcellent, layoutRoot, topicLine, tvAddExcellentTip,
                    tvAddExcellentTitle, userTopicAdd, userTopicRv, userTopicTapGuide,
                    vAddExcellentBg);
        }
        // For example, if the first nine ids resolve but v_add_excellent_bg does not, id still
        // holds R.id.v_add_excellent_bg and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
