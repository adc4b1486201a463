/*
 * Shows a chosen photo, applies face-transformation filters picked from a horizontal list, and
 * passes the outcome on to a result screen. A TransformationViewModel is built for the picture Uri
 * from the navigation arguments and bound to the layout together with the activity-shared
 * MainViewModel. LiveData observers lock and unlock the UI, update the progress bar and reload the
 * preview. A filter click checks connectivity, locks the UI and runs the transformation in a
 * coroutine. It then stores the plain and the possibly watermarked result Uris in ResultViewModel
 * and may open the subscription screen. The options menu appears only after the first filter
 * attempt has finished.
 */
package voiceapp.animeface.control.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.launch
import voiceapp.animeface.R
import voiceapp.animeface.billing.BillingViewModel
import voiceapp.animeface.control.activity.MainActivity
import voiceapp.animeface.control.adapter.FiltersAdapter
import voiceapp.animeface.control.adapter.TabsAdapter
import voiceapp.animeface.databinding.FragmentTransformationBinding
import voiceapp.animeface.model.Filter
import voiceapp.animeface.model.NavBtn
import voiceapp.animeface.model.Tab
import voiceapp.animeface.utils.centerScrollToPosition
import voiceapp.animeface.utils.checkRandomAnd
import voiceapp.animeface.utils.getLangToUseByLocale
import voiceapp.animeface.utils.isInternetConnected
import voiceapp.animeface.utils.navigate
import voiceapp.animeface.utils.showDialogWithOneBtn
import voiceapp.animeface.viewmodel.MainViewModel
import voiceapp.animeface.viewmodel.ResultViewModel
import voiceapp.animeface.viewmodel.TransformationResult
import voiceapp.animeface.viewmodel.TransformationViewModel
import voiceapp.animeface.viewmodel.TransformationViewModelFactory
import voiceapp.animeface.viewmodel.WatermarksViewModel

class TransformationFragment : Fragment() {

    private val args: TransformationFragmentArgs by navArgs()

    private lateinit var binding: FragmentTransformationBinding

    private lateinit var transformationViewModel: TransformationViewModel

    // shared with the activity to lock ui
    private val mainViewModel: MainViewModel by activityViewModels()

    // shared with the activity
    private val billingViewModel: BillingViewModel by activityViewModels()

    // use it to set proper watermark on current result photo
    private val watermarksViewModel: WatermarksViewModel by viewModels()

    // use it to store result picture and watermarked result picture
    private val resultViewModel: ResultViewModel by viewModels()


    /**
     * filterPosition lives in the companion, so it would otherwise keep a value from an earlier
     * instance. This runs before onCreateView reads it, so a new screen starts with nothing
     * selected. A view rebuilt for the same instance, for example on return from the result
     * screen, keeps its selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // reset filter position on every creation of this fragment
        filterPosition = -1
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The factory passes the picture Uri into the view model. It is scoped to this fragment,
        // not to the view, so the transformation state survives view recreation. It must exist
        // before the binding below receives it.
        transformationViewModel = TransformationViewModelFactory(
            args.pictureUri,
            requireActivity().application
        ).let { viewModelFactory ->
            ViewModelProvider(this, viewModelFactory).get(TransformationViewModel::class.java)
        }

        binding = FragmentTransformationBinding.inflate(inflater, container, false)
        binding.mainViewModel = mainViewModel
        binding.transformationViewModel = transformationViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The face-check event has three states. Null means the check is still running, so the UI
        // is locked. True unlocks it. False shows a dialog whose OK button leaves the screen, and
        // unlocks at once so the dialog can be used.
        transformationViewModel.eventCheckFace.observe(viewLifecycleOwner, { faceDetected ->
            when (faceDetected) {
                null ->
                    mainViewModel.onLockUi()
                true ->
                    mainViewModel.onLockUiComplete()
                false -> {
                    showDialogWithOneBtn(
                        requireContext(),
                        getString(R.string.alert_face_not_found),
                        getString(R.string.btn_ok)
                    ) { _, _ ->
                        findNavController().navigateUp()
                    }

                    mainViewModel.onLockUiComplete()
                }
            }
        })

        binding.filtersRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = FiltersAdapter(transformationViewModel.getTabs()) { clickedTab, clickPos ->
                onTabClick(clickedTab, clickPos)
            }.also {
                // Restores the highlight on the last clicked filter when the view is rebuilt; -1
                // selects nothing.
                it.updateSelection(filterPosition)
            }
        }

        transformationViewModel.eventUpdateProgressBar.observe(viewLifecycleOwner, {
            binding.percentageProgressbar.progress = it
        })

        resultViewModel.eventUriToUse.observe(viewLifecycleOwner, {
            // While no result Uri has been set, the original picture from the arguments is shown.
            Glide.with(requireContext()).load(it ?: args.pictureUri).fitCenter()
                .into(binding.previewImg)
        })

        billingViewModel.eventProVersion.observe(viewLifecycleOwner, { canRemoveWatermark ->
            // if pro version, then try to remove watermark
            if (canRemoveWatermark != false) {
                resultViewModel.onRemoveWatermark()
            }
        })

        return binding.root
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_items_fragment_transformation, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.fragment_result -> {
                // Navigation happens only when the last result is a Success and ResultViewModel
                // holds a Uri to show; otherwise the tap does nothing. Every item is reported as
                // handled because true is always returned.
                val success = transformationViewModel.getResult() as? TransformationResult.Success
                if (success != null) {
                    val resultPictureToUseUri = resultViewModel.eventUriToUse.value
                    if (resultPictureToUseUri != null) {
                        navigateToResultFragment(success.uri, resultPictureToUseUri)
                    }
                }
            }
        }

        return true
    }


    //*************************************
    // Listeners
    //*************************************

    private fun onTabClick(clickedTab: Tab, clickPos: Int) {
        when (clickedTab) {
            is Filter -> onFilterClick(clickedTab, clickPos)
            is NavBtn -> onNavBtnClick(clickedTab)
        }
    }


    /**
     * Keeps filterPosition in step with the list selection: it is set to the clicked position
     * first and put back to -1 on a server error or missing connection, along with the adapter
     * selection.
     */
    private fun onFilterClick(clickedFilter: Filter, clickPos: Int) {
        // analytics
        Firebase.analytics.logEvent("filter_click") {
            param("filter_name", clickedFilter.transformation.name)
        }

        // save current position
        filterPosition = clickPos
        // show interstitial
        (activity as? MainActivity)?.tryToShowFilterInterstitial()

        if (isInternetConnected(requireContext())) {
            binding.filtersRecyclerView.centerScrollToPosition(clickPos)

            // Paired with onLockUiComplete at the end of the coroutine, which runs after every
            // result branch.
            mainViewModel.onLockUi()

            // The coroutine is tied to the fragment lifecycle, not the view lifecycle, so it can
            // outlive a destroyed view while binding is still used inside it.
            lifecycleScope.launch {
                when (val newResult = transformationViewModel.checkLatentNameAndApplyTransformation(clickedFilter.transformation)) {

                    is TransformationResult.Success -> {
                        // The first argument is the plain result and the second is the image to
                        // show. Pro users, or a pro status that is still null, get the plain Uri
                        // for both. A status of false gets the watermarked version.
                        resultViewModel.update(
                            newResult.uri,
                            if (billingViewModel.eventProVersion.value != false) {
                                // pro version, do not use watermark
                                newResult.uri
                            } else {
                                // free version, use watermark
                                watermarksViewModel.tryToGetWatermarkedPicture(newResult.uri)
                            }
                        )

                        // Offered only after a successful transformation, never after an error or
                        // a scan limit.
                        tryToShowSubsDialog()
                    }
                    is TransformationResult.Error -> {
                        (binding.filtersRecyclerView.adapter as? TabsAdapter)?.resetSelection()
                        filterPosition = -1

                        showDialogWithOneBtn(
                            requireContext(),
                            getString(R.string.alert_server_error),
                            getString(R.string.btn_ok)
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }
                    is TransformationResult.ScanLimit ->
                        // no more free attempts, navigate to subscription fragment
                        navigateToSubscriptionFragment()
                }
                // now can use options menu
                setHasOptionsMenu(true)

                mainViewModel.onLockUiComplete()
            }
        } else {
            (binding.filtersRecyclerView.adapter as? TabsAdapter)?.resetSelection()
            filterPosition = -1

            showDialogWithOneBtn(
                requireContext(),
                getString(R.string.alert_no_internet),
                getString(R.string.btn_ok)
            ) { dialog, _ -> dialog.dismiss() }
        }
    }


    private fun onNavBtnClick(clickedNavBtn: NavBtn) {
        navigate(
            this,
            R.id.fragment_transformation,
            clickedNavBtn.action
        )
    }


    /**
     * Requires an explicit false pro status, not null, and loaded subscription details. This keeps
     * the offer from appearing before billing data is known.
     */
    private fun tryToShowSubsDialog() {
        // if not pro version and subscription data is loaded
        if (billingViewModel.eventProVersion.value == false && billingViewModel.eventSubsSkuDetails.value != null) {

            // choose subscription probability from remote config
            val subProbability = if (filterSubsDialogFirstShow) {
                // set to false, next show will use default probability
                filterSubsDialogFirstShow = false

                // The first call per process reads the FIRST keys and clears the flag before the
                // random check. Later calls use the DEFAULT keys even if the first roll did not
                // open the screen. The "ru" language reads its own _RU variants.
                when (getLangToUseByLocale()) {
                    "ru" -> Firebase.remoteConfig.getDouble("SUBSCRIPTION_PROBABILITY_FILTER_FIRST_RU")
                    else -> Firebase.remoteConfig.getDouble("SUBSCRIPTION_PROBABILITY_FILTER_FIRST")
                }
            } else {
                when (getLangToUseByLocale()) {
                    "ru" -> Firebase.remoteConfig.getDouble("SUBSCRIPTION_PROBABILITY_FILTER_DEFAULT_RU")
                    else -> Firebase.remoteConfig.getDouble("SUBSCRIPTION_PROBABILITY_FILTER_DEFAULT")
                }
            }
            // The probability read from remote config is handed to checkRandomAnd together with
            // the navigation to the subscription screen.
            checkRandomAnd(subProbability) {
                navigateToSubscriptionFragment()
            }
        }
    }


    //*************************************
    // Navigators
    //*************************************

    private fun navigateToResultFragment(resultPictureUri: Uri, resultPictureToUseUri: Uri) {
        // Passes both the plain result Uri and the Uri being displayed, which may be the
        // watermarked one.
        findNavController().navigate(
            TransformationFragmentDirections.actionFragmentTransformationToFragmentResult(
                resultPictureUri,
                resultPictureToUseUri
            )
        )
    }


    private fun navigateToSubscriptionFragment() {
        // Uses the same navigate helper as onNavBtnClick, passing this fragment's destination id
        // together with the action.
        navigate(
            this,
            R.id.fragment_transformation,
            TransformationFragmentDirections.actionFragmentTransformationToFragmentSubscription()
        )
    }


    /**
     * These fields are static. They are shared by every instance of this fragment and last for the
     * life of the process, not of one screen.
     */
    companion object {
        // first subscription dialog uses its own probability only once, next ones use default probability
        var filterSubsDialogFirstShow = true

        // stores clicked filter position to restore its selection mark
        var filterPosition = -1
    }
}
