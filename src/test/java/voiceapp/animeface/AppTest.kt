/*
 * Checks the first navigation step and the generated data binding classes. Picking a photo must
 * move from the main screen to the transformation screen and carry the picked uri. Each listed
 * layout must then inflate into its generated BindingImpl class, and the generated mapper must
 * refuse a root view whose tag does not match the layout.
 */
package voiceapp.animeface

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import voiceapp.animeface.control.fragment.TransformationFragment
import voiceapp.animeface.control.fragment.TransformationFragmentArgs

class AppTest : AppDriver() {

    @Test
    fun startsOnMainScreenAndPickedPhotoOpensTransformation() {
        assertEquals(R.id.fragment_main, destination)
        val uri = pickPhoto()
        assertEquals(R.id.fragment_transformation, destination)
        assertEquals(uri, TransformationFragmentArgs.fromBundle(fragment.requireArguments()).pictureUri)
        assert(fragment is TransformationFragment)
    }

    @Test
    fun dataBindingInflatesEveryLayoutOfTheMapper() {
        val layouts = listOf(
            R.layout.activity_main, R.layout.fragment_face_effects, R.layout.fragment_gallery_grid,
            R.layout.fragment_gallery_placeholder, R.layout.fragment_main, R.layout.fragment_result,
            R.layout.fragment_settings, R.layout.fragment_subscription, R.layout.fragment_transformation,
            R.layout.list_item_image, R.layout.list_item_tab_filter,
        )
        val inflater = LayoutInflater.from(activity)
        layouts.forEach { layout ->
            val name = activity.resources.getResourceEntryName(layout).split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) }
            val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, layout, null, false)
            assertEquals("voiceapp.animeface.databinding.${name}BindingImpl", binding.javaClass.name)
        }
        // The tag layout/fragment_main_1 is not the one the mapper accepts for fragment_main, so
        // getDataBinder is expected to throw rather than bind.
        val wrongTag = View(activity).apply { tag = "layout/fragment_main_1" }
        assertThrows(IllegalArgumentException::class.java) {
            DataBinderMapperImpl().getDataBinder(null, wrongTag, R.layout.fragment_main)
        }
    }
}
