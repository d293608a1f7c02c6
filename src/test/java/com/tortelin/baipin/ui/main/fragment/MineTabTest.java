/*
 * Drives MainActivity's Mine tab under Robolectric for a signed-in member and checks what it shows
 * against what the backend reports. Each test first signs a member in and, where needed, creates
 * server state with Members.call and the member's token. openMineTab then opens the tab and waits
 * for its counts to load. badge reads a row's badge number by reflection, and opens taps a row and
 * checks which Activity the tap starts. The activity controller is kept in main so that tearDown
 * can close the activity after each test.
 */
package com.tortelin.baipin.ui.main.fragment;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.crowdfunding.MyCrowdActivity;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.ui.msg.MsgListActivity;
import com.tortelin.baipin.ui.order.MyOrderActivity;
import com.tortelin.baipin.ui.personInfo.BrowseActivity;
import com.tortelin.baipin.ui.personInfo.MyCollectionActivity;
import com.tortelin.baipin.ui.personInfo.PersonalInfoActivity;
import com.tortelin.baipin.ui.personInfo.SettingActivity;
import com.tortelin.baipin.ui.personInfo.VIPServiceActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab of a logged-in member: who it is, the counts from member/home_page, and where each row leads. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Stays null until openMineTab runs, so tearDown only closes an activity that was actually
     * built.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        // A test that fails before openMineTab never sets main, so this null check keeps tearDown
        // from hiding the real failure behind a NullPointerException.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** The number the badge over one of the tab's rows shows. */
    private static int badge(MineFragment mine, String field) throws Exception {
        // Reads the private badge field of that name, then the mBadgeNumber field of the badge
        // object. getDeclaredField only looks at fields declared on the exact class, so renaming
        // either field makes this throw NoSuchFieldException. A null badge object makes it throw
        // NullPointerException.
        Field f = MineFragment.class.getDeclaredField(field);
        f.setAccessible(true);
        Object badge = f.get(mine);
        Field n = badge.getClass().getDeclaredField("mBadgeNumber");
        n.setAccessible(true);
        return n.getInt(badge);
    }

    /** Taps a row and returns the screen it opens. */
    private static Intent opens(Activity a, int id, Class<?> screen) {
        a.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, so the startActivity call has
        // happened before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each opens call
        // sees only the screen its own tap started. If the tap started nothing, next is null and
        // the following line fails.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The Mine tab as a logged-in member opens it, once its counts have come. */
    private MineFragment openMineTab() {
        // setup() takes the activity through create, start and resume, as a real launch would.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = null;
        // Keeps the last visible MineFragment the fragment manager holds. If none is visible, the
        // method returns null and the badge reads fail.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                mine = (MineFragment) f;
            }
        }
        // tv_coupon_num only ends with the count suffix once the counts request has answered, so
        // this wait marks the point where every badge has its server value.
        idleUntil("counts", () -> text(activity, R.id.tv_coupon_num).endsWith("张可用"));
        return mine;
    }

    /** How many of the member's crowdfunding orders My crowdfunding shows under tab. */
    private static int crowdTab(String token, int tab) {
        // Count is the total the server reports for that tab, not the number of rows on this first
        // page of 10. Tab 1 is matched against the pending-payment badge, 2 against pending
        // delivery, 3 against pending receipt and 5 against failed.
        return Members.call("GET", "api/v1/zcorder/list?Type=" + tab + "&Page=1&Limit=10", null, token)
                .getAsJsonObject("Data").get("Count").getAsInt();
    }

    @Test
    public void crowdfundingAndMessageBadgesCountWhatTheirScreensShow() throws Exception {
        UserInfoBean member = AppTestSupport.signInSeededMember();
        MineFragment mine = openMineTab();
        int toShip = crowdTab(member.getToken(), 2);
        int toReceive = crowdTab(member.getToken(), 3);
        // Guards against the comparisons below passing only because every count is zero: the
        // signed-in member must have at least one crowdfunding order to ship or to receive.
        assertTrue(toShip + toReceive > 0);
        assertEquals(crowdTab(member.getToken(), 1), badge(mine, "mBadgeCrowdfundingPendingPayment"));
        assertEquals(toShip, badge(mine, "mBadgeCrowdfundingPendingDelivery"));
        assertEquals(toReceive, badge(mine, "mBadgeCrowdfundingPendingReceipt"));
        assertEquals(crowdTab(member.getToken(), 5), badge(mine, "mBadgeCrowdfundingFail"));
        // The unread count is read after the tab has opened. The message badge can be set later
        // than the order counts, so it is polled rather than asserted at once.
        int unread = Members.call("GET", "api/v1/index/message_count", null, member.getToken()).get("Data").getAsInt();
        idleUntil("message badge", () -> {
            try {
                return badge(mine, "mBadgeMsgCount") == unread;
            } catch (Exception e) {
                // The idleUntil lambda cannot throw checked exceptions, so reflection errors are
                // wrapped in an AssertionError and still fail the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void mineTabShowsTheMembersCountsAndEachRowOpensItsScreen() throws Exception {
        // A newly registered member starts with no points, no discount and no orders. Only what
        // the lines below create shows up on the tab.
        UserInfoBean member = Members.registerNew();
        String token = member.getToken();
        // the member claims the new-user gift and places one order it has not paid yet
        assertEquals(200, Members.call("POST", "api/v1/coupon/receive/new_user_coupon", "{}", token).get("ReturnCode").getAsInt());
        // The order call below needs an address id, so one address is saved and then read back as
        // the first entry of the member's address list.
        Members.call("POST", "api/v1/member/address", "{\"Contact\":\"王五\",\"Phone\":\"" + member.getPhone()
                + "\",\"Province\":\"110000\",\"City\":\"110100\",\"District\":\"110101\",\"ProvinceName\":\"北京市\","
                + "\"CityName\":\"北京市\",\"DistrictName\":\"东城区\",\"Address\":\"1号\",\"Code\":\"100010\"}", token);
        String addressId = Members.call("GET", "api/v1/member/address", null, token).getAsJsonArray("Data").get(0)
                .getAsJsonObject().get("AddressId").getAsString();
        JsonObject goods;
        // Takes the first goods entry of the classpath resource and, below, its first SKU, so the
        // order refers to goods the backend knows.
        try (InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream("/backend/seed-shop.json"), StandardCharsets.UTF_8)) {
            goods = new Gson().fromJson(in, JsonObject.class).getAsJsonArray("ShopGoods").get(0).getAsJsonObject();
        }
        JsonObject order = Members.call("POST", "api/v1/order", "{\"AddressId\":\"" + addressId + "\",\"GoodsId\":\""
                + goods.get("Id").getAsString() + "\",\"SingleGoodsId\":\"" + goods.getAsJsonArray("SingleGoodsList").get(0)
                .getAsJsonObject().get("SingleGoodsId").getAsString() + "\",\"Quantity\":\"1\"}", token);
        // Passing order.toString() as the message puts the server's whole answer in the failure
        // report.
        assertEquals(order.toString(), 200, order.get("ReturnCode").getAsInt());

        MineFragment tab = openMineTab();
        MainActivity activity = main.get();
        // The new-user gift claimed above shows as two usable coupons. The one unpaid order
        // appears only as the pending-payment badge, while the delivery and crowdfunding badges
        // stay at zero.
        assertEquals("2张可用", text(activity, R.id.tv_coupon_num));
        assertEquals(member.getNickName(), text(activity, R.id.tv_nick));
        assertEquals("0", text(activity, R.id.tv_integral));
        assertEquals("", text(activity, R.id.tv_discount));
        assertEquals(1, badge(tab, "mBadgePendingPayment"));
        assertEquals(0, badge(tab, "mBadgePendingDelivery"));
        assertEquals(0, badge(tab, "mBadgeCrowdfundingPendingPayment"));

        // getIntExtra defaults to -1, so a tap that starts the right screen without typePosition
        // still fails. My order tabs are 0, 1, 2, 4 and 5 (3 is not reached from this tab). My
        // crowdfunding uses 0, 1, 5, 2 and 3.
        assertEquals(0, opens(activity, R.id.tv_my_order, MyOrderActivity.class).getIntExtra("typePosition", -1));
        assertEquals(1, opens(activity, R.id.tv_pending_payment, MyOrderActivity.class).getIntExtra("typePosition", -1));
        assertEquals(2, opens(activity, R.id.tv_pending_delivery, MyOrderActivity.class).getIntExtra("typePosition", -1));
        assertEquals(4, opens(activity, R.id.tv_pending_comment, MyOrderActivity.class).getIntExtra("typePosition", -1));
        assertEquals(5, opens(activity, R.id.tv_after_service, MyOrderActivity.class).getIntExtra("typePosition", -1));
        assertEquals(0, opens(activity, R.id.tv_my_crowdfunding, MyCrowdActivity.class).getIntExtra("typePosition", -1));
        assertEquals(1, opens(activity, R.id.tv_crowdfunding_pending_payment, MyCrowdActivity.class).getIntExtra("typePosition", -1));
        assertEquals(5, opens(activity, R.id.tv_crowdfunding_fail, MyCrowdActivity.class).getIntExtra("typePosition", -1));
        assertEquals(2, opens(activity, R.id.tv_crowdfunding_pending_delivery, MyCrowdActivity.class).getIntExtra("typePosition", -1));
        assertEquals(3, opens(activity, R.id.tv_crowdfunding_pending_receipt, MyCrowdActivity.class).getIntExtra("typePosition", -1));
        opens(activity, R.id.ll_vip_service, VIPServiceActivity.class);
        opens(activity, R.id.ll_collection, MyCollectionActivity.class);
        opens(activity, R.id.ll_browse, BrowseActivity.class);
        // The coupon and points rows both open WebViewActivity. The url extra is a fixed page
        // address that ends with CurrentMemberId set to the member's id.
        assertEquals("https://shop.example:8080/web/v1/mall/my_coupon?CurrentMemberId=" + member.getMemberId(),
                opens(activity, R.id.ll_coupon, WebViewActivity.class).getStringExtra("url"));
        assertEquals("https://shop.example:8080/web/v1/mall/my_integral?CurrentMemberId=" + member.getMemberId(),
                opens(activity, R.id.ll_integral, WebViewActivity.class).getStringExtra("url"));
        // The message icon, avatar and settings rows start their screens without extras that the
        // test checks.
        opens(activity, R.id.iv_msg, MsgListActivity.class);
        opens(activity, R.id.rl_avatar, PersonalInfoActivity.class);
        opens(activity, R.id.iv_setting, SettingActivity.class);
    }
}
