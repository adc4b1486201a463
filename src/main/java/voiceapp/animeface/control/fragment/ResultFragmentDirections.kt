/*
 * Offers the argument-free actions from the result screen to the subscription and main screens.
 * Each carries only its action id, and the private constructor leaves just the companion
 * factories.
 */
package voiceapp.animeface.control.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import voiceapp.animeface.R

class ResultFragmentDirections private constructor() {
    companion object {
        fun actionFragmentResultToFragmentSubscription(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_result_to_fragment_subscription)

        fun actionFragmentResultToFragmentMain(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_result_to_fragment_main)
    }
}
