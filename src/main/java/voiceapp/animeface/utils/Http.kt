package voiceapp.animeface.utils

import android.graphics.Bitmap
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.mlkit.vision.face.FaceLandmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import voiceapp.animeface.config.LANDMARK_MAP
import voiceapp.animeface.model.Transformation

class HttpMetaParams(val language: String, val platform: String, val installationId: String)

sealed class HttpResult {
    class Success(val picture: ByteArray, val latentName: String) : HttpResult()
    object Error : HttpResult()
}

/**
 * Posts the picture as JPEG (an empty body when only the latent name goes) to the transformation
 * server at the remote-config setting TRANSFORMATION_SERVER_URL. The filter, the latent name, the
 * landmarks ("name:x,y;...") and the meta params go in the query. The answer is the transformed
 * picture with the latent name of the sent one in the Latent-Name header.
 */
suspend fun postPictureOrLatentNameToTransform(
    metaParams: HttpMetaParams,
    picture: Bitmap?,
    landmarks: List<FaceLandmark>?,
    latentName: String?,
    transformation: Transformation,
): HttpResult = withContext(Dispatchers.IO) {
    try {
        val query = mutableListOf(
            "filter" to transformation.name,
            "lang" to metaParams.language,
            "platform" to metaParams.platform,
            "installation_id" to metaParams.installationId,
        )
        latentName?.let { query += "latent_name" to it }
        landmarks?.let {
            query += "landmarks" to it.joinToString(";") { landmark ->
                "${LANDMARK_MAP[landmark.landmarkType]}:${landmark.position.x.toInt()},${landmark.position.y.toInt()}"
            }
        }
        val url = Firebase.remoteConfig.getString("TRANSFORMATION_SERVER_URL") + "transform?" +
            query.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.connectTimeout = 15_000
        connection.readTimeout = 60_000
        connection.setRequestProperty("Content-Type", "image/jpeg")
        connection.outputStream.use { picture?.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val resultLatentName = connection.getHeaderField("Latent-Name")
        if (connection.responseCode != HttpURLConnection.HTTP_OK || resultLatentName == null) {
            HttpResult.Error
        } else {
            HttpResult.Success(connection.inputStream.use { it.readBytes() }, resultLatentName)
        }
    } catch (e: Exception) {
        HttpResult.Error
    }
}
