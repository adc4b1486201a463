package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates; it adds the app's mapper, which brings in
 * the base-adapters mapper through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new voiceapp.animeface.DataBinderMapperImpl());
  }
}
