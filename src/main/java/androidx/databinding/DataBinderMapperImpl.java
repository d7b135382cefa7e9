package androidx.databinding;

/** DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl by name: merge the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalsanix.app_metronome.DataBinderMapperImpl());
    }
}
