/* Stand-in for the AMap search SDK (com.amap.api:search, not served here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatted, province, city;

    public RegeocodeAddress(String formatted, String province, String city) {
        this.formatted = formatted;
        this.province = province;
        this.city = city;
    }

    /** Formatted address. */
    public String a() { return formatted; }
    /** Province. */
    public String b() { return province; }
    /** City, empty in a municipality. */
    public String c() { return city; }
}
