/*
 * Loads the picture at the given URI, checks it for a full set of face landmarks, and runs
 * server-side filters on it under a daily scan limit read from Remote Config. The init block works
 * out the scans left and launches the face check, which fills the bitmap and landmarks later used
 * for uploads. The UI observes LiveData for the face check, the progress bar and the scans left.
 * Each transformation first looks in a per-name cache, then checks the limit, then sends either a
 * stored latent name or the bitmap with its landmarks. On success the result is saved to a temp
 * file, cached, and counted against the limit.
 */
package voiceapp.animeface.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.mlkit.vision.face.FaceLandmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale
import voiceapp.animeface.R
import voiceapp.animeface.config.LANDMARK_MAP
import voiceapp.animeface.control.fragment.TransformationFragmentDirections
import voiceapp.animeface.model.Filter
import voiceapp.animeface.model.NavBtn
import voiceapp.animeface.model.Tab
import voiceapp.animeface.model.Transformation
import voiceapp.animeface.utils.HttpMetaParams
import voiceapp.animeface.utils.HttpResult
import voiceapp.animeface.utils.await
import voiceapp.animeface.utils.getCurrentDayInSimpleFormat
import voiceapp.animeface.utils.getFaceLandmarks
import voiceapp.animeface.utils.getLastScanDay
import voiceapp.animeface.utils.getScanCount
import voiceapp.animeface.utils.getUriInTempDir
import voiceapp.animeface.utils.postPictureOrLatentNameToTransform
import voiceapp.animeface.utils.saveBitmapToUri
import voiceapp.animeface.utils.setLastScanDayAndScanCount

class TransformationViewModel(
    private val pictureUri: Uri, private val app: Application
) : AndroidViewModel(app) {

    /**
     * Progress percentage: the timed ramp fills 0 to 70, and it jumps to 100 once the server
     * answers.
     */
    private val _eventUpdateProgressBar = MutableLiveData<Int>(0)
    private val _eventUpdateScanLeftCounter: MutableLiveData<Long>
    /**
     * Stays null until the face check coroutine finishes, then holds true or false.
     */
    private val _eventCheckFace = MutableLiveData<Boolean>(null)

    /**
     * Keyed by transformation name, so asking again for a filter returns the saved file without a
     * request or a counted scan.
     */
    private val _cachedResultUris = HashMap<String, Uri>()

    /**
     * Filled by the init coroutine, so a transformation requested before the face check finishes
     * uploads null.
     */
    private var _pictureToServer: Bitmap? = null

    /* name of latent space vector */
    private var _latentName: String? = null

    /**
     * Set alongside the bitmap and sent with it on picture uploads.
     */
    private var _landmarks: List<FaceLandmark> = ArrayList()
    private var _result: TransformationResult? = null
    /**
     * Four filters that run transformations and one button that navigates to the face effects
     * screen.
     */
    private val tabs = listOf<Tab>(
        Filter(getString(R.string.filter_anime), R.drawable.ic_anime, Transformation("anime_mbx")),
        Filter(getString(R.string.filter_cartoon), R.drawable.ic_toonify_mbx, Transformation("toonify_mbx")),
        Filter(getString(R.string.filter_pencil), R.drawable.ic_pencil, Transformation("pencil_mbx")),
        Filter(getString(R.string.filter_fat), R.drawable.ic_fat, Transformation("fat")),
        NavBtn(getString(R.string.more), R.drawable.ic_face_effects,
            TransformationFragmentDirections.actionFragmentTransformationToFragmentFaceEffects()
        )
    )

    init {
        val scanLimit = FirebaseRemoteConfig.getInstance().getLong("SCAN_LIMIT")
        // Remaining scans are the limit minus today's stored count, floored at 0. A limit of 5 with
        // a count of 7 shows 0; a count stored on another day counts as 0.
        val scanLeft = (if (getLastScanDay(app.applicationContext) == getCurrentDayInSimpleFormat()) {
            getScanCount(app.applicationContext)
        } else {
            0L
        }).let { scanCount ->
                (scanLimit - scanCount).coerceAtLeast(0)
            }
        _eventUpdateScanLeftCounter = MutableLiveData(scanLeft)
        // Runs on the main thread, so assigning value below is allowed.
        viewModelScope.launch {
            /* valid if the bitmap loads and all expected face landmarks are found */
            _eventCheckFace.value = try {
                _pictureToServer = await(
                    Glide.with(app.applicationContext)
                        .asBitmap()
                        .load(pictureUri)
                        .override(800)
                )
                _landmarks = getFaceLandmarks(_pictureToServer!!)
                // The face counts as valid only when the detector returns exactly as many
                // landmarks as the configured map lists.
                _landmarks.size == LANDMARK_MAP.size
            } catch (e: Throwable) {
                // Any failure, whether loading the bitmap or detecting landmarks, marks the face
                // as invalid rather than leaving the value null.
                false
            }
        }
    }

    fun getTabs(): List<Tab> {
        return tabs
    }

    val eventUpdateProgressBar: LiveData<Int>
        get() = _eventUpdateProgressBar

    val eventUpdateScanLeftCounter: LiveData<Long>
        get() = _eventUpdateScanLeftCounter

    fun getResult(): TransformationResult? {
        return _result
    }

    val eventCheckFace: LiveData<Boolean>
        get() = _eventCheckFace

    /**
     * Order matters: a cached result wins even at the limit, then the limit is checked, and only
     * then is a request made. For example, with a limit of 10 and 10 scans stored for today, an
     * uncached filter returns ScanLimit. The outcome is kept for getResult.
     */
    suspend fun checkLatentNameAndApplyTransformation(transformation: Transformation): TransformationResult {
        val cachedResultUri = _cachedResultUris[transformation.name]
        val currentDay = getCurrentDayInSimpleFormat()
        val lastScanDay = getLastScanDay(app.applicationContext)
        val scanCount = if (currentDay == lastScanDay) {
            getScanCount(app.applicationContext)
        } else {
            0L
        }
        val scanLimit = FirebaseRemoteConfig.getInstance().getLong("SCAN_LIMIT")
        val result = when {
            cachedResultUri != null -> {
                TransformationResult.Success(cachedResultUri)
            }
            // On a day other than the stored one, the request goes ahead whatever the limit is.
            currentDay != lastScanDay || scanCount < scanLimit -> {
                // The latent path needs both a filter that accepts latents and a name returned by
                // an earlier successful request.
                if (transformation.useLatents && _latentName != null) {
                    applyTransformation(
                        _latentName!!,
                        transformation,
                        currentDay,
                        scanCount,
                    )
                } else {
                    applyTransformation(
                        _pictureToServer,
                        _landmarks,
                        null,
                        transformation,
                        currentDay,
                        scanCount,
                    )
                }
            }
            else -> {
                TransformationResult.ScanLimit
            }
        }
        _result = result
        return result
    }

    /**
     * Reads the count just written after a successful save, so the counter drops by one per
     * counted scan.
     */
    private fun updateScanLeftCounter() {
        val scanLimit = FirebaseRemoteConfig.getInstance().getLong("SCAN_LIMIT")
        getScanCount(app.applicationContext).let { scanCount ->
            _eventUpdateScanLeftCounter.value = (scanLimit - scanCount).coerceAtLeast(0)
        }
    }

    private fun getString(stringId: Int): String {
        return app.applicationContext.getString(stringId)
    }

    /**
     * Overload for the latent path, which uploads no picture or landmarks.
     */
    private suspend fun applyTransformation(
        latentName: String,
        transformation: Transformation,
        lastScanDay: String,
        scanCount: Long,
    ): TransformationResult = applyTransformation(
        picture = null,
        landmarks = null,
        latentName = latentName,
        transformation = transformation,
        lastScanDay = lastScanDay,
        scanCount = scanCount,
    )

    /**
     * Runs the progress ramp before the request, so the configured delay always comes first. A
     * failed request or a failed save returns Error without touching the cache or the count.
     */
    private suspend fun applyTransformation(
        picture: Bitmap?,
        landmarks: List<FaceLandmark>?,
        latentName: String?,
        transformation: Transformation,
        lastScanDay: String,
        scanCount: Long,
    ): TransformationResult {
        startPercentageProgressBar()
        // Without an installation id the request is still sent, tagged with a fixed placeholder.
        val installationId = try {
            await(FirebaseInstallations.getInstance().id)
        } catch (e: Exception) {
            "none"
        }
        val language = Locale.getDefault().language
        val platform = "android"
        val httpResult = postPictureOrLatentNameToTransform(
            HttpMetaParams(language, platform, installationId),
            picture,
            landmarks,
            latentName,
            transformation,
        )
        _eventUpdateProgressBar.value = 100
        // Short pause so the full bar shows before the result is handled.
        delay(300)

        return when (httpResult) {
            is HttpResult.Success -> {
                // Every success replaces the stored latent name, so later latent filters reuse the
                // latest one.
                _latentName = httpResult.latentName
                val context = app.applicationContext
                val bitmap = await(
                    Glide.with(context)
                        .asBitmap()
                        .load(httpResult.picture)
                        .override(640)
                        .fitCenter()
                )
                val resultUri = getUriInTempDir(context)
                // The scan is cached and counted only after the file is written.
                if (saveBitmapToUri(context, resultUri, bitmap)) {
                    _cachedResultUris[transformation.name] = resultUri
                    // The current day is stored with the incremented count. On a new day the count
                    // passed in was 0, so it restarts at 1.
                    setLastScanDayAndScanCount(
                        app.applicationContext,
                        lastScanDay,
                        scanCount + 1,
                    )
                    updateScanLeftCounter()
                    TransformationResult.Success(resultUri)
                } else {
                    TransformationResult.Error
                }
            }
            is HttpResult.Error -> TransformationResult.Error
        }
    }

    /**
     * The ramp reads the configured delay in seconds. With 3 seconds it runs 3000 / 20 = 150
     * ticks, with the loop going from 0 through 150. Each 20 ms tick posts 70 * tick / 150 using
     * integer math, ending at 70.
     */
    private suspend fun startPercentageProgressBar() {
        val transformationDelaySeconds = Firebase.remoteConfig
            .getLong("FILTER_DELAY_SECONDS").toInt()
        _eventUpdateProgressBar.value = 0
        // A zero or negative delay skips the ramp, which also keeps the divisor from being 0.
        if (transformationDelaySeconds > 0) {
            withContext(Dispatchers.IO) {
                val tickMillis = 20L
                for (tick in 0..transformationDelaySeconds * 1000 / tickMillis.toInt()) {
                    delay(tickMillis)
                    // postValue is used because this loop runs on the IO dispatcher.
                    _eventUpdateProgressBar.postValue(70 * tick /
                        (transformationDelaySeconds * 1000 / tickMillis.toInt())
                    )
                }
            }
        }
    }
}
