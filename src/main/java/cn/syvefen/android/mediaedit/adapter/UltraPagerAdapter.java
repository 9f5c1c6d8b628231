/*
 * Builds the sticker pager: each page is a four-column grid of images loaded with Glide, and
 * tapping an image passes its URL, id and tag to IPasterClick. Pages for editStickerTypes come
 * first, then one page for expressions when that list is non-empty, then one page per EmoticonBag.
 * Sticker and bag pages fetch their items through the listeners given to the setters and fill
 * their grid when the callback delivers, so those listeners must be set before the pager builds
 * pages. setPrimaryItem tracks the page currently shown.
 */
package cn.syvefen.android.mediaedit.adapter;

import cn.syvefen.android.mediaedit.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;

import com.bumptech.glide.Glide;

import java.util.List;

import app.util2.CollectionUtils;

public class UltraPagerAdapter extends PagerAdapter {
    private Context context;
    private List<EmoticonBag> emoticonBags;
    private List<Expression> expressions;
    private List<EditStickerType> editStickerTypes;
    private List<String> pageTitles;
    private IPasterClick pasterClickListener;
    private OnGetEditStickersByType editStickersByTypeListener;
    private OnGetExpressionById expressionByIdListener;
    private OnGetExpressionUrl expressionUrlListener;
    private View currentView;

    public UltraPagerAdapter(Context context, IPasterClick pasterClickListener ,List<EmoticonBag> emoticonBags, List<Expression> expressions, List<EditStickerType> editStickerTypes, List<String> pagetitles) {
        this.pasterClickListener = pasterClickListener;
        this.context = context;
        this.emoticonBags = emoticonBags;
        this.expressions = expressions;
        this.editStickerTypes = editStickerTypes;
        this.pageTitles = pagetitles;
    }

    @Override
    public int getCount() {
        // The count comes from the titles, not the data lists, so pageTitles must hold one title
        // per sticker type, one for the expression page when expressions is non-empty, and one per
        // emoticon bag.
        return pageTitles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object itemView) {
        container.removeView((View) itemView);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        View v;
        // Example: with 3 sticker types, non-empty expressions and 2 bags, positions 0 to 2 are
        // sticker pages, 3 is the expression page, and position 5 maps to bag 5 - 3 - 1 = 1. With
        // expressions empty, position 4 maps to bag 4 - 3 = 1.
        if(position < editStickerTypes.size()){
            v = createEditStickerPage(container,position);
        }else if(!CollectionUtils.isCollectionEmpty(expressions)&&position==editStickerTypes.size()){
            v = createExpressionPage(container);
        }else{
            int pos = CollectionUtils.isCollectionEmpty(expressions) ? position-editStickerTypes.size() : position-editStickerTypes.size()-1;
            v = createEmoticonPage(container,pos);
        }
        return v;
    }

    private View createExpressionPage(ViewGroup container) {
        // The expressions list is shown directly, so this page needs no fetch listener.
        List<Expression> exps = expressions;
        RecyclerView rvPages = new RecyclerView(container.getContext());
        rvPages.setNestedScrollingEnabled(false);
        // Four columns; the sticker and bag pages use the same grid and item layout.
        rvPages.setLayoutManager(new GridLayoutManager(context,4));
        rvPages.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sticker,parent,false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.image);
                // The listener captures the position bound here; a click reports the entry's
                // packUrl and id with an empty tag.
                imageView.setOnClickListener(v -> onItemClick(exps, position, v));
                Glide.with(imageView).load(exps.get(position).packUrl).placeholder(R.drawable.img_camera_edit_sticker_waiting).into(imageView);
            }

            @Override
            public int getItemCount() {
                return exps == null ? 0 : exps.size();
            }

            private void onItemClick(List<Expression> emoticons, int position, View v) {
                pasterClickListener.itemClick(emoticons.get(position).packUrl,emoticons.get(position).id, "");
            }
        });
        container.addView(rvPages);
        return rvPages;
    }

    private View createEditStickerPage(ViewGroup container,int position) {
        // Returns null without adding a view when the type is out of range or null.
        if(position >= editStickerTypes.size() || editStickerTypes.get(position) == null){
            return null;
        }
        RecyclerView rvPages = new RecyclerView(container.getContext());
        rvPages.setNestedScrollingEnabled(false);
        // Without a listener the page stays an empty RecyclerView with no layout manager or
        // adapter.
        if(editStickersByTypeListener != null){
            // The callback may arrive after the page has been added; the layout manager and
            // adapter are attached only then, so the grid stays blank until the data is delivered.
            editStickersByTypeListener.getStick(editStickerTypes.get(position).type, new OnGetEditStickersCallBack() {
                @Override
                public void onGetEditStickers(List<EditSticker> list) {
                    rvPages.setLayoutManager(new GridLayoutManager(context,4));
                    rvPages.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_sticker,parent,false);
                            return new RecyclerView.ViewHolder(view) {
                            };
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            ImageView imageView = holder.itemView.findViewById(R.id.image);
                            Glide.with(imageView).load(list.get(position).stickerResourceUrl).placeholder(R.drawable.img_camera_edit_sticker_waiting).into(imageView);
                            imageView.setOnClickListener(v -> onItemClick(list, position, v));
                        }

                        @Override
                        public int getItemCount() {
                            // A null list gives an empty grid.
                            return list == null ? 0 : list.size();
                        }

                        private void onItemClick(List<EditSticker> emoticons, int position, View v) {
                            // Only edit stickers pass a relatedTag from their data; expression
                            // clicks pass an empty string.
                            pasterClickListener.itemClick(emoticons.get(position).stickerResourceUrl,emoticons.get(position).id, emoticons.get(position).relatedTag);
                        }
                    });
                }
            });
        }

        container.addView(rvPages);
        return rvPages;
    }

    private View createEmoticonPage(ViewGroup container,int position){
        // position here is the bag index computed by instantiateItem, already offset past the
        // sticker and expression pages; an out-of-range or null bag gives null.
        if(position >= emoticonBags.size() || emoticonBags.get(position)==null){
            return null;
        }

        RecyclerView rvPages = new RecyclerView(container.getContext());
        rvPages.setNestedScrollingEnabled(false);
        if(expressionByIdListener != null){
            // The lambda parameter expressions shadows the field, so this grid shows the pack
            // fetched by packId, not the adapter's expression list.
            expressionByIdListener.getExpressionById(emoticonBags.get(position).packId,(expressions) -> {
                rvPages.setLayoutManager(new GridLayoutManager(context,4));
                rvPages.setAdapter(new RecyclerView.Adapter() {
                    @NonNull
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker,parent,false);
                        return new RecyclerView.ViewHolder(view) {
                        };
                    }
                    @Override
                    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                        ImageView imageView = holder.itemView.findViewById(R.id.image);
                        Glide.with(imageView).load(expressions.get(position).packUrl).placeholder(R.drawable.img_camera_edit_sticker_waiting).into(imageView);
                        imageView.setOnClickListener(v -> onItemClick(expressions, position, v));
                    }

                    @Override
                    public int getItemCount() {
                        return expressions == null ? 0 : expressions.size();
                    }

                    private void onItemClick(List<Expression> emoticons, int position, View v) {
                        pasterClickListener.itemClick(emoticons.get(position).packUrl,emoticons.get(position).id, "");
                    }
                });
            });
        }

        container.addView(rvPages);
        return rvPages;
    }

    public View getCurrentView() {
        return currentView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The ViewPager reports the page in front here; getCurrentView returns null until this
        // first happens.
        currentView = (View) object;
    }

    public void setEditStickersByTypeListener(OnGetEditStickersByType editStickersByTypeListener) {
        this.editStickersByTypeListener = editStickersByTypeListener;
    }

    public void setExpressionByIdListener(OnGetExpressionById expressionByIdListener) {
        this.expressionByIdListener = expressionByIdListener;
    }

    public void setExpressionUrlListener(OnGetExpressionUrl expressionUrlListener) {
        this.expressionUrlListener = expressionUrlListener;
    }

    /**
     * pasterPath is the image URL that was loaded into the tapped cell.
     */
    public interface IPasterClick{
        void itemClick(String pasterPath,int pasterId, String relatedTag);
    }

    /**
     * Implementations fetch the stickers for a type and pass them to the callback, which builds
     * that page's grid.
     */
    public interface OnGetEditStickersByType{
        void getStick(int type,OnGetEditStickersCallBack call);
    }

    public interface OnGetEditStickersCallBack{
        void onGetEditStickers(List<EditSticker> list);
    }

    /**
     * Takes a bag's packId and returns its expressions through the callback, which builds that
     * bag's grid.
     */
    public interface OnGetExpressionById{
        void getExpressionById(long packId,OnGetExpressionCallBack call);
    }

    public interface OnGetExpressionCallBack{
        void onGetExpression(List<Expression> expression);
    }

    public interface OnGetExpressionUrl{
        String getExpressionUrl(String packId,String exId);
    }
}
