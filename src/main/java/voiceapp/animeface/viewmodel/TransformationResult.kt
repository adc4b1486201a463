/*
 * Outcomes of a transformation: a result uri, an error, or the scan limit being reached.
 */
package voiceapp.animeface.viewmodel

import android.net.Uri

sealed class TransformationResult {
    class Success(val uri: Uri) : TransformationResult()
    object Error : TransformationResult()
    object ScanLimit : TransformationResult()
}
