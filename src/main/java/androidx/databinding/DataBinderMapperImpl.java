package androidx.databinding;

/** As AGP generates it: DataBindingUtil's mapper, merging the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welmeno.mydeft.android.DataBinderMapperImpl());
    }
}
