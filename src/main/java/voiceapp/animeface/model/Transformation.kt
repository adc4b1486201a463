package voiceapp.animeface.model

/**
 * A server filter by name. With useLatents, a request after the first success sends the latent
 * name instead of the picture.
 */
data class Transformation(val name: String, val useLatents: Boolean = true)
