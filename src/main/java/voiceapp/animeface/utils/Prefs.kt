/*
 * Keeps the daily scan count, the day that count belongs to and the app-rated flag in the private
 * preferences file "animeface".
 */
package voiceapp.animeface.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun Context.prefs() = getSharedPreferences("animeface", Context.MODE_PRIVATE)

/**
 * Locale.US keeps the digits ASCII, so the day can be compared as a plain string with the stored
 * last_scan_day.
 */
fun getCurrentDayInSimpleFormat(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

fun getLastScanDay(context: Context): String? = context.prefs().getString("last_scan_day", null)

fun getScanCount(context: Context): Long = context.prefs().getLong("scan_count", 0L)

fun setLastScanDayAndScanCount(context: Context, day: String, scanCount: Long) {
    // One edit writes both keys together. apply updates memory at once and writes to disk later.
    context.prefs().edit().putString("last_scan_day", day).putLong("scan_count", scanCount).apply()
}

fun Context.isAppRated(): Boolean = prefs().getBoolean("app_rated", false)

fun Context.setAppRated(rated: Boolean) {
    prefs().edit().putBoolean("app_rated", rated).apply()
}
