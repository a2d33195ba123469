/*
 * Builds the merged data binding mapper by adding the app module's mapper in its constructor.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.almetec.jy.jycreative.DataBinderMapperImpl());
  }
}
