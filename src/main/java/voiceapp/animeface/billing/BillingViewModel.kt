/*
 * Wraps a Play Billing client for one monthly subscription. The client is built with this object
 * as its purchase listener and connects in init. Once setup finishes, the details query fills
 * eventSubsSkuDetails and the owned-purchases query is routed into onPurchasesUpdated, the same
 * method the store calls after a purchase flow. That method acknowledges new purchases and posts
 * the pro flag, and launchBillingFlow depends on the details having arrived.
 */
package voiceapp.animeface.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * Shared by the activity and its fragments. It connects to the store when created, loads the
 * subscription's details and the owned purchases. eventProVersion stays null until known, is true
 * for an owned subscription and false without one or without billing.
 */
class BillingViewModel(app: Application) : AndroidViewModel(app), PurchasesUpdatedListener,
    BillingClientStateListener {

    private val _eventProVersion = MutableLiveData<Boolean>()
    private val _eventSubsSkuDetails = MutableLiveData<SkuDetails>()

    val eventProVersion: LiveData<Boolean>
        get() = _eventProVersion

    val eventSubsSkuDetails: LiveData<SkuDetails>
        get() = _eventSubsSkuDetails

    /**
     * Declared above init because properties initialise in order, so the init block would
     * otherwise see this client uninitialised.
     */
    private val billingClient = BillingClient.newBuilder(app)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // A failed setup counts as no subscription, so the screens that show ads treat the
            // user as free.
            _eventProVersion.postValue(false)
            return
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(SUBS_SKU))
            .setType(BillingClient.SkuType.SUBS)
            .build()
        // Only the first result is kept; a null or empty list leaves the details unset.
        billingClient.querySkuDetailsAsync(params) { _, skuDetailsList ->
            skuDetailsList?.firstOrNull()?.let { _eventSubsSkuDetails.postValue(it) }
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, this::onPurchasesUpdated)
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // An error response, such as a cancelled purchase flow, keeps any value already set
            // and only fills in false when none exists yet.
            if (_eventProVersion.value == null) _eventProVersion.postValue(false)
            return
        }
        // Pending purchases and other products are left out, so only a completed purchase of this
        // subscription counts.
        val owned = purchases.orEmpty().filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && SUBS_SKU in it.skus
        }
        // Each purchase not yet acknowledged is acknowledged, and the callback ignores the result.
        owned.filter { !it.isAcknowledged }.forEach {
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
            ) {}
        }
        _eventProVersion.postValue(owned.isNotEmpty())
    }

    fun launchBillingFlow(activity: Activity) {
        eventSubsSkuDetails.value?.let {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(it).build())
        }
    }

    override fun onCleared() {
        billingClient.endConnection()
    }

    companion object {
        const val SUBS_SKU = "anime_face_pro_monthly"
    }
}
