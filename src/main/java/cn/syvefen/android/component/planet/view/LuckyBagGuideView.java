/*
 * Shows a guide card as a FrameLayout that inflates its own layout and keeps its text, icon and
 * button children. A close tap, when a match card is held, tracks the close for the current type
 * and asks the server to expire the card. The view is hidden only when that request succeeds.
 * While attached, the view listens on the event bus, where pay results and game events update the
 * held card's fields.
 */
package cn.syvefen.android.component.planet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.model.api.match.MatchCard;
import cn.syvefen.android.client.component.middle.platform.utils.track.CardMatchTrackUtils;
import cn.syvefen.android.component.planet.apiservice.AceCardApi;
import cn.syvefen.android.component.planet.lovematch.service.LuckyBagService;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.android.planet.R;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;
import game.GameEvent;
import app.model3.CameraMessage;
import app.rxutil.RxUtils2;

public class LuckyBagGuideView extends FrameLayout {

    RelativeLayout bgLayout;
    TextView cardNameText;
    TextView descText;
    ImageView closeIcon;

    TextView priceText;
    TextView locationText;
    ImageView iconImage;

    LinearLayout multiBtnLayout;
    FrameLayout leftBtnLayout;
    TextView leftBtnText;
    FrameLayout rightBtnLayout;
    TextView rightBtnText;
    FrameLayout singleBtnLayout;
    TextView singleBtnText;
    TextView bottomDescText;

    private String type;
    private MatchCard matchCard;
    private LuckyBagService luckyBagService;

    public LuckyBagGuideView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LuckyBagGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LuckyBagGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from each of the three constructors, so XML and code creation get the same children;
     * inflating with this as root attaches the layout directly, which is why the findViewById
     * calls below succeed.
     */
    private void initView(Context context) {
        luckyBagService = SoulRouter.instance().service(LuckyBagService.class);
        LayoutInflater.from(context).inflate(R.layout.c_pt_view_luckly_bag_guide, this);
        bgLayout = findViewById(R.id.rl_bg);
        cardNameText = findViewById(R.id.tv_cardName);
        descText = findViewById(R.id.tv_desc);
        closeIcon = findViewById(R.id.iv_close);
        priceText = findViewById(R.id.tv_price);
        locationText = findViewById(R.id.tv_location);
        iconImage = findViewById(R.id.img_icon);

        multiBtnLayout = findViewById(R.id.multiBtnLl);
        leftBtnLayout = findViewById(R.id.leftFl);
        leftBtnText = findViewById(R.id.leftTv);
        rightBtnLayout = findViewById(R.id.rightFl);
        rightBtnText = findViewById(R.id.rightTv);
        singleBtnLayout = findViewById(R.id.singleBtnFl);
        singleBtnText = findViewById(R.id.singleBtnTv);
        bottomDescText = findViewById(R.id.tv_bot_desc);

        RxUtils2.throttleClicks(this::onCloseClick, closeIcon);

    }

    /**
     * With no match card nothing happens, not even tracking. Otherwise the close is tracked first,
     * then expireAceCard2 gets the type and the card's type. The view is hidden only from onNext,
     * so any other outcome leaves it on screen.
     */
    private void onCloseClick(Object o) throws Exception {
        if(matchCard == null){
            return;
        }
        trackCardClick();
        AceCardApi.expireAceCard2(type, matchCard.cardType, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o2) {
                setVisibility(GONE);
            }
        });
    }

    private void trackCardClick() {
        // A null type or card sends no event; since onCloseClick only checks the card, a null type
        // still reaches the expire request.
        if(type == null || matchCard == null){
            return;
        }
        // Type picks the tracker: "geo" with an item identity of 5 calls
        // trackMapCardMatchClose("5"); any other string falls to default and tracks nothing.
        switch (type) {
            case "search":
                CardMatchTrackUtils.trackSearchCardMatchClose(String.valueOf(matchCard.itemIdentity));
                break;
            case "geo":
                CardMatchTrackUtils.trackMapCardMatchClose(String.valueOf(matchCard.itemIdentity));
                break;
            case "tag":
                CardMatchTrackUtils.trackTagCardMatchClose(String.valueOf(matchCard.itemIdentity));
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CameraMessage message) {
        // 1001: pay result
        if (message.action == 1001) {
            PayResult payResult = (PayResult) message.obj;
            if (payResult == null) {
                return;
            }
            // A valid payment with a card held sets its status to 1; an invalid result or missing
            // card changes nothing, and no view is redrawn here.
            if (payResult.isValid && matchCard != null) {
                matchCard.status = 1;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGameEvent(GameEvent event) {
        // Any GameEvent marks a held card of cardType 14 as able to team; other cards are left as
        // they are.
        if(matchCard != null && matchCard.cardType == 14) {
            matchCard.canGameTeam = true;
            throw null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment and is undone in onDetachedFromWindow, so a
        // detached view receives no events.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    public void setSpeedUiByStatus(int speedStatus) {
        // Only 0, 10 and 2 change the label, e.g. 10 shows c_pt_under_speed_up; any other status
        // leaves the current text.
        switch (speedStatus) {
            case 0:
                singleBtnText.setText(R.string.c_pt_speed_up_now);
                break;
            case 10:
                singleBtnText.setText(R.string.c_pt_under_speed_up);
                break;
            case 2:
                singleBtnText.setText(R.string.c_pt_recharge_speed_up);
                break;
        }
    }

    /**
     * Compared against "search", "geo" and "tag" when tracking, and passed as is to the expire
     * request.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{

    }
}
