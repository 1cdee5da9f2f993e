// Hand-written stand-in for the class the data-binding compiler generates (no binding compiler runs in this build).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taltenor.vanilla.radioapp.DataBinderMapperImpl());
  }
}
