/*
 * Tests the Home tab of MainActivity against the test server. feed waits until the adapter holds
 * data and lays it out. section then finds a section's view by its item type in HomePageAdp's
 * data, so the tests do not rely on section positions. Each tap is checked through the Intent it
 * starts. The unread badge is checked by drawing the message icon onto a canvas and reading the
 * drawn text. The heart tests collect and uncollect a product, then reload through pull-to-refresh
 * and a new MainActivity to show that the server kept the state.
 */
package com.tortelin.baipin.ui.main.fragment;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.nextStarted;
import static com.tortelin.baipin.ui.main.HomeTestViews.frames;
import static com.tortelin.baipin.ui.main.HomeTestViews.layout;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static com.tortelin.baipin.ui.main.HomeTestViews.screen;
import static com.tortelin.baipin.ui.main.HomeTestViews.shown;
import static com.tortelin.baipin.ui.main.HomeTestViews.startMain;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.HomeMultipleItemBean;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.ui.main.ArtisanActivity;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.main.LimitedProductActivity;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.ui.main.adapter.FirstClassAdp;
import com.tortelin.baipin.ui.main.adapter.HomePageAdp;
import com.tortelin.baipin.ui.msg.MsgListActivity;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.product.SearchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Home tab: the feed from the server and its taps, the header, and the product hearts. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test so each one starts from the app state freshApp sets up.
        AppTestSupport.freshApp();
    }

    /** The Home tab's feed once the server answered, laid out. */
    private static RecyclerView feed(MainActivity activity) {
        RecyclerView feed = shown(activity).getView().findViewById(R.id.rv_content);
        idleUntil("home feed", () -> feed.getAdapter().getItemCount() > 0);
        // Laying the feed out creates view holders, which section needs in order to reach a
        // section's view.
        layout(feed);
        return feed;
    }

    private static View section(RecyclerView feed, int type) {
        // Laid out again because the feed may have changed; a position that is not laid out has no
        // view holder to return.
        layout(feed);
        List<HomeMultipleItemBean> items = ((HomePageAdp) feed.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == type) {
                // Returns the first section whose item type matches.
                return feed.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Fails the test with the missing type number.
        throw new AssertionError("no section " + type);
    }

    private static List<Integer> sectionTypes(RecyclerView feed) {
        List<Integer> types = new ArrayList<>();
        for (HomeMultipleItemBean item : ((HomePageAdp) feed.getAdapter()).getData()) {
            types.add(item.getItemType());
        }
        return types;
    }

    @Test
    public void feedShowsEachSectionAndItsTapsOpenTheirScreens() {
        MainActivity activity = startMain();
        RecyclerView feed = feed(activity);
        // banner, small icons, videos, brand banner, custom brands, crowdfunding, competitive classes, products
        assertEquals(java.util.Arrays.asList(1, 2, 3, 4, 8, 5, 6, 7), sectionTypes(feed));

        ViewPager banner = ((com.tortelin.baipin.view.RatioBanner) section(feed, 1).findViewById(R.id.banner_home_top)).getViewPager();
        // The top banner has 3 pages, and the pager child at index 1 links to goods g1.
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(1).performClick(); // "shoppingMall?g1"
        Intent product = nextStarted(activity);
        assertEquals(ProductDetailActivity.class.getName(), screen(product));
        assertEquals("g1", product.getStringExtra("id"));

        RecyclerView icons = section(feed, 2).findViewById(R.id.rv_top_class);
        List<View> iconRows = rows(icons);
        assertEquals("[商城, 精酿美酒, 品牌, 匠人, 体验店, 播品视频]", texts(icons).toString());
        iconRows.get(3).performClick();
        // Icon index 3 (匠人) opens ArtisanActivity.
        assertEquals(ArtisanActivity.class.getName(), screen(nextStarted(activity)));
        iconRows.get(1).performClick();
        Intent wine = nextStarted(activity);
        assertEquals(LimitedProductActivity.class.getName(), screen(wine));
        // Icon index 1 (精酿美酒) opens LimitedProductActivity with columnId 2; the default of 0 makes
        // a missing extra fail.
        assertEquals(2, wine.getIntExtra("columnId", 0));

        ViewPager videos = ((com.tortelin.baipin.view.RatioBanner) section(feed, 3).findViewById(R.id.banner_bopin)).getViewPager();
        assertEquals(3, videos.getAdapter().getCount());
        videos.getChildAt(0).performClick();
        Intent video = nextStarted(activity);
        assertEquals(BopinVideoDetailActivity.class.getName(), screen(video));
        // The video banner's first page opens the detail with the whole video passed as a parcel.
        assertEquals("酱香酒的十二道工序", ((VideoListBean) video.getParcelableExtra("video_bean")).getVideoTitle());

        RecyclerView brands = section(feed, 8).findViewById(R.id.rv_content);
        rows(brands);
        assertEquals("[黔香定制, 黔香酱香 53度 500ml, ¥299.00, 黔香酱香 小酒版 100ml, ¥59.00, 黔香酱香 15年陈酿, ¥1699.00, "
                + "山海精酿定制, 山海 IPA 330ml×6, ¥89.00, 山海 小麦啤 500ml×4, ¥56.00]", texts(brands).toString());
        // Each brand row holds its own nested goods list; the second brand's second goods opens
        // g10.
        RecyclerView brandGoods = rows(brands).get(1).findViewById(R.id.item_rv_content);
        rows(brandGoods).get(1).performClick();
        assertEquals("g10", nextStarted(activity).getStringExtra("id"));

        RecyclerView crowd = section(feed, 5).findViewById(R.id.rv_content);
        assertTrue(texts(crowd).contains("黔香2027年份封坛酒"));
        rows(crowd).get(0).performClick();
        Intent crowdDetail = nextStarted(activity);
        assertEquals(CrowdHomeDetailAct.class.getName(), screen(crowdDetail));
        // The first crowdfunding row opens its detail with z1 in the ids extra.
        assertEquals("z1", crowdDetail.getStringExtra("ids"));

        RecyclerView products = section(feed, 7).findViewById(R.id.rv_content);
        List<View> productRows = rows(products);
        assertEquals(6, productRows.size());
        // Product prices are shown with two spaces after the yuan sign.
        assertEquals("[江南浓香 52度 500ml, ¥  198.00]", texts(productRows.get(1)).toString());
        productRows.get(1).performClick();
        assertEquals("g3", nextStarted(activity).getStringExtra("id"));

        // A competitive class switches to the Class tab with that category chosen.
        RecyclerView classes = section(feed, 6).findViewById(R.id.rv_content);
        assertEquals(3, rows(classes).size());
        rows(classes).get(1).performClick();
        // The looper runs 200 ms ahead, so delayed posts from the tap also run before the tab is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown(activity) instanceof ClassFragment);
        RecyclerView firstClass = shown(activity).getView().findViewById(R.id.rv_first_class);
        RecyclerView secondClass = shown(activity).getView().findViewById(R.id.rv_second_class);
        // The Class tab loads its own categories, so this waits for all 4 before reading the
        // children.
        idleUntil("categories", () -> firstClass.getAdapter().getItemCount() == 4);
        layout(shown(activity).getView());
        assertEquals("[红葡萄酒, 起泡酒]", texts(secondClass).toString());
        assertEquals("葡萄酒", ((FirstClassAdp) firstClass.getAdapter()).getItem(1).getName());
        // The bottom Class radio button is checked too, so the tab bar matches the shown fragment.
        assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_class)).isChecked());
    }

    /** The texts drawn on view, as its screen shows them (a badge draws on the view it is bound to). */
    private static List<String> drawnTexts(View view) {
        // The bitmap is at least 1 × 1, since Bitmap.createBitmap rejects a zero width or height
        // before the view is laid out.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<String> out = new ArrayList<>();
        // The shadow canvas records each text drawn on it, in order.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            out.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return out;
    }

    @Test
    public void headerOpensDrawerMessagesAndSearch() {
        UserInfoBean member = AppTestSupport.signInSeededMember();
        // The unread count is read from the server with the member's token, so the badge is
        // compared with what the server reports.
        int unread = Members.call("GET", "api/v1/index/message_count", null, member.getToken()).get("Data").getAsInt();
        MainActivity activity = startMain();
        feed(activity);
        View home = shown(activity).getView();
        ImageView message = home.findViewById(R.id.iv_message);
        // The badge is drawn once the count arrives, so this polls until that number appears among
        // the drawn texts.
        idleUntil("unread badge", () -> drawnTexts(message).contains(String.valueOf(unread)));

        home.findViewById(R.id.iv_menu).performClick();
        // The drawer opens with an animation, so frames are run before isDrawerOpen is checked.
        frames(activity, 1000);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        home.findViewById(R.id.iv_message).performClick();
        assertEquals(MsgListActivity.class.getName(), screen(nextStarted(activity)));
        home.findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), screen(nextStarted(activity)));
    }

    private static ImageView heart(RecyclerView feed, int position) {
        // The heart is the collect icon of a row in the products section (type 7).
        return rows((RecyclerView) section(feed, 7).findViewById(R.id.rv_content)).get(position).findViewById(R.id.item_iv_collect);
    }

    private static int drawn(ImageView image) {
        // getCreatedFromResId gives the resource the drawable was loaded from, which is compared
        // with the mipmap ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** A pull on the feed released: the widget tells its refresh listener, as at the end of its spinner animation. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    @Test
    public void heartCollectsAndUncollectsAsTheServerKeepsIt() {
        Members.register("13900070001", "e14fcd72fc01736928c70c08a0328de5");
        MainActivity activity = startMain();
        RecyclerView feed = feed(activity);
        // Product 2 starts out not collected.
        assertEquals(R.mipmap.collect_unselect, drawn(heart(feed, 2)));

        heart(feed, 2).performClick();
        idleUntil("collected", () -> {
            // The layout runs inside the poll because the icon changes only when the row is bound
            // again after the server answers.
            layout(feed);
            return drawn(heart(feed, 2)) == R.mipmap.collect_select;
        });

        // Pulled down, the feed loads again from the server, which keeps the product collected.
        ProductListBean before = (ProductListBean) ((HomePageAdp) feed.getAdapter()).getData().get(7).getList().get(2);
        SwipeRefreshLayout swipe = shown(activity).getView().findViewById(R.id.swipe_refresh);
        pullToRefresh(swipe);
        // Data index 7 holds the products list; a new object at list position 2 shows the reload
        // has replaced the old data.
        idleUntil("reloaded", () -> ((HomePageAdp) feed.getAdapter()).getData().size() == 8
                && ((HomePageAdp) feed.getAdapter()).getData().get(7).getList().get(2) != before);
        ProductListBean after = (ProductListBean) ((HomePageAdp) feed.getAdapter()).getData().get(7).getList().get(2);
        assertNotSame(before, after);
        // isState on the reloaded product is true, so the server kept the collect.
        assertTrue(after.isState());
        layout(feed);
        assertEquals(R.mipmap.collect_select, drawn(heart(feed, 2)));

        heart(feed, 2).performClick();
        idleUntil("uncollected", () -> {
            layout(feed);
            return drawn(heart(feed, 2)) == R.mipmap.collect_unselect;
        });
        MainActivity again = startMain();
        RecyclerView feedAgain = feed(again);
        idleUntil("feed again", () -> ((HomePageAdp) feedAgain.getAdapter()).getData().size() == 8);
        layout(feedAgain);
        // A new MainActivity loads the feed again and still shows product 2 not collected, so the
        // uncollect reached the server.
        assertEquals(R.mipmap.collect_unselect, drawn(heart(feedAgain, 2)));
    }

    @Test
    public void heartAsksForLoginWhenLoggedOut() {
        MainActivity activity = startMain();
        RecyclerView feed = feed(activity);
        heart(feed, 0).performClick();
        // With no one signed in, the heart opens LoginActivity instead of collecting.
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(activity)));
        layout(feed);
        // The heart keeps its unselected icon after the redirect to login.
        assertEquals(R.mipmap.collect_unselect, drawn(heart(feed, 0)));
    }
}
