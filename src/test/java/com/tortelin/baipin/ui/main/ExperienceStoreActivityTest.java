/*
 * Puts the device at a known point and waits for MainActivity to store it in its static mLat and
 * mLng. It then opens the experience store list from the Home tab and checks that stores come
 * nearest first, each with a formatted distance. Last it checks that tapping a store opens its web
 * page with that distance in the address. The order of steps matters: the location is faked and
 * awaited before the list screen is built.
 */
package com.tortelin.baipin.ui.main;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.nextStarted;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static com.tortelin.baipin.ui.main.HomeTestViews.screen;
import static com.tortelin.baipin.ui.main.HomeTestViews.shown;
import static com.tortelin.baipin.ui.main.HomeTestViews.startMain;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Experience stores: the stores nearest the device first, with their distance; a tap opens the store's page. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceStoreActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @Test
    public void storesNearestFirstWithDistanceAndOpenTheirPage() {
        // the device is at Hangzhou East station
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The network provider is switched on and given a last known fix, so the app's location
        // lookup at start gets this point without a live update.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.29);
        here.setLongitude(120.21);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MainActivity main = startMain();
        // MainActivity keeps the coordinates as static strings, and the wait ends only when both
        // equal the fake fix written as the same decimal text.
        idleUntil("location", () -> "30.29".equals(MainActivity.mLat) && "120.21".equals(MainActivity.mLng));

        shown(main).getView().findViewById(R.id.tv_experience_store).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ExperienceStoreActivity.class.getName(), screen(intent));
        ExperienceStoreActivity activity = Robolectric.buildActivity(ExperienceStoreActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The list is complete once the server's four stores are in the adapter.
        idleUntil("stores", () -> list.getAdapter().getItemCount() == 4);
        List<View> rows = rows(list);
        assertEquals("杭州西湖体验店", texts(rows.get(0)).get(0));
        assertEquals("杭州滨江体验店", texts(rows.get(1)).get(0));
        assertEquals("上海南京西路体验店", texts(rows.get(2)).get(0));
        assertEquals("北京三里屯体验店", texts(rows.get(3)).get(0));
        // A row's third visible text is its distance. For the nearest store it is the prefix 离你最近
        // plus whole metres. Stripping every non-digit leaves the number, so 离你最近5800m gives 5800,
        // which must fall between 5000 and 6500.
        String nearest = texts(rows.get(0)).get(2);
        assertTrue(nearest, nearest.matches("离你最近\\d+m"));
        int metres = Integer.parseInt(nearest.replaceAll("\\D", ""));
        assertTrue(nearest, metres > 5000 && metres < 6500);
        String shanghai = texts(rows.get(2)).get(2);
        // Farther stores show kilometres with exactly two decimals, such as 165.43km. The range
        // 150 to 180 km fits the Shanghai store seen from the faked point.
        assertTrue(shanghai, shanghai.matches("\\d+\\.\\d\\dkm"));
        double km = Double.parseDouble(shanghai.replace("km", ""));
        assertTrue(shanghai, km > 150 && km < 180);

        // The third row, the Shanghai store, is tapped; rows() lays the list out again, so its
        // view is bound.
        rows(list).get(2).performClick();
        Intent page = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), screen(page));
        assertEquals("上海南京西路体验店", page.getStringExtra("title"));
        // The store id s1 and the km figure the row shows, without its unit, both go into the page
        // address, so the page gets the same distance the list showed.
        assertEquals("http://api.shop.example:8080/web/v1/experiencestore/experiencestore_detail?Id=s1&Distance="
                + shanghai.replace("km", ""), page.getStringExtra("url"));
    }
}
