/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.util.List;

public class WalkRouteResult extends RouteResult {
    private final List<WalkPath> paths;

    WalkRouteResult(RouteSearch.FromAndTo fromAndTo, List<WalkPath> paths) {
        super(fromAndTo);
        this.paths = paths;
    }

    public List<WalkPath> getPaths() { return paths; }
}
