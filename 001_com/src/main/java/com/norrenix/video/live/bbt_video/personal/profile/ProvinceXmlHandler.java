/*
 * Builds a province → city → district tree from a SAX parse of XML with nested province, city and
 * district elements. startElement creates a fresh object for each opening tag and reads its values
 * by attribute position, not by attribute name. endElement attaches the finished object to its
 * parent: districts go into the current city, cities into the current province, and each province
 * joins the result list at its closing tag. When the document ends, the list goes to the callback
 * if one is set; getProvinceList returns the same list.
 */
package com.norrenix.video.live.bbt_video.personal.profile;

import com.norrenix.video.live.bbt_video.personal.profile.info.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * @Description 解析省市区SAX解析器
 */
public class ProvinceXmlHandler extends DefaultHandler {
    /**
     * Filled across the whole parse and never cleared, so a handler reused for a second parse
     * keeps appending to the same list.
     */
    private List<ProvinceInfo> provinceList = new ArrayList<>();
    ProvinceInfo currentProvince = new ProvinceInfo();
    ProvinceInfo.CityInfo currentCity = new ProvinceInfo.CityInfo();
    ProvinceInfo.CityInfo.DistrictBean currentDistrict = new ProvinceInfo.CityInfo.DistrictBean();

    public List<ProvinceInfo> getProvinceList() {
        return provinceList;
    }

    private ProvinceCallback callback;

    public void setCallback(ProvinceCallback callback) {
        this.callback = callback;
    }

    public interface ProvinceCallback {
        void onProvincesParsed(List<ProvinceInfo> provinces);
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        if(null != callback) {
            callback.onProvincesParsed(provinceList);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            //实例化一个省对象
            currentProvince = new ProvinceInfo();
            // The first attribute is taken as the name whatever it is called, so a province
            // element must list its name first; city elements follow the same rule.
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCityList(new ArrayList<ProvinceInfo.CityInfo>());
        } else if (qName.equals("city")) {
            //实例化一个市对象
            currentCity = new ProvinceInfo.CityInfo();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistrictList(new ArrayList<ProvinceInfo.CityInfo.DistrictBean>());
        } else if (qName.equals("district")) {
            //实例化一个地区对象
            currentDistrict = new ProvinceInfo.CityInfo.DistrictBean();
            currentDistrict.setName(attributes.getValue(0));
            // The zip code is the second attribute; SAX returns null for an index past the last
            // attribute, so a district with one attribute gets a null zip code.
            currentDistrict.setZipcode(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Nesting is assumed: a closing district goes into whichever city was opened last, so
        // districts must sit inside a city and cities inside a province, or they attach to the
        // wrong parent.
        if (qName.equals("district")) {
            currentCity.getDistrictList().add(currentDistrict);
        } else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        } else if (qName.equals("province")) {
            provinceList.add(currentProvince);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }
}
