// Stands in for androidx.databinding.DataBinderMapperImpl, which the real androidx.databinding build
// generates for the app to merge its mappers (the runtime is not served). The app's mapper is named, and
// loaded when first needed, the way the library loads feature mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("md.esempla.mtc.DataBinderMapperImpl");
    }
}
