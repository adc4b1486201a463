/*
 * Helpers shared by the screens. Suspend wrappers turn Glide requests and Play services tasks into
 * awaited results, and face landmark detection is built on them. There are also temp-file Uris for
 * saving and sharing pictures, activity-result and navigation helpers, and small checks for
 * locale, network and chance. getUriInTempDir, saveBitmapToUri and sharePicture form a chain:
 * create a Uri, write the bitmap to it, then send it through a launcher from
 * registerActivityResultIntent.
 */
package voiceapp.animeface.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import voiceapp.animeface.config.LANDMARK_MAP

/** Runs a Glide request off the main thread and returns what it loads, or throws. */
suspend fun <T> await(request: RequestBuilder<T>): T = withContext(Dispatchers.IO) {
    // submit().get() blocks until Glide finishes, hence the IO dispatcher. A failed load throws
    // from get.
    request.submit().get()
}

/** Suspends until the task completes; its failure is thrown. */
suspend fun <T> await(task: Task<T>): T = suspendCancellableCoroutine { continuation ->
    task.addOnCompleteListener {
        if (it.isSuccessful) {
            continuation.resume(it.result)
        } else {
            // A cancelled task has no exception, so a CancellationException is thrown instead.
            continuation.resumeWithException(it.exception ?: CancellationException("task cancelled"))
        }
    }
}

/** The landmarks of LANDMARK_MAP found on the first face, empty with no face. */
suspend fun getFaceLandmarks(bitmap: Bitmap): List<FaceLandmark> {
    val options = FaceDetectorOptions.Builder()
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .build()
    val faces = await(FaceDetection.getClient(options).process(InputImage.fromBitmap(bitmap, 0)))
    // Only the first face counts. mapNotNull drops landmark types the detector did not find, so a
    // face with its ears hidden yields a shorter list.
    return faces.firstOrNull()?.let { face -> LANDMARK_MAP.keys.mapNotNull { face.getLandmark(it) } }
        ?: emptyList()
}

/** A new empty file in the cache dir, as a content Uri that other apps can be granted. */
fun getUriInTempDir(context: Context): Uri = FileProvider.getUriForFile(
    context,
    "${context.packageName}.fileprovider",
    File.createTempFile("picture", ".jpg", context.cacheDir),
)

/**
 * compress returns false when encoding fails. A null stream trips the !! and is caught, which also
 * gives false.
 */
fun saveBitmapToUri(context: Context, uri: Uri, bitmap: Bitmap): Boolean = try {
    context.contentResolver.openOutputStream(uri)!!.use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
    }
} catch (e: Exception) {
    false
}

interface ResultListener {
    fun onSuccess(intent: Intent?)
    fun onFail()
}

/**
 * Registration must happen while the fragment is being created, not after it has started. Any
 * result other than RESULT_OK, including a cancel, goes to onFail.
 */
fun registerActivityResultIntent(fragment: Fragment, listener: ResultListener): ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) listener.onSuccess(it.data) else listener.onFail()
    }

fun sharePicture(fragment: Fragment, uri: Uri, launcher: ActivityResultLauncher<Intent>) {
    // The read grant lets the chosen app open the content Uri made by getUriInTempDir.
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/jpeg")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    launcher.launch(Intent.createChooser(intent, null))
}

/** Asks the store for the in-app review; without a store the failure is swallowed. */
suspend fun startInAppReview(activity: Activity) {
    try {
        val manager = ReviewManagerFactory.create(activity)
        // The review info from requestReviewFlow must come first, and launchReviewFlow then shows
        // the flow. A failure in either call is ignored.
        await(manager.launchReviewFlow(activity, await(manager.requestReviewFlow())))
    } catch (e: Exception) {
    }
}

/** Navigates only while the given destination is the current one, so double taps do nothing. */
fun navigate(fragment: Fragment, currentDestinationId: Int, directions: NavDirections) {
    val navController = fragment.findNavController()
    // After the first navigate the current destination changes, so a second tap fails this check.
    if (navController.currentDestination?.id == currentDestinationId) {
        navController.navigate(directions)
    }
}

fun checkRandomAnd(probability: Double, action: () -> Unit) {
    // nextDouble is in [0, 1), so 0.25 runs the action on about a quarter of calls, 0 never runs
    // it and 1 always does.
    if (Random.nextDouble() < probability) action()
}

fun getLangToUseByLocale(): String = if (Locale.getDefault().language == "ru") "ru" else "en"

@Suppress("DEPRECATION")
fun isInternetConnected(context: Context): Boolean =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .activeNetworkInfo?.isConnected == true

/**
 * The offset puts the item's start a third of the width from the left edge. With any other layout
 * manager nothing happens.
 */
fun RecyclerView.centerScrollToPosition(position: Int) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, width / 3)
}
