/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchService;

public class GeocodeSearch {
    /** Province, city (empty in a municipality), latitude and longitude of each city centre. */
    private static final Object[][] CITIES = {
            {"北京市", "", 39.9042, 116.4074}, {"上海市", "", 31.2304, 121.4737},
            {"浙江省", "杭州市", 30.2741, 120.1551}, {"广东省", "广州市", 23.1291, 113.2644},
            {"广东省", "深圳市", 22.5431, 114.0579}};
    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only five city centres are known here, so a point more than 50 km from all of them gets a
     * null address. AMap, by contrast, resolves addresses anywhere it covers.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        SearchService.answer(context, (online, code) -> listener.onRegeocodeSearched(online ? new RegeocodeResult(find(query.point)) : null, code));
    }

    /** The nearest city centre within 50 km, or null. */
    public static RegeocodeAddress find(LatLonPoint point) {
        Object[] nearest = null;
        double best = 50000;
        for (Object[] city : CITIES) {
            double d = point.distanceTo(new LatLonPoint((Double) city[2], (Double) city[3]));
            if (d <= best) {
                best = d;
                nearest = city;
            }
        }
        return nearest == null ? null : new RegeocodeAddress((String) nearest[0] + nearest[1], (String) nearest[0], (String) nearest[1]);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
