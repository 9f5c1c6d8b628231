/*
 * Edits a screenshot or recording named by the host's extras and hands the saved result back as a
 * path extra. Emoji bags and expressions come from StApp's call object, and expression URLs are
 * built with the CDN image domain and parameters. Filters load per media type through
 * ExpressionLoader. The tool bar switches between two icon sets based on the screen's aspect
 * ratio. All tool buttons share one selection state across the option row.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.mediaedit.adapter.UltraPagerAdapter;
import cn.syvefen.android.mediaedit.callback.OnGetFilterCallBack;
import cn.syvefen.android.mediaedit.entity.AiFilterParams;
import cn.syvefen.android.mediaedit.entity.ComicFace;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.entity.FilterParams;
import cn.syvefen.android.mediaedit.entity.Template;
import cn.syvefen.android.mediaedit.fragment.BaseEditFragment;
import cn.syvefen.android.mediaedit.redit.StickyEditFunc;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;

import java.util.Arrays;
import java.util.List;

import avatar.ExpressionLoader;
import app.util2.DisplayUtils;

/**
 * Screenshot editor built on BaseEditFragment. The word, paint, mosaic and sticker buttons and
 * confirm get click handlers here, and most base hooks are left empty.
 */
public class ScreenShotEditFragment extends BaseEditFragment {
    private TextView wordButton;
    private TextView paintButton;
    private TextView mosaicButton;
    private TextView stickerButton;
    private TextView filterButton;
    private TextView tailorButton;
    private TextView confirmButton;
    private ImageView closeButton;
    private LinearLayout optionLayout;
    private boolean isTallScreen;

    /**
     * Selects only the word tool, animates the close button's alpha with false, then calls the
     * base onFuncEnd.
     */
    private void onWordClick(View view) {
        setOptionSelected(this.wordButton, true);
        animateViewAlpha(this.closeButton, false);
        onFuncEnd();
    }

    /**
     * Selects only the paint tool, then calls the base onPaintEnd.
     */
    private void onPaintClick(View view) {
        setOptionSelected(this.paintButton, true);
        onPaintEnd();
    }

    /**
     * Selects only the mosaic tool, then calls the base onStickerCancel.
     */
    private void onMosaicClick(View view) {
        setOptionSelected(this.mosaicButton, true);
        onStickerCancel();
    }

    /**
     * The first tap selects the sticker tool and starts sticker mode. A tap while it is already
     * selected only animates the confirm button with true, leaving the selection and the mode as
     * they are.
     */
    private void onStickerClick(View view) {
        if (!this.stickerButton.isSelected()) {
            animateViewAlpha(this.confirmButton, false);
            setOptionSelected(this.stickerButton, true);
            onStickerModeStart();
        } else {
            animateViewAlpha(this.confirmButton, true);
        }
    }

    /** Saves the edited picture and hands its path back to the screen that opened the editor. */
    private void onConfirmClick(View view) {
        // saveResultBitmap runs on the click before the activity finishes, and the host receives
        // RESULT_OK with the path extra.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", saveResultBitmap()));
        getActivity().finish();
    }

    @Override
    protected List<EmoticonBag> getEmojiBags() {
        return StApp.getInstance().getCall().expressionBagList();
    }

    @Override
    protected void loadExpression(long bagId, UltraPagerAdapter.OnGetExpressionCallBack onGetDecorationCallBack) {
        StApp.getInstance().getCall().getExpressionById(bagId, onGetDecorationCallBack);
    }

    @Override
    protected String buildExpressionUrl(String raw, String param) {
        // The raw expression path is appended to the HTTPS image domain before the image
        // parameters are added.
        return CDNSwitchUtils.getImgParamUrl(CDNSwitchUtils.getImgDomainHttps() + raw, param);
    }

    @Override
    protected List<Expression> getExpressions2() {
        return StApp.getInstance().getCall().expressionList();
    }

    /**
     * Both branches report the same three results on success: the filter types, the type index
     * list as JSON, and the loader's filters as JSON. They differ only in loading video or image
     * filters. On failure no callback method is called.
     */
    @Override
    protected void loadFilters(final OnGetFilterCallBack onGetFilterCallBack) {
        final ExpressionLoader loader = new ExpressionLoader();
        if ("video".equals(this.type)) {
            loader.loadVideoFilters(new CallBackObject() {
                @Override
                public <T> void callSuc(T data) {
                    onGetFilterCallBack.onGetFilterTypes(ExpressionLoader.filterTypes);
                    List arrayList = Arrays.asList(ExpressionLoader.filterTypeIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(arrayList));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(loader.filters));
                }

                @Override
                public <T> void callFailure(T data) {
                }
            });
        } else {
            loader.loadImageFilters(new CallBackObject() {
                @Override
                public <T> void callSuc(T data) {
                    onGetFilterCallBack.onGetFilterTypes(ExpressionLoader.filterTypes);
                    List arrayList = Arrays.asList(ExpressionLoader.filterTypeIndex);
                    onGetFilterCallBack.onGetFiltersTypeIndex(GsonTool.entityArrayToJson(arrayList));
                    onGetFilterCallBack.onGetFilters(GsonTool.entityArrayToJson(loader.filters));
                }


                @Override
                public <T> void callFailure(T data) {
                }
            });
        }
    }

    /**
     * Clears the selection on every child of the option row, then sets the given button to
     * isClick. Passing false leaves no tool selected.
     */
    private void setOptionSelected(View curButton, boolean isClick) {
        for (int i = 0; i < this.optionLayout.getChildCount(); i++) {
            this.optionLayout.getChildAt(i).setSelected(false);
        }
        curButton.setSelected(isClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_screen_shot_edit;
    }

    @Override
    protected void initViews() {
        this.wordButton = rootView.findViewById(R.id.tvProcessText);
        this.paintButton = rootView.findViewById(R.id.tvProcessPoint);
        this.mosaicButton = rootView.findViewById(R.id.tvProcessMosaic);
        this.stickerButton = rootView.findViewById(R.id.tvProcessPaster);
        this.filterButton = rootView.findViewById(R.id.tvProcessFilter);
        this.tailorButton = rootView.findViewById(R.id.tvProcessTailor);
        this.confirmButton = rootView.findViewById(R.id.confirm);
        this.closeButton = rootView.findViewById(R.id.close);
        this.optionLayout = rootView.findViewById(R.id.llOpt);

        // The filter and tailor buttons get no click listener here.
        this.wordButton.setOnClickListener(this::onWordClick);
        this.paintButton.setOnClickListener(this::onPaintClick);
        this.mosaicButton.setOnClickListener(this::onMosaicClick);
        this.stickerButton.setOnClickListener(this::onStickerClick);
        this.confirmButton.setOnClickListener(this::onConfirmClick);


        // The float cast keeps the fraction; in int math 2340 / 1080 would be 2. A ratio above
        // 1.4, such as 2340 / 1080 ≈ 2.17, uses the _w icon set. A ratio such as 1440 / 1080 ≈
        // 1.33 uses the plain set.
        if ((float) DisplayUtils.getScreenHeight() / DisplayUtils.getScreenWidth() > 1.4f) {
            isTallScreen = true;
            updateToolIcons(true);
        } else {
            isTallScreen = false;
            updateToolIcons(false);
        }
        setRootBackground(R.color.white);
    }

    /**
     * When isSingpost is true, the _w drawables and the white close icon are used, and the top
     * shadow and bottom background are shown. When it is false, the plain drawables and the dark
     * close icon are used, and both of those views are hidden.
     */
    private void updateToolIcons(boolean isSingpost) {
        this.wordButton.setBackgroundResource(isSingpost ? R.drawable.selector_edit_word_w : R.drawable.selector_edit_word);
        this.paintButton.setBackgroundResource(isSingpost ? R.drawable.selector_edit_paint_w : R.drawable.selector_edit_paint);
        this.stickerButton.setBackgroundResource(isSingpost ? R.drawable.selector_edit_sticker_w : R.drawable.selector_edit_sticker);
        this.filterButton.setBackgroundResource(isSingpost ? R.drawable.selector_edit_filter_w : R.drawable.selector_edit_filter);
        this.mosaicButton.setBackgroundResource(isSingpost ? R.drawable.selector_edit_mosaic_w : R.drawable.selector_edit_mosaic);
        this.tailorButton.setBackgroundResource(isSingpost ? R.drawable.selector_edit_cut_w : R.drawable.selector_edit_cut);
        this.closeButton.setImageResource(isSingpost ? R.drawable.icon_camera_close_w : R.drawable.icon_camera_close_b);
        rootView.findViewById(R.id.v_shadow_top).setVisibility(isSingpost ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.bottom_background).setVisibility(isSingpost ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onAiFilterConfirmed(boolean z, AiFilterParams aiFilterParams) {

    }

    @Override
    protected void onComicFaceClick2(ComicFace comicFace) {

    }

    @Override
    protected void onDrawPathChanged(boolean z) {

    }

    @Override
    protected void onFilterChanged(FilterParams filterParams) {

    }

    @Override
    protected void loadStickers(int i, UltraPagerAdapter.OnGetEditStickersCallBack onGetEditStickersCallBack) {

    }

    @Override
    protected void loadStickerTypes(OnGetEditStickerTypesListener onGetEditStickerTypesListener) {

    }

    @Override
    protected void onInitFuncEdit() {

    }

    @Override
    protected void setBgmEnabled(boolean bgmEnabled) {

    }

    /**
     * Confirm, close and the option row are animated with the inverse of enabled. When operations
     * are disabled, every tool is deselected through setOptionSelected with the mosaic button and
     * false.
     */
    @Override
    protected void setOperateEnabled(boolean enabled) {
        animateViewAlpha(confirmButton, !enabled);
        animateViewAlpha(closeButton, !enabled);
        animateViewAlpha(rootView.findViewById(R.id.llOpt), !enabled);
        if (!enabled) {
            TextView mosaicButton = rootView.findViewById(R.id.tvProcessMosaic);
            setOptionSelected(mosaicButton, false);
        }
    }

    @Override
    protected void loadThumbTitleStyles(OnGetThumbTitleStyles onGetThumbTitleStyles) {

    }

    /**
     * Deleting, dragging and selecting stickers trigger nothing in this editor.
     */
    @Override
    protected StickyEditFunc.IOnStickerOpt createStickerOpt() {
        return new StickyEditFunc.IOnStickerOpt() {
            @Override
            public void onStickerDeleted(int stickerType, String stickerId) {
            }

            @Override
            public void onStickerDrag(boolean drag) {
            }

            @Override
            public void onStickerSelected(int type, String id) {
            }
        };
    }

    @Override
    protected void addTemplateView(Template template) {

    }

    /**
     * Reports no top layout height to the base.
     */
    @Override
    protected int getTopLayoutHeight2() {
        return 0;
    }
}
