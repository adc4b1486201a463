/*
 * Shows the finished picture named by the navigation arguments and lets the user share it, save it
 * to the gallery or start over. Purchase state decides between loading a banner ad and asking the
 * view model to remove the watermark. onCreateView passes both argument URIs to ResultViewModel,
 * wires the buttons and observes two LiveData streams: the billing pro flag and the URI to
 * display. A successful share, or a save with either outcome, leads to showRateAppDialogIfNeeded.
 * That prompt is gated by a flag shared across the whole process and by a stored rated setting.
 */
package voiceapp.animeface.control.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import voiceapp.animeface.R
import voiceapp.animeface.ad.initBanner
import voiceapp.animeface.billing.BillingViewModel
import voiceapp.animeface.control.activity.MainActivity
import voiceapp.animeface.databinding.FragmentResultBinding
import voiceapp.animeface.utils.ResultListener
import voiceapp.animeface.utils.isAppRated
import voiceapp.animeface.utils.registerActivityResultIntent
import voiceapp.animeface.utils.sharePicture
import voiceapp.animeface.utils.setAppRated
import voiceapp.animeface.utils.showDialogWithOneBtn
import voiceapp.animeface.utils.showDialogWithThreeBtn
import voiceapp.animeface.utils.showDialogWithTwoBtn
import voiceapp.animeface.utils.startInAppReview
import voiceapp.animeface.viewmodel.ResultViewModel

class ResultFragment : Fragment() {

    private val billingViewModel: BillingViewModel by activityViewModels()

    private val resultViewModel: ResultViewModel by viewModels()

    private val args: ResultFragmentArgs by navArgs()

    /**
     * Only a successful sharing result leads to the rate prompt; onFail does nothing.
     */
    private val sharingIntentLauncher = registerActivityResultIntent(
        this,
        object : ResultListener {
            override fun onSuccess(intent: Intent?) {
                showRateAppDialogIfNeeded()
            }

            override fun onFail() {
            }
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, including when coming back from the subscription screen, so
        // the view model gets the arguments again each time.
        resultViewModel.update(args.pictureUri, args.pictureToUseUri)
        val binding = FragmentResultBinding.inflate(inflater, container, false)
        binding.billingViewModel = billingViewModel
        // Gives data binding a lifecycle so the layout can observe LiveData exposed by
        // billingViewModel.
        binding.lifecycleOwner = this
        binding.watermarkOffBtn.setOnClickListener {
            Firebase.analytics.logEvent("remove_logo", null)
            navigateToSubscriptionFragment()
        }
        binding.shareBtn.setOnClickListener {
            onShareBtnClick()
        }
        binding.saveBtn.setOnClickListener {
            onSaveBtnClick()
        }
        binding.newPhotoBtn.setOnClickListener {
            onNewPhotoClick()
        }

        // Only an explicit false loads the banner into adContainerView; any other value goes to
        // onRemoveWatermark.
        billingViewModel.eventProVersion.observe(viewLifecycleOwner) { isPurchased ->
            if (isPurchased == false) {
                activity?.let {
                    initBanner(
                        it,
                        binding.adContainerView,
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        "Banner_Android",
                        "R-M-XXXXXXX-X",
                    )
                }
            } else {
                resultViewModel.onRemoveWatermark()
            }
        }
        // Each new URI reloads resultImg. The image is fitted inside the view, then its corners
        // are rounded by the dimension resource, truncated from float pixels to Int.
        resultViewModel.eventUriToUse.observe(viewLifecycleOwner) { uri ->
            Glide.with(requireContext())
                .load(uri)
                .placeholder(android.R.drawable.progress_horizontal)
                .transform(
                    FitCenter(),
                    RoundedCorners(
                        binding.root.resources.getDimension(R.dimen.img_corner_radius_big).toInt(),
                    ),
                )
                .into(binding.resultImg)
        }

        return binding.root
    }

    private fun navigateToSubscriptionFragment() {
        val action =
            ResultFragmentDirections.actionFragmentResultToFragmentSubscription()
        findNavController().navigate(action)
    }

    private fun onShareBtnClick() {
        Firebase.analytics.logEvent("share_result", null)
        // If eventUriToUse has no value yet, tapping share does nothing.
        resultViewModel.eventUriToUse.value?.let { sharePicture(this, it, sharingIntentLauncher) }
    }

    private fun onSaveBtnClick() {
        Firebase.analytics.logEvent("save_result", null)
        (activity as? MainActivity)?.tryToShowSaveInterstitial()

        // onSave runs in the fragment's lifecycleScope, so the save and its result dialog are
        // dropped if the fragment is destroyed first.
        lifecycleScope.launch {
            val isSaved = resultViewModel.onSave()
            if (isSaved) {
                // The context?. call skips the dialog if the fragment is no longer attached;
                // otherwise OK dismisses and moves on to the rate prompt.
                context?.showDialogWithOneBtn(
                    getString(R.string.alert_saving_to_gallery_success),
                    getString(R.string.btn_ok),
                ) { dialog, _ ->
                    dialog.dismiss()
                    showRateAppDialogIfNeeded()
                }
            } else {
                // A failed save still ends in the rate prompt, just like a successful one.
                context?.showDialogWithOneBtn(
                    getString(R.string.alert_saving_to_gallery_fail),
                    getString(R.string.btn_ok),
                ) { dialog, _ ->
                    dialog.dismiss()
                    showRateAppDialogIfNeeded()
                }
            }
        }
    }

    private fun onNewPhotoClick() {
        // The first handler ("No") only dismisses. The second ("Yes") navigates back to the main
        // screen and does not dismiss the dialog itself.
        context?.showDialogWithTwoBtn(
            getString(R.string.alert_leave_editor),
            getString(R.string.btn_no),
            getString(R.string.btn_yes),
            { dialog, _ -> dialog.dismiss() },
            { _, _ ->
                findNavController().navigate(ResultFragmentDirections.actionFragmentResultToFragmentMain())
            },
        )
    }

    private fun showRateAppDialogIfNeeded() {
        val ctx = requireContext()
        // Both checks apply. The flag stops a repeat within this process even after "Later", and
        // the stored setting stops it across launches once the user picked "Rate now" or "No
        // thanks".
        if (!wasRateDialogShown && !ctx.isAppRated()) {
            ctx.run {
                showDialogWithThreeBtn(
                    getString(R.string.alert_rate_app),
                    getString(R.string.btn_rate_now),
                    getString(R.string.btn_no_thanks),
                    getString(R.string.btn_later),
                    { dialog, _ ->
                        lifecycleScope.launch {
                            // The review is started first, and the app is marked as rated
                            // afterwards, inside the same coroutine.
                            activity?.let { startInAppReview(it) }
                            setAppRated(true)
                            dialog.dismiss()
                        }
                    },
                    { dialog, _ ->
                        setAppRated(true)
                        dialog.dismiss()
                    },
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                )
            }
            // Set as soon as the dialog is shown, whichever button is pressed later, so the prompt
            // is not offered again in this process.
            wasRateDialogShown = true
        }
    }

    companion object {

        // Shown at most once per process, shared by all instances
        var wasRateDialogShown = false
    }
}
