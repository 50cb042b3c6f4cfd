/*
 * Receives the parsed region data as three parallel lists: provinces, each province's cities, and
 * each city's districts.
 */
package personal;

import com.norrenix.video.live.bbt_video.personal.profile.info.ProvinceInfo;

import java.util.List;

public interface ProvinceDataCallback {

    void onProvinceDataLoaded(List<ProvinceInfo> provinceInfoList, List<List<ProvinceInfo.CityInfo>> cityList,
                              List<List<List<ProvinceInfo.CityInfo.DistrictBean>>> districtLists);

}
