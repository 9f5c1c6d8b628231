package cn.syvefen.android.mediaedit.redit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import java.util.List;

import keyboard.KeyboardPopupWindow;

import media.edit.utils.StickerItemFactory;

/**
 * One editing function of the picture/video edit page (text, paint, stickers, filter, mosaic,
 * music, voice change, cover, AI filter, template, clip). EditFuncUnit owns the functions: it
 * attaches itself, hands each its views (initView) and the image engine, and switches between
 * them: the chosen one is made active and entered (onEnter); leaving it exits it (onExit, with
 * whether the edit is kept) and makes it inactive. A function's presenter (P) is created once,
 * on attach, and its support listener is the page that provides data (dataNet, downSource).
 *
 * @param <P> the presenter of the function
 * @param <V> the view the function works on (the operate view or its own panel)
 */
public abstract class AbsEditFuc<P extends AbsEditFuc.IEditFucPresenter, V extends View> {

    /** The functions; getType is the code the unit records as the last function used. */
    public enum FuncName {
        InitMode(0),
        TxtMode(1),
        PaintMode(2),
        StickerMode(3),
        FilterMode(4),
        MosaticMode(5),
        BGMMode(6),
        ChangeVoiceMode(7),
        ThumbMode(8),
        AIFilterMode(9),
        TemplateMode(10),
        ClipMode(11),
        BeautyMode(12);

        private final int type;

        FuncName(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** The presenter of a function: set up when the function is attached, torn down on destroy. */
    public interface IEditFucPresenter {
        void init();

        void destroy();
    }

    /**
     * What the page provides to a function: its data list (handed back through the container
     * listener) and the download of one material (the callback type T depends on the function).
     */
    public interface IEditFuncSupportListener<T> {
        void dataNet(IEditFuncContainerListener listener);

        void downSource(String materialId, T callBack);
    }

    /** Receives a function's data list once the page has it. */
    public interface IEditFuncContainerListener<T> {
        void dataCallback(List<T> dataList);
    }

    protected final StickerItemFactory stickerItemFactory;
    protected EditFuncUnit editFuncUnit;
    protected P presenter;
    protected IEditFuncSupportListener listener;
    protected ISLMediaImageEngine imageEngine;
    private boolean active;

    protected AbsEditFuc() {
        this(null);
    }

    protected AbsEditFuc(StickerItemFactory stickerItemFactory) {
        this.stickerItemFactory = stickerItemFactory;
    }

    public abstract FuncName getFuncName();

    abstract P createPresenter();

    /** Builds the function's views in the page's root layout; view is the view it works on. */
    protected abstract void initView(ViewGroup container, V view);

    /** The function is shown and starts editing. */
    protected abstract void onEnter();

    /** The function is left; save is false when its edit is cancelled. */
    protected void onExit(boolean save) {
    }

    /** Frees what the function holds; called on destroy, after the presenter is torn down. */
    protected void release() {
    }

    /** Called when the function becomes (in)active. */
    protected void onSetActive(boolean active) {
    }

    /** Reads the page's arguments (media path, type, options) before initView. */
    protected void readArguments(Bundle arguments) {
    }

    public void setListener(IEditFuncSupportListener listener) {
        this.listener = listener;
    }

    final void attachUnit(EditFuncUnit unit) {
        this.editFuncUnit = unit;
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.init();
            }
        }
    }

    public void setImageEngine(ISLMediaImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    /** The keyboard window of the page, for functions that edit text; others ignore it. */
    public void setKeyboardWindow(KeyboardPopupWindow keyboardWindow) {
    }

    public void setActive(boolean active) {
        this.active = active;
        onSetActive(active);
    }

    public boolean isActive() {
        return active;
    }

    /** Whether the function is the one being edited (entered and not yet left). */
    public boolean isEditing() {
        return active;
    }

    /** Leaves the function; cancel discards its edit. */
    public void exitEdit(boolean cancel) {
        onExit(!cancel);
    }

    public void destroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        release();
        listener = null;
        imageEngine = null;
    }
}
