package voiceapp.animeface.utils

import android.content.Context
import com.android.billingclient.api.SkuDetails
import voiceapp.animeface.R

/**
 * The subscription's price text, empty until its details are loaded.
 */
fun getSubsInfoString(context: Context, skuDetails: SkuDetails?): String =
    skuDetails?.let { context.getString(R.string.text_subs_price, it.price) } ?: ""
