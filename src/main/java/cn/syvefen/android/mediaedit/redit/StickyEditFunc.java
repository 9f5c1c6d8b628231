/*
 * Runs the editor's sticker mode: it inflates a sliding panel with a tab strip and a pager of
 * sticker packs, and places picked stickers onto the OperateView. Tabs and pages are built only
 * when the support listener answers dataNet, from the sticker types, the first expression and the
 * emoticon bags. Tapping a tab moves the pager, and paging scrolls and highlights the matching
 * tab. A picked sticker passes the GIF checks, then addSticker loads it with Glide, straight from
 * disk for local paths or through StickerFileTarget for remote ones. The listener is cast to
 * IStickyEditFuncSupportListener throughout, so it must implement it.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.StickerViewpager;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import app.util2.ToastUtils;

import app.util2.CollectionUtils2;
import media.edit.utils.CornerTransform;
import media.edit.utils.EditEventTracker;
import media.edit.utils.ScreenUtils;
import media.edit.utils.StickerItemFactory;

public class StickyEditFunc extends AbsEditFuc<NoOpEditPresenterM, OperateView> {
    /**
     * Package-private so that StickerFileTarget and its bitmap and GIF targets can reach the view
     * and add items to it.
     */
    OperateView editView;
    StickerViewpager stickerViewPager;
    LinearLayout stickerTypeContainer;
    HorizontalScrollView stickerScrollView;
    private RelativeLayout processPasterLayout;
    private ImageView tipImage;
    /**
     * 横向滚动容器的宽度
     */
    private int viewportWidth;
    /**
     * scrollview已经移动的距离
     */
    private int scrolledX;
    /**
     * Passed to listener.dataNet in attachView; the tabs are built only when this callback
     * fires.
     */
    private AbsEditFuc.IEditFuncContainerListener containerListener = editStickerTypeList -> {
        StickyEditFunc.this.populateStickerTabs(editStickerTypeList);
    };
    /**
     * Set by readArguments; while it is false, itemClick refuses GIF stickers.
     */
    private boolean supportGif;
    public StickyEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    /**
     * Asks the support listener for the stickers of one type, passing the type as a string; the
     * adapter reaches this through its stickers-by-type hook, and the results arrive in callBack.
     */
    private void loadStickers(int type, final UltraPagerAdapter.OnGetEditStickersCallBack callBack) {
        listener.downSource(String.valueOf(type), callBack);
    }

    /**
     * Tapping the panel hides it and exits the function, passing false to exitFunc.
     */
    private void onProcessPasterClicked(View view) {
        editFuncUnit.animateViewVisible(processPasterLayout, false);
        editFuncUnit.exitFunc(false);
    }

    private void onStickerTabClicked(int position, View v) {
        stickerViewPager.setCurrentItem(position);
    }

    /**
     * Builds one tab per pack icon, in the same order as the list handed to the adapter, then
     * wires the pager. Returns at once if the pager is not set up yet or has no context.
     */
    private void populateStickerTabs(List<EditStickerType> editStickerTypeList) {
        if (stickerViewPager == null || stickerViewPager.getContext() == null) {
            return;
        }
        // The same cast listener serves the tabs, the adapter hooks and the sticker callbacks.
        IStickyEditFuncSupportListener stickyEditFuncSupportListener = (IStickyEditFuncSupportListener) listener;
        List<String> strings = new ArrayList<>();
        List<Expression> expressions = stickyEditFuncSupportListener.getExpressions();
        List<EmoticonBag> emoticonBags = stickyEditFuncSupportListener.getEmojBag();

        for (EditStickerType editStickerType : editStickerTypeList) {
            strings.add(editStickerType.picture);
        }
        // Only the first expression contributes an icon, so all expressions share one tab, placed
        // right after the sticker types.
        if (!CollectionUtils2.isEmpty(expressions))
            strings.add(expressions.get(0).packUrl);
        for (EmoticonBag emoticonBag : emoticonBags) {
            strings.add(emoticonBag.packIconUrl);
        }
        for (int i = 0; i < strings.size(); i++) {
            ImageView imageView = new ImageView(editView.getContext());
            // Each tab is a 44dp square with an 8dp left gap, converted to pixels through
            // ScreenUtils.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) ScreenUtils.dpiScaledPx(44f), (int) ScreenUtils.dpiScaledPx(44f));
            lp.leftMargin = (int) ScreenUtils.dpiScaledPx(8f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int finalI = i;
            imageView.setOnClickListener(v -> {
                StickyEditFunc.this.onStickerTabClicked(finalI, v);
            });
            // When expressions exist, index editStickerTypeList.size() is the expressions tab, and
            // it shows a fixed collection icon instead of a loaded URL. Example: 3 types,
            // expressions present and 2 emoticon bags give 6 tabs; index 3 is the collection tab,
            // and 4 and 5 are the bags.
            if (finalI == editStickerTypeList.size() && !CollectionUtils2.isEmpty(expressions)) {
                imageView.setImageResource(R.drawable.icon_camera_edit_sticker_collection);
            } else {
                RequestOptions options = new RequestOptions().placeholder(R.color.transparent)
                        .transform(new CornerTransform(6));
                // Every other icon loads through Glide at 32dp with a CornerTransform of 6 inside
                // the 44dp tab, and stays transparent until it loads.
                Glide.with(imageView).load(strings.get(finalI)).centerInside().override((int) ScreenUtils.dpiScaledPx(32F), (int) ScreenUtils.dpiScaledPx(32F)).apply(options).into(imageView);
            }

            stickerTypeContainer.addView(imageView, lp);
            imageView.setSelected(false);
        }


        // The first tab starts highlighted; onPageSelected moves the highlight later.
        if (stickerTypeContainer.getChildCount() > 0) {
            stickerTypeContainer.getChildAt(0).setBackgroundResource(R.drawable.bg_sticker_type);
        }

        stickerViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        final Context context = editView.getContext();
        UltraPagerAdapter UltraPagerAdapter = new UltraPagerAdapter(context, new UltraPagerAdapter.IPasterClick() {
            @Override
            public void itemClick(String url, int pasterId, String pasterName) {
                // The GIF count limit is checked before the supportGif flag, so when GIFs are
                // unsupported and the view is full, the user sees the limit message.
                if (url.endsWith(".gif") && !editView.getTextPosterView().canAddGif()) {
                    showToast("最多只能加5个动态贴纸哦~");
                    return;
                }
                if (!supportGif && url.endsWith(".gif")) {
                    showToast("不支持添加gif哦~");
                    return;
                }

                // Tracking, hiding the panel and adding the sticker happen only after both checks
                // pass, so a rejected tap records no event.
                EditEventTracker.trackStickerClick();
                EditEventTracker.trackStickerSelected(String.valueOf(pasterId));

                editFuncUnit.animateViewVisible(processPasterLayout, false);
                StickyTempParam stickyTempParam = new StickyTempParam(pasterId, pasterName, url);
                addSticker(stickyTempParam);
            }
        }, stickyEditFuncSupportListener.getEmojBag(), stickyEditFuncSupportListener.getExpressions(), editStickerTypeList, strings);

        stickerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the tab strip so the selected tab is fully visible. scrolledX is first
                // read from the strip's current scroll. Example: width 300, scrolledX 0 and a tab right edge
                // of 360 scroll by 60, so scrolledX becomes 60. A later tab with left edge 40 then
                // scrolls by -20, so scrolledX becomes 40.
                View view = stickerTypeContainer.getChildAt(position);
                final int final_left = view.getLeft();
                int final_right = view.getRight();

                //获取横向滚动容器的宽度
                viewportWidth = stickerScrollView.getWidth();
                scrolledX = stickerScrollView.getScrollX();
                // Both checks can run in turn. scrolledX is updated by hand because smoothScrollBy
                // animates, so the second check needs the target offset rather than the current
                // scroll.
                if (viewportWidth + scrolledX < final_right) {//左滑
                    int distanceX = view.getRight() - (viewportWidth + scrolledX);
                    stickerScrollView.smoothScrollBy(distanceX, 0);
                    int dx = view.getRight() - (viewportWidth + scrolledX);
                    scrolledX = scrolledX + dx;
                }
                if (scrolledX > final_left) {//右滑
                    int dx = final_left - scrolledX;
                    stickerScrollView.smoothScrollBy(dx, 0);
                    int distanceX = final_left - scrolledX;
                    scrolledX = scrolledX + distanceX;
                }


                // Every tab background is cleared before the selected one is highlighted, so
                // exactly one tab stays highlighted.
                for (int i = 0; i < stickerTypeContainer.getChildCount(); i++) {
                    stickerTypeContainer.getChildAt(i).setBackgroundResource(R.drawable.bg_trans);

                }
                stickerTypeContainer.getChildAt(position).setBackgroundResource(R.drawable.bg_sticker_type);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter fetches expression data, frame URLs and per-type stickers through these
        // hooks, which forward to the support listener or to loadStickers.
        UltraPagerAdapter.setExpressionByIdListener((id, callBack) -> stickyEditFuncSupportListener.getExpressionById(id, callBack));

        UltraPagerAdapter.setExpressionUrlListener((exId, frameIndex) -> stickyEditFuncSupportListener.getExpressionUrl(exId, frameIndex));
        UltraPagerAdapter.setEditStickersByTypeListener((type, callBack) -> {
            loadStickers(type, callBack);
        });
        // The adapter is set last, after all its hooks are wired.
        stickerViewPager.setAdapter(UltraPagerAdapter);
    }


    private void showToast(String msg){
        ToastUtils.showText(msg);
    }

    /**
     * A missing key reads as false, so GIF stickers are refused unless the caller sets supportGif.
     */
    protected void readArguments(Bundle args) {
        supportGif = args.getBoolean("supportGif");
    }

    @Override
    protected void initView(ViewGroup viewGroup, OperateView editView) {
        Context context = viewGroup.getContext();
        this.editView = editView;
        // The panel is inflated without a parent, then added at index 0, so it is drawn beneath
        // the container's existing children.
        View stickerView = LayoutInflater.from(context).inflate(R.layout.edit_lib_sticky_layout, null);
        viewGroup.addView(stickerView, 0);
        stickerViewPager = (StickerViewpager) stickerView.findViewById(R.id.ultraVp);
        stickerTypeContainer = (LinearLayout) stickerView.findViewById(R.id.stickerCoverContainer);
        stickerScrollView = (HorizontalScrollView) stickerView.findViewById(R.id.horizontalSv);
        processPasterLayout = (RelativeLayout) stickerView.findViewById(R.id.rlProcessPaster);
        tipImage = (ImageView)stickerView.findViewById(R.id.ivTip);
        // The panel starts shifted down by a scaled screen height, out of view until onEnter shows
        // it.
        processPasterLayout.setTranslationY(ScreenUtils.dpiScaledPx(ScreenUtils.getScreenHeight(context)));
        processPasterLayout.setOnClickListener(v -> StickyEditFunc.this.onProcessPasterClicked(v));

        // Requested only after the views above are found, because the callback that builds the
        // tabs reads them.
        listener.dataNet(containerListener);
    }

    @Override
    NoOpEditPresenterM createPresenter() {
        return new NoOpEditPresenterM();
    }

    /**
     * Places one sticker on the edit view. Paths under external storage or the app files directory
     * load straight from disk and keep that path as the local path; any other URL is downloaded as
     * a file by StickerFileTarget, which then decodes it. The template property is used only on
     * the local non-GIF branch; the GIF and remote branches use the default 5, 150, 100 values.
     */
    public void addSticker(StickyTempParam stickyTempParam) {
        final int pasterId = stickyTempParam.id;
        final String pasterName = stickyTempParam.tag;
        final String url = stickyTempParam.imgUrl;
        final TemplateProperty.Property property = stickyTempParam.property;
        final IStickyEditFuncSupportListener stickyEditFuncSupportListener = (IStickyEditFuncSupportListener) listener;

        //处理本地贴纸
        if (url.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) || url.startsWith(editView.getContext().getFilesDir().toString())) {
            // A lowercase ".gif" suffix picks the animated item; anything else is decoded as a
            // bitmap.
            if(url.endsWith(".gif")) {
                Glide.with(editView)
                        .asGif()
                        .load(url)
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                StickerItem item = stickerItemFactory.createGifItem(pasterName, resource, editView, 5, 150, 100);
                                item.setId(pasterId);
                                item.setLocalPath(url);
                                editView.addTextItem(item);
                                stickyEditFuncSupportListener.provideStickerOpt().onStickerSelected(pasterId, pasterName);
                            }
                        });
            }else{
                Glide.with(editView)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Nothing is added or reported when no factory was supplied.
                                if (stickerItemFactory != null) {
                                    StickerItem item;
                                    // Without a template property the sticker gets the default
                                    // values; with one, the factory builds it from that property.
                                    if(property == null) {
                                        item = stickerItemFactory.createBitmapItem(pasterName, resource, editView, 5, 150, 100);
                                    }else{
                                        item = stickerItemFactory.createFromTemplate(pasterName, resource, editView, property);
                                    }
                                    item.setId(pasterId);
                                    item.setLocalPath(url);
                                    editView.addTextItem(item);
                                    stickyEditFuncSupportListener.provideStickerOpt().onStickerSelected(pasterId, pasterName);
                                }
                            }
                        });
            }

            return;
        }
        // A remote sticker takes two Glide loads: first into a cached file here, then a decode in
        // StickerFileTarget.
        Glide.with(editView)
                .asFile()
                .load(url)
                .into(new StickerFileTarget(this, url, pasterName, pasterId, stickyEditFuncSupportListener));
    }

    /**
     * Forwards a deletion to the host's sticker callbacks; the listener must implement
     * IStickyEditFuncSupportListener, or the cast fails.
     */
    protected void notifyStickerDeleted(int pasterId, String pasterName) {
        ((IStickyEditFuncSupportListener) listener)
                .provideStickerOpt().onStickerDeleted(pasterId, pasterName);
    }

    /**
     * Forwards the start or end of a drag in the same way.
     */
    protected void notifyStickerDrag(boolean isDrag) {
        ((IStickyEditFuncSupportListener) listener)
                .provideStickerOpt().onStickerDrag(isDrag);
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.StickerMode;
    }

    /**
     * Each time the mode opens, it marks the tip image selected and brings the panel into view.
     */
    @Override
    protected void onEnter() {
        tipImage.setSelected(true);
        editFuncUnit.animateViewVisible(processPasterLayout, true);
    }

    /**
     * Hides the panel whether or not the edits are saved; the save flag is not read here.
     */
    @Override
    protected void onExit(boolean save) {
        editFuncUnit.animateViewVisible(processPasterLayout, false);
    }

    @Override
    protected void release() {

    }

    /**
     * Callbacks that report sticker selection, deletion and drag back to the host; selection fires
     * after each item is added to the view.
     */
    public interface IOnStickerOpt {
        void onStickerSelected(int pasterId, String pasterName);

        void onStickerDeleted(int pasterId, String pasterName);

        void onStickerDrag(boolean isDrag);
    }

    /**
     * Extra data the host must supply for sticker mode: emoticon bags and expressions for the tabs
     * and pages, expression lookup by id, frame URLs, and the IOnStickerOpt receiver.
     */
    public interface IStickyEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        List<EmoticonBag> getEmojBag();
        List<Expression> getExpressions();
        void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack);
        String getExpressionUrl(String exId, String frameIndex);
        IOnStickerOpt provideStickerOpt();
    }




}
