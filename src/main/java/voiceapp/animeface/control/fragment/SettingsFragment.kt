/*
 * Settings screen wired to the activity-scoped BillingViewModel. A tap on the subscription area
 * opens the subscription screen, and the rate, share and feedback buttons start the review, share
 * and mail flows. A banner is added only once the store reports no subscription.
 */
package voiceapp.animeface.control.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import voiceapp.animeface.R
import voiceapp.animeface.ad.initBanner
import voiceapp.animeface.billing.BillingViewModel
import voiceapp.animeface.databinding.FragmentSettingsBinding
import voiceapp.animeface.utils.setAppRated
import voiceapp.animeface.utils.startInAppReview

class SettingsFragment : Fragment() {

    private val billingViewModel: BillingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding.billingViewModel = billingViewModel
        // Using the view's lifecycle means the layout's LiveData bindings stop updating when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.subsBgView.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_settings_to_fragment_subscription)
        }
        binding.rateBtn.setOnClickListener {
            // Runs in the fragment's lifecycleScope, and the rated flag is stored only after
            // startInAppReview returns without throwing.
            lifecycleScope.launch {
                startInAppReview(requireActivity())
                requireContext().setAppRated(true)
            }
        }
        binding.shareBtn.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getString(R.string.store_link)))
            // A null title lets the system chooser use its default heading.
            startActivity(Intent.createChooser(intent, null))
        }
        binding.feedbackBtn.setOnClickListener {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email))))
        }
        billingViewModel.eventProVersion.observe(viewLifecycleOwner) { isPurchased ->
            if (isPurchased == false) {
                // Runs only for false: null (still unknown) and true add nothing, and initBanner
                // clears the container before each new banner.
                initBanner(
                    requireActivity(),
                    binding.adContainerView,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    "Banner_Android",
                    "R-M-XXXXXXX-X",
                )
            }
        }
        return binding.root
    }
}
