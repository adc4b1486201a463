/*
 * Drives the result screen that a free user reaches after one filter: display, share, save to the
 * gallery, the rate prompt, and leaving for a new photo. Each test resets the static
 * ResultFragment.wasRateDialogShown, because that flag outlives a test within the same process.
 * Gallery writes are caught by registering an output stream with the shadow content resolver for
 * the row that the next insert will create.
 */
package voiceapp.animeface

import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import voiceapp.animeface.control.fragment.ResultFragment
import voiceapp.animeface.control.fragment.ResultFragmentArgs
import voiceapp.animeface.utils.isAppRated
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Suppresses warnings for the older getParcelableExtra overloads used below.
 */
@Suppress("DEPRECATION")
class ResultTest : AppDriver() {

    private fun openResult(): ResultFragmentArgs {
        ResultFragment.wasRateDialogShown = false
        clickTab(openFilters(), 0)
        shadowOf(activity).clickMenuItem(R.id.fragment_result)
        waitUntil { destination == R.id.fragment_result }
        return ResultFragmentArgs.fromBundle(fragment.requireArguments())
    }

    private fun click(id: Int) = view<View>(id).performClick().also { waitUntil { true } }
    /**
     * Text of the dialog that is open now, or null when none is.
     */
    private val message get() = dialog?.let { shadowOf(it).message?.toString() }
    private fun bytes(uri: Uri) = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    private fun saveTo(gallery: OutputStream) {
        val resolver = shadowOf(activity.application.contentResolver)
        // Relies on the shadow resolver numbering inserts from 1. With no insert yet, the save's
        // uri is the images media uri with id 1, and the app's openOutputStream on it writes into
        // gallery.
        resolver.registerOutputStream(ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.insertStatements.size + 1L), gallery)
        click(R.id.save_btn)
        waitUntil { dialog != null }
    }

    @Test
    fun freeUserSeesWatermarkedPictureAndBannerAndWatermarkOffOpensSubscription() {
        openResult()
        waitUntil { view<ImageView>(R.id.result_img).drawable != null }
        assertEquals(View.VISIBLE, view<View>(R.id.ad_container_view).visibility)
        click(R.id.watermark_off_btn)
        assertEquals(R.id.fragment_subscription, destination)
    }

    @Test
    fun shareSendsTheShownPictureAndSuccessShowsTheRateDialogOncePerProcess() {
        val args = openResult()
        click(R.id.share_btn)
        val chooser = shadowOf(activity).peekNextStartedActivityForResult().intent
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream is pictureToUseUri, the shown picture rather than the clean one, given
        // as a content uri.
        assertEquals(args.pictureToUseUri, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("content", args.pictureToUseUri.scheme)
        // A successful chooser result triggers the rate prompt, and neutral defers it, so the app
        // stays unrated.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null)
        waitUntil { dialog != null }
        assertEquals(activity.getString(R.string.alert_rate_app), message)
        clickDialog(BUTTON_NEUTRAL)
        assertFalse(activity.isAppRated())
        // A second successful share shows no prompt, because the prompt was already shown once in
        // this process.
        click(R.id.share_btn)
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null)
        assertNull(dialog)
    }

    @Test
    fun saveWritesTheShownPictureToTheGalleryThenRateNowMarksTheAppRated() {
        val args = openResult()
        val gallery = ByteArrayOutputStream()
        saveTo(gallery)
        assertEquals(activity.getString(R.string.alert_saving_to_gallery_success), message)
        // The gallery receives the shown picture's bytes unchanged.
        assertArrayEquals(bytes(args.pictureToUseUri), gallery.toByteArray())
        // The first positive closes the success message, after which the rate prompt opens, and
        // its positive marks the app as rated.
        clickDialog(BUTTON_POSITIVE)
        waitUntil { dialog != null }
        clickDialog(BUTTON_POSITIVE)
        waitUntil { activity.isAppRated() }
    }

    @Test
    fun failedSaveShowsFailureThenNoThanksMarksRatedAndNoRateDialogFollows() {
        openResult()
        // An output stream that fails on every write makes the save report failure.
        saveTo(object : OutputStream() {
            override fun write(b: Int) = throw IOException("disk full")
        })
        assertEquals(activity.getString(R.string.alert_saving_to_gallery_fail), message)
        clickDialog(BUTTON_POSITIVE)
        waitUntil { dialog != null }
        // Declining the rate prompt also marks the app as rated.
        clickDialog(BUTTON_NEGATIVE)
        assertTrue(activity.isAppRated())
        // With the shown flag cleared, a later successful save still opens no rate prompt, because
        // the app already counts as rated.
        ResultFragment.wasRateDialogShown = false
        saveTo(ByteArrayOutputStream())
        clickDialog(BUTTON_POSITIVE)
        assertNull(dialog)
    }

    @Test
    fun newPhotoAsksAndYesGoesBackToTheMainScreen() {
        openResult()
        click(R.id.new_photo_btn)
        assertEquals(activity.getString(R.string.alert_leave_editor), message)
        // Negative keeps the result screen; positive returns to the main screen with an empty back
        // stack.
        clickDialog(BUTTON_NEGATIVE)
        assertEquals(R.id.fragment_result, destination)
        click(R.id.new_photo_btn)
        clickDialog(BUTTON_POSITIVE)
        waitUntil { destination == R.id.fragment_main }
        assertNull(navController.previousBackStackEntry)
    }
}
