/*
 * Loads province, city and district data from the bundled asset province_data.xml with a SAX
 * parser and delivers it to a registered callback as three parallel nested lists. A parse runs
 * only while the cached province list is null or empty; later calls replay the cached lists. Parse
 * results arrive through ProvinceXmlHandler's callback, which stores them on the static singleton,
 * so the loader is used through getInstance. The callback must be set before loading, since it is
 * read when results are delivered.
 */
package personal;

import android.content.Context;
import android.content.res.AssetManager;

import com.norrenix.video.live.bbt_video.personal.profile.ProvinceXmlHandler;
import com.norrenix.video.live.bbt_video.personal.profile.info.ProvinceInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ProvinceDataLoader {

    private ProvinceDataCallback callback;
    private List<ProvinceInfo> provinces;
    /**
     * Index i holds the cities of province i, in the parsed order.
     */
    private List<List<ProvinceInfo.CityInfo>> cityLists;
    /**
     * Entry [i][j] holds the districts of city j in province i.
     */
    private List<List<List<ProvinceInfo.CityInfo.DistrictBean>>> districtLists;
    private static ProvinceDataLoader instance;

    public ProvinceDataLoader(){
        cityLists = new ArrayList<>();
        districtLists = new ArrayList<>();
    }

    public static synchronized ProvinceDataLoader getInstance(){
        if(instance == null){
            instance = new ProvinceDataLoader();
        }

        return instance;
    }

    public void loadProvinceData(Context context){
        AssetManager am = context.getAssets();

        // Reuse already parsed data if present, otherwise parse the bundled XML
        if(provinces != null && provinces.size() != 0){
            // With no callback set, the cached data is not delivered anywhere.
            if(callback != null) {
                callback.onProvinceDataLoaded(provinces, instance.cityLists, districtLists);
            }
        }else {
            InputStream is = null;
            try {
                final ProvinceXmlHandler provinceXmlHandler = new ProvinceXmlHandler();
                provinceXmlHandler.setCallback(new ProvinceXmlHandler.ProvinceCallback() {
                    @Override
                    public void onProvincesParsed(List<ProvinceInfo> provinceInfoList) {
                        instance.provinces = provinceXmlHandler.getProvinceList();

                        // Each province adds one city list and one list of district lists. For
                        // example, a province with 2 cities adds a city list of size 2 and two
                        // district lists.
                        for (int i = 0; i < provinceInfoList.size(); i++) {
                            List<ProvinceInfo.CityInfo> tempCityList = new ArrayList<>();
                            List<List<ProvinceInfo.CityInfo.DistrictBean>> districtLists2 = new ArrayList<>();

                            for (int j = 0; j < provinceInfoList.get(i).getCityList().size(); j++) {
                                tempCityList.add(provinceInfoList.get(i).getCityList().get(j));
                                provinceInfoList.get(i).getName();
                                List<ProvinceInfo.CityInfo.DistrictBean> tempDistrictList = new ArrayList<>();
                                tempDistrictList.addAll(provinceInfoList.get(i).getCityList().get(j).getDistrictList());
                                districtLists2.add(tempDistrictList);
                            }

                            instance.cityLists.add(tempCityList);
                            districtLists.add(districtLists2);
                        }

                        if (callback != null) {
                            callback.onProvinceDataLoaded(provinceInfoList, instance.cityLists, districtLists);
                        }
                    }
                });

                is = am.open("province_data.xml");
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                parser.parse(is, provinceXmlHandler);
                is.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


    }

    public void setCallback(ProvinceDataCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the callback is dropped; parsed data stays cached for later calls.
     */
    public void release(){
        clearCallback();
    }

    public void clearCallback() {
        callback = null;
    }
}
