/*
 * RecyclerView adapter for the blacklist screen that binds one User per row. Each row shows the
 * avatar, days since registration with post count, and a name, alias or signature line. Avatar
 * taps open that user's home page. The remove button's tag holds the row position. The adapter
 * itself handles remove clicks and posts a CameraMessage with that position on the default
 * EventBus, so a subscriber elsewhere does the removal.
 */
package setting.blacklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.bean.User;

import app.log.Logger;

import org.greenrobot.eventbus.EventBus;

import app.model3.CameraMessage;
import app.profile.UserSession;

import recycler.BaseRecyclerAdapter;

public class BlacklistAdapter extends BaseRecyclerAdapter<User, BlacklistAdapter.BlacklistViewHolder> implements View.OnClickListener {

    /**
     * Looks views up once per holder and registers the adapter as the single click listener for
     * every row's remove button.
     */
    class BlacklistViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView signView;
        TextView timeView;
        View removeButton;

        public BlacklistViewHolder(View inflate) {
            super(inflate);
            avatarView = inflate.findViewById(R.id.iv_userhead);
            nameView = inflate.findViewById(R.id.item_blacklist_name);
            signView = inflate.findViewById(R.id.item_blacklist_sign);
            timeView = inflate.findViewById(R.id.item_blacklist_time);
            removeButton =  inflate.findViewById(R.id.item_blacklist_remove);
            removeButton.setOnClickListener(BlacklistAdapter.this);
        }
    }

    @Override
    public void onBindViewHolder(Context context, User item, BlacklistViewHolder holder, int position) {
        // Set on every bind because holders are recycled; onClick reads this tag to know which row
        // was tapped.
        holder.removeButton.setTag(position);
        if (null == item){
            // A null item only gets the placeholder text; the other views are left as they were.
            holder.nameView.setText(context.getString(R.string.c_st_msg_alert1));
            holder.nameView.setVisibility(View.VISIBLE);
            holder.signView.setVisibility(View.VISIBLE);
        } else {
            HeadHelper.loadNamedAvatarLegacy(item.avatarName, item.avatarBgColor, holder.avatarView);
            // 注册时间
            int day = DateUtil.daysBetween(item.registerTime, System.currentTimeMillis()) + 1;
            holder.timeView
                    .setText(day
                            + context.getString(R.string.c_st_main_day)
                            + "，"
                            + item.postCount
                            + context.getString(R.string.count_moment));

            // 备注
            if (UserSession.getCurrentUserIdEcpt().equals(item.userIdEcpt)){
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(context.getString(R.string.me_only));
            } else {
                // An alias that is null or only whitespace counts as empty and hides the name
                // view.
                if (null == item.alias || item.alias.trim().length() == 0){
                    holder.nameView.setVisibility(View.GONE);
                    holder.signView.setVisibility(View.VISIBLE);
                } else {
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.signView.setVisibility(View.GONE);
                    holder.nameView.setText(item.alias);
                }
            }

            // 签名
            if (null == item.signature || item.signature.trim().length() == 0){
                holder.signView.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.GONE);
                // A blank signature falls back to the same placeholder string used for a null
                // item.
                holder.signView.setText(context.getString(R.string.c_st_msg_alert1));
            } else {
                holder.nameView.setVisibility(View.GONE);
                holder.signView.setText(item.signature);
                holder.signView.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on each bind so it captures the row's current item after
            // recycling.
            holder.avatarView.setOnClickListener(v -> openUserHome(item, v));
        }
    }

    private static void openUserHome(User item, View v) {
        // Passes the user's encrypted id and an empty source string to the user home route.
        SoulRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", item.userIdEcpt)
                .withString("KEY_SOURCE", "")
                .navigate();
    }

    @NonNull
    @Override
    public BlacklistViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new BlacklistViewHolder(inflater.inflate(R.layout.c_st_item_setting_blacklist, parent,false));
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder; the cast unboxes it.
        int position = (int) v.getTag();
        Logger.i("position = " + position);
        // The position travels as the third argument together with code 501 and a null second
        // argument.
        EventBus.getDefault().post(new CameraMessage(501, null, position));
    }
}
