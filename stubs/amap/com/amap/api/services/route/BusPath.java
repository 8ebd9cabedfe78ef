/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

/**
 * This stub holds only the steps. AMap's BusPath also gives the cost, distance and duration.
 */
public class BusPath implements Serializable {
    private final List<BusStep> value;

    public BusPath(List<BusStep> value) {
        this.value = value;
    }

    public List<BusStep> getSteps() { return value; }
}
