/* Stand-in for the AMap search SDK (com.amap.api:search; its served builds ask AMap's servers over HTTPS with a key, which can't be had here): a plain geocoding and routing stand-in, not the real service. */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchService;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.ArrayList;
import java.util.List;

/** Routes follow the straight distance between the two points; names are made from it and the heading. */
public class RouteSearch {
    private final Context context;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
        this.context = context;
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Bus paths only inside one city and 1 km apart or more; the taxi fare follows the distance. */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        double km = ft.from.distanceTo(ft.to) / 1000;
        RegeocodeAddress from = GeocodeSearch.find(ft.from), to = GeocodeSearch.find(ft.to);
        List<BusPath> paths = new ArrayList<BusPath>();
        if (km >= 1 && from != null && to != null && from.getFormatAddress().equals(to.getFormatAddress())) {
            for (int i = 0; i < 3; i++) {
                List<BusStep> steps = new ArrayList<BusStep>();
                for (String name : names(ft, i, i % 2 + 1, "路(" + from.getFormatAddress() + "公交)")) {
                    steps.add(new BusStep(new RouteBusLineItem(name)));
                }
                paths.add(new BusPath(steps));
            }
        }
        BusRouteResult result = new BusRouteResult(ft, (float) (13 + Math.max(0, km - 3) * 2.3), paths);
        SearchService.answer(context, (online, code) -> listener.onBusRouteSearched(online ? result : null, code));
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<DrivePath> paths = new ArrayList<DrivePath>();
        for (int i = 0; i < 2; i++) {
            List<DriveStep> steps = new ArrayList<DriveStep>();
            for (String name : names(query.fromAndTo, i, 3, "路")) {
                steps.add(new DriveStep(name));
            }
            paths.add(new DrivePath(steps));
        }
        DriveRouteResult result = new DriveRouteResult(query.fromAndTo, paths);
        SearchService.answer(context, (online, code) -> listener.onDriveRouteSearched(online ? result : null, code));
    }

    /** One walking path under 100 km, none farther. */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ft = query.fromAndTo;
        List<WalkPath> paths = new ArrayList<WalkPath>();
        if (ft.from.distanceTo(ft.to) < 100000) {
            List<WalkStep> steps = new ArrayList<WalkStep>();
            for (String name : names(ft, 0, 2, "街")) {
                steps.add(new WalkStep(name));
            }
            paths.add(new WalkPath(steps));
        }
        WalkRouteResult result = new WalkRouteResult(ft, paths);
        SearchService.answer(context, (online, code) -> listener.onWalkRouteSearched(online ? result : null, code));
    }

    /** Names of the steps of one path: the heading, a number from the distance, and the suffix. */
    private static List<String> names(FromAndTo ft, int path, int count, String suffix) {
        double dLat = ft.to.getLatitude() - ft.from.getLatitude(), dLon = ft.to.getLongitude() - ft.from.getLongitude();
        String heading = Math.abs(dLat) > Math.abs(dLon) ? (dLat > 0 ? "北" : "南") : (dLon > 0 ? "东" : "西");
        int base = (int) (ft.from.distanceTo(ft.to) / 1000) % 50 + path * 10;
        List<String> names = new ArrayList<String>();
        for (int j = 1; j <= count; j++) {
            names.add(heading + (base + j) + suffix);
        }
        return names;
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The mode, city and night flag are ignored in this stub, unlike AMap, where they shape
         * the bus search.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int night) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The mode, passed points, avoided areas and avoided road are ignored here, unlike AMap,
         * which routes with them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);
    }
}
