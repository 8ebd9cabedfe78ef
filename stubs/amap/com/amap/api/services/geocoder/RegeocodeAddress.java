/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatted, province, city;

    public RegeocodeAddress(String formatted, String province, String city) {
        this.formatted = formatted;
        this.province = province;
        this.city = city;
    }

    public String getFormatAddress() { return formatted; }
    public String getProvince() { return province; }
    /** Empty in a municipality. */
    public String getCity() { return city; }
}
