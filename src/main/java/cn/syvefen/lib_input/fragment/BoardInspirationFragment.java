/*
 * Chat panel fragment that shows three suggestion slots filled by a BoardInspirationPresenter.
 * setKeyword stores a keyword and its encrypted form, which initViewsAndEvents hands to the
 * presenter. A request starts when the panel is made visible or the refresh view is tapped; it
 * puts every slot into a disabled loading state and asks the presenter to load, and
 * showInspirations or showError then fill the slots. Tapping an enabled slot posts its text on the
 * default EventBus as a TextHolder, followed by a CountHolder, and records an analytics click
 * event.
 */
package cn.syvefen.lib_input.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib_input.R;

import app.profile.UserSession;

import board.BoardInspirationPresenter;

import bean.CountHolder;
import bean.TextHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.util2.DensityUtils2;

public class BoardInspirationFragment extends BaseFragment<BoardInspirationPresenter> {

    private View container;

    private TextView inspirationText1;
    private TextView inspirationText2;
    private TextView inspirationText3;

    private ProgressBar loadingBar1;
    private ProgressBar loadingBar2;
    private ProgressBar loadingBar3;
    private RelativeLayout rootLayout;

    private LinearLayout inspirationLayout1;
    private LinearLayout inspirationLayout2;
    private LinearLayout inspirationLayout3;
    private TextView refreshView;

    private String keyword;
    private String keywordCode;

    /**
     * Last height passed to setLayoutHeight, stored even while rootLayout is still null.
     */
    int layoutHeight;

    /**
     * Guards the one-time setup that follows the presenter call in initViewsAndEvents.
     */
    boolean viewsInitialized = false;

    public static BoardInspirationFragment newInstance() {
        return new BoardInspirationFragment();

    }

    @Override
    protected BoardInspirationPresenter createPresenter() {
        return new BoardInspirationPresenter(this);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_inspiration;
    }

    /**
     * Looks up views through vh and passes the chat info to the presenter on every call; the
     * drawable and listener setup after the guard runs only on the first call.
     */
    @Override
    protected void initViewsAndEvents(View root) {

        container = vh.getView(R.id.frag_container);

        rootLayout = vh.getView(R.id.rootLay);
        inspirationText1 = vh.getView(R.id.tv_inspiration1);
        inspirationText2 = vh.getView(R.id.tv_inspiration2);
        inspirationText3 = vh.getView(R.id.tv_inspiration3);

        inspirationLayout1 = vh.getView(R.id.ll_inspiration1);
        inspirationLayout2 = vh.getView(R.id.ll_inspiration2);
        inspirationLayout3 = vh.getView(R.id.ll_inspiration3);

        loadingBar1 = vh.getView(R.id.pb_inspiration1);
        loadingBar2 = vh.getView(R.id.pb_inspiration2);
        loadingBar3 = vh.getView(R.id.pb_inspiration3);
        refreshView = vh.getView(R.id.inspiration_refresh);


        // keyword and keywordCode come from setKeyword, so it must run before this for the
        // presenter to receive them.
        presenter.setChatInfo(keyword, keywordCode);


        if (viewsInitialized) {
            return;
        }

        viewsInitialized = true;

        if (rootLayout != null) {
            // The listener removes itself on its first layout pass, so it fires at most once.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (rootLayout == null) {
                        return;
                    }
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                }
            });
        }


        // setCompoundDrawables draws with the drawable's own bounds, so they are set to an 18dp
        // square first; with empty bounds the icon draws nothing.
        Drawable drawableLeft = getResources().getDrawable(R.drawable.c_ct_icon_inspiration_refresh);
        drawableLeft.setBounds(0, 0, DensityUtils2.dpToPx(18f), DensityUtils2.dpToPx(18f));
        refreshView.setCompoundDrawables(drawableLeft, null, null, null);

        refreshView.setOnClickListener(this::onRefreshClick);

        // One listener shared by all three text slots; it reads the text from whichever view was
        // clicked.
        View.OnClickListener onQuickReply = BoardInspirationFragment::onQuickReplyClick;


        // A tap on a row is forwarded to its text view, so the row and its text send the same
        // reply.
        inspirationLayout1.setOnClickListener(this::onInspiration1Click);
        inspirationLayout2.setOnClickListener(this::onInspiration2Click);
        inspirationLayout3.setOnClickListener(this::onInspiration3Click);
        inspirationText1.setOnClickListener(onQuickReply);
        inspirationText2.setOnClickListener(onQuickReply);
        inspirationText3.setOnClickListener(onQuickReply);

    }

    /**
     * Needs initViewsAndEvents to have run, since container is only assigned there.
     */
    public void setContainerColor(int color) {
        container.setBackgroundColor(color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setTag(2);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    protected void initData() {

    }

    /**
     * Refresh taps pass true, while showing the panel passes false.
     */
    private void onRefreshClick(View view) {
        requestInspiration(true);
    }

    /**
     * Casts the view to TextView, so only the three text slots may use it. The TextHolder carrying
     * the slot text is posted before the CountHolder.
     */
    private static void onQuickReplyClick(View view) {
        String content = ((TextView) view).getText().toString();
        EventBus.getDefault().post(new TextHolder(content));
        EventBus.getDefault().post(new CountHolder(4));
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_WestWorldHostChatPage_QuickReplyClk", new HashMap<>());

    }

    /**
     * Disabled slots hold loading or error text; this check keeps that text from being sent, since
     * performClick runs the listener even on a disabled view.
     */
    private void onInspiration1Click(View view) {
        if (!inspirationText1.isEnabled()) {
            return;
        }
        inspirationText1.performClick();
    }

    private void onInspiration2Click(View view) {
        if (!inspirationText2.isEnabled()) {
            return;
        }
        inspirationText2.performClick();
    }

    private void onInspiration3Click(View view) {
        if (!inspirationText3.isEnabled()) {
            return;
        }
        inspirationText3.performClick();
    }

    /**
     * Replaces rootLayout's params with full-width LinearLayout params of the given height; before
     * the views exist only the field is updated.
     */
    public void setLayoutHeight(int height) {
        layoutHeight = height;
        if (rootLayout != null) {
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

    }

    /**
     * keywordCode is the keyword passed through UserSession.encryptUserIdValue.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        this.keywordCode = UserSession.encryptUserIdValue(keyword);
    }

    /**
     * Makes the exposure event fire once per fragment instance, however often the panel is shown.
     */
    boolean expoReported = false;

    /**
     * Does nothing while rootLayout is null, so calls before view setup neither request data nor
     * change visibility. Each call with VISIBLE starts a new non-refresh request, even if the
     * panel is already visible.
     */
    public void setPanelVisibility(int visibility) {
        if (rootLayout != null) {
            if (visibility == View.VISIBLE) {
                requestInspiration(false);
                if (!expoReported) {
                    expoReported = true;
                    RingAnalyticsV2.getInstance().onEvent("exp", "Chat_InspirationEXP", new HashMap<>());
                }
            }
            rootLayout.setVisibility(visibility);
        }
    }


    /**
     * showLoading runs first so every slot is disabled while the presenter loads; only
     * showInspirations enables slots again.
     */
    private void requestInspiration(boolean isRefresh) {
        showLoading();
        presenter.loadInspiration(isRefresh);
    }


    /**
     * Fills slots in order and marks the rest as errors. With 2 items, slots 1 and 2 get that text
     * and are enabled, and slot 3 gets the dimmed error text and is disabled. Items past the third
     * are ignored, and an empty list falls through to showError.
     */
    public void showInspirations(List<String> inspirations) {


        int count = inspirations.size();

        loadingBar1.setVisibility(View.GONE);
        loadingBar2.setVisibility(View.GONE);
        loadingBar3.setVisibility(View.GONE);

        if (count >= 3) {
            inspirationText1.setText(inspirations.get(0));
            inspirationText1.setTextColor(0xFFFFFFFF);
            inspirationText2.setText(inspirations.get(1));
            inspirationText2.setTextColor(0xFFFFFFFF);
            inspirationText3.setText(inspirations.get(2));
            inspirationText3.setTextColor(0xFFFFFFFF);
            inspirationText1.setEnabled(true);
            inspirationText2.setEnabled(true);
            inspirationText3.setEnabled(true);
        } else if (count == 2) {
            String errorContent = "内容生成异常";
            // #80FFFFFF is white at about half opacity, the colour used for every error and
            // loading text.
            int errorColor = Color.parseColor("#80FFFFFF");
            inspirationText1.setText(inspirations.get(0));
            inspirationText1.setTextColor(0xFFFFFFFF);
            inspirationText2.setText(inspirations.get(1));
            inspirationText2.setTextColor(0xFFFFFFFF);
            inspirationText3.setText(errorContent);
            inspirationText3.setTextColor(errorColor);
            inspirationText1.setEnabled(true);
            inspirationText2.setEnabled(true);
            inspirationText3.setEnabled(false);
        } else if (count == 1) {
            String errorContent = "内容生成异常";
            int errorColor = Color.parseColor("#80FFFFFF");
            inspirationText1.setText(inspirations.get(0));
            inspirationText1.setTextColor(0xFFFFFFFF);
            inspirationText2.setText(errorContent);
            inspirationText2.setTextColor(errorColor);
            inspirationText3.setText(errorContent);
            inspirationText3.setTextColor(errorColor);
            inspirationText1.setEnabled(true);
            inspirationText2.setEnabled(false);
            inspirationText3.setEnabled(false);
        } else {
            showError();
        }


    }

    /**
     * Hides the progress bars and sets all three slots to the disabled error text, the same state
     * an empty result produces.
     */
    public void showError() {
        loadingBar1.setVisibility(View.GONE);
        loadingBar2.setVisibility(View.GONE);
        loadingBar3.setVisibility(View.GONE);

        String errorContent = "内容生成异常";
        int errorColor = Color.parseColor("#80FFFFFF");
        inspirationText1.setText(errorContent);
        inspirationText1.setTextColor(errorColor);
        inspirationText2.setText(errorContent);
        inspirationText2.setTextColor(errorColor);
        inspirationText3.setText(errorContent);
        inspirationText3.setTextColor(errorColor);
        inspirationText1.setEnabled(false);
        inspirationText2.setEnabled(false);
        inspirationText3.setEnabled(false);
    }

    /**
     * Shows every progress bar and sets all slots to the loading text, dimmed and disabled, so
     * taps are ignored until a result arrives.
     */
    @Override
    public void showLoading() {
        String errorContent = "灵感加载中...";
        int errorColor = Color.parseColor("#80FFFFFF");
        int activeColor = Color.parseColor("#FFFFFF");
        inspirationText1.setText(errorContent);
        inspirationText1.setTextColor(errorColor);
        inspirationText2.setText(errorContent);
        inspirationText2.setTextColor(errorColor);
        inspirationText3.setText(errorContent);
        inspirationText3.setTextColor(errorColor);
        inspirationText1.setEnabled(false);
        inspirationText2.setEnabled(false);
        inspirationText3.setEnabled(false);
        loadingBar1.setVisibility(View.VISIBLE);
        loadingBar2.setVisibility(View.VISIBLE);
        loadingBar3.setVisibility(View.VISIBLE);

    }
}
