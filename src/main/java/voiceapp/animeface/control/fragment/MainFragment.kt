/*
 * Start screen. Its button opens the system content picker, and a returned Uri is passed to the
 * transformation screen through TransformationFragmentArgs, while a cancelled pick returns null
 * and keeps the user here. The launcher is registered as a property initialiser, before the
 * fragment is created, as the result API requires. The settings item of its options menu leads to
 * the settings screen.
 */
package voiceapp.animeface.control.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import voiceapp.animeface.R
import voiceapp.animeface.databinding.FragmentMainBinding

class MainFragment : Fragment() {

    // the system picker returns the photo's Uri, or null when cancelled
    private val pickPhotoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            findNavController().navigate(
                R.id.action_fragment_main_to_fragment_transformation,
                TransformationFragmentArgs(uri).toBundle()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's menu callbacks below are never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMainBinding.inflate(inflater, container, false)
        // The argument is a MIME filter, so the picker offers images only.
        binding.pickPhotoBtn.setOnClickListener { pickPhotoLauncher.launch("image/*") }
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_items_fragment_main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.fragment_settings) {
            findNavController().navigate(R.id.action_fragment_main_to_fragment_settings)
            // Returning true marks the item as handled; other items go to the default handling.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
