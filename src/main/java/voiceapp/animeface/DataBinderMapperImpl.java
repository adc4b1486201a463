/*
 * Turns layout resource ids into data-binding objects for this app's eleven layouts. It also
 * converts between layout tags and resource ids, and between property ids and names. A layout id
 * is first mapped to a local index from 1 to 11, and the root view's tag is then checked against
 * the one expected tag before the matching binding class is built. The two nested tables are
 * static and read-only after their initializers run. An extra mapper from the base adapters
 * library is reported as a dependency.
 */
package voiceapp.animeface;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import voiceapp.animeface.databinding.ActivityMainBindingImpl;
import voiceapp.animeface.databinding.FragmentFaceEffectsBindingImpl;
import voiceapp.animeface.databinding.FragmentGalleryGridBindingImpl;
import voiceapp.animeface.databinding.FragmentGalleryPlaceholderBindingImpl;
import voiceapp.animeface.databinding.FragmentMainBindingImpl;
import voiceapp.animeface.databinding.FragmentResultBindingImpl;
import voiceapp.animeface.databinding.FragmentSettingsBindingImpl;
import voiceapp.animeface.databinding.FragmentSubscriptionBindingImpl;
import voiceapp.animeface.databinding.FragmentTransformationBindingImpl;
import voiceapp.animeface.databinding.ListItemImageBindingImpl;
import voiceapp.animeface.databinding.ListItemTabFilterBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 11, one per layout, and 0 means not found, because
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTFACEEFFECTS = 2;

  private static final int LAYOUT_FRAGMENTGALLERYGRID = 3;

  private static final int LAYOUT_FRAGMENTGALLERYPLACEHOLDER = 4;

  private static final int LAYOUT_FRAGMENTMAIN = 5;

  private static final int LAYOUT_FRAGMENTRESULT = 6;

  private static final int LAYOUT_FRAGMENTSETTINGS = 7;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 8;

  private static final int LAYOUT_FRAGMENTTRANSFORMATION = 9;

  private static final int LAYOUT_LISTITEMIMAGE = 10;

  private static final int LAYOUT_LISTITEMTABFILTER = 11;

  /**
   * Maps R.layout resource ids to the local indices above; its capacity of 11 matches the number
   * of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_effects, LAYOUT_FRAGMENTFACEEFFECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_grid, LAYOUT_FRAGMENTGALLERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_placeholder, LAYOUT_FRAGMENTGALLERYPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transformation, LAYOUT_FRAGMENTTRANSFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_image, LAYOUT_LISTITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_tab_filter, LAYOUT_LISTITEMTABFILTER);
  }

  /**
   * Example: R.layout.fragment_main looks up 5, the tag must equal "layout/fragment_main_0", and a
   * FragmentMainBindingImpl is then created for the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id missing from the table yields 0, so it skips the tag check and the switch and
    // falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag fails here, before any case is chosen, whichever known layout was requested.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only the exact "_0" tag is accepted, so a tag such as "layout/activity_main_1" reaches
          // the IllegalArgumentException below.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACEEFFECTS: {
          if("layout/fragment_face_effects_0".equals(tag)) {
            return new FragmentFaceEffectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_effects is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYGRID: {
          if("layout/fragment_gallery_grid_0".equals(tag)) {
            return new FragmentGalleryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYPLACEHOLDER: {
          if("layout/fragment_gallery_placeholder_0".equals(tag)) {
            return new FragmentGalleryPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFORMATION: {
          if("layout/fragment_transformation_0".equals(tag)) {
            return new FragmentTransformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transformation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMAGE: {
          if("layout/list_item_image_0".equals(tag)) {
            return new ListItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTABFILTER: {
          if("layout/list_item_tab_filter_0".equals(tag)) {
            return new ListItemTabFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_tab_filter is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids produce null rather than an exception.
    return null;
  }

  /**
   * Multi-root variant: it looks up the layout, then reads the tag of the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids an index or null-pointer
    // failure.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag throws here, as in the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the tag check ends here, so this method never creates a binding.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/fragment_result_0" to its R.layout resource
   * id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before returning avoids auto-unboxing a null Integer, which would throw
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Ids 0 through 5 return their property names, for example 3 returns "scanLimit"; any other id
   * returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns a list holding exactly one extra mapper, a new base adapters DataBinderMapperImpl,
   * sized 1 to match.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its entries must stay equal to the constants in BR, or ids will map to the wrong names. As a
   * nested holder, its table is built only when the class is first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "billingViewModel");
      sKeys.put(2, "mainViewModel");
      sKeys.put(3, "scanLimit");
      sKeys.put(4, "tab");
      sKeys.put(5, "transformationViewModel");
    }
  }

  /**
   * Reverses the tags checked in getDataBinder, so each key here must match those tag strings
   * exactly, "_0" suffix included.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_main_0", voiceapp.animeface.R.layout.activity_main);
      sKeys.put("layout/fragment_face_effects_0", voiceapp.animeface.R.layout.fragment_face_effects);
      sKeys.put("layout/fragment_gallery_grid_0", voiceapp.animeface.R.layout.fragment_gallery_grid);
      sKeys.put("layout/fragment_gallery_placeholder_0", voiceapp.animeface.R.layout.fragment_gallery_placeholder);
      sKeys.put("layout/fragment_main_0", voiceapp.animeface.R.layout.fragment_main);
      sKeys.put("layout/fragment_result_0", voiceapp.animeface.R.layout.fragment_result);
      sKeys.put("layout/fragment_settings_0", voiceapp.animeface.R.layout.fragment_settings);
      sKeys.put("layout/fragment_subscription_0", voiceapp.animeface.R.layout.fragment_subscription);
      sKeys.put("layout/fragment_transformation_0", voiceapp.animeface.R.layout.fragment_transformation);
      sKeys.put("layout/list_item_image_0", voiceapp.animeface.R.layout.list_item_image);
      sKeys.put("layout/list_item_tab_filter_0", voiceapp.animeface.R.layout.list_item_tab_filter);
    }
  }
}
