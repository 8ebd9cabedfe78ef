/*
 * Drives the route screen under Robolectric, starting it with the intent extras it expects and
 * idling the main looper so the search answers posted there arrive before the list, labels,
 * dialogs and toasts are read. Every test puts my position at the Hangzhou centre and passes only
 * the destination to open. RouteSearch derives line names from the heading and the whole
 * kilometres between the points, so each expected row list follows from those coordinates. One
 * test runs queued answers one at a time instead of idling, to check that answers to searches
 * already replaced are ignored.
 */
package com.veldania.souyue.league.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.veldania.souyue.R;
import com.veldania.souyue.league.modle.LocationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The route screen, started as the app starts it, against the AMap search stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EntMapRouteActivityTest {
    /** Hangzhou centre, where "my position" is. */
    private static final double LAT = 30.2741, LNG = 120.1551;

    /**
     * The destination goes in as the location extra and my position as LAT and LNG. Idling after
     * setup delivers the answers SearchService posts to the main looper, so the first results are
     * on screen when this returns.
     */
    private EntMapRouteActivity open(double lat, double lng) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntMapRouteActivity.class)
                .putExtra("myCity", "杭州市")
                .putExtra("location", new LocationBean(lat, lng, "西湖", "西湖区北山街1号"))
                .putExtra("LAT", LAT).putExtra("LNG", LNG);
        EntMapRouteActivity activity = Robolectric.buildActivity(EntMapRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idling after the click lets the search it starts answer before the caller reads the screen.
     */
    private static void click(EntMapRouteActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each row is inflated afresh with no view to reuse, and its number and name are joined by a
     * space, so a bus row reads like "2 北14路-北15路".
     */
    private static List<String> rows(EntMapRouteActivity activity) {
        ListView list = activity.findViewById(R.id.lv_map_info);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.way_number)).getText() + " "
                    + ((TextView) row.findViewById(R.id.cate_item_name)).getText());
        }
        return rows;
    }

    private static String text(EntMapRouteActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingListsBusRoutesWithTaxiFare() {
        // Both ends geocode to Hangzhou and lie about 3.2 km apart, with latitude changing most,
        // so names head north from base 3. Paths 0, 1 and 2 get one, two and one lines starting at
        // 4, 14 and 24. The taxi fare is 13 + (3.2 − 3) × 2.3, about 13.5.
        EntMapRouteActivity activity = open(30.30, 120.17);
        assertEquals("西湖区北山街1号", text(activity, R.id.end_address));
        // The list shows names without the bracketed city suffix that RouteSearch adds; the path
        // screen shows them in full.
        assertEquals("[1 北4路, 2 北14路-北15路, 3 北24路]", rows(activity).toString());
        assertTrue(text(activity, R.id.taxi_amount).matches("打车预计：\\d+\\.\\d元"));
    }

    @Test
    public void carAndWalkTabsListTheirRoutesAndBusListsBusAgain() {
        EntMapRouteActivity activity = open(30.30, 120.17);
        click(activity, R.id.layout_car);
        // Driving gives two paths of three roads each, starting after 3 and 13. Walking gives one
        // path of two streets.
        assertEquals("[1 北4路-北5路-北6路, 2 北14路-北15路-北16路]", rows(activity).toString());
        click(activity, R.id.layout_walk);
        assertTrue(((RadioButton) activity.findViewById(R.id.btn_walk)).isChecked());
        assertEquals("[1 北4街-北5街]", rows(activity).toString());
        click(activity, R.id.layout_bus);
        assertEquals(3, rows(activity).size());
    }

    @Test
    public void exchangeSwapsLabelsAndSearchesTheOtherWay() {
        EntMapRouteActivity activity = open(30.30, 120.17);
        click(activity, R.id.btn_address_exchange);
        assertEquals("西湖区北山街1号", text(activity, R.id.begin_address));
        assertEquals("我的位置", text(activity, R.id.end_address));
        // After the swap the search runs from the destination back to my position, so latitude
        // falls and names head south with the same base.
        assertEquals("[1 南4路, 2 南14路-南15路, 3 南24路]", rows(activity).toString());
    }

    /** Runs the screen's tasks one at a time until the list has rows, and gives those first rows. */
    private static String firstRows(EntMapRouteActivity activity) {
        // Stops at the first task after which the list has rows, or after ten tasks.
        for (int i = 0; i < 10 && rows(activity).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return rows(activity).toString();
    }

    @Test
    public void lateAnswerOfAnEarlierModeOrDirectionIsDropped() {
        EntMapRouteActivity activity = open(30.30, 120.17);
        // Without idling, the car answer is queued ahead of the walk answer and runs first. The
        // expected walk rows mean the screen must not show the car answer.
        activity.findViewById(R.id.layout_car).performClick();
        activity.findViewById(R.id.layout_walk).performClick(); // before the car answer comes
        assertEquals("[1 北4街-北5街]", firstRows(activity));

        // Two swaps return to the first direction. The answer for the way back is queued first and
        // must not reach the list, so the rows stay the northward walking ones.
        activity.findViewById(R.id.btn_address_exchange).performClick();
        activity.findViewById(R.id.btn_address_exchange).performClick(); // before the answer for the way back
        assertEquals("[1 北4街-北5街]", firstRows(activity));
    }

    @Test
    public void rowClickOpensThePathWithItsSteps() {
        EntMapRouteActivity activity = open(30.30, 120.17);
        // Index 1 is the second bus path, 北14路 then 北15路.
        shadowOf((ListView) activity.findViewById(R.id.lv_map_info)).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntMapPathActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("routeType", 0));
        assertEquals(30.30, ((LatLonPoint) started.getSerializableExtra("targetPos")).getLatitude(), 1e-9);

        // Built from the captured intent, the path screen shows the location name as its title and
        // each step's full line name, one per line.
        EntMapPathActivity path = Robolectric.buildActivity(EntMapPathActivity.class, started).setup().get();
        assertEquals("西湖", ((TextView) path.findViewById(R.id.path_title)).getText().toString());
        assertEquals("北14路(浙江省杭州市公交)\n北15路(浙江省杭州市公交)",
                ((TextView) path.findViewById(R.id.path_steps)).getText().toString());
    }

    @Test
    public void backClosesTheScreen() {
        EntMapRouteActivity activity = open(30.30, 120.17);
        click(activity, R.id.btn_goback);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noBusRouteInTheSameCitySuggestsWalking() {
        // This point is about 0.43 km north of my position: the same city, but under RouteSearch's
        // 1 km minimum, so no bus path comes back.
        EntMapRouteActivity activity = open(30.2780, 120.1551);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("距离太近", shadowOf(dialog).getTitle().toString());
        // The negative button switches to walking, which returns one path.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.btn_walk)).isChecked());
        assertEquals(1, rows(activity).size());
    }

    @Test
    public void noRouteToAnotherCityFails() {
        // Shanghai's centre is about 165 km away. It geocodes to another city, so there is no bus
        // path, and it is over 100 km, so there is no walking path either.
        EntMapRouteActivity activity = open(31.2304, 121.4737);
        assertEquals("非常抱歉，公交目前只支持同城查询", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(activity, R.id.layout_walk);
        assertEquals("暂时无法提供导航服务，请稍候再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noNetworkShowsTheErrorToast() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, SearchService answers every search with a null result and code
        // 27.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(30.30, 120.17);
        assertEquals(app.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
    }
}
