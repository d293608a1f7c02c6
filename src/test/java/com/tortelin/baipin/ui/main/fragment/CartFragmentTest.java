/*
 * Tests that drive CartFragment inside CartActivity against the test server. A new member's cart
 * is first filled through ShopViews.addToCart. The activity is then opened and the test waits
 * until the fragment's cartBean has loaded. The tests tap check boxes, select-all, edit mode, the
 * quantity editor and the delete buttons, then read totals and button labels straight from the
 * fragment's fields. Changes sent to the server are awaited by watching cartBean become a new
 * object (awaitReload). Reopening the cart shows that the server kept those changes.
 */
package com.tortelin.baipin.ui.main.fragment;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.product.ShopViews.addToCart;
import static com.tortelin.baipin.ui.product.ShopViews.row;
import static com.tortelin.baipin.ui.product.ShopViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CartProductBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.main.CartActivity;
import com.tortelin.baipin.ui.order.ConfirmOrderActivity;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.product.ShopViews;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart (CartActivity, the same fragment as the cart tab): sections, choosing rows, totals, edit, delete, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test so each one starts from the app state freshApp sets up.
        AppTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        // Waits for tips to close first, then closes the screens the test opened, so nothing
        // carries over into the next test.
        ShopViews.awaitTipsClosed();
        AppTestSupport.closeOpened();
    }

    /** A new member whose cart holds: the mall's g100 500ml礼盒 ×2 (398) and g1 ×1 (299), VIP g101 2021 ×1 (289),
     *  special (山海精酿专场) g102 330ml×6 ×3 (79). */
    private static UserInfoBean memberWithCart() {
        UserInfoBean member = Members.registerNew();
        // The fourth argument is the quantity, matching the ×2, ×1, ×1 and ×3 listed above. The
        // rows are stored on the server, so the cart opened later loads them from there.
        addToCart(member.getToken(), "g100", "g100-2", 2, 1, null);
        addToCart(member.getToken(), "g1", "g1-1", 1, 1, null);
        addToCart(member.getToken(), "g101", "g101-3", 1, 2, "vip1");
        addToCart(member.getToken(), "g102", "g102-1", 3, 3, "s3");
        return member;
    }

    private CartActivity openCart() {
        CartActivity activity = AppTestSupport.open(CartActivity.class, null);
        // Both checks are needed: the fragment may not be attached yet, and once attached its
        // cartBean stays null until the server answers.
        idleUntil("cart", () -> cart(activity) != null && cart(activity).cartBean != null);
        return activity;
    }

    private static CartFragment cart(CartActivity activity) {
        // The cart fragment is hosted in the fl_content container.
        return (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Waits for the cart to be loaded again after a change. */
    private static void awaitReload(CartFragment cart, Runnable change) {
        // The reference is taken before the change runs, so the reload it causes shows up as a
        // different object. Identity is compared, so a reload with the same contents still counts.
        Object before = cart.cartBean;
        change.run();
        idleUntil("cart reloaded", () -> cart.cartBean != before);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void check(RecyclerView rv, int position) {
        tap(row(rv, position).findViewById(R.id.item_cb_select));
    }

    /** Taps select-all as a finger does (the box only acts on a press). */
    private static void tapAll(CartFragment cart) {
        // Pressed is cleared again after the click, so the box is not left in a pressed state for
        // later taps.
        cart.ck_all.setPressed(true);
        cart.ck_all.performClick();
        cart.ck_all.setPressed(false);
    }

    private static PopupWindow editorOf(RecyclerView rv, int position) {
        tap(row(rv, position).findViewById(R.id.item_ll_edit));
        // The latest popup of the application is the quantity editor this tap just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void sectionsTotalsOfChosenRowsAndCheckout() {
        memberWithCart();
        CartActivity activity = openCart();
        CartFragment cart = cart(activity);
        // All three sections are visible because the cart holds mall, VIP and special rows; the
        // mall list has 2 rows (g100 and g1).
        assertEquals(View.VISIBLE, cart.ll_bp.getVisibility());
        assertEquals(View.VISIBLE, cart.ll_vip.getVisibility());
        assertEquals(View.VISIBLE, cart.ll_zc.getVisibility());
        assertEquals(2, cart.rvContent.getAdapter().getItemCount());
        View first = row(cart.rvContent, 0);
        assertEquals("黔香酱香 53度 典藏版", text(first, R.id.item_tv_title));
        assertEquals("容量:500ml   包装:礼盒   ", text(first, R.id.item_tv_description));
        assertEquals("x2", text(first, R.id.item_tv_num));
        assertEquals("【山海精酿专场】山海 IPA 尝鲜装", text(row(cart.rv_zc, 0), R.id.item_tv_title));

        check(cart.rvContent, 0);
        // Only g100 is chosen: 398 × 2 = 796.00, and one row chosen gives 结算(1).
        assertEquals("796.00", cart.tv_all_price.getText().toString());
        assertEquals("结算(1)", cart.btn_submit.getText().toString());
        check(cart.rv_zc, 0);
        // Adding the special row: 796 + 79 × 3 = 796 + 237 = 1033.00.
        assertEquals("1033.00", cart.tv_all_price.getText().toString());
        tapAll(cart);
        // Select-all also adds g1 (299) and the VIP row (289): 1033 + 299 + 289 = 1621.00 over 4
        // rows.
        assertEquals("1621.00", cart.tv_all_price.getText().toString());
        assertEquals("结算(4)", cart.btn_submit.getText().toString());
        check(cart.rv_vip, 0);
        // Unchecking the VIP row takes off 289: 1621 − 289 = 1332.00 over 3 rows. It also clears
        // select-all, as the next lines assert.
        assertEquals("1332.00", cart.tv_all_price.getText().toString());
        assertEquals("结算(3)", cart.btn_submit.getText().toString());
        assertTrue(!cart.ck_all.isChecked());

        tap(cart.btn_submit);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        List<String> chosen = new ArrayList<>();
        for (CartProductBean p : confirm.<CartProductBean>getParcelableArrayListExtra("product_list")) {
            chosen.add(p.getGoodsId() + "×" + p.getQuantity());
        }
        // The confirm screen receives the chosen rows with the special row first, then the mall
        // rows in their list order; the unchecked VIP row is left out.
        assertEquals(List.of("g102×3", "g100×2", "g1×1"), chosen);
    }

    @Test
    public void editQuantityWithinStockAndDeleteChangeServerCart() {
        memberWithCart();
        CartFragment cart = cart(openCart());
        tap(cart.tv_edit);
        // Edit mode turns the submit button into delete with a count of chosen rows, 0 here.
        assertEquals("删除(0)", cart.btn_submit.getText().toString());

        // the VIP row's editor changes the VIP row
        PopupWindow editor = editorOf(cart.rv_vip, 0);
        ((EditText) editor.getContentView().findViewById(R.id.et_num)).setText("4");
        // After the save the cart reloads; the VIP row reads 4 while the mall row keeps 2, so the
        // editor changed only the row it was opened from.
        awaitReload(cart, () -> tap(editor.getContentView().findViewById(R.id.lin_submit)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(row(cart.rv_vip, 0), R.id.item_et_num));
        assertEquals("2", text(row(cart.rvContent, 0), R.id.item_et_num));

        // the special row's editor checks the special row's stock (40)
        PopupWindow tooMany = editorOf(cart.rv_zc, 0);
        ((EditText) tooMany.getContentView().findViewById(R.id.et_num)).setText("41");
        // 41 is over the special row's stock of 40, so the save is refused with a toast and the
        // editor closes.
        tap(tooMany.getContentView().findViewById(R.id.lin_submit));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(!tooMany.isShowing());
        PopupWindow emptied = editorOf(cart.rv_zc, 0);
        ((EditText) emptied.getContentView().findViewById(R.id.et_num)).setText("");
        // An empty quantity is refused with the under-one message.
        tap(emptied.getContentView().findViewById(R.id.lin_submit));
        assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());

        // several rows after a confirm, then one row by its own button
        check(cart.rvContent, 1);
        // Mall row 1 (g1) and the special row are now chosen, so the delete button counts 2.
        check(cart.rv_zc, 0);
        assertEquals("删除(2)", cart.btn_submit.getText().toString());
        tap(cart.btn_submit);
        assertTrue(Members.dialogShows("是否删除选中的商品?"));
        // Deleting several rows waits for the confirm dialog's 确定 button, and only that tap starts
        // the reload.
        awaitReload(cart, () -> Members.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart.rvContent.getAdapter().getItemCount());
        // The special section hides once its only row is gone, and one mall row (g100) is left.
        assertEquals(View.GONE, cart.ll_zc.getVisibility());
        // A row's own delete button reloads the cart without a dialog, and the VIP section hides
        // with its last row gone.
        awaitReload(cart, () -> tap(row(cart.rv_vip, 0).findViewById(R.id.item_btn_delete)));
        assertEquals(View.GONE, cart.ll_vip.getVisibility());

        // the server's cart is what the screen shows
        CartFragment again = cart(openCart());
        // A freshly opened cart loads from the server and matches what the old screen showed.
        assertEquals(1, again.rvContent.getAdapter().getItemCount());
        assertEquals("g100", again.cartBean.getOrdinaryCommodityList().get(0).getGoodsId());
        assertEquals(View.GONE, again.ll_vip.getVisibility());
    }

    @Test
    public void checkoutOrDeleteWithNothingChosenIsCaught() {
        memberWithCart();
        CartFragment cart = cart(openCart());
        // With nothing chosen, checkout answers with a dialog.
        tap(cart.btn_submit);
        assertTrue(Members.dialogShows("请先选择商品"));
        tap(cart.tv_edit);
        // In edit mode the same empty choice answers with a toast instead.
        tap(cart.btn_submit);
        assertEquals("你还没有选择任何商品哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowTapOpensGoodsAndInvalidRowSaysSo() {
        // The seeded member's cart holds g105, a goods taken off the shelf.
        AppTestSupport.signInSeededMember(); // its cart holds a goods taken off the shelf
        CartActivity activity = openCart();
        CartFragment cart = cart(activity);
        int invalid = -1;
        // The row is found by goods id rather than by a fixed position.
        for (int i = 0; i < cart.cartBean.getOrdinaryCommodityList().size(); i++) {
            if ("g105".equals(cart.cartBean.getOrdinaryCommodityList().get(i).getGoodsId())) {
                invalid = i;
            }
        }
        View row = row(cart.rvContent, invalid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_tv_invalid).getVisibility());
        // An invalid row shows its mark and hides the check box; INVISIBLE keeps the box's space
        // in the layout.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_cb_select).getVisibility());
        tap(row.findViewById(R.id.item_ll_root_view));
        assertEquals("该商品已失效!", ShadowToast.getTextOfLatestToast());
        // Tapping the invalid row only shows a toast and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A new member with a single g5 row; the cart opened next is expected to show that row at
        // position 0.
        addToCart(Members.registerNew().getToken(), "g5", "g5-1", 1, 1, null);
        CartActivity other = openCart();
        tap(row(cart(other).rvContent, 0).findViewById(R.id.item_ll_root_view));
        Intent detail = shadowOf(other).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A valid row opens the product detail with its goods id in the id extra.
        assertEquals("g5", detail.getStringExtra("id"));
    }
}
