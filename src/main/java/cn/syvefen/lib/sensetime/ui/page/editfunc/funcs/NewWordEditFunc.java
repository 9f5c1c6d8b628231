/*
 * Drives the text-sticker editing panel. When shown, it builds an EditFuncWordView at the bottom
 * of the container and slides the operate view up by the panel's height. It then either loads the
 * current sticker or creates a placeholder text sticker. Listener objects carry panel actions
 * (text input, background, alignment, colour, tab switches, template choice) to the operate view
 * and keep shared state in step: the text style fields, the chosen template, pendingObject for the
 * live sticker, and tabIndex. Templates are downloaded through the presenter and applied once
 * complete; confirm copies pendingObject, when present, into editingObject, close restores the
 * panel from editingObject, and hide resets every field to its default.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.context.AppHolder;
import cn.syvefen.android.mediaedit.callback.OnDownloadTitleStyleCallback;
import cn.syvefen.android.mediaedit.editfunc.bean.NormalTextStickerStyle;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncWordView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditTextWithDel;
import cn.cynevel.insight.log.core.SLogHolder;
import app.util2.CollectionUtils2;
import com.soulface.utils.FileUtils;
import density.DensityUtils;
import cn.syvefen.lib.sensetime.ui.page.editfunc.EditFuncContainer;
import app.sensetime.editfunc.FuncNameActionAdapter;
import app.sticker.StickerItem;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * word edit function模块ui实现类
 */
public class NewWordEditFunc extends BaseEditFuc<TitleStyleDownloadPresenter, NewOperateView> {
    /**
     * Kept only to hand to a newly built edit view in show(); setNavigationHeight also pushes it
     * to the operate view.
     */
    private int navigationHeight;
    /**
     * Set in bindView. Many methods dereference it without a null check, so bindView must run
     * before show, hide and setNavigationHeight.
     */
    private NewOperateView operateView;
    /**
     * Non-null only between show and hide, since hide sets it to null. setEditingObject and
     * cancelEditIfClosed use null to tell whether the panel is open.
     */
    private EditFuncWordView editView;
    private FrameLayout.LayoutParams editViewParams;

    /**
     * Copy of the sticker as last confirmed. onActionConfirm writes it, onActionClose restores the
     * panel from it, and hide does not clear it.
     */
    private StickerItem editingObject; // 当前的贴纸
    /**
     * The live sticker that confirm will copy. Each change that touches a sticker sets it, and
     * hide clears it.
     */
    private StickerItem pendingObject; // 等待存储的贴纸
    /**
     * Template last chosen, kept with titleStylePath (the download directory, stored in a
     * sticker's tag) and titleStyleName (its template id, stored as label). Switching to tab 2 or
     * opening the keyboard can reapply it from these fields.
     */
    private ThumbTitleStyle titleStyle; // 模板
    private String titleStylePath;
    private String titleStyleName;

    /**
     * Style fields copied into each new sticker's NormalTextStickerStyle and reloaded from an
     * existing sticker's style. hide restores these initial values.
     */
    private boolean isTextBg;
    private int textBgColor = Color.WHITE;
    private int textColor = ContextCompat.getColor(AppHolder.getContext(), R.color.word_text_black);
    private Paint.Align textAlign = Paint.Align.CENTER;
    /**
     * Text last produced by the input listener, with explicit line breaks inserted; it seeds the
     * content of each newly created sticker.
     */
    private String textContent = "点击输入文字";
    /**
     * While true, background, alignment and colour choices only update the fields and create no
     * sticker. It is cleared whenever a sticker is created or loaded into the panel.
     */
    private boolean isPlaceholder = true; // 尚未创建贴纸
    /**
     * 1 is the plain text tab and 2 the template tab, as used by onTabSwitch, keyBoardState and
     * onActionConfirm.
     */
    private int tabIndex = 1; //tab位置
    /**
     * Template list from the support listener, minus ids "4" and "5". It is handed to the panel in
     * show, so it has to arrive before show to appear there.
     */
    private List<TitleStyleResource> titleStyleList;

    public NewWordEditFunc(EditFuncContainer e) {
        super(e);
    }

    @Override
    protected TitleStyleDownloadPresenter createPresenter() {
        return new TitleStyleDownloadPresenter();
    }

    @Override
    public FuncName getFuncName() {
        return FuncName.TxtMode;
    }

    @Override
    public void onInit() {

    }

    /**
     * Stores the operate view, binds the presenter to the edit unit and, if a support listener
     * exists, requests template data. That data comes back through containerListener.
     */
    @Override
    public void bindView(ViewGroup root, NewOperateView operateView) {
        this.operateView = operateView;
        presenter.bindUnit(editFuncUnit);
        if (supportListener != null) {
            supportListener.dataNet(containerListener);
        }
    }

    /**
     * Removes resources whose template id is "4" or "5" from the list in place through its
     * iterator, then keeps the list. A null or empty list is stored as it is.
     */
    private IEditFuncContainerListener containerListener = new IEditFuncContainerListener<TitleStyleResource>() {
        @Override
        public void dataCallback(List<TitleStyleResource> data) {
            if (!CollectionUtils2.isEmpty(data)) {
                Iterator<TitleStyleResource> it = data.iterator();
                while (it != null && it.hasNext()) {
                    TitleStyleResource styleResource = it.next();
                    if (styleResource != null && ("4".equals(styleResource.templateId) || "5".equals(styleResource.templateId))) {
                        it.remove();
                    }
                }
            }
            titleStyleList = data;
        }
    };

    /**
     * Does nothing without a container. Each call adds a fresh panel view; setEditingObject calls
     * it only when editView is null.
     */
    @Override
    public void show() {
        if (container != null) {
            editViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editViewParams.gravity = Gravity.BOTTOM;
            editView = new EditFuncWordView(container.getContext());
            editView.setNavigationHeight(navigationHeight);
            container.addView(editView, editViewParams);
            editView.setTitleStyles(titleStyleList);
            editView.setMOnFuncNameActionListener(funcNameActionListener);
            editView.setMOnFuncItemClickListener(funcItemClickListener);
            editView.setMOnEditFuncWordListener(editFuncWordListener);
            editView.setMOnTextChangedListener(textChangedListener);

            editFuncUnit.setMenuVisible(false);
            showPanel(editView);
            // The panel's height is known only after layout, so the slide and the sticker setup
            // run in a posted runnable.
            editView.post(measureRunnable);
        }
    }

    /**
     * Sets the panel's bottom behaviour state to 4, as hideBottomBehavior and onTextConfirm do; it
     * does nothing while the panel is closed.
     */
    public void hideEditView() {
        if (editView != null) {
            editView.setBottomBehaviorState(4);
        }
    }

    public void hideBottomBehavior() {
        if (editView != null) {
            editView.setBottomBehaviorState(4);
        }
    }

    /**
     * Ends text editing on the operate view only when no panel is open.
     */
    public void cancelEditIfClosed() {
        if (editView == null) {
            operateView.finishTextEdit();
        }
    }

    /**
     * Requires bindView first, because operateView is dereferenced here.
     */
    public void setNavigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        operateView.setNavigationHeight(navigationHeight);
    }

    /**
     * Slides the operate view up by the panel's measured height minus 106 dp: a 900 px panel at
     * density 3 (318 px) gives 582 px. It then loads the existing current sticker with keyboard
     * shown and tab reset, or creates a plain text sticker if there is none and the panel is still
     * a placeholder.
     */
    private Runnable measureRunnable = new Runnable() {
        @Override
        public void run() {
            if (editView != null) {
                operateView.slideUpPanel(editView.getMeasuredHeight() - DensityUtils.INSTANCE.dpToPx(106.0F));
                final StickerItem lastItem = operateView.getCurrentImageObject();
                if (lastItem != null) {
                    refreshStickerView(lastItem, true, true, false);
                } else if (isPlaceholder) {
                    createTextSticker();
                }
            }
        }
    };

    /**
     * Expects show to have run, since editView is dereferenced without a check. The fields are
     * reset before the panel is torn down, so the next show starts from a placeholder.
     */
    @Override
    public void hide(boolean isCancel) {
        editView.hideKeyboardIfVisible();
        if (operateView.isTextEditing()) {
            operateView.finishTextEdit();
        }
        // 还原其他默认数据操作类
        textContent = "点击输入文字";
        isPlaceholder = true;
        isTextBg = false;
        textAlign = Paint.Align.CENTER;
        textBgColor = Color.WHITE;
        textColor = ContextCompat.getColor(AppHolder.getContext(), R.color.word_text_black);
        titleStyle = null;
        titleStyleName = "none";
        titleStylePath = null;

        hidePanel(editView);
        operateView.slideDownPanel(0);
        operateView.setPaintType(3);
        operateView.refreshTextPoster();
        editView.removeKeyboardListener();
        editView = null;
        // pendingObject is dropped here, but editingObject is kept for the next session.
        pendingObject = null;
    }

    /**
     * 直接把贴纸的content设置到输入框中触发文字更新
     */
    public void setEditingObject(StickerItem editingObject) {
        // The sticker is stored only as pendingObject; editingObject is left unchanged. With no
        // panel open, show runs, and the posted runnable then loads the operate view's current
        // sticker rather than this argument.
        this.pendingObject = editingObject;
        if (this.editView == null) {
            show(); // 没有初始化
        } else {
            if (editingObject != null) {
                this.editView.setTextContent(editingObject.getContent());
            }
            this.editView.showFuncNameKeyboard();
        }
    }

    private EditTextWithDel.OnTextChangedListener textChangedListener = new EditTextWithDel.OnTextChangedListener() {
        @Override
        public void afterTextChanged(@NotNull EditText editText) {
            // Limits input to three lines by removing the last character when there are more, then
            // moving the cursor to the end.
            if (editText == null) return;
            int lineCount = editText.getLineCount();
            if (lineCount <= 0) {
                return;
            }
            // Only one character is removed per call, and lineCount keeps its old value for the
            // rest of this pass.
            if (lineCount > 3) {
                String text = editText.getText().toString();
                editText.setText(text.substring(0, text.length() - 1));
                editText.setSelection(editText.getText().length());
            }

            String text = editText.getText().toString();
            String content = "";
            Layout layout = editText.getLayout();
            if (layout != null) {
                // Each line is cut at the line start taken from the layout, without its own "\n"
                // if it ends with one, and "\n" is added. For "ab\ncd", getLineStart(1) is 3, so
                // first is "ab" plus "\n" and second is "cd", which gives "ab\ncd". A soft-wrapped
                // line keeps its last character.
                if (lineCount > 2) {
                    // 用于处理第一行 {0-layout.getLineStart(1)} + \n + 第二行 {layout.getLineStart(1)-layout.getLineStart(2)} + \n + 第三行{layout.getLineStart(2)到最后}
                    int start1 = layout.getLineStart(1);
                    String first = text.substring(0, start1 - (text.charAt(start1 - 1) == '\n' ? 1 : 0));
                    first = first + "\n";
                    int start2 = layout.getLineStart(2);
                    String second = text.substring(start1, start2 - (text.charAt(start2 - 1) == '\n' ? 1 : 0));
                    second = second + "\n";
                    String third = text.substring(start2); // 到末尾
                    content = first + second + third;
                } else if (lineCount > 1) {
                    int start1 = layout.getLineStart(1);
                    String first = text.substring(0, start1 - (text.charAt(start1 - 1) == '\n' ? 1 : 0));
                    first = first + "\n";
                    String second = text.substring(start1);
                    content = first + second;
                }
            }
            // A single line uses the raw text. More lines use the rebuilt content, which stays
            // empty if the layout is not yet available.
            if (lineCount > 1) {
                textContent = content;
            } else {
                textContent = text;
            }
            // Pushes the text to the sticker on every change.
            operateView.setTextContent(textContent);
        }
    };

    /**
     * Builds a plain text sticker from the current content and style fields, makes it both the
     * operate view's current object and the pending one, and ends the placeholder state. Its
     * timestamp doubles as its identity: applyTitleStyle compares timestamps to match it with
     * editingObject.
     */
    private void createTextSticker() {
        StickerItem item = new StickerItem();
        item.timestamp = System.currentTimeMillis();
        item.flipped = true;
        item.setContent(textContent);
        NormalTextStickerStyle textStyle = new NormalTextStickerStyle();
        textStyle.setTextBg(isTextBg);
        textStyle.setTextAlign(textAlign);
        textStyle.setTextBgColor(textBgColor);
        textStyle.setTextColor(textColor);
        item.textStyle = textStyle;
        operateView.setCurrentImageObject(item);
        pendingObject = item;
        isPlaceholder = false;
    }

    /**
     * Works like createTextSticker but also attaches the template, with the download path in tag
     * and the template id in label.
     */
    private void createStyledSticker(ThumbTitleStyle ts, String tag, String label) {
        StickerItem item = new StickerItem();
        item.timestamp = System.currentTimeMillis();
        item.flipped = true;
        item.setContent(textContent);
        item.thumbTitleStyle = ts;
        item.tag = tag;
        item.label = label;
        NormalTextStickerStyle textStyle = new NormalTextStickerStyle();
        textStyle.setTextBg(isTextBg);
        textStyle.setTextAlign(textAlign);
        textStyle.setTextBgColor(textBgColor);
        textStyle.setTextColor(textColor);
        item.textStyle = textStyle;
        operateView.setCurrentImageObject(item);
        pendingObject = item;
        isPlaceholder = false;
    }

    /**
     * Records the template even when item is null and then stops. Otherwise it applies the
     * template to the current sticker, or creates a styled sticker if there is none.
     */
    private void applyTitleStyle(ThumbTitleStyle item, String path, String label) {
        titleStyle = item;
        titleStylePath = path;
        titleStyleName = label;
        if (item == null) return;
        StickerItem update = operateView.getCurrentImageObject();
        if (update != null) {
            // 事务：当前贴纸可能是以编辑模式进入，切换模板需要刷新操作
            if (editingObject != null && update.timestamp == editingObject.timestamp) {
                editingObject.label = update.label;
                editingObject.tag = update.tag;
                if (update.thumbTitleStyle != null) {
                    try {
                        editingObject.thumbTitleStyle = (ThumbTitleStyle) update.thumbTitleStyle.deepClone();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            // 模板贴纸样式
            update.label = label;
            operateView.setTitleStyle(item, path);
            if (editView != null) {
                editView.setTemplateId(label);
            }
            pendingObject = update;
        } else {
            createStyledSticker(item, path, label);
        }
    }

    /**
     * Loads a sticker into the panel. A template sticker shows its template id, optionally
     * switches to tab 2 and optionally reapplies its template; a plain sticker has text edit
     * resumed and its style copied into the fields and the panel. Content is always set, the
     * keyboard opens when isResume is true, and editView must be non-null.
     */
    private void refreshStickerView(final StickerItem item, boolean isResume, boolean isResetTab, boolean isResetStyle) {
        if (item == null) return;
        if (item.thumbTitleStyle != null) {
            String text = item.label;
            editView.setTemplateId(text);
            if (isResetTab) {
                editView.switchTab(2);
            }
            if (isResetStyle) {
                applyTitleStyle(item.thumbTitleStyle, item.tag, item.label);
            }
        } else if (item.textStyle != null) {
            resetOperateStyle();

            isTextBg = item.textStyle.isTextBg();
            textBgColor = item.textStyle.getTextBgColor();
            textAlign = item.textStyle.getTextAlign();
            textColor = item.textStyle.getTextColor();
            editView.setTextStyle(isTextBg, textBgColor, textAlign);
        }
        String text = item.getContent();
        editView.setTextContent(text);
        if (isResume) {
            editView.showFuncNameKeyboard();
        }
        isPlaceholder = false;
    }

    private void resetOperateStyle() {
        operateView.resumeTextEdit();
    }

    public void onStyleItemClick(TitleStyleResource resource, int position, View view) {

    }

    public void onTabChanged(int position) {

    }

    /**
     * Panel items come in two kinds. An Integer is a background colour, and its position picks the
     * text colour: black for position 0, white for any other. A TitleStyleResource is a template.
     */
    private void onStyleItemSelected(Object item, int position) {
        if (item instanceof Integer) {
            textBgColor = (int) item;
            if (position == 0) {
                textColor = ContextCompat.getColor(container.getContext(), R.color.word_text_black);
            } else {
                textColor = ContextCompat.getColor(container.getContext(), R.color.word_text_white);
            }
            // In the placeholder state only the fields change; they take effect when the sticker
            // is created.
            if (!isPlaceholder) {
                StickerItem update = operateView.getCurrentImageObject();
                if (update != null) {
                    operateView.setTextColor(textColor, textBgColor); // 刷新操作实时直接生效
                    pendingObject = update;
                } else {
                    createTextSticker();
                }
            }
        } else if (item instanceof TitleStyleResource) {
            TitleStyleResource data = (TitleStyleResource) item;
            // The "none" template downloads nothing and clears the chosen template. resumeTextEdit
            // is called only when the current sticker has a template, and pendingObject becomes
            // null when there is no current sticker.
            if ("none".equals(data.templateId)) {
                StickerItem update = operateView.getCurrentImageObject();
                if (update != null && update.thumbTitleStyle != null) { // 之前有模板
                    resetOperateStyle();
                }
                pendingObject = update;
                titleStyle = null;
                titleStylePath = null;
                titleStyleName = "none";
            } else {
                downloadTitleStyle(data, position);
            }
        }
    }

    /**
     * Download progress is stored on the resource itself: 0.01 at start, then updates from the
     * presenter, and 0 again on failure or an incomplete download. adapterPos names the panel item
     * refreshed after the success callback.
     */
    private void downloadTitleStyle(final TitleStyleResource data, final int adapterPos) {
        if (data == null) return;
        presenter.downloadTitleStyle(data.downloadUrl, new OnDownloadTitleStyleCallback() {
            @Override
            public void onDownloadStart() {
                data.progress = 0.01f;
            }


            @Override
            public void onProgressChange(float progress) {
                data.progress = progress;
            }

            @Override
            public void onDownloadSuccess(String downloadPath) {
                // This is an exact float comparison, so progress must have been set to exactly
                // 1.0f. Otherwise the directory at downloadPath and the file named downloadPath
                // plus ".zip" are deleted, if the directory exists.
                if (data.progress != 1.0f) {// 删除脏文件，只有当progress=1 再显示
                    if (FileUtils.checkDirExist(downloadPath)) {
                        FileUtils.deleteDirAndFile(downloadPath);
                        FileUtils.deleteFile(new File(downloadPath + ".zip"));
                    }
                    data.progress = 0f;
                } else {
                    // A template that cannot be read falls back to resumeTextEdit. A readable one
                    // is applied with the download path as tag and the template id as label.
                    ThumbTitleStyle titleStyle = presenter.readTitleStyle(downloadPath);
                    if (titleStyle != null) {
                        applyTitleStyle(titleStyle, downloadPath, data.templateId);
                    } else {
                        resetOperateStyle();
                    }
                }
                if (editView != null) {
                    editView.refreshSignatureItem(adapterPos);
                }
            }

            @Override
            public void onDownloadFailed(String msg) {
                // A failure only logs and resets progress; the panel item is not refreshed on this
                // path.
                SLogHolder.logger.writeClientError(100505003, "Download style font failed -- " + msg);
                data.progress = 0f;
            }
        });
    }

    private OnFuncNameActionListener funcNameActionListener = new FuncNameActionAdapter() {
        @Override
        public void onActionClose(int type) {
            super.onActionClose(type);
            operateView.finishTextEdit();
            if (editingObject != null) {
                refreshStickerView(editingObject, false, false, true);
            }
            editFuncUnit.exitEditMode(true);
        }

        @Override
        public void onActionConfirm(int type) {
            // Copies pendingObject field by field into editingObject, taking the style objects
            // through deepClone rather than sharing the references. The timestamp is copied so
            // applyTitleStyle can match the two. With no pendingObject, it only leaves edit mode.
            super.onActionConfirm(type);
            if (pendingObject != null) {
                if (editingObject == null) {
                    editingObject = new StickerItem();
                }
                editingObject.timestamp = pendingObject.timestamp;
                editingObject.flipped = true;
                editingObject.setContent(pendingObject.getContent());
                editingObject.tag = pendingObject.tag;
                editingObject.label = pendingObject.label;
                if (pendingObject.textStyle != null) {
                    try {
                        editingObject.textStyle = (NormalTextStickerStyle) pendingObject.textStyle.deepClone();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
                // 如果不是模板tab 且存在不应该有模板
                if (pendingObject.thumbTitleStyle != null && tabIndex == 2) {
                    try {
                        editingObject.thumbTitleStyle = (ThumbTitleStyle) pendingObject.thumbTitleStyle.deepClone();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    editingObject.thumbTitleStyle = null;
                    editingObject.label = "none";
                }
            }
            editFuncUnit.exitEditMode(true);
        }

        @Override
        public void onTextConfirm(int type) {
            // Only sets the panel's behaviour state to 4; it does not confirm the sticker.
            if (editView != null) {
                editView.setBottomBehaviorState(4);
            }
        }
    };

    private EditFuncWordView.OnEditFuncWordListener editFuncWordListener = new EditFuncWordView.OnEditFuncWordListener() {
        @Override
        public void onTabSwitch(int index) {
            tabIndex = index;
            final StickerItem currentObj = operateView.getCurrentImageObject();
            if (currentObj != null) {
                if (index == 1) {
                    if (currentObj.thumbTitleStyle != null) {
                        titleStyle = currentObj.thumbTitleStyle;
                        titleStylePath = currentObj.tag;
                        titleStyleName = currentObj.label;
                        operateView.resumeTextEdit();
                        if (currentObj.textStyle != null) {
                            isTextBg = currentObj.textStyle.isTextBg();
                            textBgColor = currentObj.textStyle.getTextBgColor();
                            textAlign = currentObj.textStyle.getTextAlign();
                            textColor = currentObj.textStyle.getTextColor();
                        }
                        editView.setTextStyle(isTextBg, textBgColor, textAlign);
                    }
                } else if (index == 2) {
                    if (currentObj.thumbTitleStyle == null) {
                        // 已经进入字帖,但没有选择字帖(纯文字编辑态)
                        if (titleStyle != null) {
                            operateView.setTitleStyle(titleStyle, titleStylePath);// 模板贴纸样式
                            editView.setTemplateId(titleStyleName);
                        }
                    }
                }
            }
        }

        @Override
        public void onTextBgClick(boolean isTextBg) {
            NewWordEditFunc.this.isTextBg = isTextBg;
            // As with colours, the placeholder state only records the choice. Otherwise the change
            // applies live to the current sticker, or a fresh text sticker is created from the
            // fields.
            if (!isPlaceholder) {
                StickerItem update = operateView.getCurrentImageObject();
                if (update != null) {
                    operateView.setIsTextBg(isTextBg);// 有文字背景/无文字背景
                    pendingObject = update;
                } else {
                    createTextSticker();
                }
            }
        }

        // Follows the same pattern as onTextBgClick, for the left, centre and right alignment
        // choice.
        @Override
        public void onAlignClick(@NotNull Paint.Align align) {
            textAlign = align; // checkbox左中右点击
            if (!isPlaceholder) {
                StickerItem update = operateView.getCurrentImageObject();
                if (update != null) {
                    operateView.setTextAlign(align);// 左中右
                    pendingObject = update;
                } else {
                    createTextSticker();
                }
            }
        }

        @Override
        public void keyBoardState(boolean show) {
            // Sticker creation waits until the keyboard opens, and only when no sticker exists.
            // Tab 1 creates a plain sticker; tab 2 creates a styled one only if a template has
            // been chosen.
            if (show) {
                if (operateView.getCurrentImageObject() == null) {
                    if (tabIndex == 1) {
                        createTextSticker();
                    } else if (tabIndex == 2 && titleStyle != null) {
                        createStyledSticker(titleStyle, titleStylePath, titleStyleName);
                    }
                }
            }
        }
    };

    /**
     * Routes both colour and template item clicks to onStyleItemSelected, which tells them apart
     * by type.
     */
    private OnFuncItemClickListener funcItemClickListener = (styleItem, position) -> onStyleItemSelected(styleItem, position);

    public interface ITxtEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {

    }
}
