/*
 * Lists a user's related tags in a RecyclerView. Each row shows "#name", a post count label and a
 * cover loaded by Glide into a custom view target. A click on a named row opens the tag square for
 * "#name". The tag list is kept by reference and must be non-null, because getItemCount and
 * onBindViewHolder read it directly.
 */
package cn.syvefen.android.component.home.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.UserRelateTagInfo;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public class UserTagListItemAdapter extends RecyclerView.Adapter<UserTagListItemAdapter.ViewHolder> {

    private List<UserRelateTagInfo.RelateTagInfo> tags;
    private Context context;


    public UserTagListItemAdapter(Context context, List<UserRelateTagInfo.RelateTagInfo> tags) {
        this.context = context;
        this.tags = tags;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry is skipped, so a recycled holder keeps the previous tag's text, cover and
        // click listener.
        if (tags.get(position) != null) {
            holder.bind(tags.get(position));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.c_usr_userhome_taglist_item_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private ImageView cover;
        private TextView title;
        private TextView postCountView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            cover = itemView.findViewById(R.id.ivCover);
            title = itemView.findViewById(R.id.tvTitle);
            postCountView = itemView.findViewById(R.id.tvNums);
        }

        public void bind(UserRelateTagInfo.RelateTagInfo relateTagInfo) {
            // An empty name gives an empty title with no "#" prefix.
            title.setText(TextUtils.isEmpty(relateTagInfo.name) ? "" : "#" + relateTagInfo.name);
            // The preformatted postCntStr wins when it is non-empty, else the raw postCnt is used.
            // Example: an empty postCntStr with postCnt 12 gives "12条瞬间".
            postCountView.setText((TextUtils.isEmpty(relateTagInfo.postCntStr) ? relateTagInfo.postCnt : relateTagInfo.postCntStr) + "条瞬间");
            // A load failure shows the tag list placeholder. Clearing the request replaces the
            // current image with the placeholder.
            Glide.with(context).asBitmap().load(TextUtils.isEmpty(relateTagInfo.img) ? "" : relateTagInfo.img)
                    .into(new CustomViewTarget<ImageView, Bitmap>(cover) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            cover.setImageDrawable(context.getDrawable(R.drawable.c_usr_placeholder_usertaglist));
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The loaded bitmap is set directly, with no transition or
                            // transformation applied.
                            cover.setImageBitmap(resource);
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            cover.setImageDrawable(placeholder);

                        }
                    });

            // Rows without a name stay clickable but do nothing. A named row opens the tag square
            // for the same "#" + name shown in the title.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(relateTagInfo.name)) {
                        SoulRouter.instance().build("/square/tagSquareActivity")
                                .withString("topic", "#" + relateTagInfo.name)
                                .navigate();
                    }
                }
            });
        }
    }
}
