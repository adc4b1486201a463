package voiceapp.animeface.control.adapter

/**
 * An adapter of tabs whose selection mark can be cleared.
 */
interface TabsAdapter {
    fun resetSelection()
}
