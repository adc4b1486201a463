package voiceapp.animeface.viewmodel

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the clean result picture and the one to show (watermarked for a free user).
 */
class ResultViewModel(app: Application) : AndroidViewModel(app) {

    private var pictureUri: Uri? = null

    // null until a result exists
    private val _eventUriToUse = MutableLiveData<Uri?>(null)

    val eventUriToUse: LiveData<Uri?>
        get() = _eventUriToUse

    fun update(pictureUri: Uri, pictureToUseUri: Uri) {
        this.pictureUri = pictureUri
        _eventUriToUse.value = pictureToUseUri
    }

    fun onRemoveWatermark() {
        pictureUri?.let { _eventUriToUse.value = it }
    }

    /**
     * Copies the displayed picture's bytes into the gallery; false when there is none or a step
     * fails.
     */
    suspend fun onSave(): Boolean {
        val uri = eventUriToUse.value ?: return false
        val resolver = getApplication<Application>().contentResolver
        return withContext(Dispatchers.IO) {
            try {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "anime_face_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                val galleryUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                resolver.openInputStream(uri)!!.use { input ->
                    resolver.openOutputStream(galleryUri)!!.use { input.copyTo(it) }
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
