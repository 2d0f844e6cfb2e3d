/*
 * Registers the app's own mapper as the only child, so every layout lookup ends up in
 * io.video.app.DataBinderMapperImpl.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at class load. Written by hand in place of the data-binding
 * compiler's output: it delegates to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new io.video.app.DataBinderMapperImpl());
    }
}
