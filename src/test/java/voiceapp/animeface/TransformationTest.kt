/*
 * Tests the transformation screen against the local TransformServer. It checks which filter and
 * query the app sends, how results are cached and how free scans are counted per day. It also
 * covers a photo with no face, no network, a server error, the scan limit and the subscription
 * prompt. Server-side checks read the server's requests counter and lastQuery, while screen checks
 * read the counter text, a tab's selected mark and the current destination.
 */
package voiceapp.animeface

import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import voiceapp.animeface.control.fragment.ResultFragmentArgs
import voiceapp.animeface.control.fragment.TransformationFragment
import voiceapp.animeface.utils.getScanCount
import voiceapp.animeface.utils.setLastScanDayAndScanCount

class TransformationTest : AppDriver() {

    /**
     * The counter is the second-to-last child of the view that holds the filter list.
     */
    private fun counter() = (view<View>(R.id.filters_recycler_view).parent as ViewGroup)
        .let { (it.getChildAt(it.childCount - 2) as TextView).text.toString() }

    private fun mark(tabs: RecyclerView, position: Int) =
        tabs.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.selected_mark_view)!!.visibility

    /**
     * Reads the blue channel 4 px above the bottom centre, inside the watermark band. For example,
     * light grey (blue 204) becomes 255 under anime_mbx, since 204/64 = 3 and 3 × 85 = 255. A
     * 160-alpha black band then leaves 255 × 95/255 = 95, which is below the 100 tested.
     */
    private fun brightness(uri: Uri) = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        .let { it.getPixel(it.width / 2, it.height - 4) and 0xff }

    @Test
    fun filterIsAppliedOnServerWatermarkedCountedAndCachedThenMenuOpensResult() {
        val tabs = openFilters()
        assertEquals(false, billing.eventProVersion.value)
        assertEquals("Free scans left today: 3", counter())
        clickTab(tabs, 0)
        // The first filter sends the picture with face landmarks, and each successful result uses
        // one free scan.
        assertEquals("anime_mbx", server.lastQuery["filter"])
        assertTrue(server.lastQuery["landmarks"]!!.contains("nose_base:"))
        assertEquals(View.VISIBLE, mark(tabs, 0))
        assertEquals("Free scans left today: 2", counter())
        // Tapping the same tab again reuses the cached result, so there is still one request and a
        // stored scan count of 1.
        clickTab(tabs, 0)
        assertEquals(1, server.requests)
        assertEquals(1L, getScanCount(activity))
        // A different filter on the same picture sends only the latent name the server returned,
        // without landmarks, and uses another scan.
        clickTab(tabs, 1)
        assertEquals(2, server.requests)
        assertEquals("toonify_mbx", server.lastQuery["filter"])
        assertTrue(server.lastQuery.containsKey("latent_name") && !server.lastQuery.containsKey("landmarks"))
        assertEquals("Free scans left today: 1", counter())

        shadowOf(activity).clickMenuItem(R.id.fragment_result)
        waitUntil { destination == R.id.fragment_result }
        val args = ResultFragmentArgs.fromBundle(fragment.requireArguments())
        // A free user's result differs from the clean picture and shows the dark band.
        assertNotEquals(args.pictureUri, args.pictureToUseUri)
        assertTrue(brightness(args.pictureToUseUri) < 100)
    }

    @Test
    fun flatPictureShowsFaceNotFoundAndOkGoesBack() {
        // Without the oval, no face is found: a dialog opens, the UI stays unlocked, and OK
        // returns to the main screen.
        pickPhoto(photo(face = false))
        waitUntil { dialog != null }
        assertEquals(activity.getString(R.string.alert_face_not_found), shadowOf(dialog).message)
        assertFalse(locked)
        clickDialog(BUTTON_POSITIVE)
        waitUntil { destination == R.id.fragment_main }
    }

    @Test
    fun offlineAndServerErrorShowDialogsAndResetSelection() {
        val tabs = openFilters()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION") val online = connectivity.activeNetworkInfo
        // With no active network, the tap fails before any request is made, shows the no-internet
        // dialog and clears the tab's mark.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertFalse(locked)
        assertEquals(activity.getString(R.string.alert_no_internet), shadowOf(dialog).message)
        waitUntil { mark(tabs, 2) == View.INVISIBLE }
        assertEquals(0, server.requests)
        clickDialog(BUTTON_POSITIVE)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // With the server stopped, the request fails: an error dialog appears, the mark is cleared
        // and no scan is counted.
        server.stop()
        clickTab(tabs, 3)
        assertEquals(activity.getString(R.string.alert_server_error), shadowOf(dialog).message)
        waitUntil { mark(tabs, 3) == View.INVISIBLE }
        assertEquals(0L, getScanCount(activity))
    }

    @Test
    fun scanLimitOpensSubscriptionAndANewDayResetsIt() {
        setRemoteConfig("SCAN_LIMIT" to 1L)
        // a count stored on another day does not count today
        setLastScanDayAndScanCount(activity, "2000-01-01", 5L)
        val tabs = openFilters()
        assertEquals("Free scans left today: 1", counter())
        // With a limit of 1, the fat filter uses the only scan. The next tab makes no request and
        // opens the subscription screen instead.
        clickTab(tabs, 3)
        assertEquals("fat", server.lastQuery["filter"])
        clickTab(tabs, 2)
        assertEquals(1, server.requests)
        assertEquals(R.id.fragment_subscription, destination)
    }

    @Test
    fun freeUserWithSubscriptionDetailsGetsTheSubscriptionScreenByProbability() {
        // Probability 0 for the first filter and 1 afterwards, with details loaded, so the first
        // tap stays on this screen and the second opens the subscription screen.
        TransformationFragment.filterSubsDialogFirstShow = true
        setRemoteConfig("SUBSCRIPTION_PROBABILITY_FILTER_FIRST" to 0.0, "SUBSCRIPTION_PROBABILITY_FILTER_DEFAULT" to 1.0)
        loadSubsDetails()
        val tabs = openFilters()
        clickTab(tabs, 0)
        assertEquals(R.id.fragment_transformation, destination)
        clickTab(tabs, 1)
        assertEquals(R.id.fragment_subscription, destination)
    }

    @Test
    fun moreTabOpensFaceEffects() {
        // The fifth tab opens the face effects screen and sends nothing to the server.
        clickTab(openFilters(), 4)
        assertEquals(R.id.fragment_face_effects, destination)
        assertEquals(0, server.requests)
    }
}
