/*
 * Single-select list adapter that binds Template items to thumbnail cells. Each bind loads the
 * image with Glide, sets the title, and shows either a download icon or a downloading animation
 * based on the item's exits and isDownloading flags. The cell container's selected state is
 * cleared on every bind and set only through onItemSelected.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.views.OnItemSelect;
import media.edit.utils.CornerTransform;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SingleSelectTemplateAdapter extends BaseSingleSelectAdapter<Template, SingleSelectTemplateAdapter.TemplateViewHolder> {
    public SingleSelectTemplateAdapter(Context context, int layoutId, List<Template> list) {
        super(context, layoutId, list);
    }

    @Override
    public void bindView(@NonNull TemplateViewHolder holder, Template model, int position, @NonNull List<Object> payloads) {
        // Every thumbnail gets centre crop, the gray colour on error, high load priority, no
        // crossfade and CornerTransform(8).
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop()
                .error(R.color.gray)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new CornerTransform(8));
        Glide.with(getContext())
                .load(model.imageUrl)
                .apply(requestOptions)
                .dontAnimate()
                .into(holder.icon);
        holder.title.setText(model.getName());
        holder.container.setSelected(false);
        // The download icon shows only when the file is absent and not downloading, and the
        // animation only while downloading, so an existing file shows neither.
        holder.downloadIcon.setVisibility(model.exits || model.isDownloading ? View.GONE : View.VISIBLE);
        holder.downloadingView.setVisibility(model.isDownloading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearSelectedState() {
        // After the base class clears its selection, a listener, if one is set, is told with null
        // and -1 that nothing is selected.
        super.clearSelectedState();
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(null, -1);
        }
    }

    @Override
    protected TemplateViewHolder onCreateViewHolder(View view) {
        return new TemplateViewHolder(view);
    }

    @Override
    protected void onItemSelected(TemplateViewHolder holder, int position) {
        holder.container.setSelected(true);
    }

    private OnItemSelect<Template> itemSelectListener;

    /**
     * Looks up the cell's views once per holder; container is the view whose selected state marks
     * the chosen item.
     */
    static class TemplateViewHolder extends EasyViewHolder {

        ImageView icon;
        TextView title;
        View container, downloadIcon;
        LottieAnimationView downloadingView;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.text);
            container = itemView.findViewById(R.id.rl_template);
            downloadIcon = itemView.findViewById(R.id.iconDownload);
            downloadingView = itemView.findViewById(R.id.lotDownloading);
        }
    }
}
