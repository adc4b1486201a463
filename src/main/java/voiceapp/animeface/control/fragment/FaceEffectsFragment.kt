/*
 * Shows the static fragment_face_effects layout. The binding is inflated without attaching to the
 * container, as a fragment's view must be, and only its root is kept.
 */
package voiceapp.animeface.control.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import voiceapp.animeface.databinding.FragmentFaceEffectsBinding

class FaceEffectsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentFaceEffectsBinding.inflate(inflater, container, false).root
}
