/*
 * PlatformAdapter builds each row in code from a ShareBean. bindData replaces the adapter's list
 * and redraws it. onBindViewHolder resizes the icon, sets the name and the tap handler, and plays
 * the entry animation when the flag is on. The item decoration reads the adapter's count to pad
 * the two ends, and a tap looks up the listener only at the moment it happens.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.square.share.bean.ShareBean;
import cn.syvefen.android.square.share.interfaces.OnShareItemClickListener;

/**
 * Horizontal strip of share platforms (WeChat, moments, QQ, ...). Each entry shows its icon at
 * ShareBean.iconSize dp above its name; a tap reports the entry's type code to the listener.
 * With showAnimation the entries slide up and fade in one after another when bound.
 */
public class SharePlatformView extends BaseShareView<ShareBean> {
    private final PlatformAdapter adapter = new PlatformAdapter();
    private OnShareItemClickListener itemClickListener;
    private boolean showAnimation;

    public SharePlatformView(Context context) {
        this(context, null);
    }

    public SharePlatformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePlatformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default spacing: 16dp before the first entry, 8dp on each side of the others.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                outRect.left = dp(position == 0 ? 16 : 8);
                // The last entry also gets 16dp on its right, so the strip has equal end margins;
                // with a single entry, both of its sides are 16dp.
                outRect.right = dp(position == adapter.getItemCount() - 1 ? 16 : 8);
            }
        });
        setAdapter(adapter);
    }

    @Override
    public void bindData(List<ShareBean> list) {
        // The beans are copied into the adapter's own list, so later changes to the caller's list
        // do not show. A null list empties the strip.
        adapter.items.clear();
        if (list != null) adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The flag is read in onBindViewHolder, so it only affects entries bound after the call, such
     * as those of the next bindData.
     */
    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; at density 3,
     * dp(48) is 144.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final class PlatformAdapter extends Adapter<PlatformHolder> {
        final List<ShareBean> items = new ArrayList<>();

        @NonNull
        @Override
        public PlatformHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows have a single view type: a 48dp icon box and a 12sp name placed 6dp below it.
            // The icon size is replaced for each entry when it is bound.
            Context context = parent.getContext();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            item.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = dp(6);
            item.addView(name, nameParams);
            return new PlatformHolder(item, icon, name);
        }

        @Override
        public void onBindViewHolder(@NonNull PlatformHolder holder, int position) {
            ShareBean bean = items.get(position);
            ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
            // iconSize is in dp, so an entry with iconSize 40 gets a 40dp box in place of the 48dp
            // default.
            iconParams.width = dp(bean.getIconSize());
            iconParams.height = dp(bean.getIconSize());
            holder.icon.setLayoutParams(iconParams);
            holder.icon.setImageResource(bean.getIcon());
            holder.name.setText(bean.getName());
            // The lambda captures this position's bean and reads itemClickListener only on a tap,
            // so a listener set after binding still receives the entry's type code.
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onShareItemClick(bean.getType());
            });
            if (showAnimation) {
                // The row starts transparent and 40dp low before animate() runs. Each position
                // waits 40ms longer than the one before, so position 3 starts after 120ms, and
                // every row takes 250ms once it starts.
                holder.itemView.setAlpha(0f);
                holder.itemView.setTranslationY(dp(40));
                holder.itemView.animate().alpha(1f).translationY(0f)
                        .setStartDelay(position * 40L).setDuration(250).start();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class PlatformHolder extends ViewHolder {
        final ImageView icon;
        final TextView name;

        PlatformHolder(View itemView, ImageView icon, TextView name) {
            super(itemView);
            this.icon = icon;
            this.name = name;
        }
    }
}
