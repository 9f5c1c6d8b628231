/*
 * Shows a bottom-sheet dialog where the user buys the avatar head and body components they do not
 * own yet, paying in coins, stones or a mix of both. initViews registers the dialog on the event
 * bus, binds the views and calls initData. initData reads the serialized MetaHumanMo argument,
 * sorts unowned items into three buckets (priced in both currencies, coin only, stone only) and
 * adds up the opening totals before the adapter is built. The go-pay button splits the checked
 * items into a coin list and a stone list. Ensure-pay then buys the coin list first and the stone
 * list after it, each through its own repository call. The dialog and its adapter both read and
 * change selectedMap, coinPayMap, the two totals and selectedCount, and results reach the host
 * through IPurchaseListener.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.nawa.model.AspectMo;
import cn.quarolor.android.nawa.model.AspectPropMo;
import cn.quarolor.android.nawa.model.AvatarBundleMo;
import cn.quarolor.android.nawa.model.BundleCommodityMo;
import cn.quarolor.android.nawa.model.MetaHumanMo;
import cn.quarolor.android.nawa.request.PurchaseDataRequest;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseMultiSelectAdapter;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.libpay.pay.bean.PayResult;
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
import java.util.Map;

import kotlin.Unit;

import avatar.LoadingDialogs;
import avatar.NawaPurchaseTracker;

import app.api2.AvatarRepository;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.DisplayUtils;

import app.recharge.RechargeRouter;

import session.SessionState;

import avatar.AvatarBundleHelper;

import app.eventbus.EventBusHelper;

import app.model3.CameraMessage;

import app.recharge.PayApiRequests;

import app.util2.CollectionUtils2;

/**
 * Built through newInstance so its inputs live in the fragment arguments. The layout comes from
 * getLayoutId, and all wiring happens in initViews.
 */
public class BodyComponentTradeDialog extends BottomTouchSlideDialogFragment {
    /**
     * Host callbacks. onPaySuccess receives the bundle IDs just bought, the live selectedMap
     * field, the size of coinPurchaseList when it is called, and the balance to report for the
     * currency used.
     */
    interface IPurchaseListener {
        void onPaySuccess(String[] bundleID, HashMap<Integer, Boolean> selectMap, int size, int balance);

        /**
         * Called from handleEvent with the coin balance after a recharge event.
         */
        void onSoulRechargeSuccess(int coinNum);

        /**
         * Called only for an error code other than 2003, after the dialog has already been
         * dismissed.
         */
        void onFailed();
    }

    private IPurchaseListener purchaseListener;
    private ImageView closeIcon;
    private ImageView payWayCloseIcon;
    private TextView changeText;
    private ImageView changeIcon;
    private TextView goPayText;
    private RecyclerView componentRecycler;
    private TextView buyNumText;
    private TextView coinPriceText;
    private TextView stonePriceText;
    private TextView payWayText;
    private RelativeLayout changeLayout;
    private RelativeLayout payWayLayout;
    private TextView plusText;
    private ImageView stoneIcon;
    private ImageView coinIcon;
    private TradeItemAdapter adapter;
    /**
     * Created in initClickListeners with a fixed code and handed to RechargeRouter when the coin
     * balance is too low.
     */
    private SessionState tracker;
    /**
     * Set by the host through setNawaFlow; chooses which tracker records a successful coin
     * purchase.
     */
    private boolean nawaFlow;
    /**
     * Stone balance taken from the arguments and compared with totalStonePrice before a stone
     * purchase.
     */
    private int stoneNum;
    /**
     * Coin balance, stored under the argument key "soulNum". handleEvent overwrites it after a
     * recharge, so a retry after a top-up checks the new value.
     */
    private int coinNum;
    /**
     * Passed to openMissionPageIfMatch when the user confirms the not-enough-stones dialog.
     */
    private String shardUrl;
    /**
     * When it equals 1, a stone shortage shows a toast instead of the confirm dialog.
     */
    private int metaSource;
    /**
     * Keyed by component type; the value is whether that item is checked. Only items accepted in
     * initData get a key, and the select box does nothing for rows without one. Items that share a
     * component type share one entry.
     */
    private final HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    /**
     * Holds entries only for items in bothPriceItems; true means the item will be paid in coins.
     * onToggleCoinPriority rewrites every entry, and updateCoinType flips a single one.
     */
    private final HashMap<Integer, Boolean> coinPayMap = new HashMap<>();
    /**
     * The rows shown before go-pay. The adapter always receives a copy, so clearing and refilling
     * this list does not change the adapter directly.
     */
    private final List<AspectPropMo> displayList = new ArrayList<>();
    /**
     * Unowned items that have a coin price and a stone price; each one is counted in only one
     * total at a time.
     */
    private final List<AspectPropMo> bothPriceItems = new ArrayList<>();
    private final List<AspectPropMo> coinOnlyItems = new ArrayList<>();
    private final List<AspectPropMo> stoneOnlyItems = new ArrayList<>();
    /**
     * Filled when go-pay is clicked and emptied after a successful purchase. These two lists are
     * not final because initData may point them at a bucket list.
     */
    private List<AspectPropMo> coinPurchaseList = new ArrayList<>();
    private List<AspectPropMo> stonePurchaseList = new ArrayList<>();
    private TextView ensurePayText;
    /**
     * Running sums of the prices of checked items, in coins and in stones. An item priced in both
     * currencies counts only under the currency currently shown on its row.
     */
    private int totalCoinPrice;
    private int totalStonePrice;
    /**
     * Default currency for items priced in both currencies, and which list the pay stage shows
     * first. It starts true, to match the coin prices initData adds up.
     */
    private boolean coinFirstFlag = true;
    /**
     * Number of checked items. The pay buttons are disabled when it drops to 0.
     */
    private int selectedCount = 0;
    /**
     * When true, the select handler shows both totals side by side; when false, it shows only the
     * currency picked by coinFirstFlag.
     */
    private boolean payWayMode = true;

    /**
     * Used in the single-currency display when the coin total drops to 0.
     */
    private void hideCoinControls() {
        coinIcon.setVisibility(View.GONE);
        coinPriceText.setVisibility(View.GONE);
    }

    /**
     * Shows the coin total alone. It moves coinPriceText from left of the plus sign to the
     * parent's right edge with a 16dp margin, which is the reverse of showPlusPriceLayout.
     */
    private void showCoinPrice() {
        RelativeLayout.LayoutParams priceLayout = (RelativeLayout.LayoutParams) coinPriceText.getLayoutParams();
        priceLayout.removeRule(RelativeLayout.LEFT_OF);
        priceLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        priceLayout.rightMargin = (int) DisplayUtils.dpToPx(16.0F);
        coinPriceText.setLayoutParams(priceLayout);
        coinIcon.setVisibility(View.VISIBLE);
        coinPriceText.setVisibility(View.VISIBLE);
        plusText.setVisibility(View.GONE);
        stoneIcon.setVisibility(View.GONE);
        stonePriceText.setVisibility(View.GONE);
    }

    private void hideStoneControls() {
        stoneIcon.setVisibility(View.GONE);
        stonePriceText.setVisibility(View.GONE);
    }

    /**
     * Shows the stone total alone and hides the coin total and the plus sign.
     */
    private void showStoneControls() {
        stoneIcon.setVisibility(View.VISIBLE);
        stonePriceText.setVisibility(View.VISIBLE);
        plusText.setVisibility(View.GONE);
        coinIcon.setVisibility(View.GONE);
        coinPriceText.setVisibility(View.GONE);
    }

    /**
     * Moves from the selection stage to the confirm stage: it hides the currency toggle and
     * go-pay, and shows ensure-pay with the pay-way banner. Clearing payWayMode makes later select
     * toggles show a single currency. Hiding the banner's close icon leaves no way to dismiss the
     * banner at this stage.
     */
    private void switchToEnsurePay() {
        payWayMode = false;
        changeLayout.setVisibility(View.GONE);
        goPayText.setVisibility(View.GONE);
        ensurePayText.setVisibility(View.VISIBLE);
        plusText.setVisibility(View.GONE);
        if (payWayLayout.getVisibility() == View.GONE) {
            payWayLayout.setVisibility(View.VISIBLE);
        }
        payWayCloseIcon.setVisibility(View.GONE);
    }

    /**
     * Must run after initData and after the adapter exists, because the go-pay handler calls
     * adapter.updateDataSet.
     */
    private void initClickListeners() {
        tracker = new SessionState();
        tracker.setCode("3033");
        // Go-pay builds coinPurchaseList and stonePurchaseList from the current selections and the
        // per-item currency choices, then shows one of the two lists.
        goPayText.setOnClickListener(view -> {
            LoadingDialogs.trackGoPayClick((IPageParams) getActivity());
            switchToEnsurePay();
            // Split the selected items into one list per currency
            for (int i = 0; i < bothPriceItems.size(); i++) {
                AspectPropMo element = null;
                try {
                    // Works on a deep clone, so removing the other currency's commodity info below
                    // leaves the bucket item whole for display and toggling.
                    element = (AspectPropMo) bothPriceItems.get(i).deepClone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Boolean isChecked = selectedMap.get(element.getComponentType());
                Boolean isCoinSelect = coinPayMap.get(element.getComponentType());
                if (isChecked && isCoinSelect) {
                    // Removing the stone info makes bindView treat the copy as a coin-only row, so
                    // its price and icon stay in coins.
                    element.setPointCommodityInfo(null);
                    coinPurchaseList.add(element);
                }
            }
            // Coin-only items go in as they are, with no clone, because they carry no stone info
            // to remove.
            for (int i = 0; i < coinOnlyItems.size(); i++) {
                AspectPropMo element = coinOnlyItems.get(i);
                Boolean isChecked = selectedMap.get(element.getComponentType());
                if (isChecked) {
                    coinPurchaseList.add(element);
                }
            }
            for (int i = 0; i < bothPriceItems.size(); i++) {
                AspectPropMo element = null;
                try {
                    element = (AspectPropMo) bothPriceItems.get(i).deepClone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Boolean isChecked = selectedMap.get(element.getComponentType());
                Boolean isCoinSelect = coinPayMap.get(element.getComponentType());
                if (isChecked && !isCoinSelect) {
                    // The mirror of the coin case: the stone copy loses its coin info, so it binds
                    // as a stone-only row.
                    element.setCommodityInfo(null);
                    stonePurchaseList.add(element);
                }
            }
            for (int i = 0; i < stoneOnlyItems.size(); i++) {
                AspectPropMo element = stoneOnlyItems.get(i);
                Boolean isChecked = selectedMap.get(element.getComponentType());
                if (isChecked) {
                    stonePurchaseList.add(element);
                }
            }
            // These two checks force coinFirstFlag to the side that has items. No coin items sets
            // it false, and no stone items sets it true. If both lists are empty, the second check
            // wins and it ends true.
            if (coinPurchaseList.size() == 0) {
                coinFirstFlag = false;
            }
            if (stonePurchaseList.size() == 0) {
                coinFirstFlag = true;
            }
            // The coin list is always shown first when it has items; the stone list waits until
            // the coin purchase succeeds in onNext.
            if (coinPurchaseList.size() != 0) {
                LoadingDialogs.trackCoinListShow((IPageParams) getActivity());
                payWayText.setText("当前列表为Lumo币支付商品");
                // Places the coin total at the right edge, since the stone total is hidden in this
                // stage.
                RelativeLayout.LayoutParams priceLayout = (RelativeLayout.LayoutParams) coinPriceText.getLayoutParams();
                priceLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                priceLayout.rightMargin = (int) DisplayUtils.dpToPx(16.0F);
                coinPriceText.setLayoutParams(priceLayout);
                stoneIcon.setVisibility(View.GONE);
                stonePriceText.setVisibility(View.GONE);
                adapter.updateDataSet(coinPurchaseList);
                // The count now reflects only the list on screen, not every checked item.
                selectedCount = coinPurchaseList.size();
            } else {
                LoadingDialogs.trackStoneListShow((IPageParams) getActivity());
                payWayText.setText("当前列表为灵魂石支付商品");
                coinIcon.setVisibility(View.GONE);
                coinPriceText.setVisibility(View.GONE);
                adapter.updateDataSet(stonePurchaseList);
                selectedCount = stonePurchaseList.size();
            }
            buyNumText.setText(String.valueOf(selectedCount));
        });
        ensurePayText.setOnClickListener(this::onPurchaseClick);
        changeIcon.setOnClickListener(this::onToggleCoinPriority);
        closeIcon.setOnClickListener(this::onCloseClick);
        payWayCloseIcon.setOnClickListener(this::onPayWayCloseClick);
    }

    /**
     * Matches the Kotlin function type expected by the confirm listener and returns null as its
     * result.
     */
    private Unit openShardUrl() {
        AvatarBundleHelper.INSTANCE.openMissionPageIfMatch(shardUrl, getActivity());
        return null;
    }

    /**
     * Flips the default currency and then forces it when only one currency exists. No both-price
     * and no coin-only items forces false, and no both-price and no stone-only items forces true.
     * It rebuilds displayList with both-price items first, followed by the bucket for the
     * preferred currency, and sets every coinPayMap entry to match. The totals are not touched
     * here; bindView moves each row's price between them when the row is rebound.
     */
    private void onToggleCoinPriority(View view) {
        LoadingDialogs.trackPayTypeSwitch((IPageParams) getActivity());
        coinFirstFlag = !coinFirstFlag;
        if (bothPriceItems.size() == 0 && coinOnlyItems.size() == 0) {
            coinFirstFlag = false;
        }
        if (bothPriceItems.size() == 0 && stoneOnlyItems.size() == 0) {
            coinFirstFlag = true;
        }
        displayList.clear();
        if (coinFirstFlag) {
            changeText.setText("Lumo币优先");
            displayList.addAll(bothPriceItems);
            displayList.addAll(coinOnlyItems);
            displayList.addAll(stoneOnlyItems);
            for (Map.Entry<Integer, Boolean> next : coinPayMap.entrySet()) {
                Integer key = next.getKey();
                coinPayMap.put(key, true);
            }
        } else {
            changeText.setText("灵魂石优先");
            displayList.addAll(bothPriceItems);
            displayList.addAll(stoneOnlyItems);
            displayList.addAll(coinOnlyItems);
            for (Map.Entry<Integer, Boolean> next : coinPayMap.entrySet()) {
                Integer key = next.getKey();
                coinPayMap.put(key, false);
            }
        }
        adapter.updateDataSet(new ArrayList<>(displayList));
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Hides only the pay-way banner; the purchase state is unchanged.
     */
    private void onPayWayCloseClick(View view) {
        payWayLayout.setVisibility(View.GONE);
    }

    /**
     * Packs the inputs into the fragment arguments, which initData reads back using the same keys,
     * including "soulNum" for the coin balance and "meta_source" for the source.
     */
    public static BodyComponentTradeDialog newInstance(MetaHumanMo metaHumanMo, int stoneNum, int coinNum, String shardUrl, int source) {
        Bundle args = new Bundle();
        args.putSerializable("metaHumanMo", metaHumanMo);
        args.putInt("stoneNum", stoneNum);
        args.putInt("soulNum", coinNum);
        args.putString("shardUrl", shardUrl);
        args.putInt("meta_source", source);
        BodyComponentTradeDialog dialog = new BodyComponentTradeDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Used when both totals are 0, leaving no price shown.
     */
    private void hidePriceViews() {
        coinIcon.setVisibility(View.GONE);
        coinPriceText.setVisibility(View.GONE);
        plusText.setVisibility(View.GONE);
        stoneIcon.setVisibility(View.GONE);
        stonePriceText.setVisibility(View.GONE);
    }

    /**
     * Does nothing if there are no arguments. Otherwise it sorts unowned components into buckets,
     * checks every accepted item, and sets the opening totals, labels and stage. It writes to view
     * fields, so it must run after they are bound in initViews.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            stoneNum = args.getInt("stoneNum");
            coinNum = args.getInt("soulNum");
            shardUrl = args.getString("shardUrl");
            metaSource = args.getInt("meta_source");
            MetaHumanMo metaHumanMo = (MetaHumanMo) args.getSerializable("metaHumanMo");
            // A preHead, when present, is the only head item considered, and the head avatar list
            // is skipped. It must be explicitly not owned (a null hasOwned skips it), and each
            // currency it uses needs a price above 0.
            if (metaHumanMo.getPreHead() != null) {
                AspectPropMo item = metaHumanMo.getPreHead();
                BundleCommodityMo commodityInfo = item.getCommodityInfo();
                BundleCommodityMo pointCommodityInfo = item.getPointCommodityInfo();
                if (Boolean.FALSE.equals(item.getHasOwned())) {
                    boolean coinFlag = commodityInfo != null && commodityInfo.getPrice() != null && commodityInfo.getPrice() > 0;
                    boolean stoneFlag = pointCommodityInfo != null && pointCommodityInfo.getPrice() != null && pointCommodityInfo.getPrice() > 0;
                    if (coinFlag && stoneFlag) {
                        selectedCount++;
                        selectedMap.put(item.getComponentType(), true);
                        coinPayMap.put(item.getComponentType(), true);
                        bothPriceItems.add(item);
                        // Items priced in both currencies start counted in coins, which matches
                        // coinFirstFlag starting true and coinPayMap being true.
                        totalCoinPrice += commodityInfo.getPrice();
                    } else if (coinFlag) {
                        selectedCount++;
                        selectedMap.put(item.getComponentType(), true);
                        coinOnlyItems.add(item);
                        totalCoinPrice += commodityInfo.getPrice();
                    } else if (stoneFlag) {
                        selectedCount++;
                        selectedMap.put(item.getComponentType(), true);
                        stoneOnlyItems.add(item);
                        totalStonePrice += pointCommodityInfo.getPrice();
                    }
                }
            } else {
                // Three passes over the list, in a fixed order: both-price items first, then
                // coin-only, then stone-only. Passes two and three skip component types already in
                // selectedMap, so an item claimed by an earlier pass is not counted again. Here
                // the stone side qualifies by currency type 4, not by a positive price. For
                // example, an item with coin price 10 and stone info of type 4 lands in pass one.
                // An item with coin price 0 and stone info of type 4 lands in pass three.
                List<AvatarBundleMo> headAvatarList = metaHumanMo.getHeadAvatarModel().getData();
                if (!CollectionUtils2.isEmpty(headAvatarList)) {
                    for (AvatarBundleMo bundle : headAvatarList) {
                        // Only bundles with data type 0 are considered for purchase.
                        if (bundle.getDataType() == 0) {
                            AspectPropMo item = bundle.getBundleInfo();
                            if (item != null) {
                                if (!item.getHasOwned()) {
                                    BundleCommodityMo commodityInfo = item.getCommodityInfo();
                                    BundleCommodityMo pointCommodityInfo = item.getPointCommodityInfo();
                                    if (commodityInfo != null && commodityInfo.getPrice() != null && commodityInfo.getPrice() > 0) {
                                        if (pointCommodityInfo != null && pointCommodityInfo.getCurrencyType() == 4) {
                                            selectedCount++;
                                            selectedMap.put(bundle.getComponentType(), true);
                                            coinPayMap.put(bundle.getComponentType(), true);
                                            bothPriceItems.add(item);
                                            totalCoinPrice += commodityInfo.getPrice();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Coin-only pass: a positive coin price with no earlier entry for that
                    // component type.
                    for (AvatarBundleMo bundle : headAvatarList) {
                        if (bundle.getDataType() == 0) {
                            AspectPropMo item = bundle.getBundleInfo();
                            if (item != null) {
                                if (!item.getHasOwned()) {
                                    BundleCommodityMo commodityInfo = item.getCommodityInfo();
                                    if (!selectedMap.containsKey(bundle.getComponentType())) {
                                        if (commodityInfo != null && commodityInfo.getPrice() != null && commodityInfo.getPrice() > 0) {
                                            selectedCount++;
                                            selectedMap.put(bundle.getComponentType(), true);
                                            coinOnlyItems.add(item);
                                            totalCoinPrice += commodityInfo.getPrice();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stone-only pass: stone info of currency type 4 with no earlier entry for
                    // that component type.
                    for (AvatarBundleMo bundle : headAvatarList) {
                        if (bundle.getDataType() == 0) {
                            AspectPropMo item = bundle.getBundleInfo();
                            if (item != null) {
                                if (!item.getHasOwned()) {
                                    BundleCommodityMo pointCommodityInfo = item.getPointCommodityInfo();
                                    if (!selectedMap.containsKey(bundle.getComponentType())) {
                                        if (pointCommodityInfo != null && pointCommodityInfo.getCurrencyType() == 4) {
                                            selectedCount++;
                                            selectedMap.put(bundle.getComponentType(), true);
                                            stoneOnlyItems.add(item);
                                            totalStonePrice += pointCommodityInfo.getPrice();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The body list gets the same three passes and shares selectedMap with the head
            // results, so the containsKey checks also skip component types already taken by a head
            // item.
            List<AvatarBundleMo> bodyAvatarList = metaHumanMo.getBodyAvatarModel().getData();
            if (!CollectionUtils2.isEmpty(bodyAvatarList)) {
                for (AvatarBundleMo bundle : bodyAvatarList) {
                    if (bundle.getDataType() == 0) {
                        AspectPropMo item = bundle.getBundleInfo();
                        if (item != null) {
                            if (!item.getHasOwned()) {
                                BundleCommodityMo commodityInfo = item.getCommodityInfo();
                                BundleCommodityMo pointCommodityInfo = item.getPointCommodityInfo();
                                if (commodityInfo != null && commodityInfo.getPrice() != null && commodityInfo.getPrice() > 0) {
                                    if (pointCommodityInfo != null && pointCommodityInfo.getCurrencyType() == 4) {
                                        selectedCount++;
                                        selectedMap.put(bundle.getComponentType(), true);
                                        coinPayMap.put(bundle.getComponentType(), true);
                                        bothPriceItems.add(item);
                                        totalCoinPrice += commodityInfo.getPrice();
                                    }
                                }
                            }
                        }
                    }
                }
                for (AvatarBundleMo bundle : bodyAvatarList) {
                    if (bundle.getDataType() == 0) {
                        AspectPropMo item = bundle.getBundleInfo();
                        if (item != null) {
                            if (!item.getHasOwned()) {
                                BundleCommodityMo commodityInfo = item.getCommodityInfo();
                                if (!selectedMap.containsKey(bundle.getComponentType())) {
                                    if (commodityInfo != null && commodityInfo.getPrice() != null && commodityInfo.getPrice() > 0) {
                                        selectedCount++;
                                        selectedMap.put(bundle.getComponentType(), true);
                                        coinOnlyItems.add(item);
                                        totalCoinPrice += commodityInfo.getPrice();
                                    }
                                }
                            }
                        }
                    }
                }
                for (AvatarBundleMo bundle : bodyAvatarList) {
                    if (bundle.getDataType() == 0) {
                        AspectPropMo item = bundle.getBundleInfo();
                        if (item != null) {
                            if (!item.getHasOwned()) {
                                BundleCommodityMo pointCommodityInfo = item.getPointCommodityInfo();
                                if (!selectedMap.containsKey(bundle.getComponentType())) {
                                    if (pointCommodityInfo != null && pointCommodityInfo.getCurrencyType() == 4) {
                                        selectedCount++;
                                        selectedMap.put(bundle.getComponentType(), true);
                                        stoneOnlyItems.add(item);
                                        totalStonePrice += pointCommodityInfo.getPrice();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This order matches the coin-first layout that onToggleCoinPriority also produces
            // when coinFirstFlag is true.
            displayList.addAll(bothPriceItems);
            displayList.addAll(coinOnlyItems);
            displayList.addAll(stoneOnlyItems);
            buyNumText.setText(String.valueOf(selectedCount));
            coinPriceText.setText(String.valueOf(totalCoinPrice));
            stonePriceText.setText(String.valueOf(totalStonePrice));
            // With no both-price items there is nothing to switch, so the toggle and banner are
            // hidden and the single-currency display is used.
            if (bothPriceItems.size() == 0) {
                payWayLayout.setVisibility(View.GONE);
                changeLayout.setVisibility(View.GONE);
                payWayMode = false;
            }
            // Both single-currency buckets have items, so both totals are shown side by side even
            // though nothing can be switched.
            if (coinOnlyItems.size() != 0 && stoneOnlyItems.size() != 0) {
                payWayMode = true;
            }
            // Stones only: the go-pay stage is skipped and the dialog opens at ensure-pay.
            // stonePurchaseList now refers to the same list object as stoneOnlyItems, so clearing
            // it after a purchase empties the bucket too.
            if (bothPriceItems.size() == 0 && coinOnlyItems.size() == 0) {
                coinFirstFlag = false;
                showStoneControls();
                switchToEnsurePay();
                stonePurchaseList = stoneOnlyItems;
                payWayText.setText("当前列表为灵魂石支付商品");
            }
            // Coins only, handled in the same way. If all three buckets are empty, both checks
            // run, and this one wins with coinFirstFlag true and an empty coin list.
            if (bothPriceItems.size() == 0 && stoneOnlyItems.size() == 0) {
                coinFirstFlag = true;
                showCoinPrice();
                switchToEnsurePay();
                coinPurchaseList = coinOnlyItems;
                payWayText.setText("当前列表为Lumo币支付商品");
            }
        }
    }

    /**
     * Shows the coin total and the stone total joined by the plus sign: coinPriceText is placed
     * left of tvPlus with a 4dp margin.
     */
    private void showPlusPriceLayout() {
        plusText.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams priceLayout = (RelativeLayout.LayoutParams) coinPriceText.getLayoutParams();
        priceLayout.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        priceLayout.addRule(RelativeLayout.LEFT_OF, R.id.tvPlus);
        priceLayout.rightMargin = (int) DisplayUtils.dpToPx(4.0F);
        coinPriceText.setLayoutParams(priceLayout);
        coinIcon.setVisibility(View.VISIBLE);
        coinPriceText.setVisibility(View.VISIBLE);
        stoneIcon.setVisibility(View.VISIBLE);
        stonePriceText.setVisibility(View.VISIBLE);
    }

    /**
     * Debounced by FastClickUtil. Pays for the coin list whenever it has items, and otherwise the
     * stone list, so the two purchases never run from one click.
     */
    private void onPurchaseClick(View view) {
        if (!FastClickUtil.canClick()) {
            return;
        }
        if (coinPurchaseList.size() != 0) {
            LoadingDialogs.trackCoinPayClick((IPageParams) getActivity());
            // Too few coins opens the recharge page. The new balance comes back through
            // handleEvent, after which the user can tap again.
            if (coinNum < totalCoinPrice) {
                LoadingDialogs.trackCoinNotEnough((IPageParams) getActivity());
                RechargeRouter.openRechargePage(tracker);
            } else {
                // Only entries still checked in selectedMap are sent. totalCoinPrice likewise
                // counts only checked items, so the balance check and the request agree.
                List<String> purchaseList = new ArrayList<>();
                for (AspectPropMo element : coinPurchaseList) {
                    boolean isChecked = selectedMap.containsKey(element.getComponentType());
                    if (isChecked) {
                        if (selectedMap.get(element.getComponentType())) {
                            purchaseList.add(element.getBundleID());
                        }
                    }
                }
                String[] bundleID = purchaseList.toArray(new String[purchaseList.size()]);
                PurchaseDataRequest request = new PurchaseDataRequest();
                // The coin request fills bundleID, while the stone request below fills
                // bundleIdList.
                request.bundleID = bundleID;
                AvatarRepository.INSTANCE.purchaseAvatarComponents2(request, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        MediaLog.w("BodyComponentTradeDialog", "购买lumo币道具失败-->" + "code=" + errorCode + "," + "message=" + errorMsg);
                        // Error 2003 is handled as a completed purchase
                        if (errorCode == 2003) {
                            ToastPresenter.showString("购买成功");
                            if (purchaseListener != null) {
                                purchaseListener.onPaySuccess(bundleID, selectedMap, coinPurchaseList.size(), coinNum);
                            }
                        } else {
                            ToastPresenter.showString(errorMsg);
                            dismiss();
                            if (purchaseListener != null) {
                                purchaseListener.onFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        MediaLog.d("BodyComponentTradeDialog", "购买lumo币道具成功" + o);
                        if (o != null) {
                            Map<String, Object> map = (Map) o;
                            Boolean firstPurchase = (Boolean) map.get("firstPurchaseFlag");
                            int[] bundleIds = new int[bundleID.length];
                            for (int k = 0; k < bundleID.length; k++) {
                                bundleIds[k] = Integer.parseInt(bundleID[k]);
                            }
                            if (nawaFlow) {
                                NawaPurchaseTracker.trackPurchaseSuccess(bundleID.length, totalCoinPrice, bundleIds, firstPurchase);
                            } else {
                                LoadingDialogs.trackCoinPurchaseSuccess((IPageParams) getActivity(), bundleID.length, totalCoinPrice, bundleIds, firstPurchase);
                            }
                        }
                        ToastPresenter.showString("购买成功");
                        if (purchaseListener != null) {
                            // Reports the balance as coinNum minus totalCoinPrice; the coinNum
                            // field itself is not lowered here.
                            purchaseListener.onPaySuccess(bundleID, selectedMap, coinPurchaseList.size(), coinNum - totalCoinPrice);
                        }
                        // If stone items are still waiting, the dialog switches to the stone list
                        // so the next ensure-pay click buys them.
                        if (stonePurchaseList.size() != 0) {
                            coinIcon.setVisibility(View.GONE);
                            coinPriceText.setVisibility(View.GONE);
                            stoneIcon.setVisibility(View.VISIBLE);
                            stonePriceText.setVisibility(View.VISIBLE);
                            selectedCount = stonePurchaseList.size();
                            adapter.updateDataSet(stonePurchaseList);
                            buyNumText.setText(String.valueOf(selectedCount));
                            payWayText.setText("当前列表为灵魂石支付商品");
                        }
                        // Emptying the coin list routes the next click to the stone branch. The
                        // dialog closes only when both lists are empty.
                        coinPurchaseList.clear();
                        if (coinPurchaseList.size() == 0 && stonePurchaseList.size() == 0) {
                            dismiss();
                        }
                    }
                });
            }
        } else {
            LoadingDialogs.trackStonePayClick((IPageParams) getActivity());
            // When stones are short, source 1 gets a toast. Any other source gets a confirm dialog
            // whose confirm button opens shardUrl through openShardUrl.
            if (stoneNum < totalStonePrice) {
                if (metaSource == 1) {
                    ToastPresenter.showString("灵魂石不足，进入NAWA POP后可以通过任务获取");
                } else {
                    RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
                    config.setType(RingDialogType.P12);
                    config.setTitle("灵魂石不足");
                    config.setContent("当前灵魂石不足，是否前往获取？");
                    config.setConfirmText("获取灵魂石");
                    config.setCancelText("返回购物车");
                    config.setConfirmListener(this::openShardUrl);
                    RingDialog.newInstance(config).showDialog(getActivity().getSupportFragmentManager());
                }
            } else if (stonePurchaseList.size() != 0) {
                List<String> purchaseList = new ArrayList<>();
                for (AspectPropMo element : stonePurchaseList) {
                    boolean isChecked = selectedMap.containsKey(element.getComponentType());
                    if (isChecked) {
                        if (selectedMap.get(element.getComponentType())) {
                            purchaseList.add(element.getBundleID());
                        }
                    }
                }
                String[] bundleID = purchaseList.toArray(new String[purchaseList.size()]);
                PurchaseDataRequest request = new PurchaseDataRequest();
                request.bundleIdList = bundleID;
                AvatarRepository.INSTANCE.purchaseStoneComponents2(request, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        MediaLog.w("BodyComponentTradeDialog", "购买灵魂石道具失败-->" + "code=" + errorCode + "," + "message=" + errorMsg);
                        // Error 2003 is handled as a completed purchase
                        if (errorCode == 2003) {
                            ToastPresenter.showString("购买成功");
                            if (purchaseListener != null) {
                                purchaseListener.onPaySuccess(bundleID, selectedMap, coinPurchaseList.size(), stoneNum);
                            }
                        } else {
                            ToastPresenter.showString(errorMsg);
                            dismiss();
                            if (purchaseListener != null) {
                                purchaseListener.onFailed();
                            }
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        MediaLog.d("BodyComponentTradeDialog", "购买灵魂石道具成功" + o);
                        ToastPresenter.showString("购买成功");
                        if (purchaseListener != null) {
                            purchaseListener.onPaySuccess(bundleID, selectedMap, coinPurchaseList.size(), stoneNum - totalStonePrice);
                        }
                        // Moves back to the coin list and its right-aligned total if coin items
                        // are present after the stone purchase.
                        if (coinPurchaseList.size() != 0) {
                            RelativeLayout.LayoutParams priceLayout = (RelativeLayout.LayoutParams) coinPriceText.getLayoutParams();
                            priceLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            priceLayout.rightMargin = (int) DisplayUtils.dpToPx(16.0F);
                            coinPriceText.setLayoutParams(priceLayout);
                            stoneIcon.setVisibility(View.GONE);
                            stonePriceText.setVisibility(View.GONE);
                            coinIcon.setVisibility(View.VISIBLE);
                            coinPriceText.setVisibility(View.VISIBLE);
                            selectedCount = coinPurchaseList.size();
                            adapter.updateDataSet(coinPurchaseList);
                            buyNumText.setText(String.valueOf(selectedCount));
                            payWayText.setText("当前列表为Lumo币支付商品");
                        }
                        // Clearing the stone list, together with the check below, closes the
                        // dialog once nothing is left to buy.
                        stonePurchaseList.clear();
                        if (coinPurchaseList.size() == 0 && stonePurchaseList.size() == 0) {
                            dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBusHelper.unregister(this);
    }

    /**
     * Should be set before the user pays; every callback checks it for null and is skipped when it
     * is missing.
     */
    public void setPurchaseListener(IPurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_body_component_trade;
    }

    /**
     * Read only when a coin purchase succeeds, to choose the tracker.
     */
    public void setNawaFlow(boolean nawaFlow) {
        this.nawaFlow = nawaFlow;
    }

    /**
     * Receives recharge results on the main thread. Action 1009 fetches the coin balance from the
     * server, and action 1001 takes it from the attached PayResult. Both then pass the balance to
     * the listener. Actions 1002 and 1003 are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CameraMessage camera) {
        switch (camera.action) {
            case 1009:
                PayApiRequests.soulCoin2(new IHttpCallback<Integer>() {
                    @Override
                    public void onNext(Integer coinCount) {
                        coinNum = coinCount;
                        if (purchaseListener != null) {
                            purchaseListener.onSoulRechargeSuccess(coinNum);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MediaLog.d("BodyComponentTradeDialog", "获取lumo币失败-->" + "code=" + errorCode + "," + "message=" + errorMsg);
                    }
                });
                return;
            case 1001:
                PayResult result = (PayResult) camera.obj;
                // A 1001 event with no PayResult is ignored, and the balance is left unchanged.
                if (result == null) {
                    return;
                }
                coinNum = result.coinNum;
                if (purchaseListener != null) {
                    purchaseListener.onSoulRechargeSuccess(coinNum);
                }
                return;
            case 1002:
                MediaLog.d("BodyComponentTradeDialog", "pay_failed");
                return;
            case 1003:
                MediaLog.d("BodyComponentTradeDialog", "pay_cancel");
                return;
            default:
        }
    }

    @Override
    protected void initViews(View root) {
        EventBusHelper.register(this);
        changeLayout = root.findViewById(R.id.rlChange);
        changeText = root.findViewById(R.id.tvChange);
        changeIcon = root.findViewById(R.id.ivChange);
        closeIcon = root.findViewById(R.id.ivClose);
        goPayText = root.findViewById(R.id.tvGoPay);
        ensurePayText = root.findViewById(R.id.tvEnsurePay);
        componentRecycler = root.findViewById(R.id.rvComponent);
        payWayLayout = root.findViewById(R.id.rlPayWay);
        payWayCloseIcon = root.findViewById(R.id.ivPayWayClose);
        buyNumText = root.findViewById(R.id.tvBuyNum);
        coinPriceText = root.findViewById(R.id.tvSoulPrice);
        stonePriceText = root.findViewById(R.id.tvStonePrice);
        payWayText = root.findViewById(R.id.tvPayWay);
        plusText = root.findViewById(R.id.tvPlus);
        stoneIcon = root.findViewById(R.id.ivStone);
        coinIcon = root.findViewById(R.id.ivSoul);
        componentRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        initData();
        adapter = new TradeItemAdapter(getContext(), new ArrayList<>(displayList));
        componentRecycler.setAdapter(adapter);
        // Full screen width and a fixed height of 572dp.
        setDialogSize(DisplayUtils.getScreenWidth(), (int) DisplayUtils.dpToPx(572));
        initClickListeners();
        if (coinPurchaseList.size() == 0 && stonePurchaseList.size() != 0) {
            adapter.updateDataSet(stonePurchaseList);
        } else if (stonePurchaseList.size() == 0 && coinPurchaseList.size() != 0) {
            adapter.updateDataSet(coinPurchaseList);
        }
    }

    /**
     * Binds one row per component and writes directly to the dialog's maps, totals and labels, so
     * row clicks change the dialog's purchase state.
     */
    private class TradeItemAdapter extends BaseMultiSelectAdapter<AspectPropMo, EasyViewHolder> {
        public TradeItemAdapter(Context context, List<AspectPropMo> RVDataList) {
            super(context, R.layout.item_body_component_trade, RVDataList);
        }

        /**
         * Switches a both-price row between coins and stones, using the icon's tag as the row's
         * state: the tag holds the drawable id of the currency on show. For example, take a
         * checked item costing 30 coins or 5 stones, with totals of 30 coins and 0 stones. One tap
         * changes the totals to 0 coins and 5 stones, and the stone price alone is then shown. An
         * unchecked item changes only its icon and price text.
         */
        private void updateCoinType(BundleCommodityMo commodityInfo, BundleCommodityMo pointCommodityInfo, ImageView coinType, AspectPropMo item, TextView itemPrice, View view) {
            LoadingDialogs.trackPayTypeSwitch((IPageParams) getActivity());
            if (commodityInfo != null && pointCommodityInfo != null) {
                // Casting the tag assumes bindView has already set it for this row.
                if ((int) coinType.getTag() == R.drawable.icon_soul_coin) {
                    coinPayMap.put(item.getComponentType(), false);
                    coinType.setImageResource(R.drawable.icon_stone_coin);
                    coinType.setTag(R.drawable.icon_stone_coin);
                    itemPrice.setText(pointCommodityInfo.getPrice().toString());
                    boolean isChecked = selectedMap.get(item.getComponentType());
                    if (isChecked) {
                        totalStonePrice += pointCommodityInfo.getPrice();
                        totalCoinPrice -= commodityInfo.getPrice();
                        stonePriceText.setText(String.valueOf(totalStonePrice));
                        coinPriceText.setText(String.valueOf(totalCoinPrice));
                    }
                } else if ((int) coinType.getTag() == R.drawable.icon_stone_coin) {
                    coinPayMap.put(item.getComponentType(), true);
                    coinType.setImageResource(R.drawable.icon_soul_coin);
                    coinType.setTag(R.drawable.icon_soul_coin);
                    itemPrice.setText(commodityInfo.getPrice().toString());
                    boolean isChecked = selectedMap.get(item.getComponentType());
                    if (isChecked) {
                        totalStonePrice -= pointCommodityInfo.getPrice();
                        totalCoinPrice += commodityInfo.getPrice();
                        stonePriceText.setText(String.valueOf(totalStonePrice));
                        coinPriceText.setText(String.valueOf(totalCoinPrice));
                    }
                }
                // Chooses how the totals are shown: none when both are 0, a single currency when
                // one is 0, and both joined by the plus sign otherwise.
                if (totalCoinPrice == 0 && totalStonePrice == 0) {
                    hidePriceViews();
                } else if (totalCoinPrice == 0) {
                    showStoneControls();
                } else if (totalStonePrice == 0) {
                    showCoinPrice();
                } else {
                    showPlusPriceLayout();
                }
            }
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindView(@NonNull EasyViewHolder holder, AspectPropMo item, int position, @NonNull List<Object> payloads) {
            RelativeLayout itemChange = holder.obtainView(R.id.rlItemChange);
            FrameLayout selectBox = holder.obtainView(R.id.flSelectBox);
            ImageView selectIcon = holder.obtainView(R.id.ivSelectBox);
            ImageView componentIcon = holder.obtainView(R.id.ivComponent);
            TextView itemPrice = holder.obtainView(R.id.tvItemPrice);
            ImageView itemChangeIcon = holder.obtainView(R.id.ivItemChange);
            ImageView coinType = holder.obtainView(R.id.ivCoinType);
            BundleCommodityMo commodityInfo = item.getCommodityInfo();
            BundleCommodityMo pointCommodityInfo = item.getPointCommodityInfo();
            if (commodityInfo != null && pointCommodityInfo != null) {
                itemChangeIcon.setVisibility(View.VISIBLE);
                // A recycled view may still show the other currency; move its price between the totals
                if (coinFirstFlag) {
                    coinType.setImageResource(R.drawable.icon_soul_coin);
                    Integer price = commodityInfo.getPrice();
                    // A fresh view has no tag and leaves the totals alone, since initData already
                    // counted the coin price. A recycled view tagged with stones moves the old
                    // price, read from its own price text, into the coin total; for example, stone
                    // 5 and coin 30 turn totals of 0 and 5 into 30 and 0.
                    if (coinType.getTag() != null && (int) coinType.getTag() == R.drawable.icon_stone_coin && selectedMap.get(item.getComponentType())) {
                        int stonePrice = Integer.parseInt(itemPrice.getText().toString());
                        totalStonePrice -= stonePrice;
                        totalCoinPrice += price;
                        coinPriceText.setText(String.valueOf(totalCoinPrice));
                        stonePriceText.setText(String.valueOf(totalStonePrice));
                    }
                    coinType.setTag(R.drawable.icon_soul_coin);
                    itemPrice.setText(price.toString());
                } else {
                    coinType.setImageResource(R.drawable.icon_stone_coin);
                    Integer price = pointCommodityInfo.getPrice();
                    // The mirror case, for when stones are preferred: the coin price shown on the
                    // recycled view moves into the stone total.
                    if (coinType.getTag() != null && (int) coinType.getTag() == R.drawable.icon_soul_coin && selectedMap.get(item.getComponentType())) {
                        int coinPrice = Integer.parseInt(itemPrice.getText().toString());
                        totalCoinPrice -= coinPrice;
                        totalStonePrice += price;
                        coinPriceText.setText(String.valueOf(totalCoinPrice));
                        stonePriceText.setText(String.valueOf(totalStonePrice));
                    }
                    coinType.setTag(R.drawable.icon_stone_coin);
                    itemPrice.setText(price.toString());
                }
                if (totalCoinPrice == 0 && totalStonePrice == 0) {
                    hidePriceViews();
                } else if (totalCoinPrice == 0) {
                    showStoneControls();
                } else if (totalStonePrice == 0) {
                    showCoinPrice();
                } else {
                    showPlusPriceLayout();
                }
            }
            // Coin-only rows, including copies built at go-pay, have no switch icon, and their
            // select icon follows selectedMap.
            if (commodityInfo != null && pointCommodityInfo == null) {
                itemChangeIcon.setVisibility(View.GONE);
                coinType.setImageResource(R.drawable.icon_soul_coin);
                itemPrice.setText(commodityInfo.getPrice().toString());
                boolean isChecked = selectedMap.get(item.getComponentType());
                if (isChecked) {
                    selectIcon.setImageResource(R.drawable.icon_trade_select);
                } else {
                    selectIcon.setImageResource(R.drawable.icon_trade_unselect);
                }
            }
            // Stone-only rows, treated in the same way as coin-only rows.
            if (pointCommodityInfo != null && commodityInfo == null) {
                itemChangeIcon.setVisibility(View.GONE);
                coinType.setImageResource(R.drawable.icon_stone_coin);
                itemPrice.setText(pointCommodityInfo.getPrice().toString());
                boolean isChecked = selectedMap.get(item.getComponentType());
                if (isChecked) {
                    selectIcon.setImageResource(R.drawable.icon_trade_select);
                } else {
                    selectIcon.setImageResource(R.drawable.icon_trade_unselect);
                }
            }
            // Loads the component icon with a placeholder, a center crop and rounded corners of
            // the x16 dimension.
            RequestOptions maskOptions = new RequestOptions().placeholder(R.drawable.l_cm_avatar3d_placeholder).transform(
                    new CenterCrop(),
                    new RoundedCorners(BodyComponentTradeDialog.this.getResources().getDimensionPixelSize(R.dimen.x16))
            );
            Glide.with(BodyComponentTradeDialog.this)
                    .load(item.getIconUrl())
                    .apply(maskOptions)
                    .into(componentIcon);
            itemChange.setOnClickListener(view -> updateCoinType(commodityInfo, pointCommodityInfo, coinType, item, itemPrice, view));
            // Flips the row's checked state. It does nothing for component types missing from
            // selectedMap. The price comes from the row's displayed text, so for a both-price row
            // it is the price in the currency on the tag. For example, unchecking a coin-only item
            // priced 12 changes totals of 30 and 0 to 18 and 0, and the count drops by one.
            selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = selectedMap.containsKey(item.getComponentType());
                    if (isChecked) {
                        Boolean theOppositeValue = !selectedMap.get(item.getComponentType());
                        int price = Integer.parseInt(itemPrice.getText().toString());
                        if (theOppositeValue) {
                            selectIcon.setImageResource(R.drawable.icon_trade_select);
                            selectedCount++;
                            if (commodityInfo != null && pointCommodityInfo != null) {
                                if ((int) coinType.getTag() == R.drawable.icon_soul_coin) {
                                    totalCoinPrice += price;
                                } else if ((int) coinType.getTag() == R.drawable.icon_stone_coin) {
                                    totalStonePrice += price;
                                }
                            }
                            if (commodityInfo != null && pointCommodityInfo == null) {
                                totalCoinPrice += price;
                            }
                            if (pointCommodityInfo != null && commodityInfo == null) {
                                totalStonePrice += price;
                            }
                        } else {
                            selectIcon.setImageResource(R.drawable.icon_trade_unselect);
                            selectedCount--;
                            if (commodityInfo != null && pointCommodityInfo != null) {
                                if ((int) coinType.getTag() == R.drawable.icon_soul_coin) {
                                    totalCoinPrice -= price;
                                } else if ((int) coinType.getTag() == R.drawable.icon_stone_coin) {
                                    totalStonePrice -= price;
                                }
                            }
                            if (commodityInfo != null && pointCommodityInfo == null) {
                                totalCoinPrice -= price;
                            }
                            if (pointCommodityInfo != null && commodityInfo == null) {
                                totalStonePrice -= price;
                            }
                        }
                        selectedMap.put(item.getComponentType(), theOppositeValue);
                        buyNumText.setText(String.valueOf(selectedCount));
                        coinPriceText.setText(String.valueOf(totalCoinPrice));
                        stonePriceText.setText(String.valueOf(totalStonePrice));
                        // payWayMode shows both totals together. Otherwise only the total for the
                        // coinFirstFlag currency is shown, and it is hidden when it reaches 0.
                        if (payWayMode) {
                            if (totalCoinPrice == 0 && totalStonePrice == 0) {
                                hidePriceViews();
                            } else if (totalCoinPrice == 0) {
                                showStoneControls();
                            } else if (totalStonePrice == 0) {
                                showCoinPrice();
                            } else {
                                showPlusPriceLayout();
                            }
                        } else if (coinFirstFlag) {
                            if (totalCoinPrice == 0) {
                                hideCoinControls();
                            } else {
                                showCoinPrice();
                            }
                        } else if (totalStonePrice == 0) {
                            hideStoneControls();
                        } else {
                            showStoneControls();
                        }
                        // With nothing checked, both go-pay and ensure-pay are greyed out and
                        // disabled until an item is checked again.
                        if (selectedCount == 0) {
                            goPayText.setTextColor(getResources().getColor(R.color.color_c1c1c1));
                            goPayText.setBackground(getResources().getDrawable(R.drawable.bg_body_no_purchase));
                            goPayText.setEnabled(false);
                            ensurePayText.setTextColor(getResources().getColor(R.color.color_c1c1c1));
                            ensurePayText.setBackground(getResources().getDrawable(R.drawable.bg_body_no_purchase));
                            ensurePayText.setEnabled(false);
                        } else {
                            goPayText.setTextColor(getResources().getColor(R.color.colorWhite));
                            goPayText.setBackground(getResources().getDrawable(R.drawable.bg_body_purchase));
                            goPayText.setEnabled(true);
                            ensurePayText.setTextColor(getResources().getColor(R.color.colorWhite));
                            ensurePayText.setBackground(getResources().getDrawable(R.drawable.bg_body_purchase));
                            ensurePayText.setEnabled(true);
                        }
                    }
                }
            });
        }

        @Override
        protected EasyViewHolder onCreateViewHolder(View itemView) {
            return EasyViewHolder.newInstance(itemView);
        }

        @Override
        protected void onItemSelected(EasyViewHolder holder, int position) {
        }
    }
}
