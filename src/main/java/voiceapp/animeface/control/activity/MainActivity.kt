package voiceapp.animeface.control.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import voiceapp.animeface.R
import voiceapp.animeface.billing.BillingViewModel
import voiceapp.animeface.databinding.ActivityMainBinding
import voiceapp.animeface.viewmodel.MainViewModel

class MainActivity : FragmentActivity() {

    // shared with the fragments to lock ui
    private val mainViewModel: MainViewModel by viewModels()

    // shared with the fragments, connects to the store when created here
    private val billingViewModel: BillingViewModel by viewModels()

    private lateinit var filterInterstitial: InterstitialAd
    private lateinit var saveInterstitial: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        // Firebase starts from the placeholder options in the resources; the screens read remote
        // config at once, so its defaults ship with the app
        FirebaseApp.initializeApp(this)
        Firebase.remoteConfig.setDefaultsAsync(REMOTE_CONFIG_DEFAULTS)
        super.onCreate(savedInstanceState)
        val binding: ActivityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.mainViewModel = mainViewModel
        binding.lifecycleOwner = this
        billingViewModel.eventProVersion

        MobileAds.initialize(this)
        filterInterstitial = loadInterstitial("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        saveInterstitial = loadInterstitial("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }

    fun tryToShowFilterInterstitial() = tryToShowInterstitial(filterInterstitial)

    fun tryToShowSaveInterstitial() = tryToShowInterstitial(saveInterstitial)

    private fun loadInterstitial(adUnitId: String) = InterstitialAd(this).apply {
        setAdUnitId(adUnitId)
        loadAd(AdRequest.Builder().build())
    }

    // only a free user sees a loaded interstitial; the next one is loaded right after
    private fun tryToShowInterstitial(interstitial: InterstitialAd) {
        if (billingViewModel.eventProVersion.value == false && interstitial.isLoaded) {
            interstitial.show()
            interstitial.loadAd(AdRequest.Builder().build())
        }
    }

    companion object {
        val REMOTE_CONFIG_DEFAULTS = mapOf<String, Any>(
            "SCAN_LIMIT" to 3L,
            "FILTER_DELAY_SECONDS" to 3L,
            "SUBSCRIPTION_PROBABILITY_FILTER_FIRST" to 0.5,
            "SUBSCRIPTION_PROBABILITY_FILTER_FIRST_RU" to 0.5,
            "SUBSCRIPTION_PROBABILITY_FILTER_DEFAULT" to 0.2,
            "SUBSCRIPTION_PROBABILITY_FILTER_DEFAULT_RU" to 0.2,
            "TRANSFORMATION_SERVER_URL" to "http://localhost:8080/",
        )
    }
}
