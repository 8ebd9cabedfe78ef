/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only the step list in this stub, unlike the SDK's WalkPath, which also reports distance
 * and duration.
 */
public class WalkPath implements Serializable {
    private final List<WalkStep> value;

    public WalkPath(List<WalkStep> value) {
        this.value = value;
    }

    public List<WalkStep> getSteps() { return value; }
}
