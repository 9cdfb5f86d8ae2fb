/*
 * Merges the app package's generated binding mapper into one merged lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.garvovia.android.DataBinderMapperImpl());
  }
}
