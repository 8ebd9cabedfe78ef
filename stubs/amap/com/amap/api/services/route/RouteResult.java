/* Stand-in for the AMap search SDK (com.amap.api:search, not served here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {
    private final LatLonPoint start, target;

    RouteResult(RouteSearch.FromAndTo fromAndTo) {
        start = fromAndTo.from;
        target = fromAndTo.to;
    }

    public LatLonPoint c() { return start; }
    public LatLonPoint d() { return target; }
}
