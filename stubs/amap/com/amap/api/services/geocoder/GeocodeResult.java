/* Stand-in for the AMap search SDK (com.amap.api:search, not served here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
