/*
 * Subscription offer screen. Its layout reads the shared BillingViewModel and a scan limit from
 * remote config, whose defaults the activity registers, and the subscribe button starts the
 * store's purchase flow.
 */
package voiceapp.animeface.control.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import voiceapp.animeface.billing.BillingViewModel
import voiceapp.animeface.databinding.FragmentSubscriptionBinding

class SubscriptionFragment : Fragment() {

    private val billingViewModel: BillingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        binding.billingViewModel = billingViewModel
        binding.scanLimit = Firebase.remoteConfig.getLong("SCAN_LIMIT")
        binding.lifecycleOwner = viewLifecycleOwner
        binding.subscribeBtn.setOnClickListener {
            // Does nothing until the subscription details have loaded, so an early tap is ignored.
            billingViewModel.launchBillingFlow(requireActivity())
        }
        return binding.root
    }
}
