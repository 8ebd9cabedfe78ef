/* Stand-in for the AMap search SDK (com.amap.api:search, not served here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class WalkPath implements Serializable {
    private final List<WalkStep> value;

    public WalkPath(List<WalkStep> value) {
        this.value = value;
    }

    public List<WalkStep> a() { return value; }
}
