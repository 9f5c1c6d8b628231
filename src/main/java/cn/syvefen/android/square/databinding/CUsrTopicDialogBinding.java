/*
 * Wraps the c_usr_topic_dialog layout, with fourteen looked-up children plus the root, in one
 * object that exposes each as a typed public field. Both inflate overloads end in bind, and
 * callers that already hold the root may call bind directly. bind walks the children in a fixed
 * order and builds the instance only if every child is found. Otherwise it throws and names the
 * first child that is absent, so a layout edit that drops or renames any of these IDs fails at
 * bind time rather than later.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.square.R;

public final class CUsrTopicDialogBinding implements ViewBinding {

    /**
     * This is the same object as touchLayout, because bind passes the cast root view for both.
     */
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final ImageView topicChooseEmpty;

    @NonNull
    public final TextView topicComplete;

    @NonNull
    public final TextView topicCurrentNum;

    /**
     * Typed as RelativeLayout here, while the linked-topic dialog binding casts the same
     * topic_dialog_layout ID to LinearLayout. Each binding therefore fits only its own layout, and
     * using the wrong one throws ClassCastException inside bind.
     */
    @NonNull
    public final RelativeLayout topicDialogLayout;

    @NonNull
    public final TextView topicMaxNum;

    @NonNull
    public final RecyclerView topicRecommandLayout;

    @NonNull
    public final TextView topicRecommandRefresh;

    @NonNull
    public final ImageView topicRecommandRefreshIcon;

    @NonNull
    public final TextView topicRecommandTips;

    @NonNull
    public final RecyclerView topicSelectedLayout;

    @NonNull
    public final TextView topicTips;

    @NonNull
    public final TextView topicsExplain;

    @NonNull
    public final ImageView topicsExplainIcon;

    /**
     * This field is declared as a plain View, so its lookup accepts any widget type. Every other
     * child is cast to a concrete class and fails with ClassCastException on a mismatch.
     */
    @NonNull
    public final View topicsIndicator;

    @NonNull
    public final TouchSlideLinearLayout touchLayout;

    /**
     * The sixteen arguments are positional, and their order is not the field order (touchLayout is
     * sixth, between topicDialogLayout and topicMaxNum). Adding or reordering a parameter requires
     * the same change in the call at the end of bind.
     */
    private CUsrTopicDialogBinding(@NonNull TouchSlideLinearLayout rootView, @NonNull ImageView topicChooseEmpty, @NonNull TextView topicComplete, @NonNull TextView topicCurrentNum, @NonNull RelativeLayout topicDialogLayout, @NonNull TouchSlideLinearLayout touchLayout, @NonNull TextView topicMaxNum, @NonNull RecyclerView topicRecommandLayout, @NonNull TextView topicRecommandRefresh, @NonNull ImageView topicRecommandRefreshIcon, @NonNull TextView topicRecommandTips, @NonNull RecyclerView topicSelectedLayout, @NonNull TextView topicTips, @NonNull TextView topicsExplain, @NonNull ImageView topicsExplainIcon, @NonNull View topicsIndicator) {
        this.rootView = rootView;
        this.topicChooseEmpty = topicChooseEmpty;
        this.topicComplete = topicComplete;
        this.topicCurrentNum = topicCurrentNum;
        this.topicDialogLayout = topicDialogLayout;
        this.touchLayout = touchLayout;
        this.topicMaxNum = topicMaxNum;
        this.topicRecommandLayout = topicRecommandLayout;
        this.topicRecommandRefresh = topicRecommandRefresh;
        this.topicRecommandRefreshIcon = topicRecommandRefreshIcon;
        this.topicRecommandTips = topicRecommandTips;
        this.topicSelectedLayout = topicSelectedLayout;
        this.topicTips = topicTips;
        this.topicsExplain = topicsExplain;
        this.topicsExplainIcon = topicsExplainIcon;
        this.topicsIndicator = topicsIndicator;
    }

    @NonNull
    public static CUsrTopicDialogBinding bind(@NonNull View view) {
        // Each step stores the next ID in id before looking it up. A null result skips every
        // remaining nested check and reaches the throw with id naming that child. For example, a
        // layout missing both topic_max_num and topics_explain reports topic_max_num, because it
        // is checked first.
        int id = R.id.topic_choose_empty;
        ImageView topicChooseEmpty = (ImageView) ViewBindings.findChildViewById(view, id);
        if (topicChooseEmpty != null) {
            id = R.id.topic_complete;
            TextView topicComplete = (TextView) ViewBindings.findChildViewById(view, id);
            if (topicComplete != null) {
                id = R.id.topic_current_num;
                TextView topicCurrentNum = (TextView) ViewBindings.findChildViewById(view, id);
                if (topicCurrentNum != null) {
                    id = R.id.topic_dialog_layout;
                    RelativeLayout topicDialogLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (topicDialogLayout != null) {
                        // The root is cast only after the first four children are found. A root of
                        // another type throws ClassCastException rather than the missing-view
                        // exception.
                        TouchSlideLinearLayout touchLayout = (TouchSlideLinearLayout) view;
                        id = R.id.topic_max_num;
                        TextView topicMaxNum = (TextView) ViewBindings.findChildViewById(view, id);
                        if (topicMaxNum != null) {
                            id = R.id.topic_recommand_layout;
                            RecyclerView topicRecommandLayout = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (topicRecommandLayout != null) {
                                id = R.id.topic_recommand_refresh;
                                TextView topicRecommandRefresh = (TextView) ViewBindings.findChildViewById(view, id);
                                if (topicRecommandRefresh != null) {
                                    id = R.id.topic_recommand_refresh_icon;
                                    ImageView topicRecommandRefreshIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (topicRecommandRefreshIcon != null) {
                                        id = R.id.topic_recommand_tips;
                                        TextView topicRecommandTips = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (topicRecommandTips != null) {
                                            id = R.id.topic_selected_layout;
                                            RecyclerView topicSelectedLayout = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (topicSelectedLayout != null) {
                                                id = R.id.topic_tips;
                                                TextView topicTips = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (topicTips != null) {
                                                    id = R.id.topics_explain;
                                                    TextView topicsExplain = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (topicsExplain != null) {
                                                        id = R.id.topics_explain_icon;
                                                        ImageView topicsExplainIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (topicsExplainIcon != null) {
                                                            id = R.id.topics_indicator;
                                                            View topicsIndicator = ViewBindings.findChildViewById(view, id);
                                                            if (topicsIndicator != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // touchLayout appears twice because it fills both
                                                                // the rootView and touchLayout parameters.
                                                                return new CUsrTopicDialogBinding(touchLayout, topicChooseEmpty, topicComplete, topicCurrentNum, topicDialogLayout, touchLayout, topicMaxNum, topicRecommandLayout, topicRecommandRefresh, topicRecommandRefreshIcon, topicRecommandTips, topicSelectedLayout, topicTips, topicsExplain, topicsExplainIcon, topicsIndicator);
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
        // getResourceName converts the numeric ID left in id back into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CUsrTopicDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent-generated layout params and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CUsrTopicDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false, then calling addView, keeps the binding in control
        // of attachment. With attachToParent true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.c_usr_topic_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
