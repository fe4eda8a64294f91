package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It hands every lookup on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new br.org.ralretec.edu.DataBinderMapperImpl());
    }
}
