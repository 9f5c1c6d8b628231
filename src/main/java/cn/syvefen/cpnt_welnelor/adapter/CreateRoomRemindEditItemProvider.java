/*
 * Binds SimpleRoomModel entries to rows that show the avatar and the signature text. Tapping the
 * more icon opens EditRemindDialogFragment for that item. Tapping the row routes to the user's
 * home page with the item's getUserIdEcpt value and a MINE_PAGE source.
 */
package cn.syvefen.cpnt_welnelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.bean.SimpleRoomModel;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.fragment.EditRemindDialogFragment;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.cynevel.android.component.SoulRouter;

import recycler.BaseRecyclerAdapter;

public class CreateRoomRemindEditItemProvider extends BaseRecyclerAdapter<SimpleRoomModel, CreateRoomRemindEditItemProvider.ChatRoomVH> {

	/**
	 * Used to reach the fragment manager, so it must be an AppCompatActivity; otherwise
	 * showRemindDialog throws ClassCastException.
	 */
	protected Context context;

	public CreateRoomRemindEditItemProvider(Context context) {
		this.context = context;
	}


	@Override
	public void onBindViewHolder(Context context, SimpleRoomModel item, ChatRoomVH holder, int position) {
		// A null entry leaves the holder with whatever data and listeners it was bound to before.
		if (item == null) {
			return;
		}
		holder.setData(item);

		bindRoomItem(holder, item);
	}

	@Override
	public ChatRoomVH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		View view = inflater.inflate(R.layout.c_vp_item_create_room_remind_edit, parent, false);

		return new ChatRoomVH(view);
	}

	private void showRemindDialog(SimpleRoomModel item, View view) {
		// The dialog is shown with an empty tag.
		EditRemindDialogFragment.newInstance(item).show(((AppCompatActivity)context).getSupportFragmentManager(), "");
	}

	/**
	 * Static because it needs only the item; the view argument is unused and only fits the click
	 * lambda.
	 */
	private static void openUserHome(SimpleRoomModel item, View view) {
		SoulRouter.instance().build("/user/userHomeActivity")
				.withString("KEY_USER_ID_ECPT", item.getUserIdEcpt())
				.withString("KEY_SOURCE", "MINE_PAGE")
				.navigate();
	}

	/**
	 * 绑定房间数据 Item
	 *
	 * @param holder Item 的 ViewHolder
	 * @param item   Item 数据
	 */
	private void bindRoomItem(ChatRoomVH holder, SimpleRoomModel item) {
		HeadHelper.loadAvatarWithFlag(holder.avatarView, item.getAvatarName(), item.getAvatarColor());
		holder.nameView.setText(item.getSignature());

		// 更多
		holder.moreView.setOnClickListener(v -> showRemindDialog(item, v));
		// Listeners are set on every bind so that a recycled holder acts on its current item.
		holder.itemView.setOnClickListener(v -> openUserHome(item, v));
	}

	/**
	 * Looks up the three child views once, when the row is inflated from
	 * c_vp_item_create_room_remind_edit.
	 */
	public class ChatRoomVH extends MartianAdapterViewHolder<SimpleRoomModel> {
		RingAvatarView avatarView;
		TextView nameView;
		ImageView moreView;
		ChatRoomVH(View itemView) {
			super(itemView);
			avatarView = itemView.findViewById(R.id.iv_avatar);
			nameView = itemView.findViewById(R.id.tv_name);
			moreView = itemView.findViewById(R.id.iv_more);
		}
	}
}
