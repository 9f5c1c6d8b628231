package cn.syvefen.lib.sensetime.ui.page.editfunc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.syvefen.lib.sensetime.ui.page.editfunc.funcs.NewEditFuncUnit;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

/**
 * One function of the image editor (text, filter, sticker, paint, AI filter, beauty, template):
 * its presenter P and the view V it works on. The edit unit (NewEditFuncUnit) attaches itself, the
 * container the function's panel goes into and the image engine, binds the view, then shows and
 * hides the function as the user enters and leaves it. The page supplies data through the support
 * listener.
 */
public abstract class BaseEditFuc<P extends BaseEditFuc.IEditFucPresenter, V> {

    /** How long a function panel takes to slide in or out. */
    protected static final long PANEL_ANIM_DURATION = 250;

    public enum FuncName {
        TxtMode, FilterMode, StickerMode, PaintMode, AIFilterMode, BeautyMode, TemplateMode
    }

    /** The work behind a function; the unit starts it when attached and ends it on release. */
    public interface IEditFucPresenter {
        void init();

        void destroy();
    }

    /** What the page gives a function: its data (dataNet) and downloads (downSource). */
    public interface IEditFuncSupportListener<T> {
        void dataNet(IEditFuncContainerListener listener);

        void downSource(String url, T listener);
    }

    /** Receives the data a support listener delivers. */
    public interface IEditFuncContainerListener<T> {
        void dataCallback(List<T> data);
    }

    /** Shared by the page's functions: the page and the making of sticker items. */
    public final EditFuncContainer funcContainer;
    protected P presenter;
    protected NewEditFuncUnit editFuncUnit;
    /** The layout the function's panel is added to. */
    protected ViewGroup container;
    protected ISLMediaImageEngine imageEngine;
    protected IEditFuncSupportListener supportListener;
    private boolean showing;

    public BaseEditFuc(EditFuncContainer funcContainer) {
        this.funcContainer = funcContainer;
    }

    protected abstract P createPresenter();

    public abstract FuncName getFuncName();

    /** Binds the function to its container and view; called once the unit has its layouts. */
    public abstract void bindView(ViewGroup container, V view);

    public abstract void show();

    /** @param confirm whether the user left the function by confirming its changes */
    public abstract void hide(boolean confirm);

    /** Called by the unit when it attaches the function; before bindView. */
    public void attachUnit(NewEditFuncUnit unit, ViewGroup container, ISLMediaImageEngine imageEngine) {
        this.editFuncUnit = unit;
        this.container = container;
        this.imageEngine = imageEngine;
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) presenter.init();
        }
        onInit();
    }

    /** Hook run when the function is attached to its unit. */
    public void onInit() {
    }

    /** The page's arguments (path, template id ...), handed over when the unit is initialised. */
    public void initData(Bundle arguments) {
    }

    public void setImageEngine(ISLMediaImageEngine imageEngine) {
        this.imageEngine = imageEngine;
    }

    public void setSupportListener(IEditFuncSupportListener supportListener) {
        this.supportListener = supportListener;
    }

    /** Whether leaving the function by "apply" keeps its changes. */
    protected boolean shouldApply() {
        return true;
    }

    /** For the unit: whether the function applies its changes when the user leaves it by "apply". */
    public final boolean appliesOnLeave() {
        return shouldApply();
    }

    /** Whether the function may be entered again while it is showing. */
    protected boolean isMultiInstance() {
        return false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }

    /** Ends the function for good: its own release, then its presenter's. */
    public void destroy() {
        release();
        if (presenter != null) presenter.destroy();
    }

    /** Slides a panel up into view from the bottom of its container. */
    protected void showPanel(View panel) {
        if (panel == null) return;
        panel.animate().cancel();
        panel.setVisibility(View.VISIBLE);
        panel.post(() -> {
            panel.setTranslationY(panel.getHeight());
            panel.animate().translationY(0).setDuration(PANEL_ANIM_DURATION).setListener(null).start();
        });
    }

    /** Slides a panel down out of view, then removes it from sight. */
    protected void hidePanel(View panel) {
        if (panel == null) return;
        panel.animate().cancel();
        panel.animate().translationY(panel.getHeight()).setDuration(PANEL_ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        panel.setVisibility(View.GONE);
                    }
                }).start();
    }
}
