/*
 * Lays out a row of overlapping avatar views and fills them from a member list. Four 24 dp views
 * are created up front, vertically centered, with left margins of 0, 16, 32 and 48 dp, so each
 * overlaps the previous one by 8 dp; all start hidden. setHeadDatas hides the first
 * defaultHeadCount children, then shows and fills as many as both the list and that count allow.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.bean.RoomerModel;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.cynevel.android.component.SoulRouter;

import java.util.List;

import app.util2.DisplayUtils;

public class ChatRoomMemberAvatarLayout extends RelativeLayout {
    //默认是4个头像
    private int defaultHeadCount = 4;

    public ChatRoomMemberAvatarLayout(Context context) {
        super(context);
        addHeadViews();
    }

    private void hideAllHeads() {
        for (int i = 0; i < defaultHeadCount; i++) {
            if (getChildAt(i) != null) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private void addHeadViews() {
        View item = createHeadView(((int) DisplayUtils.dpToPx(24)),  0);
        addView(item);
        addView(createHeadView(((int) DisplayUtils.dpToPx(24)), (int) DisplayUtils.dpToPx(16)));
        addView(createHeadView(((int) DisplayUtils.dpToPx(24)), (int) DisplayUtils.dpToPx(32)));
        addView(createHeadView(((int) DisplayUtils.dpToPx(24)), (int) DisplayUtils.dpToPx(48)));
    }

    private View createHeadView(int size, int leftMargin) {
        // Inflating against this parent without attaching yields RelativeLayout params, which the
        // cast below needs before it can add the centering rule.
        RingAvatarView item = (RingAvatarView) LayoutInflater.from(AppHolder.getContext())
                .inflate(R.layout.item_chatroom_member_head, this, false);
        LayoutParams layoutParams = (LayoutParams) item.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.leftMargin = leftMargin;
        item.setLayoutParams(layoutParams);
        item.setVisibility(GONE);
        return item;
    }

    public void setDefaultHeadCount(int defaultHeadCount) {
        this.defaultHeadCount = defaultHeadCount;
    }

    public void setHeadDatas(List<RoomerModel> heads) {
        hideAllHeads();
        // heads must not be null. With 6 members and a count of 4, indexes 0 to 3 are shown; with
        // 2 members only 0 and 1 are shown and the rest stay hidden from the call above. If the
        // service is absent, a view is shown with its previous image.
        for (int i = 0; i < Math.min(heads.size(), defaultHeadCount); i++) {
            if (getChildAt(i) != null) {
                getChildAt(i).setVisibility(VISIBLE);
                HeadHelperService headHelperService = SoulRouter.instance().service(HeadHelperService.class);
                if (headHelperService != null) {
                    headHelperService.setNewAvatar((RingAvatarView) getChildAt(i), heads.get(i).avatarName, heads.get(i).avatarColor);
                }
            }
        }
    }

    public ChatRoomMemberAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeadViews();
    }

    public ChatRoomMemberAvatarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addHeadViews();
    }

}
