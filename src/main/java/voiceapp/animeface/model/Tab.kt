package voiceapp.animeface.model

import androidx.navigation.NavDirections

/**
 * One item of the filter tabs: a name and an icon drawable id.
 */
sealed class Tab(val name: String, val icon: Int)

/**
 * A tab that applies a transformation on the server.
 */
class Filter(name: String, icon: Int, val transformation: Transformation) : Tab(name, icon)

/**
 * A tab that leaves the screen through a navigation action.
 */
class NavBtn(name: String, icon: Int, val action: NavDirections) : Tab(name, icon)
