/*
 * Drives the text-sticker editing mode. initView inflates the text panel and wires alignment,
 * background, color, size and font-style controls to a paragraph EditText. onEnter shows the
 * keyboard and, when a sticker is being re-edited, refills its saved text and colors. onExit hides
 * the keyboard, fades the panel out and, once the fade ends, snapshots the text layout into a
 * bitmap sticker added to the OperateView. The fields alignment, bgStyleMode, colorIndex,
 * textColor and bgColor are shared by all controls and read when the sticker is built.
 * editTextItem turns an existing text sticker back into editable state.
 */
package cn.syvefen.android.mediaedit.redit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.FontStyleAdapter;
import cn.syvefen.android.mediaedit.adapter.TextUltraPagerColorAdapter;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.entity.StickerItem;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.ParagraphBgEditText;
import cn.syvefen.android.mediaedit.views.TouchProgressView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;
import cn.cynevel.insight.log.core.SLogHolder;

import com.soulface.utils.FileUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import media.edit.utils.BitmapUtils2;
import app.util2.CollectionUtils2;
import media.edit.utils.EditEventTracker;
import app.util2.KeyboardUtils2;
import media.edit.utils.ScreenUtils;
import media.edit.utils.StickerItemFactory;

import keyboard.KeyboardPopupWindow;

public class TxtEditFunc extends AbsEditFuc<ParagraphEditPresenter, OperateView> {
    @Retention(RetentionPolicy.SOURCE)
    public @interface AliginStyle {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WordBgStyle {
    }

    public interface ITxtEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
    }

    /**
     * Null until a style is picked; a templateId of "none" means plain text. Read into the
     * sticker's fontStyleId.
     */
    protected TitleStyleResource titleStyle;
    // 1: no background, 2: paragraph background
    private int bgStyleMode = 1;
    /**
     * Index into colorAdapter.colors and colorAdapter.colorResIds, set by the color picker and
     * reused by toggleBgStyle so that switching background mode keeps the chosen color.
     */
    private int colorIndex;
    private ParagraphBgEditText editText;
    private ViewGroup processTextLayout;
    private TextView alignStyleView;
    private TextView textBgView;
    private ViewGroup operateLayout;
    private View contentView;
    private UltraViewPager colorViewPager;
    private View fontEditLayout;
    /**
     * Slider value clamped to 30..100; the EditText receives half of it, so the default 50 gives a
     * text size of 25.
     */
    private int textSize = 50;//字体大小
    private FontStyleAdapter fontStyleAdapter;
    private RecyclerView fontStyleRecyclerView;
    private ImageView styleFontImage;
    private OperateView operateView;
    // 1: middle, 2: left, 3: right
    public int alignment = 1;
    public final int defaultAlignment = 1;
    private String mediaType;
    /**
     * The text color and background color handed to the sticker; 0 means unset, and restore paths
     * replace 0 with white text or a transparent background.
     */
    private int textColor;
    private int bgColor;
    //恢复文本操作
    private boolean pendingRestore;
    private float savedOffsetX;
    private float savedOffsetY;
    private float savedRotation;
    private String savedText = "";
    private TextUltraPagerColorAdapter colorAdapter;
    /**
     * Shown in onEnter and released in release, so setKeyboardWindow has to be called before the
     * mode is entered.
     */
    KeyboardPopupWindow editCallback;

    protected TxtEditFunc() {

    }

    public TxtEditFunc(StickerItemFactory stickerItemFactory) {
        super(stickerItemFactory);
    }

    /**
     * 创建文本预估贴图
     */
    private boolean addTextSticker(OperateView dstView, int textColor, int textBackgroundColor) {
        // Empty text adds nothing and leaves pendingRestore unchanged, so a later entry still
        // restores the saved sticker.
        if (TextUtils.isEmpty(editText.getText().toString()) ) {
            return pendingRestore;
        }
        StickerItem item = null;
        if (stickerItemFactory == null) {
            return pendingRestore;
        }

        // The drawing cache is copied before caching is turned off, because disabling the cache
        // destroys the bitmap that getDrawingCache returned.
        fontEditLayout.setDrawingCacheEnabled(true);
        Bitmap textBmp = fontEditLayout.getDrawingCache();
        if (textBmp == null || textBmp.getWidth() <= 0 || textBmp.getHeight() <= 0) {
            return pendingRestore;
        }
        Bitmap bitmap = Bitmap.createBitmap(textBmp);
        fontEditLayout.setDrawingCacheEnabled(false);
        int type;
        // Maps alignment to the sticker type: left (2) gives 1, right (3) gives 2, and middle or
        // any other value gives 6.
        switch (alignment) {
            case 2:
                type = 1;
                break;
            case 3:
                type = 2;
                break;
            default:
                type = 6;
                break;
        }
        // The snapshot is saved in the cache directory under the current time in milliseconds, and
        // that path is stored on the item.
        String path = dstView.getContext().getCacheDir().toString() + File.separator + System.currentTimeMillis() + ".png";
        BitmapUtils2.saveBitmap(bitmap, new File(path));
        item = stickerItemFactory.createItem("", bitmap, dstView, type, 150, 100);
        // Centers the sticker where the editor was. For example, with content height 1000 and
        // layout height 200, top is 400 and offsetY is 500 - 400 = 100.
        item.top = (contentView.getMeasuredHeight() - fontEditLayout.getMeasuredHeight()) / 2;
        item.left = (((View) fontEditLayout.getParent()).getMeasuredWidth() - fontEditLayout.getMeasuredWidth()) / 2;
        item.offsetY = contentView.getMeasuredHeight() / 2 - item.top;
        // When re-editing, the saved offsets shift the centered position back to where the old
        // sticker was; they replace the computed offsetY, and the old rotation is reused.
        if (pendingRestore) {
            item.top = item.top - savedOffsetY;
            item.left = item.left - savedOffsetX;
            item.offsetY = savedOffsetY;
            item.offsetX = savedOffsetX;
            item.rotation = savedRotation;
        }
        pendingRestore = false;
        item.setIsText(true);
        item.setImagePath(path);
        // "-100" when no style was ever chosen, "1" for the "none" style, otherwise the style's
        // template id.
        item.fontStyleId = titleStyle == null ? "-100" : ("none".equals(titleStyle.templateId) ? "1" : titleStyle.templateId);
        item.setText(editText.getText().toString());
        item.setTextColor(textColor);
        item.setBgColor(textBackgroundColor);
        dstView.addTextItem(item);
        return pendingRestore;
    }

    /**
     * Builds centered-vertical params with 20dp side margins for the given alignment (1 center, 2
     * left, 3 right) and also sets the editor's gravity and the align button's icon. Any other
     * value gets only the margins and vertical centering.
     */
    private RelativeLayout.LayoutParams buildAlignParams(int alignStyle) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (alignStyle) {
            case 2:
                ((EditText) contentView.findViewById(R.id.etText)).setGravity(Gravity.LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                contentView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_left);
                break;
            case 1:
                ((EditText) contentView.findViewById(R.id.etText)).setGravity(Gravity.CENTER);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                contentView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_middle);
                break;
            case 3:
                ((EditText) contentView.findViewById(R.id.etText)).setGravity(Gravity.RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                contentView.findViewById(R.id.tvTextAlignStyle).setBackgroundResource(R.drawable.icon_camera_word_right);

                break;
        }
        layoutParams.leftMargin = (int) ScreenUtils.dpiScaledPx(20f);
        layoutParams.rightMargin = (int) ScreenUtils.dpiScaledPx(20f);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return layoutParams;
    }

    private void onTextBgClick(View v) {
        // Only a "video" media type is tracked as a video event; anything else, including null,
        // counts as an image.
        if ("video".equals(mediaType)) {
            EditEventTracker.trackVideoTextBgClick();
        } else {
            EditEventTracker.trackImageTextBgClick();
        }
        toggleBgStyle();
    }

    private void onSwitchClick(View v) {
        // Tapping the text panel area asks the unit to leave this mode with false; the sticker
        // itself is built later in onExit.
        editFuncUnit.exitFunc(false);
    }

    /**
     * An empty template id makes updateFontLayout advance alignment to the next style.
     */
    private void onAlignClick(View v) {
        EditEventTracker.trackAlignClick();
        updateFontLayout("");
    }

    private void onStyleClick(View v) {
        updateFontLayout("");
    }

    private void onBgToggleClick(View v) {
        toggleBgStyle();
    }

    /**
     * In no-background mode (1) the first argument is applied directly as the text color and the
     * background is cleared. In paragraph mode (2) the first argument becomes the paragraph
     * background, and colorValue is resolved through getColor for the text.
     */
    private void onColorSelected(Context context, int colorResId, int colorValue, int position) {
        EditEventTracker.trackColorClick();
        colorIndex = position;
        if (bgStyleMode == 1) {
            editText.setTextColor(colorResId);
            bgColor = 0;
            textColor = colorResId;
        } else {
            editText.setParagraphBgColor(colorResId);
            editText.setTextColor(context.getResources().getColor(colorValue));
            textColor = context.getResources().getColor(colorValue);
            bgColor = colorResId;
        }
    }

    @Override
    protected ParagraphEditPresenter createPresenter() {
        return new ParagraphEditPresenter();
    }

    protected void readArguments(Bundle arguments) {
        // The "type" argument selects video or image event tracking in onTextBgClick.
        mediaType = arguments.getString("type");
    }

    @Override
    protected void initView(ViewGroup container, OperateView dstView) {
        presenter.bindUnit(editFuncUnit);
        operateView = dstView;
        Context context = container.getContext();
        // The panel is inflated without a parent and inserted at index 0, so it is drawn beneath
        // the container's existing children.
        contentView = LayoutInflater.from(context).inflate(R.layout.edit_lib_txt_layout, null);
        container.addView(contentView, 0);
        editText = contentView.findViewById(R.id.etText);
        fontEditLayout = contentView.findViewById(R.id.fontEditLayout);
        styleFontImage = contentView.findViewById(R.id.styleFontImage);
        operateLayout = contentView.findViewById(R.id.rl_text_operate);
        processTextLayout = contentView.findViewById(R.id.rlProcessText);
        alignStyleView = contentView.findViewById(R.id.tvTextAlignStyle);
        textBgView = contentView.findViewById(R.id.tvTextBg);
        contentView.findViewById(R.id.tvTextBg).setOnClickListener(v -> onTextBgClick(v));
        processTextLayout.setOnClickListener(v -> onSwitchClick(v));
        alignStyleView.setOnClickListener(v -> onAlignClick(v));
        fontStyleRecyclerView = contentView.findViewById(R.id.fontStyleRecyclerView);
        // Starts with an empty list; dataListener fills it after onEnter asks for data.
        fontStyleAdapter = new FontStyleAdapter(context, R.layout.item_font_style, new ArrayList<>(), 0);
        fontStyleRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        fontStyleRecyclerView.setAdapter(fontStyleAdapter);
        fontStyleAdapter.setOnItemClick(editFuncUnit.itemClickListener);
        alignStyleView.setOnClickListener(v -> onAlignClick(v));
        textBgView.setOnClickListener(v -> onTextBgClick(v));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is kept to at most four lines: past four, the last character is
                // trimmed. Each call works through a fresh ParagraphEditPresenter from
                // createPresenter rather than the bound presenter.
                if (editText.getLineCount() > 4) {
                    createPresenter().trimLastChar(editText);
                } else {
                    createPresenter().checkLineCount(editText);
                }
            }
        });

        colorViewPager = contentView.findViewById(R.id.ultraTextColorVp);
        colorViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Every pick goes through onColorSelected, which stores the index and applies it according
        // to bgStyleMode.
        colorAdapter = new TextUltraPagerColorAdapter(context, colorViewPager, (resId, colorValue, position) -> {
            onColorSelected(context, resId, colorValue, position);
        });
        colorAdapter.setFlexWrap(false);
        colorViewPager.setAdapter(colorAdapter);
        colorViewPager.initIndicator();
        // The page indicator has a 5dp radius and sits horizontally centered at the top with a
        // 40dp top margin.
        colorViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusResId(R.drawable.icon_camera_indicate_green)
                .setNormalResId(R.drawable.icon_camera_indicate_gray)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()));
        colorViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP)
                .setMargin(0, (int) ScreenUtils.dpiScaledPx(40f), 0, 0);
        colorViewPager.getIndicator().build();
        final TouchProgressView textProgressView = contentView.findViewById(R.id.textProgressView);
        textProgressView.setThumbBorderColor(0x19000000);
        textProgressView.setOnStateChangeListener(new TouchProgressView.OnStateChangeListener() {
            @Override
            public void onStateChangeListener(View v, float offset) {
                // Clamps the slider value before halving it. For example, 120 becomes 100 and
                // gives size 50, while 10 becomes 30 and gives size 15.
                if (offset > 100) {
                    offset = 100;
                }
                if (offset < 30) {
                    offset = 30;
                }
                textSize = (int) offset;
                editText.setTextSize(textSize / 2);
            }

            @Override
            public void onStartTrackingListener(View v, float offset) {
            }

            @Override
            public void onStopTrackingTouch(View v, float offset) {

            }
        });
        // Starts the slider at the default 50, matching textSize.
        textProgressView.setProgress(textSize);
    }

    @Override
    public void setKeyboardWindow(KeyboardPopupWindow inputWindow) {
        editCallback = inputWindow;
    }

    /**
     * The "none" style returns to plain editing only while this mode is current; it falls back to
     * white text and a transparent background when no color is stored, and keeps the current
     * alignment. Any other style is downloaded first and applied in the download callback.
     */
    public void applyTitleStyle(TitleStyleResource style, int position, View itemView) {
        titleStyle = style;
        if ("none".equals(titleStyle.templateId)) {
            if (editFuncUnit.getCurrentFuncName() == FuncName.TxtMode) {
                editText.setTitleStyle(styleFontImage, "");
                operateLayout.setVisibility(View.VISIBLE);
                editText.setTextColor(textColor == 0 ? contentView.getContext().getResources().getColor(R.color.white) : textColor);
                editText.setParagraphBgColor(bgColor == 0 ? contentView.getContext().getResources().getColor(R.color.transparent) : bgColor);
                colorViewPager.setVisibility(View.VISIBLE);
                updateFontLayout(style.templateId);
            }
        } else {
            downloadTitleStyle(style, position);
        }
    }

    @Override
    public void release() {
        if (editCallback != null) {
            editCallback.release();
        }
    }


    @Override
    public FuncName getFuncName() {
        return FuncName.TxtMode;
    }

    @Override
    protected void onEnter() {
        // editCallback must already be set through setKeyboardWindow, since it is used here
        // without a null check.
        editCallback.show();
        editText.setCursorVisible(true);
        if (pendingRestore) {
            // On re-edit, the editor is refilled with the saved text and the cursor is placed at
            // its end. The saved colors are applied, with white and transparent used when they are
            // 0.
            editText.setText(!TextUtils.isEmpty(savedText) ? savedText : "");
            if (!TextUtils.isEmpty(savedText)) {
                editText.setSelection(savedText.length());
            }
            editText.setTextColor(textColor == 0 ? editText.getContext().getResources().getColor(R.color.white) : textColor);
            editText.setParagraphBgColor(bgColor == 0 ? editText.getContext().getResources().getColor(R.color.transparent) : bgColor);
        } else {
            editText.setText("");
        }

        // Focus and the keyboard are requested after 300 ms and the panel fades in after 500 ms;
        // the fade runnable re-checks editFuncUnit and processTextLayout when it fires.
        editText.postDelayed(() -> {
            requestEditFocus();
        }, 300);
        processTextLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editFuncUnit != null && processTextLayout != null) {
                    editFuncUnit.animateAlpha(processTextLayout, true);
                }
            }
        }, 500);
        // Styles are requested only while the adapter is empty. Otherwise the selection resets to
        // the first style, unless a sticker is being restored.
        if (CollectionUtils2.isEmpty(fontStyleAdapter.getDataList())) {
            listener.dataNet(dataListener);
        } else {
            if (!pendingRestore) fontStyleAdapter.setSelectionIndex(0);
        }
        // The color picker is hidden whenever a style other than the first is selected.
        if (fontStyleAdapter.getSelectedIndex() > 0) {
            colorViewPager.setVisibility(View.GONE);
        } else {
            colorViewPager.setVisibility(View.VISIBLE);
        }
    }

    private void requestEditFocus() {
        if (editText != null) editText.requestFocus();
        // The keyboard is shown only while the unit is attached to a page; focus is requested
        // regardless.
        if (editFuncUnit != null && editFuncUnit.getAttachPage() != null)
            KeyboardUtils2.showKeyboard(editText);
    }

    private IEditFuncContainerListener dataListener = new IEditFuncContainerListener<TitleStyleResource>() {

        @Override
        public void dataCallback(List<TitleStyleResource> dataList) {
            // Results that arrive after the adapter has lost its context are dropped.
            if (fontStyleAdapter != null && fontStyleAdapter.getContext() != null)
                fontStyleAdapter.updateDataSet(dataList);
        }
    };

    private void downloadTitleStyle(final TitleStyleResource style, final int position) {
        presenter.downloadTitleStyle(style.downloadUrl, new OnDownloadTitleStyleCallback() {
            @Override
            public void onDownloadStart() {
                // A small nonzero progress marks the style as downloading before any progress is
                // reported.
                style.progress = 0.01F;

            }

            @Override
            public void onProgressChange(float progress) {
                style.progress = progress;
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                // A success with progress not exactly 1 is treated as incomplete: the extracted
                // folder and its .zip are deleted and progress resets to 0. Only a full download
                // applies the style, hiding the operate buttons and the color picker.
                if (style.progress != 1) {
                    if (FileUtils.checkDirExist(filePath)) {
                        FileUtils.deleteDirAndFile(filePath);
                        FileUtils.deleteFile(new File(filePath + ".zip"));
                    }
                    style.progress = 0;
                } else {
                    if (editFuncUnit.getCurrentFuncName() == FuncName.TxtMode) {
                        editText.setTitleStyle(styleFontImage, filePath);
                        operateLayout.setVisibility(View.GONE);
                        colorViewPager.setVisibility(View.GONE);
                    }
                }

                // Refreshes the style's row; a non-empty id other than "none" makes
                // updateFontLayout center the layout.
                if (editFuncUnit.getCurrentFuncName() == FuncName.TxtMode) {
                    fontStyleAdapter.notifyItemChanged(position);
                    updateFontLayout(style.templateId);
                }
            }

            @Override
            public void onDownloadFailed(String content) {
                SLogHolder.logger.writeClientError(100505003, "Download style font failed -- " + content);
                // Resetting to 0 lets the style be tried again.
                style.progress = 0;
            }
        });
    }

    /**
     * Three cases. "none" reapplies the current alignment. An empty id cycles alignment 1 to 2 to
     * 3 and back to 1, so 3 becomes 1. Any other id centers the layout without changing alignment.
     */
    private void updateFontLayout(String templateId) {
        View fontEditLayout = contentView.findViewById(R.id.fontEditLayout);
        if ("none".equals(templateId)) {
            fontEditLayout.setLayoutParams(buildAlignParams(alignment));
        } else {
            if (TextUtils.isEmpty(templateId)) {
                alignment++;
                if (alignment > 3) {
                    alignment = 1;
                }
                fontEditLayout.setLayoutParams(buildAlignParams(alignment));
            } else {
                fontEditLayout.setLayoutParams(buildAlignParams(1));
            }
        }
    }

    public void adjustBottomMargin(int keyboardHeight) {
        // Lifts the color picker above the keyboard by a further 56dp + 8dp. For example, a 800px
        // keyboard at density 3 gives 800 + 168 + 24 = 992px.
        RelativeLayout.LayoutParams colorViewPagerLayoutParams = (RelativeLayout.LayoutParams) colorViewPager.getLayoutParams();
        colorViewPagerLayoutParams.bottomMargin = keyboardHeight + ScreenUtils.dpToPxRounded(56) +
                ScreenUtils.dpToPxRounded(8);
        colorViewPager.setLayoutParams(colorViewPagerLayoutParams);

        // The text area and the style list sit directly on top of the keyboard.
        View etTextLayout = contentView.findViewById(R.id.rl_etText);
        RelativeLayout.LayoutParams etTextLayoutParams = (RelativeLayout.LayoutParams) etTextLayout.getLayoutParams();
        etTextLayoutParams.bottomMargin = keyboardHeight;
        etTextLayout.setLayoutParams(etTextLayoutParams);

        RelativeLayout.LayoutParams fontStyleRecyclerViewLayoutParams = (RelativeLayout.LayoutParams) fontStyleRecyclerView.getLayoutParams();
        fontStyleRecyclerViewLayoutParams.bottomMargin = keyboardHeight;
        fontStyleRecyclerView.setLayoutParams(fontStyleRecyclerViewLayoutParams);
    }

    private void toggleBgStyle() {
        // Flips between mode 1 (no background) and mode 2 (paragraph background); the background
        // button is selected only in mode 2.
        bgStyleMode++;
        if (bgStyleMode > 2) {
            bgStyleMode = 1;
        }
        textBgView.setSelected(bgStyleMode == 2);
        switch (bgStyleMode) {
            case 1:
                // Both cases read colorIndex, so it must stay within the adapter's color arrays.
                editText.setParagraphBgColor(0);
                editText.setTextColor(colorAdapter.colors[colorIndex]);
                textColor = colorAdapter.colors[colorIndex];
                bgColor = 0;
                break;
            case 2:
                //设置背景颜色和文本颜色
                editText.setParagraphBgColor(colorAdapter.colors[colorIndex]);
                editText.setTextColor(editText.getContext().getResources().getColor(colorAdapter.colorResIds[colorIndex]));
                textColor = editText.getContext().getResources().getColor(colorAdapter.colorResIds[colorIndex]);
                bgColor = colorAdapter.colors[colorIndex];
                break;
        }
    }

    @Override
    protected void onExit(boolean save) {
        // The sticker is not built at once: addTextSticker runs only after the panel's fade-out
        // ends, so it captures the final layout.
        KeyboardUtils2.hideKeyboardForView(editText);
        editText.setCursorVisible(false);
        editFuncUnit.animateAlphaWithListener(processTextLayout, false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                processTextLayout.setVisibility(View.GONE);
                addTextSticker(operateView, textColor, bgColor);
            }
        });

    }

    public void editTextItem(StickerItem stickerItem) {
        // Non-text stickers are ignored. onEnter runs while the saved fields are set so the editor
        // is refilled, and the old sticker is removed because onExit adds a replacement carrying
        // the saved offsets.
        if (stickerItem.isText()) {
            pendingRestore = true;
            savedOffsetX = stickerItem.offsetX;
            savedOffsetY = stickerItem.offsetY;
            savedRotation = stickerItem.rotation;
            savedText = stickerItem.getText();
            textColor = stickerItem.getTextColor();
            bgColor = stickerItem.getBgColor();
            onEnter();
            operateView.removeTextItem(stickerItem);
        }
    }
}
