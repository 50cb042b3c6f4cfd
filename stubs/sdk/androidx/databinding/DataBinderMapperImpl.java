/*
 * Stand-in for the class the data-binding compiler generates in the app: it joins the app module's
 * mapper, which brings in the mappers of the modules it depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norrenix.video.live.DataBinderMapperImpl());
    }
}
