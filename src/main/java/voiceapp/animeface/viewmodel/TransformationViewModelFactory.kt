/*
 * Supplies a TransformationViewModel built from the picture uri and Application given at
 * construction. create ignores modelClass, so the cast holds only when that class is asked for.
 */
package voiceapp.animeface.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TransformationViewModelFactory(
    private val pictureUri: Uri, private val app: Application
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransformationViewModel(pictureUri, app) as T
    }
}
