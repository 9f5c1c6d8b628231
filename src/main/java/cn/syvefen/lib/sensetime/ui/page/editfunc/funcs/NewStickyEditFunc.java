/*
 * The sticker mode of the media editor. show builds a bottom sticker panel and asks the host for
 * category data through dataNet. When that data arrives, the panel is attached, the operate view
 * slides up and paster clicks are wired to addSticker. addSticker loads local files straight into
 * a GIF or bitmap sticker; remote URLs are first fetched to a file by StickerFileLoadTarget. Every
 * successful load makes the new sticker current on operateView and reports it through the host's
 * IOnStickerOpt. bindView must run before show or addSticker, because both dereference
 * operateView.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.StickyTempParam;
import cn.syvefen.android.mediaedit.entity.TemplateProperty;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncStickerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import app.sensetime.editfunc.FuncNameActionAdapter;
import app.util2.CollectionUtils2;
import media.edit.utils.EditEventTracker;
import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;
import density.DensityUtils;
import app.sticker.StickerItem;
import app.util2.ToastUtils;

/**
 * 贴纸编辑功能
 */
public class NewStickyEditFunc extends BaseEditFuc<NoOpFuncPresenter, NewOperateView> {
    /**
     * Package-visible because StickerFileLoadTarget and the two sticker targets read it through
     * their owner. It stays null until bindView runs.
     */
    NewOperateView operateView;
    /**
     * A typed copy of super.supportListener, assigned only when the category data arrives;
     * addSticker and dispatchStickerDrag cast again instead of reading this field.
     */
    private IStickyEditFuncSupportListener supportListener;
    private EditFuncStickerView stickerView;
    /**
     * Stops stickerView from being added to container twice. It is set once the view is attached
     * and cleared in hide().
     */
    private boolean stickerAdded = false;
    /**
     * Read in initData. When false, itemClick refuses any URL ending in ".gif".
     */
    private boolean supportGif;
    /**
     * Rebuilt on each show: full width, content height, pinned to the bottom of the container.
     */
    private FrameLayout.LayoutParams stickerLayoutParams;

    public NewStickyEditFunc(@NonNull EditFuncContainer container) {
        super(container);
    }

    @Override
    protected NoOpFuncPresenter createPresenter() {
        return new NoOpFuncPresenter();
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.StickerMode;
    }

    @Override
    public void bindView(ViewGroup viewGroup, NewOperateView view) {
        // The viewGroup argument is ignored; only the operate view is kept.
        operateView = view;
    }

    @Override
    public void initData(Bundle arguments) {
        // A missing key yields false, so GIFs are refused unless the host passes true. arguments
        // must not be null.
        supportGif = arguments.getBoolean("supportGif");
    }

    /**
     * Held in a field so every dataNet call receives the same callback instance.
     */
    private BaseEditFuc.IEditFuncContainerListener containerListener = this::onEditFuncContainerReady;

    /**
     * Does nothing until container exists. Each call builds a new sticker view, but it is
     * attached only later, in onEditFuncContainerReady, once dataNet delivers the category list.
     */
    @Override
    public void show() {
        if (container == null) {
            return;
        }

        stickerLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        stickerLayoutParams.gravity = Gravity.BOTTOM;
        stickerView = new EditFuncStickerView(container.getContext());
        // The callback may run after show returns, and it attaches whichever stickerView the most
        // recent show created.
        super.supportListener.dataNet(containerListener);
        stickerView.setMOnFuncNameActionListener(funcNameActionListener);

        // Clears any pending text poster state before the sticker panel is used.
        operateView.resetTextPoster();
    }

    /**
     * Expects list to hold EditStickerType items and super.supportListener to implement
     * IStickyEditFuncSupportListener, or the casts throw. Icon URLs go in this order: each
     * category picture, then the first expression pack URL if there is one, then each emoticon bag
     * icon.
     */
    private void onEditFuncContainerReady(List list) {
        supportListener = (IStickyEditFuncSupportListener) super.supportListener;
        List<String> urlList = new ArrayList<>();
        List<Expression> pasterList = supportListener.getExpressions();
        List<EmoticonBag> emojLists = supportListener.getEmojBag();
        for (Object o : list) {
            EditStickerType category = (EditStickerType) o;
            urlList.add(category.picture);
        }
        // Only the first expression's pack URL is added. For example, 3 categories, 2 expressions
        // and 4 bags give 3 + 1 + 4 = 8 icon URLs.
        if (!CollectionUtils2.isEmpty(pasterList))
            //获取第一个icon
            urlList.add(pasterList.get(0).packUrl);
        // emojLists is iterated without a null check, so the host must return a list, possibly
        // empty.
        for (Object o : emojLists) {
            EmoticonBag emoticonBag = (EmoticonBag) o;
            urlList.add(emoticonBag.packIconUrl);
        }
        // If the list is empty, nothing is attached and stickerAdded stays false, so a later
        // callback can still attach the panel.
        if (stickerView != null && !stickerAdded && !CollectionUtils2.isEmpty(list)) {
            stickerView.setStickerData(pasterClickListener,
                    emojLists, pasterList, list, urlList,
                    supportListener::getExpressionById,
                    supportListener::getExpressionUrl,
                    (groupId, callBack) -> downloadSource(groupId, callBack));
            container.addView(stickerView, stickerLayoutParams);
            showPanel(stickerView);
            // Posting defers the slide-up until after the view has been added to the container.
            stickerView.post(offsetAdjuster);

            stickerAdded = true;
        }
    }

    /**
     * Slides the operate view up by the difference between 188dp and 106dp, which is 82dp. At
     * density 2.0 that is 376 − 212 = 164 px. hide undoes it with slideDownPanel(0).
     */
    private Runnable offsetAdjuster = new Runnable() {
        @Override
        public void run() {
            if (null != stickerView) {
                operateView.slideUpPanel(DensityUtils.INSTANCE.dpToPx(188.0F) - DensityUtils.INSTANCE.dpToPx(106.0F));
            }
        }
    };

    /**
     * Close restores the menu and finishes text editing. Confirm sets paint type 3 and restores
     * the menu. Neither one hides the sticker panel.
     */
    private OnFuncNameActionListener funcNameActionListener = new FuncNameActionAdapter() {

        @Override
        public void onActionClose(int position) {
            editFuncUnit.setMenuVisible(true);
            operateView.finishTextEdit();

        }

        @Override
        public void onActionConfirm(int position) {
            operateView.setPaintType(3);
            editFuncUnit.setMenuVisible(true);
        }
    };

    @Override
    public void hide(boolean isSave) {
        // Cleared first, so the next show's data callback can attach a fresh panel. isSave is not
        // used.
        stickerAdded = false;
        hidePanel(stickerView);
        // Reverses the upward offset that offsetAdjuster applied.
        operateView.slideDownPanel(0);
        operateView.clearTextPoster();
    }

    @Override
    public void release() {

    }


    private void showToast(String content) {
        ToastUtils.showText(content);
    }

    private void downloadSource(int groupId, UltraPagerAdapter.OnGetEditStickersCallBack callBack) {
        // The group id is sent as text, so 12 becomes "12".
        super.supportListener.downSource(String.valueOf(groupId), callBack);
    }

    /**
     * The GIF limit is checked before GIF support, so when both apply the user sees the limit
     * message. Both checks match a lowercase ".gif" suffix only.
     */
    private UltraPagerAdapter.IPasterClick pasterClickListener = new UltraPagerAdapter.IPasterClick() {
        @Override
        public void itemClick(String imgUrl, int id, String tag) {
            if (imgUrl.endsWith(".gif") &&
                    !operateView.getTextPosterView().canAddSticker()) {
                showToast("最多只能加5个动态贴纸哦~");
                return;
            }
            if (!supportGif && imgUrl.endsWith(".gif")) {
                showToast("不支持添加gif哦~");
                return;
            }

            // Tracking runs only after a click passes both checks.
            EditEventTracker.trackStickerSelect();
            //贴纸点击量
            EditEventTracker.trackStickerClick(String.valueOf(id));
            StickyTempParam param = new StickyTempParam(id, tag, imgUrl);
            addSticker(param);
            if (null != stickerView) {
                // Collapses the panel so the newly added sticker is visible.
                stickerView.setBottomBehaviorState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    };

    /**
     * Also public for callers that supply a template property. The URL counts as local when it
     * starts with the external storage root or the app's files directory. Any other URL is
     * downloaded through StickerFileLoadTarget.
     */
    public void addSticker(final StickyTempParam param) {
        final int id = param.id;
        final String tag = param.tag;
        final String imgUrl = param.imgUrl;
        final TemplateProperty.Property property = param.property;
        // Resolved before any load starts, so a wrong listener type fails at once rather than
        // inside a Glide callback.
        IStickyEditFuncSupportListener listener = (IStickyEditFuncSupportListener) super.supportListener;
        if (imgUrl.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())
                || imgUrl.startsWith(operateView.getContext().getFilesDir().toString())) {
            // Unlike the bitmap branch below, this GIF callback does not check funcContainer for
            // null.
            if (imgUrl.endsWith(".gif")) {
                Glide.with(operateView)
                        .asGif()
                        .load(imgUrl)
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Only delegates; a failed local GIF load adds nothing and shows
                                // no message.
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {

                                //添加贴纸
                                StickerItem item = funcContainer.createGifSticker(
                                        tag,
                                        resource,
                                        operateView,
                                        5, 150, 100
                                );
                                item.setType(id);
                                // For local files the path is the URL itself, and no text is set.
                                item.setPath(imgUrl);
                                operateView.setCurrentImageObject(item);
                                listener.provideStickerOpt().onStickerSelected(id, tag);
                            }
                        });
            } else {
                Glide.with(operateView)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // If funcContainer is gone by the time the bitmap arrives, the
                                // result is dropped without a sticker.
                                if (funcContainer == null)
                                    return;
                                StickerItem item;
                                // The template property is honoured only here. The GIF and remote
                                // paths always build a plain sticker.
                                if (property == null) {
                                    item = funcContainer.createBitmapSticker(
                                            tag,
                                            resource,
                                            operateView,
                                            5, 150, 100
                                    );
                                } else {
                                    item = funcContainer.createTemplateSticker(
                                            tag,
                                            resource,
                                            operateView,
                                            property);
                                }
                                item.setType(id);
                                item.setPath(imgUrl);
                                operateView.setCurrentImageObject(item);
                                listener.provideStickerOpt().onStickerSelected(id, tag);
                            }
                        });
            }

            // Returns so that local files never fall through to the download path.
            return;
        }
        // Remote stage one: Glide fetches the URL to a local file. The target then decodes it as a
        // GIF or a bitmap.
        Glide.with(operateView).asFile().load(imgUrl).into(new StickerFileLoadTarget(this, imgUrl, tag, id, listener));
    }

    /**
     * Forwards the drag state to the host. The cast fails unless super.supportListener is the
     * sticker listener type.
     */
    public void dispatchStickerDrag(boolean isDrag) {
        IStickyEditFuncSupportListener listener = (IStickyEditFuncSupportListener) super.supportListener;
        listener.provideStickerOpt().onStickerDrag(isDrag);
    }

    /**
     * Host callbacks for sticker events. onStickerSelected fires after each sticker is added, and
     * onStickerDrag is reached through dispatchStickerDrag.
     */
    public interface IOnStickerOpt {
        void onStickerSelected(int stickerId, String stickerName);

        void onStickerDrag(boolean isDrag);

        void onStickerDeleted(int stickerId, String stickerName);
    }

    /**
     * Data the host must supply for the sticker panel. addSticker and onEditFuncContainerReady
     * cast super.supportListener to this type.
     */
    public interface IStickyEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        List<EmoticonBag> getEmojBag();

        List<Expression> getExpressions();

        void getExpressionById(long id, UltraPagerAdapter.OnGetExpressionCallBack callBack);

        String getExpressionUrl(String packId, String expressionId);

        IOnStickerOpt provideStickerOpt();
    }
}
