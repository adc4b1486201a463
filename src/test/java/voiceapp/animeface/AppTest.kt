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
        val layouts = mapOf(
            R.layout.activity_main to "ActivityMain", R.layout.fragment_face_effects to "FragmentFaceEffects",
            R.layout.fragment_gallery_grid to "FragmentGalleryGrid",
            R.layout.fragment_gallery_placeholder to "FragmentGalleryPlaceholder",
            R.layout.fragment_main to "FragmentMain", R.layout.fragment_result to "FragmentResult",
            R.layout.fragment_settings to "FragmentSettings", R.layout.fragment_subscription to "FragmentSubscription",
            R.layout.fragment_transformation to "FragmentTransformation", R.layout.list_item_image to "ListItemImage",
            R.layout.list_item_tab_filter to "ListItemTabFilter",
        )
        val inflater = LayoutInflater.from(activity)
        layouts.forEach { (layout, name) ->
            val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, layout, null, false)
            assertEquals("voiceapp.animeface.databinding.${name}BindingImpl", binding.javaClass.name)
        }
        val wrongTag = View(activity).apply { tag = "layout/fragment_main_1" }
        assertThrows(IllegalArgumentException::class.java) {
            DataBinderMapperImpl().getDataBinder(null, wrongTag, R.layout.fragment_main)
        }
    }
}
