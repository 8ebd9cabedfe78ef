/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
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

    public float getTaxiCost() { return taxiCost; }
    public List<BusPath> getPaths() { return paths; }
}
