/* Stand-in for the AMap search SDK (com.amap.api:search, not served here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult extends RouteResult {
    private final float taxiCost;
    private final List<BusPath> paths;

    BusRouteResult(RouteSearch.FromAndTo fromAndTo, float taxiCost, List<BusPath> paths) {
        super(fromAndTo);
        this.taxiCost = taxiCost;
        this.paths = paths;
    }

    public float a() { return taxiCost; }
    public List<BusPath> b() { return paths; }
}
