/*
 * Base class for the Robolectric app tests. Before each test it starts a local TransformServer on
 * a free port, clears two static caches, launches MainActivity and points remote config at that
 * server. Helpers then act as a user would, picking a photo or tapping tabs and dialog buttons,
 * and poll with waitUntil so that both the main looper and background threads can progress. The
 * current screen is read as the nav host's last child fragment, and the lock and billing state
 * come from the activity's view models.
 */
package voiceapp.animeface

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.SkuDetails
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubs.TransformServer
import voiceapp.animeface.billing.BillingViewModel
import voiceapp.animeface.control.activity.MainActivity
import voiceapp.animeface.viewmodel.MainViewModel
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app from its launcher activity against a transformation server stand-in on this
 * machine and drives it as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppDriver {
    lateinit var server: TransformServer
    lateinit var activity: MainActivity

    @Before
    fun startApp() {
        // Port 0 lets the system choose a free port, which setRemoteConfig reads back through
        // port().
        server = TransformServer(0)
        // statics of one test's application would outlive it: each test has its own data dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Drops the cached AndroidViewModelFactory so that the next one is built for this test's
        // Application instead of an earlier test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setRemoteConfig()
    }

    @After
    fun stopServer() = server.stop()

    fun setRemoteConfig(vararg values: Pair<String, Any>) {
        // Each call sets the whole defaults map again: first the app's defaults, then this test's
        // server address and zero filter delay, then values, with later entries winning on equal
        // keys. A call with a single pair therefore keeps the server settings.
        val task = Firebase.remoteConfig.setDefaultsAsync(MainActivity.REMOTE_CONFIG_DEFAULTS +
            mapOf("TRANSFORMATION_SERVER_URL" to "http://localhost:${server.port()}/", "FILTER_DELAY_SECONDS" to 0L) + values)
        waitUntil { task.isComplete }
    }

    /**
     * Each of up to 1000 rounds advances the main looper by 10 ms, checks the condition, then
     * sleeps 10 ms so that IO coroutines and the server thread can run. If no round meets the
     * condition, the test fails.
     */
    fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    val navController get() = activity.findNavController(R.id.nav_host_fragment)
    val destination get() = navController.currentDestination!!.id
    /**
     * The nav host's last child fragment is taken as the current screen.
     */
    val fragment: Fragment get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)!!
    /**
     * Null when no dialog was recorded since the last reset or when the latest one was dismissed.
     * Older dialogs that are still open are not seen.
     */
    val dialog: AlertDialog? get() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    fun clickDialog(button: Int) {
        val view = dialog!!.getButton(button)
        // Clearing the record before the click makes any dialog the click opens the latest one,
        // and dialog reads null if the click opens none.
        ShadowAlertDialog.reset()
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** A grey picture with a face-like oval, or one flat colour. */
    fun photo(face: Boolean = true): Bitmap {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.LTGRAY)
        if (face) {
            // A skin-coloured oval with two black eye dots at y 170 gives the face check something
            // to find in the 300×400 picture.
            canvas.drawOval(60f, 60f, 240f, 340f, Paint().apply { color = Color.rgb(230, 180, 150) })
            canvas.drawCircle(110f, 170f, 12f, Paint().apply { color = Color.BLACK })
            canvas.drawCircle(190f, 170f, 12f, Paint().apply { color = Color.BLACK })
        }
        return bitmap
    }

    /** Taps the pick button and answers the system picker with the photo. */
    fun pickPhoto(bitmap: Bitmap = photo()): Uri {
        // The photo is stored as a PNG in the cache dir and returned as a file uri, the same uri
        // the tests later compare with navigation arguments.
        val file = File.createTempFile("photo", ".png", activity.cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        view<View>(R.id.pick_photo_btn).performClick()
        // The intent started by the pick button is answered with RESULT_OK and the file uri as
        // data, as a picker would answer it.
        val request = shadowOf(activity).peekNextStartedActivityForResult()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        ShadowLooper.idleMainLooper()
        return uri
    }

    /** Picks a face photo and waits until the face check unlocks the filter tabs. */
    fun openFilters(): RecyclerView {
        pickPhoto()
        val tabs = view<RecyclerView>(R.id.filters_recycler_view)
        // Five tabs bound in the attached list and an unlocked UI mark the end of the face check.
        waitUntil { tabs.isAttachedToWindow && tabs.childCount == 5 && !locked }
        return tabs
    }

    /**
     * Only an exact true counts as locked, so a null value reads as unlocked.
     */
    val locked get() = ViewModelProvider(activity)[MainViewModel::class.java].eventLockUi.value == true
    /**
     * Fetched from the activity's store, so the test sees the instance kept there.
     */
    val billing get() = ViewModelProvider(activity)[BillingViewModel::class.java]

    /**
     * Waiting for the unlock covers any request the click starts. If the click never locks the UI,
     * the wait ends after one round.
     */
    fun clickTab(tabs: RecyclerView, position: Int) {
        tabs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil { !locked }
    }

    fun loadSubsDetails() {
        // Sets the private live data directly with parsed details, so no billing service is
        // queried. The details describe the SUBS_SKU subscription priced at $1.99.
        val field = BillingViewModel::class.java.getDeclaredField("_eventSubsSkuDetails").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(billing) as MutableLiveData<SkuDetails>).value = SkuDetails(
            """{"productId":"${BillingViewModel.SUBS_SKU}","type":"subs","price":"$1.99"}""")
    }
}
