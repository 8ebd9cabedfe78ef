/* Stand-in for the AMap search SDK (com.amap.api:search, not served here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(RouteSearch.FromAndTo fromAndTo, List<DrivePath> paths) {
        super(fromAndTo);
        this.paths = paths;
    }

    public List<DrivePath> a() { return paths; }
}
