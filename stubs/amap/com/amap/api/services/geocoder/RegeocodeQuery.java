/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    /**
     * The radius and type are dropped in this stub, while AMap's query keeps them for the search.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
    }
}
