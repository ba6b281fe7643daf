package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's mapper, which brings in its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selrevik.video.DataBinderMapperImpl());
  }
}
