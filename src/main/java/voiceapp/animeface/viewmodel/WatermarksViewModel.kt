/*
 * Makes a watermarked copy of a picture on the IO dispatcher and returns the copy's temp-file uri,
 * or the source uri when anything fails. The source is read through the content resolver and
 * painted on a mutable ARGB copy. The result is written with saveBitmapToUri to a uri from
 * getUriInTempDir, and the view model keeps no state between calls.
 */
package voiceapp.animeface.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import voiceapp.animeface.R
import voiceapp.animeface.utils.getUriInTempDir
import voiceapp.animeface.utils.saveBitmapToUri

class WatermarksViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Draws the app name in a dark band across the bottom of a copy of the picture and saves it to
     * a temp file. On any failure the clean uri comes back.
     */
    suspend fun tryToGetWatermarkedPicture(uri: Uri): Uri = withContext(Dispatchers.IO) {
        val context = getApplication<Application>()
        try {
            // Decoded bitmaps are immutable, so the Canvas needs the mutable copy. A stream that
            // does not decode gives null, the copy call then throws, and the catch returns the
            // clean uri.
            val bitmap = context.contentResolver.openInputStream(uri)!!.use {
                BitmapFactory.decodeStream(it)
            }.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            // For a 400 px tall picture the band is 50 px and covers rows 350 to 400, the text is
            // 30 px high, and its baseline sits at row 385.
            val bandHeight = bitmap.height / 8f
            canvas.drawRect(0f, bitmap.height - bandHeight, bitmap.width.toFloat(), bitmap.height.toFloat(),
                Paint().apply { color = Color.argb(160, 0, 0, 0) })
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = bandHeight * 0.6f
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(context.getString(R.string.app_name), bitmap.width / 2f,
                bitmap.height - bandHeight * 0.3f, paint)
            val watermarkedUri = getUriInTempDir(context)
            if (saveBitmapToUri(context, watermarkedUri, bitmap)) watermarkedUri else uri
        } catch (e: Exception) {
            uri
        }
    }
}
