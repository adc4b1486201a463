/*
 * Actions out of the transformation screen: the result action carries both picture Uris, and the
 * subscription and face-effects actions carry none.
 */
package voiceapp.animeface.control.fragment

import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import voiceapp.animeface.R

class TransformationFragmentDirections private constructor() {

    /**
     * Private, so callers see only NavDirections; as a data class, two actions with equal Uris
     * compare equal.
     */
    private data class ActionFragmentTransformationToFragmentResult(
        val pictureUri: Uri, val pictureToUseUri: Uri
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_transformation_to_fragment_result

        /**
         * Built on each read through ResultFragmentArgs, so the keys always match what that
         * class's fromBundle expects.
         */
        override val arguments get() = ResultFragmentArgs(pictureUri, pictureToUseUri).toBundle()
    }

    companion object {
        fun actionFragmentTransformationToFragmentResult(pictureUri: Uri, pictureToUseUri: Uri): NavDirections =
            ActionFragmentTransformationToFragmentResult(pictureUri, pictureToUseUri)

        fun actionFragmentTransformationToFragmentSubscription(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_transformation_to_fragment_subscription)

        fun actionFragmentTransformationToFragmentFaceEffects(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_transformation_to_fragment_face_effects)
    }
}
