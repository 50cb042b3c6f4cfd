/*
 * Data holders for a three-level region tree: a province owns a list of cities, and each city owns
 * a list of districts, each with a name and a zip code. Every level implements PickerViewData by
 * returning its name, so the same objects can be handed straight to a wheel picker as its entries.
 * Setters and constructors store the given lists as they are, so a caller that keeps a reference
 * and changes that list also changes the tree.
 */
package com.norrenix.video.live.bbt_video.personal.profile.info;

import java.util.List;

import app.pickerdata.PickerViewData;

/**
 * @Description 省份地区信息
 */
public class ProvinceInfo implements PickerViewData {
    private String name;
    private List<CityInfo> cityList;

    public ProvinceInfo() {
    }

    public ProvinceInfo(String name, List<CityInfo> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker shows only the name, so two entries with the same name look the same on the
     * wheel.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints the whole nested tree, because the list's toString calls each city's toString and
        // each city prints its own districts.
        return "ProvinceInfo [name=" + name + ", cityList=" + cityList + "]";
    }

    /**
     * 地级市信息
     */
    public static class CityInfo implements PickerViewData {
        private String name;
        private List<DistrictBean> districtList;

        public CityInfo() {
        }

        public CityInfo(String name, List<DistrictBean> districtList) {
            this.name = name;
            this.districtList = districtList;
        }

        public List<DistrictBean> getDistrictList() {
            return districtList;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public void setDistrictList(List<DistrictBean> districtList) {
            this.districtList = districtList;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "CityBean [name=" + name + ", districtList=" + districtList
                    + "]";
        }

        /**
         * Leaf of the tree; when ProvinceXmlHandler builds it, the name comes from the first
         * attribute of a district element and the zip code from the second.
         */
        public static class DistrictBean implements PickerViewData {
            private String name;
            private String zipcode;

            public DistrictBean() {
            }

            public DistrictBean(String name, String zipcode) {
                this.name = name;
                this.zipcode = zipcode;
            }

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            @Override
            public String toString() {
                return "DistrictBean [name=" + name + ", zipcode=" + zipcode
                        + "]";
            }

        }
    }
}
