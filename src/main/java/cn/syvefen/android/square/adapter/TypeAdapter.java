/*
 * Binds BaseSeedsDialogFragment.Operate entries into rows inflated from item_dialog_type, each
 * showing an icon, a label and badge views. The transparentItems flag is read when rows are
 * created: new views start fully transparent and the holder stretches them to 100 dp, while
 * bindView forces rows past index 5 back to full opacity. TypeViewHolder.bindData sets the title
 * color and badge visibility from the entry's type, special, hidden and text fields.
 */
package cn.syvefen.android.square.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.square.BaseSeedsDialogFragment;

import com.syvefen.android.share.R;

import java.util.List;

import app.util2.DensityUtils2;
import app.util2.SharedPrefs;

public class TypeAdapter extends BaseAdapter<BaseSeedsDialogFragment.Operate, TypeAdapter.TypeViewHolder> {
    /**
     * Read in onCreateViewHolder and in the holder constructor, so it must be set before rows are
     * created; holders made earlier keep their original alpha and height.
     */
    private boolean transparentItems;

    public TypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(TypeViewHolder holder, BaseSeedsDialogFragment.Operate operate, int position, List<Object> payloads) {
        holder.bindData(operate);
        View itemview = holder.itemView;
        // Rows 0 to 5 keep the alpha they were created with. From position 6 on, a row is made
        // opaque, so a reused transparent view does not stay invisible further down the list.
        if (position > 5 && itemview != null && itemview.getAlpha() != 1) {
            itemview.setAlpha(1f);
        }
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params, which the holder constructor then reads and resizes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_type, parent, false);
        if (transparentItems) {
            view.setAlpha(0f);
        }
        return new TypeViewHolder(view);
    }

    public void setTransparentItems(boolean transparentItems) {
        this.transparentItems = transparentItems;
    }

    class TypeViewHolder extends EasyViewHolder {
        private TextView title;
        private ImageView icon;
        private RingRedDotView redDot;
        private ImageView newIcon;
        private TextView hiddenText;
        private ColorStateList defaultTitleColors;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_content);
            icon = itemView.findViewById(R.id.iv);
            redDot = itemView.findViewById(R.id.red_point);
            newIcon = itemView.findViewById(R.id.iv_new);
            hiddenText = itemView.findViewById(R.id.tvHidden);
            // Captured once before any binding, so bindData can restore the layout's own colors
            // after a type-29 entry has dimmed this reused title.
            defaultTitleColors = title.getTextColors();
            if (transparentItems) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.height = DensityUtils2.dpToPx(100f);
                itemView.setLayoutParams(layoutParams);
            }
        }

        @SuppressLint("ResourceType")
        public void bindData(BaseSeedsDialogFragment.Operate operate) {
            icon.setImageResource(operate.iconRes);
            title.setText(operate.label);
            if (operate.type == 29) {
                title.setTextColor(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? Color.parseColor("#4C686881") : itemView.getContext().getResources().getColor(R.color.color_282828_alpha30));
            } else {
                title.setTextColor(defaultTitleColors);
            }
            // special takes precedence over hidden. Every branch sets both badges.
            if (operate.special) {
                redDot.setVisibility(View.VISIBLE);
                newIcon.setVisibility(View.INVISIBLE);
            } else if (operate.hidden) {
                redDot.setVisibility(View.INVISIBLE);
                newIcon.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.INVISIBLE);
                newIcon.setVisibility(View.INVISIBLE);
            }
            // Type 16 with non-empty text overrides the badge result above: the red dot is hidden
            // even for special entries, and the text is shown. Otherwise the text view is GONE, so
            // it takes no space.
            if (operate.type == 16 && !TextUtils.isEmpty(operate.text)) {
                redDot.setVisibility(View.INVISIBLE);
                hiddenText.setVisibility(View.VISIBLE);
                hiddenText.setText(operate.text);
            } else {
                hiddenText.setVisibility(View.GONE);
            }
        }
    }
}
