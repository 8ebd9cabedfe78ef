/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {
    private final LatLonPoint start, target;

    RouteResult(RouteSearch.FromAndTo fromAndTo) {
        start = fromAndTo.from;
        target = fromAndTo.to;
    }

    public LatLonPoint getStartPos() { return start; }
    public LatLonPoint getTargetPos() { return target; }
}
