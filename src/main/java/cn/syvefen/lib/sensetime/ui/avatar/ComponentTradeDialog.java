/*
 * Shows a bottom dialog for buying priced avatar components that the user does not yet own, paid
 * in coins. initViews registers for events, binds the views, fills propList and the running total
 * from the argument through initData, attaches the adapter, fetches the balance and wires the
 * trade button. initData writes the total label and fills the list the adapter is given, so it
 * must run after the views are bound and before the adapter is created. totalPrice, coinBalance
 * and selectedMap are shared by the checkboxes, the balance callbacks and the button handler, and
 * each change redraws the bar with refreshTradeView. Purchase outcomes reach the host only through
 * the IPurchaseListener.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.AvatarRepository;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.recharge.PayApiRequests;
import app.recharge.RechargeRouter;
import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import session.SessionState;

import cn.quarolor.android.nawa.model.AspectMo;
import cn.quarolor.android.nawa.model.AspectPropMo;
import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.BundleCommodityMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.quarolor.android.nawa.request.BundleIDRequest;
import cn.quarolor.android.nawa.request.PurchaseDataRequest;
import cn.quarolor.android.nawa.response.BundleIDResponse;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseMultiSelectAdapter;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.pay.bean.PayResult;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.soulface.utils.MediaLog;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Create it through newInstance so that the argument bundle carries the avatar data under the key
 * initData reads.
 */
public class ComponentTradeDialog extends BottomTouchSlideDialogFragment {

    private TextView priceSumView;
    private TextView tradeButton;
    private TextView coinTipsView;
    private RecyclerView componentList;

    //道具选择/取消（商品都是可售卖，免费道具不会出现在购买栏）
    private final HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    //待购买道具
    private final List<AspectPropMo> propList = new ArrayList<>();
    /**
     * Created in initViews over propList; the code 2001 error path pushes re-queried bundle data
     * into it.
     */
    private ComponentAdapter componentAdapter;
    /**
     * Sum in coins of the selected items. It starts as the sum of every listed item because
     * initData marks each one selected, then moves as checkboxes toggle: items priced 30 and 50
     * give 80, and unchecking the 50 leaves 30.
     */
    private int totalPrice;
    /**
     * Stays 0 until fetchCoinBalance or a payment-result event sets it, so until then a click with
     * any nonzero total takes the recharge branch.
     */
    private int coinBalance;

    /**
     * Created in bindTradeButton and passed to every opening of the recharge page.
     */
    private SessionState purchaseTracker;

    /**
     * Keeps only entries of data type 0 whose item is not owned and has commodity info with a
     * price above 0. Each kept item is marked selected in selectedMap under its component type,
     * appended to propList and added into totalPrice. The total label is written only when the
     * data list is non-empty, so an empty list leaves the layout's text; a list with nothing kept
     * shows a total of 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            RingCustomAvatarData data = (RingCustomAvatarData) bundle.getSerializable("soulCustomAvatarData");
            if (!CollectionUtils2.isEmpty(data.getData())) {
                List<AvatarBundleMo> bundleEntities = data.getData();
                for (AvatarBundleMo entity : bundleEntities) {
                    if (entity.getDataType() == 0) {
                        AspectPropMo component = entity.getBundleInfo();
                        //过滤掉已经拥有的
                        if (component != null && !component.getHasOwned()) {
                            BundleCommodityMo commodity = component.getCommodityInfo();
                            if (commodity != null) {
                                //有价格的才显示出来
                                if (commodity.getPrice() != null && commodity.getPrice() > 0) {
                                    // Keyed by component type, so two items of the same type share
                                    // one entry and toggle together.
                                    selectedMap.put(entity.getComponentType(), true);
                                    propList.add(component);
                                    totalPrice += commodity.getPrice();
                                }
                            }
                        }
                    }
                }
                priceSumView.setText("合计：" + totalPrice + "Soul币");
            }
        }
    }

    /**
     * Redraws the bottom bar from coinBalance and totalPrice. A shortfall gives a 126dp list
     * margin, an 80dp recharge button and the tip; otherwise a 98dp margin and a 114dp pay button.
     * The test is strictly less than: balance 20 with total 50 shows recharge, while balance 50
     * with total 50 shows pay. Separately, a total of 0 disables the button, so with nothing
     * selected it cannot be clicked at all.
     */
    private void refreshTradeView() {
        //界面调整
        ConstraintLayout.LayoutParams componentListParams = (ConstraintLayout.LayoutParams) componentList.getLayoutParams();
        RelativeLayout.LayoutParams tradeParams = (RelativeLayout.LayoutParams) tradeButton.getLayoutParams();
        //余额不足-》绘制充值按钮
        if (coinBalance < totalPrice) {
            componentListParams.bottomMargin = (int) DisplayUtils.dpToPx(126);
            componentList.setLayoutParams(componentListParams);
            tradeParams.width = (int) DisplayUtils.dpToPx(80);
            tradeButton.setLayoutParams(tradeParams);
            tradeButton.setText("去充值");
            coinTipsView.setVisibility(View.VISIBLE);
        }
        //充足-》绘制支付按钮
        else {
            componentListParams.bottomMargin = (int) DisplayUtils.dpToPx(98);
            componentList.setLayoutParams(componentListParams);
            tradeParams.width = (int) DisplayUtils.dpToPx(114);
            tradeButton.setLayoutParams(tradeParams);
            tradeButton.setText("支付Soul币");
            coinTipsView.setVisibility(View.GONE);
        }
        //合计为0时禁用支付按钮
        if (totalPrice == 0) {
            tradeButton.setTextColor(getResources().getColor(R.color.color_c1c1c1));
            tradeButton.setBackground(getResources().getDrawable(R.drawable.bg_tv_un_trade));
            tradeButton.setEnabled(false);
        } else {
            tradeButton.setTextColor(getResources().getColor(R.color.colorWhite));
            tradeButton.setBackground(getResources().getDrawable(R.drawable.bg_tv_trade));
            tradeButton.setEnabled(true);
        }
    }

    /**
     * On success it stores the balance and redraws the bar. On error it only logs, so the previous
     * balance and layout stay in place.
     */
    private void fetchCoinBalance() {
        PayApiRequests.soulCoin2(new IHttpCallback<Integer>() {
            @Override
            public void onNext(Integer aLong) {
                coinBalance = aLong;
                MediaLog.d("NAWA", "soul币=" + coinBalance);
                refreshTradeView();
            }

            @Override
            public void onError(int code, String msg) {
                MediaLog.d("NAWA", "获取soul币失败-->code=" + code + ",message=" + msg);
            }
        });
    }

    /**
     * Attaches the click handler. When the balance is short, a click opens recharge and tells the
     * listener the button may be enabled. Otherwise it asks the listener to disable the button,
     * gathers the bundle IDs of items still marked selected and sends them in one purchase
     * request.
     */
    private void bindTradeButton() {
        purchaseTracker = new SessionState();
        purchaseTracker.setCode("1989");
        tradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before any navigation or request whenever FastClickUtil.canClick reports
                // false.
                if (!FastClickUtil.canClick()) {
                    return;
                }
                //如果soul币不足
                if (coinBalance < totalPrice) {
                    MediaLog.d("NAWA", "去充值，充值前=" + coinBalance);
                    RechargeRouter.openRechargePage(purchaseTracker);
                    if (purchaseListener != null) {
                        purchaseListener.onEnableState(true);
                    }
                }
                //支付
                else {
                    MediaLog.d("NAWA", "支付Soul币");
                    if (purchaseListener != null) {
                        // The error branches below call onEnableState(true) again for codes 2001
                        // (once the re-query answers), 2002 and 1002.
                        purchaseListener.onEnableState(false);
                    }
                    //收集选中的商品
                    ArrayList<String> list = new ArrayList<>();
                    for (AspectPropMo entity : propList) {
                        // The containsKey check comes before unboxing get, and items whose type
                        // maps to false are left out. With three listed items and one unchecked,
                        // two IDs are sent.
                        if (selectedMap.containsKey(entity.getComponentType()) && selectedMap.get(entity.getComponentType())) {
                            list.add(entity.getBundleID());
                        }
                    }
                    // The callbacks below capture this array, so the retry query and success
                    // reports use exactly the IDs that were sent.
                    String[] bundleIds = list.toArray(new String[list.size()]);

                    //请求后台购买道具
                    PurchaseDataRequest purchaseDataRequest = new PurchaseDataRequest();
                    purchaseDataRequest.bundleID = bundleIds;
                    AvatarRepository.INSTANCE.purchaseAvatarComponents2(purchaseDataRequest, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int code, String msg) {
                            // The superclass handling runs first. A code other than the four
                            // tested below gets only that and the log line, and the listener is
                            // not called.
                            super.onError(code, msg);
                            MediaLog.w("NAWA", "购买道具失败-->code=" + code + ",message=" + msg);
                            //重新查询道具信息并刷新列表
                            if (code == 2001) {
                                BundleIDRequest bundleIDRequest = new BundleIDRequest();
                                bundleIDRequest.bundleIdList = bundleIds;
                                AvatarRepository.INSTANCE.queryBundles2(bundleIDRequest, new SimpleHttpCallback<BundleIDResponse>() {

                                    @Override
                                    public void onNext(BundleIDResponse bundleIDResponse) {
                                        if (bundleIDResponse != null) {
                                            List<AspectPropMo> bundleInfos = bundleIDResponse.getBundleInfos();
                                            if (bundleInfos != null) {
                                                componentAdapter.updateDataSet(bundleInfos);
                                            }
                                        }
                                        //充值
                                        RechargeRouter.openRechargePage(purchaseTracker);
                                        if (purchaseListener != null) {
                                            purchaseListener.onEnableState(true);
                                        }
                                    }
                                });

                            }
                            //库存不足
                            else if (code == 2002) {
                                ToastPresenter.showString("商品库存不足");
                                //重新启用交易按钮
                                if (purchaseListener != null) {
                                    purchaseListener.onEnableState(true);
                                }
                            }
                            else if (code == 2003) {
                                if (purchaseListener != null) {
                                    purchaseListener.onSuccess(bundleIds);
                                }
                            }
                            //购买失败
                            else if (code == 1002) {
                                ToastPresenter.showString("购买失败，请重试");
                                //重新启用交易按钮
                                if (purchaseListener != null) {
                                    purchaseListener.onEnableState(true);
                                }
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            MediaLog.d("NAWA", "购买道具成功" + o);
                            if (purchaseListener != null) {
                                purchaseListener.onSuccess(bundleIds);
                            }
                        }
                    });

                }

            }
        });
    }

    /**
     * Puts the avatar data in the argument bundle under the same key that initData reads back.
     */
    public static ComponentTradeDialog newInstance(RingCustomAvatarData entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("soulCustomAvatarData", entity);
        ComponentTradeDialog dialog = new ComponentTradeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_component_trade;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CameraMessage event) {
        MediaLog.d("NAWA", "event.action=" + event.action);
        switch (event.action) {
            case 1003:
                MediaLog.d("NAWA", "pay_cancel");
                break;
            case 1002:
                MediaLog.d("NAWA", "pay_failed");
                break;
            case 1001:
                // The cast requires obj to be a PayResult for this action; any other type throws
                // ClassCastException.
                PayResult payResult = (PayResult) event.obj;
                if (payResult == null) {
                    return;
                }
                //剩余的soul币（异步请求，大概率请求到充值之后的结果，但不敢保证）
                MediaLog.d("NAWA", "payResult=" + payResult);
                coinBalance = payResult.coinNum;
                MediaLog.d("NAWA", "充值后=" + coinBalance);
                //刷新支付按钮
                refreshTradeView();
                break;
            case 1009:
                fetchCoinBalance();
                break;
            default:
        }
    }

    @Override
    protected void initViews(View v) {
        EventBusHelper.register(this);
        //合计
        priceSumView = v.findViewById(R.id.tvPriceSum);
        //支付按钮
        tradeButton = v.findViewById(R.id.tvTrade);
        //余额不足，提示
        coinTipsView = v.findViewById(R.id.tvCoinTips);
        //初始化列表
        componentList = v.findViewById(R.id.rvComponent);
        componentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        //解析传进来的数据实体
        initData();

        // The adapter is given propList only after initData has filled it, so rows appear in
        // argument order.
        componentAdapter = new ComponentAdapter(getContext(), propList);
        componentList.setAdapter(componentAdapter);

        //弹窗尺寸
        setDialogSize(DisplayUtils.getScreenWidth(), (DisplayUtils.getScreenHeight() - (int) DisplayUtils.dpToPx(127)));

        //获取soul币
        fetchCoinBalance();

        //交易按钮
        bindTradeButton();
    }

    /**
     * Each row shows an icon, a price and a checkbox. A checkbox tap flips the selectedMap entry
     * for the item's component type, changes totalPrice by the price read back from the row, then
     * rewrites the label and redraws the bar. onItemSelected is empty, so selection is tracked
     * only through selectedMap.
     */
    private class ComponentAdapter extends BaseMultiSelectAdapter<AspectPropMo, EasyViewHolder> {

        public ComponentAdapter(Context context, List<AspectPropMo> list) {
            super(context, R.layout.item_recycler_component_trade, list);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder holder, AspectPropMo item, int position, @NonNull List<Object> payloads) {
            ImageView selectBox = (ImageView) holder.obtainView(R.id.ivSelectBox);
            ImageView iconView = (ImageView) holder.obtainView(R.id.ivComponent);
            TextView priceView = (TextView) holder.obtainView(R.id.tvPrice);
            // Rebuilt on every bind so that it captures the current item and price view; a tap on
            // an item whose type is missing from selectedMap does nothing.
            selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedMap.containsKey(item.getComponentType())) {
                        // Toggle example: with a total of 80, unchecking a 30-coin row gives 50,
                        // and checking it again gives 80.
                        Boolean select = !selectedMap.get(item.getComponentType());
                        if (select) {
                            //选中
                            selectBox.setImageResource(R.drawable.icon_trade_select);
                            // The price text is the toString of the integer price set at the end
                            // of bindView, so parseInt receives plain digits.
                            totalPrice += Integer.parseInt(priceView.getText().toString());

                        } else {
                            //取消选中
                            selectBox.setImageResource(R.drawable.icon_trade_unselect);
                            totalPrice -= Integer.parseInt(priceView.getText().toString());

                        }
                        selectedMap.put(item.getComponentType(), select);
                        priceSumView.setText("合计：" + totalPrice + "Soul币");
                        //切换按钮展示
                        refreshTradeView();
                    }
                }
            });

            // Icons are center-cropped with corners rounded by the x16 dimension and show a
            // placeholder while loading; Glide.with(this dialog) ties the load to the fragment's
            // lifecycle.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.l_cm_avatar3d_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(ComponentTradeDialog.this.getResources().getDimensionPixelSize(R.dimen.x16))
                    );
            Glide.with(ComponentTradeDialog.this)
                    .load(item.getIconUrl())
                    .apply(requestOptions)
                    .into(iconView);
            // Requires commodity info with a price, which initData guarantees for each item it
            // adds.
            priceView.setText(item.getCommodityInfo().getPrice().toString());
        }

        @Override
        protected void onItemSelected(EasyViewHolder holder, int position) {

        }

        @Override
        protected EasyViewHolder onCreateViewHolder(View view) {
            return EasyViewHolder.newInstance(view);
        }
    }

    /**
     * Package-private, so only hosts in this package can implement it. The dialog calls it only
     * from the trade button paths and their network callbacks.
     */
    interface IPurchaseListener {
        /**
         * 设置交易按钮是否可用
         */
        void onEnableState(Boolean enable);

        /**
         * 购买成功
         */
        void onSuccess(String[] bundleIds);
    }

    /**
     * May stay null; each call site checks for null before use.
     */
    private IPurchaseListener purchaseListener;

    /**
     * Read when each callback fires, so a listener set or replaced later also receives the results
     * of requests already pending.
     */
    public void setPurchaseListener(IPurchaseListener listener) {
        purchaseListener = listener;
    }
}
