/*
 * Binds the read-only group announcement detail layout: publisher avatar, name and time, the
 * notice text, a limit info text, a join notice text and a nested title bar binding, under a
 * LinearLayout root. bind looks up each child by ID in a fixed order and throws, naming the first
 * missing one. The root is stored both as the private root and as contentLayout. Both inflate
 * overloads inflate detached and delegate to bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

public final class CCtLayoutGroupAnnouncementDetailBinding implements ViewBinding {

    @NonNull
    public final RingAvatarView avatar;

    /**
     * Same LinearLayout object as the root, because bind passes the root view for both arguments.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bound from tv_join_group_need_read; the field names drop the tv_ prefix used by the IDs of
     * this and the next three TextViews.
     */
    @NonNull
    public final TextView joinGroupNeedRead;

    @NonNull
    public final TextView limitInfo;

    @NonNull
    public final TextView noticeContent;

    @NonNull
    public final TextView publisherName;

    @NonNull
    public final TextView publisherTime;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * A nested binding created from the top_bar child; the title bar's views are reached through
     * it.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    /**
     * Parameter order follows the lookup order in bind, not the field order. The first TextView is
     * the notice content, and textView2 through textView5 are the four tv_ views in the order bind
     * finds them.
     */
    private CCtLayoutGroupAnnouncementDetailBinding(@NonNull LinearLayout linearLayout, @NonNull RingAvatarView ringAvatarView, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull CCtLayoutTitlebarSelectFriendBinding cCtLayoutTitlebarSelectFriendBinding, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootLayout = linearLayout;
        this.avatar = ringAvatarView;
        this.noticeContent = textView;
        this.contentLayout = linearLayout2;
        this.topBar = cCtLayoutTitlebarSelectFriendBinding;
        this.joinGroupNeedRead = textView2;
        this.limitInfo = textView3;
        this.publisherName = textView4;
        this.publisherTime = textView5;
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementDetailBinding bind(@NonNull View view) {
        // Each lookup overwrites id first, so a null result leaves id naming the missing view in
        // the exception below.
        int id = R.id.avatar;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            id = R.id.notice_content;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root is cast after avatar and notice_content are found; a non-LinearLayout
                // root fails here with ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.top_bar;
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    // The title bar is bound as soon as top_bar is found, before the four
                    // remaining TextView lookups.
                    CCtLayoutTitlebarSelectFriendBinding bind = CCtLayoutTitlebarSelectFriendBinding.bind(findChildViewById);
                    id = R.id.tv_join_group_need_read;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_limit_info;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.tv_publisher_name;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = R.id.tv_publisher_time;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    // linearLayout is passed twice, once as root and once as
                                    // contentLayout.
                                    return new CCtLayoutGroupAnnouncementDetailBinding(linearLayout, ringAvatarView, textView, linearLayout, bind, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the seven lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtLayoutGroupAnnouncementDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout root; attachToParent true
        // below requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_ct_layout_group_announcement_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
