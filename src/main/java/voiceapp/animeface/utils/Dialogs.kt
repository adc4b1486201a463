/*
 * Shows non-cancelable alert dialogs with one, two or three buttons, each button running its own
 * listener. Such a dialog closes only through a button, not through back or an outside tap.
 */
package voiceapp.animeface.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

typealias DialogListener = (DialogInterface, Int) -> Unit

fun showDialogWithOneBtn(context: Context, message: String, btn: String, listener: DialogListener) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(btn, listener)
        .setCancelable(false)
        .show()
}

/**
 * Both one-button functions would compile to the same static method taking a Context first, so
 * this one gets its own JVM name.
 */
@JvmName("showDialogWithOneBtnOn")
fun Context.showDialogWithOneBtn(message: String, btn: String, listener: DialogListener) =
    showDialogWithOneBtn(this, message, btn, listener)

fun Context.showDialogWithTwoBtn(
    message: String, negativeBtn: String, positiveBtn: String,
    negativeListener: DialogListener, positiveListener: DialogListener,
) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setNegativeButton(negativeBtn, negativeListener)
        .setPositiveButton(positiveBtn, positiveListener)
        .setCancelable(false)
        .show()
}

/**
 * The parameter order differs from the two-button form: here positive comes before negative.
 */
fun Context.showDialogWithThreeBtn(
    message: String, positiveBtn: String, negativeBtn: String, neutralBtn: String,
    positiveListener: DialogListener, negativeListener: DialogListener, neutralListener: DialogListener,
) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(positiveBtn, positiveListener)
        .setNegativeButton(negativeBtn, negativeListener)
        .setNeutralButton(neutralBtn, neutralListener)
        .setCancelable(false)
        .show()
}
