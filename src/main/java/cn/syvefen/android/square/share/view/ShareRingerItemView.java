package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.utils.HeadHelper;

/** One chat partner in the share strip: avatar over name (alias first); picked ones are marked. */
public class ShareRingerItemView extends LinearLayout {
    private final ImageView avatar;
    private final TextView name;

    public ShareRingerItemView(Context context) {
        this(context, null);
    }

    public ShareRingerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        avatar = new ImageView(context);
        int size = DpUtils.dpToPx(48f);
        addView(avatar, new LayoutParams(size, size));
        name = new TextView(context);
        name.setSingleLine(true);
        name.setTextSize(11);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(DpUtils.dpToPx(60f), LayoutParams.WRAP_CONTENT));
    }

    public void setSoulerInfo(UserConversation item) {
        ImUserBean user = item == null ? null : item.user;
        // A null item, or one without a user, clears both views, so a reused row keeps nothing
        // from its previous partner.
        if (user == null) {
            name.setText("");
            avatar.setImageDrawable(null);
            return;
        }
        // The alias is shown when it is non-empty; otherwise the user's signature field is shown
        // in its place.
        name.setText(user.alias != null && !user.alias.isEmpty() ? user.alias : user.signature);
        HeadHelper.loadImageAvatarNoCallback(user.avatarName, user.avatarColor, avatar);
    }

    public void setSelect(boolean selected) {
        setSelected(selected);
        // Unpicked rows are drawn slightly faded at 0.85 alpha, and picked ones at full alpha.
        setAlpha(selected ? 1f : 0.85f);
    }

    public TextView getNameView() {
        return name;
    }
}
