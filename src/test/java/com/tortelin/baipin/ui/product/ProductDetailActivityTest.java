/*
 * Checks ProductDetailActivity against the test server, each test opening goods through open() or
 * openOnSale() the way startAct would. tearDown waits for the tips to close and then closes the
 * screens. web() selects a tab and returns that page's WebView, and specDialog() opens the spec
 * dialog from the cart button. choose() taps one spec value, and stockOf() reads the current stock
 * so the asserts hold whatever earlier tests bought. The tests cover the tabs with their URLs and
 * links, off-shelf goods, spec choice and stock limits, buy now, the favourite toggle, share and
 * chat.
 */
package com.tortelin.baipin.ui.product;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.product.ShopViews.row;
import static com.tortelin.baipin.ui.product.ShopViews.sleepPastClickThrottle;
import static com.tortelin.baipin.ui.product.ShopViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.ui.main.CartActivity;
import com.tortelin.baipin.ui.main.ExperienceStoreActivity;
import com.tortelin.baipin.ui.order.ConfirmOrderActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.view.dialog.ProductDetailSpecDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** P3-P7 product detail: state, web tabs and their links, specs and the cart, buy now, favourite, share, chat. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    /** Closes the screens, so their bus subscriptions don't hear the next test. */
    @After
    public void tearDown() {
        ShopViews.awaitTipsClosed();
        AppTestSupport.closeOpened();
    }

    private ProductDetailActivity open(String goodsId) {
        // as ProductDetailActivity.startAct(ctx, id) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", goodsId)
                .putExtra("Channel", 1);
        // Always opens with Channel 1, which the goods tab passes on in its URL, as the first test
        // checks.
        return AppTestSupport.open(ProductDetailActivity.class, intent);
    }

    /** Opens goodsId and waits for its tabs (and, logged in, its cart count and favourite state). */
    private ProductDetailActivity openOnSale(String goodsId) {
        ProductDetailActivity activity = open(goodsId);
        // The pager gets an adapter only for goods on sale; for off-shelf goods it stays null, so
        // this wait is only for goods that load.
        idleUntil("tabs", () -> activity.vpContent.getAdapter() != null);
        return activity;
    }

    private static WebView web(ProductDetailActivity activity, int tab) {
        // Selecting the tab and idling the main looper lets the pager build that page, so the
        // fragment it hands back has a view to search.
        activity.vpContent.setCurrentItem(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment page = (Fragment) activity.vpContent.getAdapter().instantiateItem(activity.vpContent, tab);
        return page.getView().findViewById(R.id.web_view);
    }

    private static int topIcon(TextView view) {
        // Index 1 of the relative compound drawables is the top one; the resource it was made from
        // tells which collect icon is showing.
        return shadowOf(view.getCompoundDrawablesRelative()[1]).getCreatedFromResId();
    }

    private static ProductDetailSpecDialog specDialog(ProductDetailActivity activity) {
        sleepPastClickThrottle();
        tap(activity.btnAddCart);
        // Waits until the dialog is showing, not only created, before handing it back.
        idleUntil("spec dialog", () -> ShadowDialog.getLatestDialog() instanceof ProductDetailSpecDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (ProductDetailSpecDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the item named value in spec group group of the dialog. */
    private static void choose(Dialog dialog, int group, String value) {
        // Takes spec group number group from the dialog's outer list, then walks that group's
        // inner list comparing item titles. A value that isn't there fails the test.
        RecyclerView items = row(dialog.findViewById(R.id.rv_content), group).findViewById(R.id.item_rv_spec);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View item = row(items, i);
            if (value.equals(((TextView) item.findViewById(R.id.item_tv_title)).getText().toString())) {
                tap(item);
                return;
            }
        }
        throw new AssertionError("no " + value);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void tapInDialog(Dialog dialog, int id) {
        // Each dialog tap first waits past the click throttle, so two taps in a row both take
        // effect.
        sleepPastClickThrottle();
        tap(dialog.findViewById(id));
    }

    @Test
    public void detailShowsTabsCartCountAndFavouriteOfMember() {
        UserInfoBean member = Members.registerNew();
        // Two of g102 go into the cart before g100 is opened, so the badge shows the member's
        // whole cart, not only this goods.
        ShopViews.addToCart(member.getToken(), "g102", "g102-1", 2, 1, null);
        ProductDetailActivity activity = openOnSale("g100");
        idleUntil("cart count", () -> activity.tvCartNum.getVisibility() == View.VISIBLE);
        assertEquals("2", activity.tvCartNum.getText().toString());
        idleUntil("favourite state", () -> activity.ivCollect.getCompoundDrawablesRelative()[1] != null);
        assertEquals(R.mipmap.product_detail_collect_no, topIcon(activity.ivCollect));
        assertEquals(3, activity.tabLayout.getTabCount());
        // Opening the detail records a view, so g100 is the newest entry in the member's history.
        JsonObject history = Members.call("GET", "api/v1/browse/list?Page=1&Limit=10", null, member.getToken());
        assertEquals("g100", history.getAsJsonObject("Data").getAsJsonArray("List").get(0).getAsJsonObject().get("Id").getAsString());

        WebView goods = web(activity, 0);
        String url = shadowOf(goods).getLastLoadedUrl();
        // The goods tab carries location, channel and member id and is loaded with the Platform
        // header set to 1. The parameter and review tabs get plain URLs with only the id.
        assertTrue(url, url.startsWith("https://app.shop.example:8080/web/v1/mall/goods?Id=g100&Longitude="));
        assertTrue(url, url.endsWith("&Channel=1&UserId=" + member.getMemberId()));
        assertEquals("1", shadowOf(goods).getLastAdditionalHttpHeaders().get("Platform"));
        assertEquals("http://app.shop.example:8080/web/v1/mall/goods_param?Id=g100", shadowOf(web(activity, 1)).getLastLoadedUrl());
        assertEquals("http://app.shop.example:8080/web/v1/goods/goods_evaluates?GoodsId=g100", shadowOf(web(activity, 2)).getLastLoadedUrl());

        // links the pages hold
        WebView page = web(activity, 0);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.shop.example:8080/api/v1/mall/goods_evaluates?GoodsId=g100");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, activity.vpContent.getCurrentItem());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.shop.example:8080/web/v1/experiencestore/experiencestore_detail?Id=s1");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("http://app.shop.example:8080/web/v1/experiencestore/experiencestore_detail?Id=s1", store.getStringExtra("url"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.shop.example:8080/api/v1/experience_store/list");
        assertEquals(ExperienceStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.shop.example:8080/api/v1/mall/commodity/commodity_spec?Id=g100");
        idleUntil("spec dialog", () -> ShadowDialog.getLatestDialog() instanceof ProductDetailSpecDialog);

        tap(activity.tvCart);
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offShelfOrUnknownGoodsSaysSoAndCloses() {
        // The off-shelf g105 and the unknown g999 end the same way: the same dialog, no pager
        // adapter, and the screen finishes on confirm.
        for (String id : new String[] {"g105", "g999"}) {
            ProductDetailActivity activity = open(id);
            idleUntil("off-shelf dialog", () -> Members.dialogShows("该商品已下架或删除,请查看其它商品!"));
            assertEquals(null, activity.vpContent.getAdapter());
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(activity.isFinishing());
        }
    }

    /** The stock of a SKU of g100 as the server has it now (orders of other tests take from it). */
    private static int stockOf(String skuId) {
        // Asked without a token. With skuId null the loop sums the stock of every SKU; otherwise
        // it gives only the matching SKU's stock, or 0 if none matches.
        JsonObject spec = Members.call("GET", "api/v1/mall/commodity/commodity_spec?Id=g100&Channel=1", null, null);
        int stock = 0;
        for (com.google.gson.JsonElement sku : spec.getAsJsonObject("Data").getAsJsonArray("SingleGoodsList")) {
            JsonObject o = sku.getAsJsonObject();
            stock += skuId == null || skuId.equals(o.get("SingleGoodsId").getAsString()) ? o.get("Stock").getAsInt() : 0;
        }
        return stock;
    }

    @Test
    public void specChoiceWithinStockAddsToCart() {
        Members.registerNew();
        ProductDetailActivity activity = openOnSale("g100");
        ProductDetailSpecDialog dialog = specDialog(activity);
        // With nothing chosen the dialog shows the price range and the total stock, and adding
        // asks for a spec first.
        assertEquals("¥358.00-698.00", text(dialog, R.id.tv_price));
        assertEquals("库存" + stockOf(null) + "件", text(dialog, R.id.tv_stock));
        tapInDialog(dialog, R.id.btn_add_cart);
        assertTrue(Members.dialogShows("请选择规格"));

        choose(dialog, 0, "1L");
        // The tap on a combination that is sold out is ignored, so the price stays the range.
        choose(dialog, 1, "礼盒"); // sold out in 1L: it can't be chosen
        assertEquals("¥358.00-698.00", text(dialog, R.id.tv_price));
        choose(dialog, 1, "简装");
        int stock = stockOf("g100-3"); // 10 in the seed
        assertEquals("¥658.00", text(dialog, R.id.tv_price));
        assertEquals("库存" + stock + "件", text(dialog, R.id.tv_stock));
        EditText num = dialog.findViewById(R.id.et_num);
        // Typing 99, or an 11-digit number too big for an int, must both leave the field at the
        // SKU's stock.
        num.setText("99");
        assertEquals(String.valueOf(stock), num.getText().toString());
        num.setText("99999999999");
        assertEquals(String.valueOf(stock), num.getText().toString());

        // The success dialog replaces the spec dialog. Since the new member's cart was empty, the
        // badge then equals the quantity added, the whole stock.
        tapInDialog(dialog, R.id.btn_add_cart);
        idleUntil("added", () -> Members.dialogShows("加入购物车成功"));
        assertFalse(dialog.isShowing());
        idleUntil("cart count", () -> String.valueOf(stock).equals(activity.tvCartNum.getText().toString()));
        assertEquals(View.VISIBLE, activity.tvCartNum.getVisibility());
    }

    @Test
    public void addingMoreThanStockIsRefusedAndLoggedOutAddAsksForLogin() {
        // Logged out, adding from the dialog starts the login screen.
        ProductDetailActivity loggedOut = openOnSale("g101");
        ProductDetailSpecDialog dialog = specDialog(loggedOut);
        choose(dialog, 0, "2020");
        tapInDialog(dialog, R.id.btn_add_cart);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        UserInfoBean member = Members.registerNew();
        // The cart already holds all of g100-2's stock, and the test takes the 500ml 礼盒 choice to
        // be that SKU. Adding more is refused with a toast, and the dialog stays open.
        ShopViews.addToCart(member.getToken(), "g100", "g100-2", stockOf("g100-2"), 1, null);
        ProductDetailActivity activity = openOnSale("g100");
        ProductDetailSpecDialog spec = specDialog(activity);
        choose(spec, 0, "500ml");
        choose(spec, 1, "礼盒");
        tapInDialog(spec, R.id.btn_add_cart);
        idleUntil("refusal", () -> "库存不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(spec.isShowing());
    }

    @Test
    public void buyNowOpensConfirmOrderWithSkuAndQuantity() {
        Members.registerNew();
        ProductDetailActivity activity = openOnSale("g102");
        sleepPastClickThrottle();
        tap(activity.btnBuyNow);
        idleUntil("spec dialog", () -> ShadowDialog.getLatestDialog() instanceof ProductDetailSpecDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        choose(dialog, 0, "330ml×12");
        // tv_add raises the quantity from 1 to 2, which reaches the confirm screen as goodsNum.
        tapInDialog(dialog, R.id.tv_add);
        tapInDialog(dialog, R.id.btn_buy_now);
        // Buy now hands the chosen SKU, the quantity and the goods to ConfirmOrderActivity as
        // extras and closes the dialog.
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        ProductSpecBean.SingleGoodsListBean sku = confirm.getParcelableExtra("singlegoods_bean");
        assertEquals("g102-2", sku.getSingleGoodsId());
        assertEquals("149.00", sku.getShopPrice());
        assertEquals(2, confirm.getIntExtra("goodsNum", 0));
        assertEquals("g102", ((ProductSpecBean.GoodsBean) confirm.getParcelableExtra("goodsBean")).getId());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void favouriteFollowsTheServer() {
        UserInfoBean member = Members.registerNew();
        ProductDetailActivity activity = openOnSale("g101");
        // Waits until the loaded state has set an icon before toggling it.
        idleUntil("favourite state", () -> activity.ivCollect.getCompoundDrawablesRelative()[1] != null);
        sleepPastClickThrottle();
        tap(activity.ivCollect);
        idleUntil("collected", () -> topIcon(activity.ivCollect) == R.mipmap.product_detail_collect_yes);
        // Each toggle is also checked on the server, through the collect state of g101 with Type
        // 1.
        JsonObject state = Members.call("GET", "api/v1/collect/state?Id=g101&Type=1", null, member.getToken());
        assertTrue(state.getAsJsonObject("Data").get("State").getAsBoolean());

        // A second screen on the same goods must load the collected state from the server and
        // toggle it off again.
        ProductDetailActivity again = openOnSale("g101");
        idleUntil("favourite state", () -> topIcon(again.ivCollect) == R.mipmap.product_detail_collect_yes);
        sleepPastClickThrottle();
        tap(again.ivCollect);
        idleUntil("not collected", () -> topIcon(again.ivCollect) == R.mipmap.product_detail_collect_no);
        state = Members.call("GET", "api/v1/collect/state?Id=g101&Type=1", null, member.getToken());
        assertFalse(state.getAsJsonObject("Data").get("State").getAsBoolean());
    }

    @Test
    public void favouriteLoggedOutAsksForLogin() {
        // Logged out, the favourite tap starts login instead of calling the server.
        ProductDetailActivity activity = openOnSale("g101");
        sleepPastClickThrottle();
        tap(activity.ivCollect);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareHandsServerDataToShareAndChatOpensWithGoodsPage() {
        ProductDetailActivity activity = openOnSale("g100");
        // The share data comes from the server and must be there before the share tap.
        idleUntil("share data", () -> activity.shareBean != null);
        sleepPastClickThrottle();
        tap(activity.ivShare);
        // Each share target is checked through the line the share code logs under the ShareAction
        // tag, with target, title, goods name and goods page link.
        assertTrue(activity.popupWindow.isShowing());
        tap(activity.popupWindow.getContentView().findViewById(R.id.ll_wechat));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("ShareAction", "WEIXIN: 七次取酒，典藏十年 [黔香酱香 53度 典藏版] " + ShopViews.base() + "web/v1/mall/goods?Id=g100"));
        tap(activity.popupWindow.getContentView().findViewById(R.id.ll_qq));
        assertTrue(logged("ShareAction", "QQ: 七次取酒，典藏十年"));

        sleepPastClickThrottle();
        tap(activity.tvChat);
        // Chat is checked through the log line naming the goods page it starts from.
        assertTrue(logged("Unicorn", "from https://app.mall.example:8080/web/v1/mall/goods?Id=g100&"));
    }

    /**
     * Returns whether any log line kept by ShadowLog under tag contains text.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
