/* Stand-in for the AMap search SDK (com.amap.api:search, not served here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.io.Serializable;

public class WalkStep implements Serializable {
    private final String value;

    public WalkStep(String value) {
        this.value = value;
    }

    public String b() { return value; }
}
