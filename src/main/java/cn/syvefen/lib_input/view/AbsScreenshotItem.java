/*
 * Base binder for chat-message list items holding an ImMessage. It inflates the parent item
 * layout, adds the screenshot stub layout inside it, and passes content binding to the subclass
 * through bindContent. Item clicks go through the inherited click binding, and the default
 * item-click handler does nothing, so subclasses override it to react.
 */
package cn.syvefen.lib_input.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class AbsScreenshotItem <VH extends AbsScreenshotItem.ViewHolder> extends BaseTypeAdapter.AdapterBinder<ImMessage, VH> {

    @Override
    public void bindItemClickListener(final VH vh, final ImMessage msg, final int adapterPosition) {
        super.bindItemClickListener(vh, msg, adapterPosition);
    }

    @Override
    protected View inflateViewHolderItemView(LayoutInflater inflater, ViewGroup root, int viewType) {
        // The parent's root must be a ViewGroup, because the stub is added into it with
        // attachToRoot set to true. The method returns that parent root, not the stub.
        View root2 = super.inflateViewHolderItemView(inflater, root, viewType);
        //在条目布局上追加截图布局
        LayoutInflater.from(context).inflate(R.layout.item_chat_message_screenshot_stub, (ViewGroup) root2, true);
        return root2;
    }




    @Override
    public void bindView(@NonNull @NotNull VH viewHolder, @NonNull @NotNull ImMessage msg, int position, List<Object> list) {
        // Forwards every argument unchanged, so bindContent receives the payload list exactly as
        // given.
        bindContent(viewHolder, msg,  position,  list);
    }

    /**绑定聊天内容**/
    abstract protected void bindContent(@NonNull VH vh, @NonNull ImMessage msg, int position, @NonNull List<Object> payload);


    //Item被点击触发
    @Override
    public void onItemViewClick(View view, ImMessage msg, int position){

    }

    public static class ViewHolder extends EasyViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    //此消息item是否允许关闭
    public interface IChatItemCloseable{
        /**
         * Implemented by items that can be closed; it receives the closed message and its adapter
         * position.
         */
        void onItemClose(ImMessage msg, int adapterPosition);
    }
}
