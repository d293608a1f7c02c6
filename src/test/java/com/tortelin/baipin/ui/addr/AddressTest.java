/*
 * Drives the address screens against the test backend as a newly registered member. manager()
 * opens AddrManagerActivity. Adding and editing go through AddAddrActivity, built from the intent
 * the list screen started, and its region is set by tapping through the city picker dialog. Each
 * test waits for the toast or dialog the app shows, then checks both the list's rows and the
 * backend's own record through call(). Addresses a test needs beforehand are made directly on the
 * server by addAddress; the first address its tests make with the flag true is listed as the
 * default.
 */
package com.tortelin.baipin.ui.addr;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.order.OrderTestSupport.addAddress;
import static com.tortelin.baipin.ui.order.OrderTestSupport.call;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogShows;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogWith;
import static com.tortelin.baipin.ui.order.OrderTestSupport.idle;
import static com.tortelin.baipin.ui.order.OrderTestSupport.newMember;
import static com.tortelin.baipin.ui.order.OrderTestSupport.next;
import static com.tortelin.baipin.ui.order.OrderTestSupport.pause;
import static com.tortelin.baipin.ui.order.OrderTestSupport.row;
import static com.tortelin.baipin.ui.order.OrderTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses: the list, adding through the city picker with the form's checks, editing, deleting, the default. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    /**
     * Builds the list screen through its whole lifecycle and idles once, so its first load has
     * begun before the caller waits on rows.
     */
    private static AddrManagerActivity manager() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddrManagerActivity.class);
        AddrManagerActivity activity = Robolectric.buildActivity(AddrManagerActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(AddrManagerActivity activity) {
        return activity.findViewById(R.id.rv_content);
    }

    /** The rows the list holds (its data, not its empty view). */
    private static int rows(AddrManagerActivity activity) {
        // Counts the adapter's data rather than its item count, because an empty list still shows
        // one item, its empty view, as the first test's wait expects.
        return ((BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getData().size();
    }

    /** Picks province, city and district by their places in the picker's lists. */
    private static void pickRegion(AddAddrActivity form, int... places) {
        form.findViewById(R.id.tv_district).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ListView levels = findList(picker.getWindow().getDecorView());
        for (int place : places) {
            levels.performItemClick(levels.getAdapter().getView(place, null, levels), place, place);
            idle();
        }
        assertFalse(picker.isShowing());
    }

    /**
     * Searches depth first and returns the first ListView under view, or null.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(AddAddrActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addressAddedThroughTheCityPickerIsListedAsTheDefault() {
        newMember();
        AddrManagerActivity activity = manager();
        // An empty list has no rows yet still has one item, its empty view.
        idleUntil("empty list", () -> rows(activity) == 0 && list(activity).getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.btn_add).performClick();
        // next() gives the intent the list screen started, so the form is built as the app would
        // open it.
        AddAddrActivity form = Robolectric.buildActivity(AddAddrActivity.class, next(activity, AddAddrActivity.class)).setup().get();
        type(form, R.id.et_name, "王小明");
        type(form, R.id.et_mobile, "13912345678");
        type(form, R.id.et_zipcode, "100020");
        pickRegion(form, 0, 0, 2);
        assertEquals("北京市北京市朝阳区", ((TextView) form.findViewById(R.id.tv_district)).getText().toString());
        type(form, R.id.et_detail, "建国路88号");
        form.findViewById(R.id.btn_submit).performClick();

        idleUntil("saved", () -> "添加地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving closes the form; the list must then reload by itself.
        assertTrue(form.isFinishing());
        idleUntil("list reloaded", () -> rows(activity) == 1);
        android.view.View first = row(list(activity), 0);
        assertEquals("王小明", ((TextView) first.findViewById(R.id.item_tv_name)).getText().toString());
        assertEquals("北京市北京市朝阳区建国路88号", ((TextView) first.findViewById(R.id.item_tv_addr)).getText().toString());
        // the first address is the member's default: marked, and not to be unmarked
        CheckBox isDefault = first.findViewById(R.id.item_cb_default);
        assertTrue(isDefault.isChecked());
        assertFalse(isDefault.isEnabled());
        // The backend keeps the district's code, here 110105 for the picks 0, 0, 2.
        assertEquals("110105", call("GET", "api/v1/member/address/get_default", null).getAsJsonObject().get("District").getAsString());
    }

    @Test
    public void formChecksEachFieldInTurnBeforeSending() {
        newMember();
        AddAddrActivity form = Robolectric.buildActivity(AddAddrActivity.class).setup().get();
        form.findViewById(R.id.btn_submit).performClick();
        // With every field empty, the name check comes first; each later step fixes one field and
        // expects the tip of the next check in order.
        idleUntil("name tip", () -> dialogShows("收货人姓名不能为空"));

        type(form, R.id.et_name, "王小明");
        // Ten digits, one short of a mobile number.
        type(form, R.id.et_mobile, "1391234567");
        pause();
        form.findViewById(R.id.btn_submit).performClick();
        idleUntil("mobile tip", () -> dialogShows("请输入正确的手机号"));

        type(form, R.id.et_mobile, "13912345678");
        // Five digits, where a postal code needs six.
        type(form, R.id.et_zipcode, "10002");
        pause();
        form.findViewById(R.id.btn_submit).performClick();
        idleUntil("zip tip", () -> dialogShows("请输入正确的邮政编码"));

        type(form, R.id.et_zipcode, "100020");
        pause();
        form.findViewById(R.id.btn_submit).performClick();
        idleUntil("region tip", () -> dialogShows("请选择省市"));

        // Any region passes the region check, which leaves only the empty detail to be caught.
        pickRegion(form, 1, 0, 0);
        pause();
        form.findViewById(R.id.btn_submit).performClick();
        idleUntil("detail tip", () -> dialogShows("详细地址不能为空"));

        assertFalse(form.isFinishing());
        // None of the failed checks sent anything: the member still has no addresses on the
        // server.
        assertEquals(0, call("GET", "api/v1/member/address", null).getAsJsonArray().size());
    }

    @Test
    public void editingAnAddressSavesTheNewDetail() {
        newMember();
        // With the flag false, this member's only address is made on the server before the list
        // opens.
        addAddress("李雷", false);
        AddrManagerActivity activity = manager();
        idleUntil("one row", () -> rows(activity) == 1);
        // Edit on the only row opens the form filled in with that address.
        row(list(activity), 0).findViewById(R.id.item_tv_edit).performClick();

        AddAddrActivity form = Robolectric.buildActivity(AddAddrActivity.class, next(activity, AddAddrActivity.class)).setup().get();
        assertEquals("李雷", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("北京市北京市朝阳区", ((TextView) form.findViewById(R.id.tv_district)).getText().toString());
        type(form, R.id.et_detail, "光华路2号");
        form.findViewById(R.id.btn_submit).performClick();

        idleUntil("saved", () -> "修改地址成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("list shows it", () -> rows(activity) == 1 && ((TextView) row(list(activity), 0)
                .findViewById(R.id.item_tv_addr)).getText().toString().equals("北京市北京市朝阳区光华路2号"));
        JsonArray all = call("GET", "api/v1/member/address", null).getAsJsonArray();
        assertEquals(1, all.size());
        // Editing kept one address and its district; only the detail changed.
        assertEquals("110105", all.get(0).getAsJsonObject().get("District").getAsString());
    }

    @Test
    public void deletingAsksFirstThenRemovesTheRow() {
        newMember();
        addAddress("韩梅梅", true);
        addAddress("李雷", false);
        AddrManagerActivity activity = manager();
        idleUntil("two rows", () -> rows(activity) == 2);

        // Taps delete on the second row, 李雷; the app asks before deleting.
        row(list(activity), 1).findViewById(R.id.item_tv_del).performClick();
        idle();
        Dialog ask = dialogWith("是否确定删除该地址?");
        tapText(ask.getWindow().getDecorView(), "取消");
        // Cancel sends nothing, so both addresses remain on the server.
        assertEquals(2, call("GET", "api/v1/member/address", null).getAsJsonArray().size());

        row(list(activity), 1).findViewById(R.id.item_tv_del).performClick();
        idle();
        tapText(dialogWith("是否确定删除该地址?").getWindow().getDecorView(), "确定");
        idleUntil("deleted", () -> dialogShows("删除地址成功"));
        // By the time the success dialog shows, the list has already dropped the row.
        assertEquals(1, rows(activity));
        assertEquals("韩梅梅", ((TextView) row(list(activity), 0).findViewById(R.id.item_tv_name)).getText().toString());
        JsonArray all = call("GET", "api/v1/member/address", null).getAsJsonArray();
        assertEquals(1, all.size());
        assertEquals("韩梅梅", all.get(0).getAsJsonObject().get("Contact").getAsString());
    }

    @Test
    public void settingADefaultMarksOnlyThatOne() {
        newMember();
        addAddress("韩梅梅", true);
        String second = addAddress("李雷", false);
        AddrManagerActivity activity = manager();
        idleUntil("two rows", () -> rows(activity) == 2);
        // The first address was made as the default and shows checked.
        assertTrue(((CheckBox) row(list(activity), 0).findViewById(R.id.item_cb_default)).isChecked());

        row(list(activity), 1).findViewById(R.id.item_cb_default).performClick();
        idleUntil("second marked", () -> ((CheckBox) row(list(activity), 1).findViewById(R.id.item_cb_default)).isChecked()
                && !((CheckBox) row(list(activity), 0).findViewById(R.id.item_cb_default)).isChecked());
        // The old default can now be ticked again, while the new one cannot be unticked.
        assertTrue(row(list(activity), 0).findViewById(R.id.item_cb_default).isEnabled());
        assertFalse(row(list(activity), 1).findViewById(R.id.item_cb_default).isEnabled());
        // The server's default is now the address id that addAddress returned for the second one.
        assertEquals(second, call("GET", "api/v1/member/address/get_default", null).getAsJsonObject().get("AddressId").getAsString());
    }
}
