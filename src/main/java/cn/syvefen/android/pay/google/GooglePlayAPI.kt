/*
 * Wraps one Play Billing client for a host Activity and reports outcomes through a PayListener.
 * Construction requires PayClient.config and starts connecting at once. When setup succeeds, owned
 * purchases are queried and passed to processPurchases. A purchase request polls every 200 ms
 * until the client is ready, then queries the sku's details and launches the billing flow, whose
 * result arrives in onPurchasesUpdated. Connection attempts share one counter, which stops
 * retrying and polling once it reaches 10.
 */
package cn.syvefen.android.pay.google

import android.app.Activity
import android.os.Handler
import android.os.Looper
import cn.syvefen.android.pay.PayListener
import cn.syvefen.android.pay.bean.PayResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class GooglePlayAPI(
    private val activity: Activity,
    private val payListener: PayListener
): PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Read once at construction; if PayClient.init was not called first, constructing this class
     * throws.
     */
    private val config = PayClient.config
        ?: throw IllegalArgumentException("GooglePlayClient: init first!")
    /**
     * Used only for readiness polling; each new request and release clear every callback on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Counts connection attempts, including the first from initBillingClient; at 10 the polling
     * loop gives up.
     */
    private lateinit var retryCount: AtomicInteger
    private lateinit var billingClient: BillingClient

    private var purchaseDisposable: Disposable? = null

    /**
     * Set from the setup result and reset to false on every retry, so polling waits while a
     * reconnect is pending.
     */
    private var billingSetupFailed = false // 初始化结果成功/失败

    init {
        initBillingClient()
    }

    override fun onBillingServiceDisconnected() {
        retryConnection()
    }

    /**
     * On success, existing purchases are restored; that path passes isRestore = true, so it does
     * not call onSuccess.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            billingSetupFailed = false // 初始化成功
            queryPurchasesAsync()
        } else {
            billingSetupFailed = true // 初始化失败
            payListener.onError(responseCode, debugMessage)
        }
    }

    /**
     * On OK the raw list goes straight to onSuccess; this method neither consumes nor acknowledges
     * it.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        PayLog.e("onPurchasesUpdated: $responseCode $debugMessage")
        when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> retryConnection()
            BillingClient.BillingResponseCode.OK -> payListener.onSuccess(PayResult(list))
            // Re-querying sends owned, still unacknowledged purchases through processPurchases,
            // and the error is reported anyway.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryPurchasesAsync()
                payListener.onError(responseCode, "The user already owns this item")
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> payListener.onCancel()
            else -> payListener.onError(responseCode, debugMessage)
        }
    }

    /**
     * 启动计费流
     */
    fun querySkuDetailsWhenReady(sku: String, orderId: String) {
        // Cancels any earlier pending poll, so if two requests come in quickly, only the second
        // sku is queried.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                // Stops for good after a failed setup or after 10 connection attempts; e.g.
                // retryCount 10 ends the loop at its next tick.
                if (billingSetupFailed || retryCount.get() >= 10) {
                    mainHandler.removeCallbacksAndMessages(null)
                    return
                }

                // Once ready, the query runs a single time and the loop is not reposted.
                if (billingClient.isReady) {
                    querySkuDetails(sku, orderId)
                    return
                }

                // 延迟 200ms 继续轮询
                mainHandler.postDelayed(this, 200)
            }
        }, 200)
    }

    /**
     * 处理查询所有购买信息
     */
    private fun queryPurchasesAsync() {
        // Not ready means nothing is restored now; the next successful setup queries again.
        if (!billingClient.isReady) {
            return
        }

        // Shared by both callbacks: INAPP results are added first, then SUBS results, and
        // processPurchases sees the combined list once.
        val purchasesResult = mutableListOf<Purchase>()
        val subsListener: (List<Purchase>) -> Unit = { subsPurchasesList ->
            PayLog.e("queryPurchasesAsync SUBS results: ${subsPurchasesList.size}")
            purchasesResult.addAll(subsPurchasesList)
            processPurchases(purchasesResult, true)
        }
        // The label lets the SUBS branch return early, so the INAPP-only processPurchases call is
        // skipped and the combined list is processed only once.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) onInApp@{ _, inAppPurchasesList ->
            PayLog.e("queryPurchasesAsync INAPP results: ${inAppPurchasesList.size}")
            purchasesResult.addAll(inAppPurchasesList)

            // 查询补充订阅询价购买
            if (isSubscriptionSupported2()) {
                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, subsPurchasesList ->
                    subsListener(subsPurchasesList)
                }
                return@onInApp
            }
            processPurchases(purchasesResult, true)
        }
    }

    /**
     * 处理消耗商品
     */
    fun consumePurchases(inApps: List<Purchase>) {
        // Each token is consumed by its own async call; failures are only logged, and nothing is
        // done while the client is not ready.
        if (!billingClient.isReady) {
            return
        }

        inApps.forEach {
            PayLog.e("consumePurchasesAsync foreach it is $it")

            // 消耗型需要进行上报
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(it.purchaseToken)
                .build()
            billingClient.consumeAsync(params) { billingResult, _ ->
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    PayLog.e(billingResult.debugMessage)
                }
            }
        }
    }

    private fun acknowledgePurchases(list: List<Purchase>) {
        if (!billingClient.isReady) {
            return
        }

        fun onAcknowledgeResponse(billingResult: BillingResult) {
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                PayLog.e("acknowledgeNonConsumablePurchasesAsync response is ${billingResult.debugMessage}")
            }
        }

        // Each premium purchase gets its own acknowledge call; an error response is only logged.
        list.forEach {
            // 非消耗品/订阅等，需要进行上报
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(it.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params) { billingResult ->
                onAcknowledgeResponse(billingResult)
            }
        }
    }

    /**
     * 查询 Sku商品 详情
     */
    private fun querySkuDetails(sku: String, orderId: String) {
        PayLog.e("querySkuDetails: $sku $orderId")

        fun onSkuDetailsResponse(
            billingResult: BillingResult,
            list: MutableList<SkuDetails>?
        ) {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            PayLog.e("onSkuDetailsResponse: $responseCode $debugMessage")

            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // find stops at the first sku equal to the requested one, and the apply block sets
                // this flag for that match; so the flag is true exactly when find returns a
                // detail.
                var getMatchInfo = false
                list?.find {
                    (it.sku == sku).apply {
                        if (this) getMatchInfo = true
                    }
                }?.let {
                    launchBillingFlow(it, orderId)
                }
                // OK with a null list or no equal sku still reports error 104 to the listener.
                if (!getMatchInfo) {
                    payListener.onError(104, "no match sku detail")
                }
            } else {
                payListener.onError(responseCode, debugMessage)
            }
        }

        // config.isPremiumSKU picks the product type: premium skus are queried as SUBS, others as
        // INAPP.
        val params = SkuDetailsParams.newBuilder()
            .setType(
                if (config.isPremiumSKU(sku)) BillingClient.SkuType.SUBS
                else BillingClient.SkuType.INAPP
            )
            .setSkusList(listOf(sku))
            .build()

        billingClient.querySkuDetailsAsync(params) { billingResult, list ->
            onSkuDetailsResponse(billingResult, list)
        }
    }

    /**
     * 发起内购向Google Play请求
     */
    private fun launchBillingFlow(skuDetails: SkuDetails, orderId: String) {
        // orderId is attached through the account-id field of the flow params.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .setObfuscatedAccountId(orderId)
            .build()
        // Only the launch status is logged here; the purchase outcome comes later through
        // onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        PayLog.e("launchBillingFlow: BillingResponse $responseCode $debugMessage")
    }

    // 重连 playstore
    private fun retryConnection() {
        // Clearing the flag keeps a poll in querySkuDetailsWhenReady waiting instead of stopping
        // it.
        billingSetupFailed = false // 初始化重试先观望
        // 十次连接失败，目前视为不可用
        if (retryCount.incrementAndGet() < 10) {
            if (!billingClient.isReady) {
                billingClient.startConnection(this)
                return
            }
        }

        payListener.onError(103, "connectToPlayBillingService error")
    }

    /**
     * [BillingClient] 初始化
     */
    private fun initBillingClient() {
        // Must come before retryConnection, which reads both lateinit fields.
        retryCount = AtomicInteger(0)
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        retryConnection()
    }

    // 查询支持的特性
    private fun isSubscriptionSupported2(): Boolean {
        // A disconnect here starts a reconnect and returns false, so this pass restores only INAPP
        // purchases.
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        var succeeded = false
        when (result.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> retryConnection()
            BillingClient.BillingResponseCode.OK -> succeeded = true
            else -> PayLog.v("isSubscriptionSupported() error: ${result.debugMessage}")
        }
        return succeeded
    }

    /**
     * rxJava 消耗品上报
     */
    private fun processPurchases(list: MutableList<Purchase>?, isRestore: Boolean) {
        if (list.isNullOrEmpty()) {
            return
        }

        // Disposing the previous chain means only the latest batch reaches consume, acknowledge
        // and the listener.
        purchaseDisposable?.dispose()
        // Only purchased, unacknowledged items go on, and each becomes the Observable from
        // config.onConsumeListener.
        val purchaseSubject = list.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
        }.map { config.onConsumeListener(it) }

        // zip emits once every source has emitted; the combiner keeps the items that are
        // Purchases. If any source errors, error 102 is reported.
        purchaseDisposable = Observable.zip(purchaseSubject) { objects ->
            val r = arrayListOf<Purchase>()
            objects.indices.forEach {
                (objects[it] as? Purchase)?.also { purchase ->
                    r.add(purchase)
                }
            }
            r
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultPurchases ->
                val (itemList, premiumList) = resultPurchases
                    .partition { !config.isPremiumSKU(it.skus.firstOrNull().orEmpty()) }

                consumePurchases(itemList)
                acknowledgePurchases(premiumList)
                // Restore batches skip onSuccess.
                if (!isRestore) { // 恢复不需要上报
                    payListener.onSuccess(PayResult(resultPurchases))
                }

            }, {
                payListener.onError(102, "process purchase error")
            })
    }

    // release
    fun release() {
        // Ends the connection and clears the retry counter, pending chain and polls; billingClient
        // itself stays assigned.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
        retryCount =  AtomicInteger(0)
        purchaseDisposable?.dispose()
        purchaseDisposable = null
        mainHandler.removeCallbacksAndMessages(null)
    }
}
