/*
 * Carries two picture Uris to the result screen as a Bundle; toBundle and fromBundle must use the
 * same keys.
 */
package voiceapp.animeface.control.fragment

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

data class ResultFragmentArgs(val pictureUri: Uri, val pictureToUseUri: Uri) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("pictureUri", pictureUri)
        putParcelable("pictureToUseUri", pictureToUseUri)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ResultFragmentArgs {
            // Set so the Uri parcelables can be unpacked with this class's loader.
            bundle.classLoader = ResultFragmentArgs::class.java.classLoader
            // A missing key fails at once with IllegalArgumentException instead of yielding a null
            // Uri.
            val pictureUri = bundle.getParcelable<Uri>("pictureUri")
                ?: throw IllegalArgumentException("Argument \"pictureUri\" is missing")
            val pictureToUseUri = bundle.getParcelable<Uri>("pictureToUseUri")
                ?: throw IllegalArgumentException("Argument \"pictureToUseUri\" is missing")
            return ResultFragmentArgs(pictureUri, pictureToUseUri)
        }
    }
}
