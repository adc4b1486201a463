/*
 * Carries the picked photo's Uri to the transformation screen. MainFragment writes it with
 * toBundle, and fromBundle reads it back, throwing IllegalArgumentException when the key is
 * absent.
 */
package voiceapp.animeface.control.fragment

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

data class TransformationFragmentArgs(val pictureUri: Uri) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("pictureUri", pictureUri) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TransformationFragmentArgs {
            bundle.classLoader = TransformationFragmentArgs::class.java.classLoader
            val pictureUri = bundle.getParcelable<Uri>("pictureUri")
                ?: throw IllegalArgumentException("Argument \"pictureUri\" is missing")
            return TransformationFragmentArgs(pictureUri)
        }
    }
}
