/*
 * Covers the billing side of the settings, subscription and result screens for a free user and for
 * a paying user. Subscription details are injected with loadSubsDetails and purchases with
 * onPurchasesUpdated, so no billing service is involved. Each test first waits until
 * eventProVersion reports false, then checks the visibility of views in the current fragment.
 */
package voiceapp.animeface

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import voiceapp.animeface.billing.BillingViewModel
import voiceapp.animeface.control.fragment.ResultFragmentArgs
import voiceapp.animeface.control.fragment.TransformationFragment
import voiceapp.animeface.databinding.FragmentSubscriptionBinding
import voiceapp.animeface.utils.isAppRated

class BillingTest : AppDriver() {

    private fun openSettings() {
        // Waits for an explicit false; a null value does not end the wait.
        waitUntil { billing.eventProVersion.value == false }
        shadowOf(activity).clickMenuItem(R.id.fragment_settings)
        waitUntil { destination == R.id.fragment_settings }
    }

    private val subsBlock get() = (fragment.requireView() as ViewGroup).getChildAt(0)
    /**
     * waitUntil with a true condition idles the main looper once, which lets the click's
     * navigation or posted work run before it returns.
     */
    private fun click(id: Int) = view<View>(id).performClick().also { waitUntil { true } }
    private fun visibility(id: Int) = view<View>(id).visibility

    @Test
    fun freeUserSeesAdsAndTheSubscriptionOnceItsDetailsLoad() {
        openSettings()
        assertEquals(View.VISIBLE, visibility(R.id.ad_container_view))
        assertEquals(View.GONE, subsBlock.visibility)
        // A separate, detached subscription binding shows how that layout reacts to the activity's
        // billing view model before and after details exist, without leaving settings.
        val subscription = DataBindingUtil.inflate<FragmentSubscriptionBinding>(activity.layoutInflater, R.layout.fragment_subscription, null, false)
        subscription.billingViewModel = billing
        subscription.lifecycleOwner = activity
        subscription.executePendingBindings()
        assertEquals(View.GONE, subscription.priceTxt.visibility)
        assertEquals(View.GONE, subscription.subscribeBtn.visibility)

        // Once the details arrive, the settings block appears, and after rebinding the price text
        // appears too.
        loadSubsDetails()
        waitUntil { subsBlock.visibility == View.VISIBLE }
        subscription.executePendingBindings()
        assertEquals(View.VISIBLE, subscription.priceTxt.visibility)
        click(R.id.subs_bg_view)
        assertEquals(R.id.fragment_subscription, destination)
        // The injected price of $1.99 is shown with the monthly suffix.
        assertEquals("$1.99 a month", view<TextView>(R.id.price_txt).text.toString())
        assertEquals(View.VISIBLE, visibility(R.id.subscribe_btn))
        // The activation text is expected to contain 3 as a separate word.
        assertTrue(view<TextView>(R.id.activate_txt).text.contains(" 3 "))
    }

    @Test
    fun settingsButtonsShareRateAndSendFeedback() {
        openSettings()
        click(R.id.share_btn)
        // Share goes through a chooser, and the actual send intent is the chooser's EXTRA_INTENT.
        val text = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.getString(R.string.store_link)))
        click(R.id.feedback_btn)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + activity.getString(R.string.feedback_email), mail.dataString)
        click(R.id.rate_btn)
        waitUntil { activity.isAppRated() }
    }

    @Test
    fun ownedSubscriptionGivesTheCleanPictureWithNoBannerAndNoPrompt() {
        openSettings()
        // A purchase of SUBS_SKU marked acknowledged is fed straight into the listener, and the
        // test waits until it turns the user pro.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), listOf(Purchase(
            """{"productId":"${BillingViewModel.SUBS_SKU}","purchaseState":0,"purchaseToken":"t","acknowledged":true}""", "")))
        waitUntil { billing.eventProVersion.value == true }
        assertEquals(View.GONE, visibility(R.id.ad_container_view))
        navController.popBackStack()
        // The first-filter prompt is armed with probability 1.0, so staying on the transformation
        // screen after the tap shows that a pro user skips it.
        TransformationFragment.filterSubsDialogFirstShow = true
        setRemoteConfig("SUBSCRIPTION_PROBABILITY_FILTER_FIRST" to 1.0)
        loadSubsDetails()
        clickTab(openFilters(), 0)
        assertEquals(R.id.fragment_transformation, destination)
        // The result opened from the menu must carry the same uri twice, meaning no watermark,
        // with the watermark-off button hidden and no ad added.
        shadowOf(activity).clickMenuItem(R.id.fragment_result)
        waitUntil { destination == R.id.fragment_result }
        val args = ResultFragmentArgs.fromBundle(fragment.requireArguments())
        assertEquals(args.pictureUri, args.pictureToUseUri)
        assertEquals(View.GONE, visibility(R.id.watermark_off_btn))
        assertEquals(0, view<ViewGroup>(R.id.ad_container_view).childCount)
    }
}
