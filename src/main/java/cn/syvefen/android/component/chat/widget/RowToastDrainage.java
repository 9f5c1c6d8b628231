/*
 * Shows a notice row that can be dismissed. On bind, the text view gets the static drainageText
 * when it is non-empty; otherwise the layout's own text stays. The close button forwards the
 * message and its position to the IChatItemCloseable given at construction. drainageText is
 * static, so one value serves every instance, and it must be set before rows bind to take effect.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.cynevel.android.component.annotation.ClassExposed;

import java.util.List;

@ClassExposed
public class RowToastDrainage extends BaseChatSingleItem<RowToastDrainage.ViewHolder> {
    /**
     * Shared by all instances; an empty or null value leaves the default text in place.
     */
    public static String drainageText;
    private AbsScreenshotItem.IChatItemCloseable closeable;

    public RowToastDrainage(AbsScreenshotItem.IChatItemCloseable closeable){
        this.closeable = closeable;
    }

    private void onCloseClick(ImMessage message, int position, View view) {
        // With no closeable supplied, tapping close does nothing.
        if (closeable == null) return;
        closeable.onItemClose(message, position);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_layout_drainage_notice;
    }

    @Override
    protected void bindContent(@NonNull RowToastDrainage.ViewHolder holder, @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        if (!TextUtils.isEmpty(drainageText))
            holder.text.setText(drainageText);
        // The listener captures the position at bind time, so it reports that position even if the
        // list later shifts.
        holder.closeButton.setOnClickListener(view -> onCloseClick(message, position, view));
    }

    @Override
    public RowToastDrainage.ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text = obtainView(R.id.text);
        ImageView closeButton = obtainView(R.id.close);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
