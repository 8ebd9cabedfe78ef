/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import java.io.Serializable;

/**
 * Carries only a road name in this stub, unlike the SDK's WalkStep, which also gives instruction
 * and distance.
 */
public class WalkStep implements Serializable {
    private final String value;

    public WalkStep(String value) {
        this.value = value;
    }

    public String getRoad() { return value; }
}
