package com.tortelin.baipin.util;

import static org.junit.Assert.assertEquals;

import com.tortelin.baipin.bean.RxBusMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

/** The rules the screens rest on: money and text helpers, date formats, the event bus. */
public class UtilRulesTest {

    @Test
    public void moneyFormatsKeepTwoDecimalsWithoutGrouping() {
        assertEquals("1234.50", MyTools.decimalFormat2(1234.5));
        assertEquals("12.00", MyTools.decimalFormat2("12"));
        assertEquals("0.10", MyTools.decimalFormat2("0.1"));
        assertEquals("1234.5", MyTools.decimalFormat(1234.5));
        assertEquals(1234.5, Double.parseDouble(MyTools.decimalFormat(1234.50)), 0);
        assertEquals("1235", MyTools.decimalFormat3(1234.56));
    }

    @Test
    public void subStrTakesTheTextAfterTheMark() {
        assertEquals("12", MyTools.subStr("http://host/web/v1/mall/goods?12", "?", ""));
        assertEquals("b", MyTools.subStr("a[b]c", "[", "]"));
        assertEquals("", MyTools.subStr("shoppingMall", "?", ""));
    }

    @Test
    public void datesFormatForOrdersBirthdaysPaymentAndMessages() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        long ms = c.getTimeInMillis();
        assertEquals("2024-03-05 14:07:09", DateUtil.getDateToString(ms));
        assertEquals("2024-03-05", DateUtil.getDateToString2(ms));
        assertEquals("2024-03-05 14:07", DateUtil.getDateToString3(ms));
        assertEquals("03-05 14:07", DateUtil.getDateToString15(ms));
    }

    @Test
    public void postedMessageReachesRegisteredSubscriberOnly() {
        List<RxBusMessage> got = new ArrayList<>();
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1001, (Object) 5));
        Disposable d = RxBusUtil.getIntanceBus().toObservable(RxBusMessage.class).subscribe(got::add);
        RxBusUtil.getIntanceBus().post("not a message");
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1017, "12"));
        d.dispose();
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1002));
        assertEquals(1, got.size());
        assertEquals(1017, got.get(0).what);
        assertEquals("12", got.get(0).msg);
    }
}
