/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.io.Serializable;

public class BusStep implements Serializable {
    private final RouteBusLineItem value;

    public BusStep(RouteBusLineItem value) {
        this.value = value;
    }

    public RouteBusLineItem getBusLine() { return value; }
}
