/*
 * Shows a row of six mosaic brush icons, each tied to a MosaicUtil.MosaicStyle, with a border
 * color marking the picked one. The items list holds a selection flag per icon. A click clears
 * every flag, sets the clicked one, reports its style to the change listener, and rebinds the
 * whole list. Nothing shows until loadDefaultStyles fills items. resetSelection moves the
 * selection back to item 0 without calling the listener.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.utils.MosaicUtil;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import media.edit.utils.ScreenUtils;

public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder> {
    private Context context;

    /**
     * Starts empty, so getItemCount() is 0 until loadDefaultStyles runs.
     */
    private ArrayList<MosaicItem> items = new ArrayList<>();
    /**
     * Opaque ARGB border colors, one for the selected icon and one for all the others.
     */
    private int selectedBorderColor = 0xFF25D4D0;
    private int borderColor = 0xFFF4F4F4;

    private onMosaicChangeListener changeListener;

    public MosaicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Indexed by adapter position, so items must hold at most six entries, in the same order as
     * loadDefaultStyles, or onBindViewHolder throws ArrayIndexOutOfBoundsException.
     */
    private int[] iconResIds = new int[]{R.drawable.mosaic_btn_1, R.drawable.mosaic_btn_2, R.drawable.mosaic_btn_3,
            R.drawable.mosaic_btn_4, R.drawable.mosaic_btn_5, R.drawable.mosaic_btn_6};

    public void loadDefaultStyles() {
        items.clear();
        // Only item 0 starts selected, so it alone shows the selected border until a click or
        // resetSelection.
        items.add(new MosaicItem(true, MosaicUtil.MosaicStyle.NORMAL));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL0));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL1));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL2));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL3));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL4));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MosaicViewHolder holder, final int position) {
        // The normal border is set first because a recycled holder may still show the selected
        // color.
        holder.mosaicImage.setBorderColor(borderColor);
        if (items.get(position).selected) {
            holder.mosaicImage.setBorderColor(selectedBorderColor);
        }
        holder.mosaicImage.setImageResource(iconResIds[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one keeps exactly one item selected.
                for (int index = 0; index < items.size(); index++) {
                    items.get(index).selected = false;
                }
                items.get(position).selected = true;
                if (changeListener != null) {
                    changeListener.onMosaicChange(items.get(position).style);
                }
                // A full rebind is needed so that the previously selected icon repaints with the
                // normal border.
                notifyDataSetChanged();
            }
        });
    }

    static class MosaicViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView mosaicImage;

        public MosaicViewHolder(View itemView) {
            super(itemView);
            mosaicImage = (CircleImageView) itemView.findViewById(R.id.iv_mosaic);
        }

    }

    static class MosaicItem {
        boolean selected;
        MosaicUtil.MosaicStyle style;

        public MosaicItem(boolean selected, MosaicUtil.MosaicStyle style) {
            this.selected = selected;
            this.style = style;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MosaicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so its layout params are built by hand below.
        View view = View.inflate(context, R.layout.item_mosaic, null);
        // Screen width minus 19dp on each side, minus 36dp, minus six 38dp icons, divided into six
        // right margins. For example, on a 360px screen where one dp is one pixel: 360 − 38 − 36 −
        // 228 = 58, and 58 / 6 is 9 after integer division.
        int divideWidth = (int) (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, 19) * 2 - ScreenUtils.dpToPx(context, 36)
                - ScreenUtils.dpToPx(context, 38) * 6) / 6;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = divideWidth;
        view.setLayoutParams(lp);

        MosaicViewHolder holder = new MosaicViewHolder(view);


        return holder;
    }

    /**
     * Unlike a click, this does not call changeListener. A caller that needs the default style
     * applied must do that itself.
     */
    public void resetSelection() {
        for (int index = 0; index < items.size(); index++) {
            if (index == 0) {
                items.get(index).selected = true;
            } else {
                items.get(index).selected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void setChangeListener(onMosaicChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Receives the style of the icon the user clicked.
     */
    public interface onMosaicChangeListener {
        public void onMosaicChange(MosaicUtil.MosaicStyle style);
    }
}
