/*
 * Shows light-interaction expression items as equally wide cells and turns a tap on a cell into an
 * event posted through EventBusHelper plus a click record. Each holder's click handler reads the
 * adapter's items list and the shared lastClickTime, so a tap within 300 ms of the previous tap on
 * any cell is dropped. Items that report isPositionRequired get emoji data filled and the cell's
 * window position and size written onto them before the same object is posted.
 */
package cn.syvefen.lib_input.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppHolder;

import app.eventbus.EventBusHelper;
import app.emoji.EmojiResources;
import app.holder.ExpressionItem;

import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.lib_input.R;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.DisplayUtils;

public class EmojiconLightInteractionAdapter extends RecyclerView.Adapter<EmojiconLightInteractionAdapter.ExpressionViewHolder> {
    private List<ExpressionItem> items;
    private int itemWidth;
    private LayoutInflater inflater;
    public Activity activity;
    private boolean enabled = true;
    /**
     * Shared by all holders, so the 300 ms debounce spans the whole grid rather than one cell.
     */
    private long lastClickTime;

    public EmojiconLightInteractionAdapter(Activity activity, List<ExpressionItem> items) {
        // Four cells share the screen width minus 35 dp; for example a 1080 px screen where 35 dp
        // is 105 px gives (1080 - 105) / 4 = 243.75, truncated to 243.
        itemWidth = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(35.0F)) / (float) 4);
        this.items = items;
        this.activity = activity;
        // The inflater comes from AppHolder's context, not from the activity passed in.
        inflater = LayoutInflater.from(AppHolder.getContext());
    }

    class ExpressionViewHolder extends RecyclerView.ViewHolder {
        ImageView expressionImage;
        TextView expressionText;
        ConstraintLayout container;

        ExpressionViewHolder(View itemView) {
            super(itemView);
            expressionImage = itemView.findViewById(R.id.iv_expression);
            expressionText = itemView.findViewById(R.id.tv_expression);
            container = itemView.findViewById(R.id.cl_expression);
            container.setOnClickListener(v -> onExpressionClick(v));
        }

        private void onExpressionClick(View v) {
            // Math.abs makes a clock that moved back by less than 300 ms also count as too soon.
            if (Math.abs(System.currentTimeMillis() - lastClickTime) < 300) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // getAdapterPosition can be -1 while the holder is not bound to a position, which the
            // bounds check below rejects along with stale indexes past the list end.
            int position = getAdapterPosition();
            if (items != null && position >= 0 && items.size() > position) {
                ExpressionItem item = items.get(position);
                if (item == null) {
                    return;
                }
                if (item.isPositionRequired()) {
                    EmojiResources.fillEmojicon(item);
                    // record where the clicked cell sits on screen and its size
                    int[] location = new int[2];
                    // Coordinates are relative to the window, and the width and height read next
                    // are the laid-out size of the cell.
                    container.getLocationInWindow(location);
                    item.setLocationX(location[0]);
                    item.setLocationY(location[1]);
                    item.setViewWidth(container.getWidth());
                    item.setViewHeight(container.getHeight());

                }
                // Subscribers receive the item object itself, including any position fields
                // written just above.
                EventBusHelper.post(item);
                PlatformTrackRecorder
                        .recordClick("ChatDetail_Interact", "Interact_nm", item.getName());
            }
        }
    }

    @Override
    public void onBindViewHolder(ExpressionViewHolder holder, int position) {
        // The cast assumes the image's parent in the item layout is a ConstraintLayout; another
        // parent type would throw here.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) holder.expressionImage.getLayoutParams();
        lp.width = itemWidth;
        ExpressionItem item = items.get(position);
        holder.expressionText.setText(item.getName());
        Glide.with(holder.expressionImage).load(item.getIcon()).into(holder.expressionImage);
        // The mutated params are set back so the new width is applied to the image.
        holder.expressionImage.setLayoutParams(lp);
        // Each bind replaces the cell's params with width itemWidth and wrap-content height,
        // overriding what the inflated layout declared.
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.container.setLayoutParams(viewParams);
    }

    @Override
    public ExpressionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root's layout attributes, which is why
        // onBindViewHolder sets the container's params itself.
        return new ExpressionViewHolder(inflater.inflate(R.layout.layout_item_light_interaction,null,false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
