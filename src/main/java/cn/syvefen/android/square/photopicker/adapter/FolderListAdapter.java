/*
 * Builds the folder rows in code, with no layout file. getView creates a row once, stores its
 * views in a Holder tag and rebinds that holder when the row is reused. The count after the name
 * comes from countText, which FolderAdapter overrides to add the selected count. Folder data is
 * read on every bind, so changing the list or a folder's selected flag needs only a refresh.
 */
package cn.syvefen.android.square.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.DensityUtils2;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;

/**
 * The album drop-down of the photo picker: one 74dp row per folder with its first photo, its name,
 * its photo count and a mark on the selected folder.
 */
public class FolderListAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * The caller's list, kept as given; the adapter never copies or changes it.
     */
    protected final List<PhotoFolder> folders;

    public FolderListAdapter(Context context, List<PhotoFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never asked for a position.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public PhotoFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    /** The text beside the folder name: how many photos it holds. */
    protected String countText(PhotoFolder folder) {
        List<Photo> photos = folder.getPhotoList();
        // A folder with a null photo list counts as 0.
        return String.valueOf(photos == null ? 0 : photos.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is built only when the list has none to recycle; a recycled row brings its
        // holder in the tag.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // These 12 dp serve as both side padding and the gap before the name.
            int pad = DensityUtils2.dpToPx(context, 12);
            row.setPadding(pad, 0, pad, 0);
            // AbsListView params fit the list view that hosts the rows; each row is 74 dp high.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(context, 74)));
            holder = new Holder();
            holder.cover = new ImageView(context);
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = DensityUtils2.dpToPx(context, 58);
            row.addView(holder.cover, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(context);
            holder.name.setTextColor(Color.parseColor("#282828"));
            holder.name.setTextSize(15);
            // Zero width with weight 1 lets the name take all space left beside the 58 dp cover,
            // which pushes the mark to the right end.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            nameParams.leftMargin = pad;
            row.addView(holder.name, nameParams);
            holder.mark = new TextView(context);
            holder.mark.setText("✓");
            holder.mark.setTextColor(Color.parseColor("#25D4D0"));
            holder.mark.setTextSize(16);
            row.addView(holder.mark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        PhotoFolder folder = getItem(position);
        // For example, a folder named Camera with 12 photos reads "Camera (12)".
        holder.name.setText(folder.getName() + " (" + countText(folder) + ")");
        // INVISIBLE rather than GONE keeps the mark's space, so the name width is the same on
        // selected and unselected rows.
        holder.mark.setVisibility(folder.isSelected() ? View.VISIBLE : View.INVISIBLE);
        List<Photo> photos = folder.getPhotoList();
        // The first photo is the cover; an empty folder or an empty path gives none.
        String cover = photos == null || photos.isEmpty() ? null : photos.get(0).getPath();
        if (TextUtils.isEmpty(cover)) {
            // Clearing matters on recycled rows, which would otherwise keep another folder's
            // cover.
            holder.cover.setImageDrawable(null);
        } else {
            Glide.with(context).load(cover).into(holder.cover);
        }
        return convertView;
    }

    private static class Holder {
        ImageView cover;
        TextView name;
        TextView mark;
    }
}
