/* Part of the stand-in backend (see BackendServer): the member's delivery addresses; confirming and placing orders
 * from cart rows or one SKU, with goods totals, freight, coupon, points and balance computed here from the catalog's
 * prices; paying (Alipay order string, WeChat signed fields); the order list by tab and the actions that move an
 * order on (cancel, urge, confirm, delete, expiry); refunds and evaluations. The states only the shop can reach
 * (shipped, refund approved) come from seed-order.json for the seeded member. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class OrderApi {
  static final long PAY_WINDOW = 30 * 60 * 1000L; // an unpaid order closes after this
  static final long RECEIVE_WINDOW = 10L * 24 * 3600 * 1000; // a shipped order counts as received after this
  static final long RETURN_WINDOW = 7L * 24 * 3600 * 1000; // the goods of an approved return go back within this

  private final Store st;
  private final JsonObject rules; // seed "OrderRules": freight, points, balance, pay accounts
  private final String payKey; // signs the pay answers
  private final SecureRandom random = new SecureRandom();

  private OrderApi(Store st) {
    this.st = st;
    this.rules = st.seed.has("OrderRules") ? st.seed.getAsJsonObject("OrderRules") : new JsonObject();
    byte[] key = new byte[16];
    random.nextBytes(key);
    this.payKey = hex(key);
  }

  private static Store registered;

  static void register(BackendServer s) {
    registered = s.store;
    OrderApi api = new OrderApi(s.store);
    s.store.freight = api::freight;
    api.seedMembers();
    api.addresses(s);
    api.confirm(s);
    api.pay(s);
    api.orders(s);
    api.refunds(s);
    api.evaluations(s);
  }

  // ---------------------------------------------------------------- addresses

  private void addresses(BackendServer s) {
    s.route("GET", "api/v1/member/address", r -> r.member().addresses);
    s.route("POST", "api/v1/member/address", r -> {
      Store.User u = r.member();
      String contact = r.b("Contact");
      String phone = r.b("Phone");
      String code = r.b("Code");
      if (empty(contact)) {
        throw new BackendServer.ApiError(40050, "收货人姓名不能为空");
      }
      if (phone == null || !phone.matches("1\\d{10}")) {
        throw new BackendServer.ApiError(40050, "请输入正确的手机号");
      }
      if (code == null || !code.matches("\\d{6}")) {
        throw new BackendServer.ApiError(40050, "请输入正确的邮政编码");
      }
      if (empty(r.b("Province"))) {
        throw new BackendServer.ApiError(40050, "请选择省市");
      }
      if (empty(r.b("Address"))) {
        throw new BackendServer.ApiError(40050, "详细地址不能为空");
      }
      JsonObject a;
      if (empty(r.b("AddressId"))) {
        a = new JsonObject();
        a.addProperty("AddressId", st.newId());
        // a member's first address is the default one
        a.addProperty("IsDefault", u.addresses.size() == 0);
        u.addresses.add(a);
      } else {
        a = address(u, r.b("AddressId"));
      }
      for (String f : new String[] {"Address", "Contact", "Phone", "Province", "City", "District", "ProvinceName",
          "CityName", "DistrictName", "Code"}) {
        a.addProperty(f, r.b(f));
      }
      if (r.body.has("IsDefault") && r.body.get("IsDefault").getAsBoolean()) {
        markDefault(u, a);
      }
      return null;
    });
    s.route("DELETE", "api/v1/member/address", r -> {
      Store.User u = r.member();
      u.addresses.remove(address(u, r.b("Id")));
      return null;
    });
    s.route("POST", "api/v1/member/address/set_default", r -> {
      Store.User u = r.member();
      markDefault(u, address(u, r.b("AddressId")));
      return null;
    });
    s.route("GET", "api/v1/member/address/get_default", r -> {
      for (JsonElement e : r.member().addresses) {
        if (e.getAsJsonObject().get("IsDefault").getAsBoolean()) {
          return e;
        }
      }
      return null; // no default address: the app shows its add-address row
    });
    s.route("GET", "api/v1/member/address/get_details", r -> address(r.member(), r.q("AddressId")));
    s.route("GET", "api/v1/member/address/get_freight", r -> {
      JsonObject o = new JsonObject();
      o.addProperty("Freight", freight(address(r.member(), r.q("AddressId"))));
      return o;
    });
  }

  private static JsonObject address(Store.User u, String id) {
    for (JsonElement e : u.addresses) {
      if (e.getAsJsonObject().get("AddressId").getAsString().equals(id)) {
        return e.getAsJsonObject();
      }
    }
    throw new BackendServer.ApiError(40051, "收货地址不存在");
  }

  private static void markDefault(Store.User u, JsonObject chosen) {
    for (JsonElement e : u.addresses) {
      e.getAsJsonObject().addProperty("IsDefault", e == chosen);
    }
  }

  /** Free delivery to the provinces the rules name, the default fee elsewhere. */
  private double freight(JsonObject address) {
    JsonObject f = rules.getAsJsonObject("Freight");
    for (JsonElement p : f.getAsJsonArray("FreeProvinces")) {
      if (p.getAsString().equals(str(address, "Province"))) {
        return 0;
      }
    }
    return f.get("Default").getAsDouble();
  }

  // ---------------------------------------------------------------- confirm and submit

  private void confirm(BackendServer s) {
    s.route("GET", "api/v1/coupon/coupon_integra", r -> {
      Store.User u = r.member();
      double total = r.q("TotalPrice") == null ? 0 : Double.parseDouble(r.q("TotalPrice"));
      int usable = 0;
      for (JsonObject c : coupons(u)) {
        if (c.get("MoneyFull").getAsDouble() <= total + 0.001) {
          usable++;
        }
      }
      JsonObject o = new JsonObject();
      o.addProperty("Count", usable);
      o.addProperty("Integral", u.integral);
      o.addProperty("IntegralProportion", rules.get("IntegralProportion").getAsDouble());
      o.addProperty("IntegralCondition", 0);
      o.addProperty("RemainAccount", u.remainAccount);
      o.addProperty("AccountDiscount", rules.get("AccountDiscount").getAsDouble());
      return o;
    });
    s.route("POST", "api/v1/order", r -> submit(r.member(), r));
  }

  /** The member's coupons not yet spent: the new-user gift once it has been received. */
  private List<JsonObject> coupons(Store.User u) {
    List<JsonObject> out = new ArrayList<>();
    if (u.couponReceived) {
      for (JsonElement e : st.array("NewUserCoupons")) {
        if (!u.usedCoupons.contains(str(e.getAsJsonObject(), "Oid"))) {
          out.add(e.getAsJsonObject());
        }
      }
    }
    return out;
  }

  private JsonObject submit(Store.User u, BackendServer.Req r) {
    JsonObject address = address(u, r.b("AddressId"));
    // the goods: the caller's cart rows, or one SKU bought at once
    List<JsonObject> goods = new ArrayList<>();
    List<String> cartIds = new ArrayList<>();
    if (!empty(r.b("CartIds"))) {
      for (String id : r.b("CartIds").split(",")) {
        JsonObject row = cartRow(u, id.trim());
        if (row == null) {
          throw new BackendServer.ApiError(40061, "购物车商品已失效，请刷新购物车");
        }
        cartIds.add(id.trim());
        goods.add(line(str(row, "GoodsId"), str(row, "SingleGoodsId"), row.get("Quantity").getAsInt(),
            row.has("Channel") ? row.get("Channel").getAsInt() : 1, str(row, "SpecialActivitiesId")));
      }
    } else {
      int quantity = r.b("Quantity") == null ? 0 : Integer.parseInt(r.b("Quantity"));
      goods.add(line(r.b("GoodsId"), r.b("SingleGoodsId"), quantity,
          r.b("Channel") == null ? 1 : Integer.parseInt(r.b("Channel")), r.b("SpecialActivitiesId")));
    }
    if (goods.isEmpty()) {
      throw new BackendServer.ApiError(40061, "请选择要购买的商品");
    }

    double total = 0;
    int amount = 0;
    int upperIntegral = 0;
    for (JsonObject g : goods) {
      int q = g.get("Quantity").getAsInt();
      total += g.get("ShopPrice").getAsDouble() * q;
      amount += q;
      upperIntegral += g.remove("_UpperIntegral").getAsInt() * q;
    }
    total = round2(total);

    // balance: at most what the member holds and the goods cost, deducted at the rules' rate
    double usedAccount = r.body.has("UsedAccount") ? r.body.get("UsedAccount").getAsDouble() : 0;
    if (usedAccount < 0 || usedAccount > Math.min(u.remainAccount, total) + 0.001) {
      throw new BackendServer.ApiError(40062, "可用折扣不足");
    }
    double accountMoney = round2(usedAccount * rules.get("AccountDiscount").getAsDouble());

    // coupon: one of the member's unspent coupons whose threshold the goods reach after the balance
    String couponId = empty(r.b("CouponsId")) ? null : r.b("CouponsId");
    double couponMoney = 0;
    if (couponId != null) {
      JsonObject coupon = null;
      for (JsonObject c : coupons(u)) {
        if (str(c, "Oid").equals(couponId)) {
          coupon = c;
        }
      }
      if (coupon == null || coupon.get("MoneyFull").getAsDouble() > total - accountMoney + 0.001) {
        throw new BackendServer.ApiError(40063, "优惠券不可用");
      }
      couponMoney = coupon.get("MoneySubtract").getAsDouble();
    }

    // points: at most the goods' ceilings and the member's points, worth no more than what is left to pay
    int usedIntegral = r.body.has("UsedIntegral") ? r.body.get("UsedIntegral").getAsInt() : 0;
    if (usedIntegral < 0 || usedIntegral > Math.min(upperIntegral, u.integral)) {
      throw new BackendServer.ApiError(40064, "可用积分不足");
    }
    double left = Math.max(0, total - accountMoney - couponMoney);
    double integralMoney = round2(Math.min(usedIntegral / rules.get("IntegralProportion").getAsDouble(), left));

    double shipping = freight(address);
    double payFee = round2(Math.max(0, total - accountMoney - couponMoney - integralMoney) + shipping);

    long now = System.currentTimeMillis();
    JsonObject o = new JsonObject();
    o.addProperty("Id", st.newId());
    o.addProperty("OrderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + st.newId());
    o.addProperty("GoodsAmount", total);
    o.addProperty("PayFee", payFee);
    o.addProperty("Amount", amount);
    o.addProperty("OrderStatus", "0");
    o.addProperty("ShippingStatus", "0");
    o.addProperty("PayStatus", "0");
    o.addProperty("EvaluateStatus", "0");
    o.addProperty("ShippingFee", shipping);
    o.addProperty("IsUrge", false);
    o.add("RefundId", JsonNull.INSTANCE);
    o.addProperty("RefundStatus", 0);
    o.addProperty("NeedDeliver", true);
    putAddress(o, address);
    for (String f : new String[] {"ShippingName", "ShippingCode", "ShippingNo", "ExpressContext", "ExpressTime",
        "ShippingTime", "PayMethod"}) {
      o.addProperty(f, "");
    }
    o.addProperty("Memo", r.b("Remark") == null ? "" : r.b("Remark"));
    o.addProperty("CreateTime", String.valueOf(now));
    o.addProperty("IsRemind", "0");
    o.addProperty("AccountMoney", money(accountMoney));
    o.addProperty("CouponMoney", money(couponMoney));
    o.addProperty("IntegralMoney", money(integralMoney));
    JsonArray lines = new JsonArray();
    for (JsonObject g : goods) {
      lines.add(g);
    }
    o.add("OrderGoods", lines);
    // what the order took from the member, given back if it is cancelled
    o.addProperty("_UsedIntegral", usedIntegral);
    o.addProperty("_UsedAccount", usedAccount);
    if (couponId != null) {
      o.addProperty("_CouponId", couponId);
      u.usedCoupons.add(couponId);
    }
    u.integral -= usedIntegral;
    u.remainAccount = round2(u.remainAccount - usedAccount);
    u.orders.add(o);
    for (String id : cartIds) {
      removeCartRow(u, id);
    }

    JsonObject answer = new JsonObject();
    answer.addProperty("OrderId", str(o, "Id"));
    answer.addProperty("OrderNo", str(o, "OrderNo"));
    answer.addProperty("PayFee", payFee);
    answer.addProperty("Subject", str(lines.get(0).getAsJsonObject(), "Name"));
    answer.addProperty("CreateTime", now);
    return answer;
  }

  /** One order line (OrderProductBean) for quantity of the catalog's SKU, at its current price. */
  private JsonObject line(String goodsId, String singleGoodsId, int quantity, int channel, String specialId) {
    JsonObject sku = sku(goodsId, singleGoodsId);
    if (sku == null) {
      throw new BackendServer.ApiError(40065, "商品不存在或已下架");
    }
    if (quantity < 1) {
      throw new BackendServer.ApiError(40066, "请选择购买数量");
    }
    if (quantity > sku.get("Stock").getAsInt()) {
      throw new BackendServer.ApiError(40067, "商品库存不足");
    }
    JsonObject g = new JsonObject();
    g.addProperty("OrderInfoId", st.newId());
    g.addProperty("Image", str(sku, "Image"));
    g.addProperty("Name", str(sku, "Name"));
    g.addProperty("GoodsId", goodsId);
    g.addProperty("SingleGoodsId", singleGoodsId);
    g.addProperty("Quantity", quantity);
    g.addProperty("ShopPrice", sku.get("ShopPrice").getAsDouble());
    g.addProperty("OriginalPrice", sku.get("OriginalPrice").getAsDouble());
    StringBuilder attribute = new StringBuilder();
    JsonArray specs = sku.has("SpecItemViewList") ? sku.getAsJsonArray("SpecItemViewList") : new JsonArray();
    for (JsonElement e : specs) {
      attribute.append(attribute.length() == 0 ? "" : " ").append(str(e.getAsJsonObject(), "SpecName")).append(":")
          .append(str(e.getAsJsonObject(), "SpecValue"));
    }
    g.addProperty("Attribute", attribute.toString());
    g.addProperty("Unit", "件");
    g.addProperty("RefundStatus", 0);
    g.addProperty("RefundAmount", "0");
    g.add("RefundId", JsonNull.INSTANCE);
    g.add("PicUrls", JsonNull.INSTANCE);
    g.add("Content", JsonNull.INSTANCE);
    g.addProperty("CommodityScore", 0);
    g.addProperty("ServiceScore", 0);
    g.addProperty("Channel", channel);
    g.addProperty("SpecialActivitiesId", specialId);
    g.add("SpecItemViewList", specs);
    g.addProperty("_UpperIntegral", sku.has("UpperIntegral") ? sku.get("UpperIntegral").getAsInt() : 0);
    return g;
  }

  // ---------------------------------------------------------------- pay

  private void pay(BackendServer s) {
    st.payables.put("1", (u, no) -> {
      for (JsonElement e : u.orders) {
        JsonObject o = e.getAsJsonObject();
        if (no != null && no.equals(str(o, "OrderNo")) && !o.has("_Deleted")) {
          refresh(st, u, o);
          if (!"0".equals(str(o, "OrderStatus"))) {
            throw new BackendServer.ApiError(40070, "4".equals(str(o, "OrderStatus")) ? "订单已关闭" : "订单已支付");
          }
          return o.get("PayFee").getAsDouble();
        }
      }
      throw new BackendServer.ApiError(40060, "订单不存在");
    });
    s.route("POST", "api/pay/unifiedorder", r -> {
      Store.User u = r.member();
      java.util.function.BiFunction<Store.User, String, Double> payable = st.payables.get(r.b("ExtraCommonParam"));
      if (payable == null) {
        throw new BackendServer.ApiError(40071, "订单类型错误");
      }
      double fee = payable.apply(u, r.b("OutTradeNo"));
      JsonObject pay = rules.getAsJsonObject("Pay");
      JsonObject o = new JsonObject();
      if ("alipay".equals(r.b("Payment"))) {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", str(pay, "AlipayAppId"));
        p.put("method", "alipay.trade.app.pay");
        p.put("charset", "utf-8");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        p.put("biz_content", "{\"out_trade_no\":\"" + r.b("OutTradeNo") + "\",\"total_amount\":\"" + money(fee)
            + "\",\"subject\":\"播品订单\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
          q.append(q.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        // Alipay signs an app-pay orderString with the merchant's RSA private key (sign_type RSA2
        // or RSA). This stub instead signs the already-encoded query with MD5 and payKey, which is
        // drawn at random when the server starts. Only this server could check that signature.
        o.addProperty("orderString", q + "&sign_type=MD5&sign=" + md5(q + payKey));
      } else if ("wechat".equals(r.b("Payment"))) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", str(pay, "WechatAppId"));
        p.put("partnerid", str(pay, "WechatPartnerId"));
        // This prepay id is made up locally. In WeChat Pay it comes back from the merchant's
        // unified-order call to WeChat's server, so WeChat itself has no record of this one.
        p.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
          q.append(e.getKey()).append('=').append(e.getValue()).append('&');
          o.addProperty(e.getKey(), e.getValue());
        }
        // This follows WeChat Pay v2 in signing the sorted fields with MD5, adding "key=" and the
        // merchant's API key, and upper-casing the result. Here, though, the key is the random
        // payKey, so only this server produces a matching sign.
        o.addProperty("sign", md5(q + "key=" + payKey).toUpperCase());
      } else {
        throw new BackendServer.ApiError(40072, "请选择支付方式");
      }
      return o;
    });
    s.route("PATCH", "api/v1/order/zero_pay_success", r -> {
      Store.User u = r.member();
      String no = r.b("OutTradeNo");
      double fee = st.payables.get("1").apply(u, no);
      if (fee != 0) {
        throw new BackendServer.ApiError(40073, "订单需要支付");
      }
      for (JsonElement e : u.orders) {
        JsonObject o = e.getAsJsonObject();
        if (no.equals(str(o, "OrderNo"))) {
          paid(st, o, "0");
        }
      }
      return null;
    });
  }

  /** The order is paid (method "1" Alipay, "2" WeChat, "0" nothing to pay) and waits for delivery: its goods leave
   *  the stock now (an unpaid order holds none). */
  static void paid(Store st, JsonObject o, String method) {
    o.addProperty("OrderStatus", "1");
    o.addProperty("PayStatus", "1");
    o.addProperty("PayMethod", method);
    for (JsonElement e : o.getAsJsonArray("OrderGoods")) {
      JsonObject g = e.getAsJsonObject();
      ShopApi.takeStock(st, str(g, "GoodsId"), str(g, "SingleGoodsId"), g.get("Quantity").getAsInt());
    }
  }

  // ---------------------------------------------------------------- orders

  private void orders(BackendServer s) {
    s.route("GET", "api/v1/order", r -> {
      Store.User u = r.member();
      JsonArray rows = list(st, u, r.qInt("OrderType", 0), r.q("KeyWords"));
      JsonObject page = Store.page(rows, "Orders", r.qInt("Page", 1), r.qInt("Limit", 10));
      return page;
    });
    s.route("GET", "api/v1/order/info", r -> {
      JsonObject o = view(order(st, r.member(), r.q("Id")));
      // an order whose every product is in an open refund is in after-sale ("5", as its after-sale rows); with only
      // some of them it keeps its state (the app's order detail warns of those when the receipt is confirmed)
      boolean afterSale = true;
      for (JsonElement g : o.getAsJsonArray("OrderGoods")) {
        int rs = g.getAsJsonObject().get("RefundStatus").getAsInt();
        afterSale &= rs > 0 && rs < 6;
      }
      if (afterSale) {
        o.addProperty("OrderStatus", "5");
        o.addProperty("RefundId", str(o.getAsJsonArray("OrderGoods").get(0).getAsJsonObject(), "RefundId"));
      }
      return o;
    });
    s.route("GET", "api/v1/order/cancelCause", r -> {
      JsonObject o = new JsonObject();
      o.add("CancelCauseList", names(rules.getAsJsonArray("CancelCauses")));
      return o;
    });
    s.route("PATCH", "api/v1/order/cancel", r -> {
      Store.User u = r.member();
      JsonObject o = order(st, u, r.b("Id"));
      if (!"0".equals(str(o, "OrderStatus"))) {
        throw new BackendServer.ApiError(40074, "只能取消未付款的订单");
      }
      close(st, u, o, empty(r.b("CancelInfo")) ? "" : r.b("CancelInfo"));
      return null;
    });
    s.route("PATCH", "api/v1/order/urge", r -> {
      JsonObject o = order(st, r.member(), r.b("Id"));
      if (!"1".equals(str(o, "OrderStatus"))) {
        throw new BackendServer.ApiError(40075, "订单不在待发货状态");
      }
      o.addProperty("IsUrge", true);
      o.addProperty("IsRemind", "1");
      return null;
    });
    s.route("PATCH", "api/v1/order/confirm", r -> {
      Store.User u = r.member();
      JsonObject o = order(st, u, r.b("Id"));
      if (!"2".equals(str(o, "OrderStatus"))) {
        throw new BackendServer.ApiError(40076, "订单不在待收货状态");
      }
      received(st, u, o);
      return null;
    });
    s.route("DELETE", "api/v1/order", r -> {
      JsonObject o = order(st, r.member(), r.b("Id"));
      if (!"3".equals(str(o, "OrderStatus")) && !"4".equals(str(o, "OrderStatus"))) {
        throw new BackendServer.ApiError(40077, "只能删除已完成或已关闭的订单");
      }
      o.addProperty("_Deleted", true);
      return null;
    });
  }

  /** As list(st, u, type, keyWords) on the store of the server that registered this area last (the Mine tab's
   *  counts read it so). */
  static JsonArray list(Store.User u, int type, String keyWords) {
    return list(registered, u, type, keyWords);
  }

  /** The rows of one tab of My orders (0 all, 1 to pay, 2 to ship, 3 to receive, 4 to evaluate, 5 after-sale),
   *  newest first; after-sale rows are the refunds, each shown as its order with that one product (status "5"). */
  static JsonArray list(Store st, Store.User u, int type, String keyWords) {
    JsonArray rows = new JsonArray();
    if (type == 5) {
      for (int i = u.refunds.size() - 1; i >= 0; i--) {
        JsonObject refund = u.refunds.get(i).getAsJsonObject();
        JsonObject o = find(st, u, str(refund, "OrderId"));
        if (o == null) {
          continue;
        }
        JsonObject row = view(o);
        row.addProperty("OrderStatus", "5");
        row.addProperty("RefundId", str(refund, "Id"));
        JsonArray goods = new JsonArray();
        for (JsonElement g : row.getAsJsonArray("OrderGoods")) {
          if (str(g.getAsJsonObject(), "OrderInfoId").equals(str(refund, "OrderInfoId"))) {
            if (refund.get("Status").getAsInt() == 1) {
              // withdrawn: its own state, not that of a later application for the product
              g.getAsJsonObject().addProperty("RefundStatus", 7);
            }
            goods.add(g);
            row.addProperty("Amount", g.getAsJsonObject().get("Quantity").getAsInt());
            row.addProperty("RefundStatus", g.getAsJsonObject().get("RefundStatus").getAsInt());
          }
        }
        row.add("OrderGoods", goods);
        rows.add(row);
      }
      return rows;
    }
    for (int i = u.orders.size() - 1; i >= 0; i--) {
      JsonObject o = u.orders.get(i).getAsJsonObject();
      if (o.has("_Deleted")) {
        continue;
      }
      refresh(st, u, o);
      String status = str(o, "OrderStatus");
      boolean in;
      switch (type) {
        case 1:
          in = status.equals("0");
          break;
        case 2:
          in = status.equals("1");
          break;
        case 3:
          in = status.equals("2");
          break;
        case 4:
          in = status.equals("3") && "0".equals(str(o, "EvaluateStatus"));
          break;
        default:
          in = true;
      }
      if (in && !empty(keyWords)) {
        in = str(o, "OrderNo").contains(keyWords);
        for (JsonElement g : o.getAsJsonArray("OrderGoods")) {
          in |= str(g.getAsJsonObject(), "Name").contains(keyWords);
        }
      }
      if (in) {
        rows.add(view(o));
      }
    }
    return rows;
  }

  private static JsonObject find(Store st, Store.User u, String id) {
    for (JsonElement e : u.orders) {
      JsonObject o = e.getAsJsonObject();
      if (str(o, "Id").equals(id) && !o.has("_Deleted")) {
        refresh(st, u, o);
        return o;
      }
    }
    return null;
  }

  private static JsonObject order(Store st, Store.User u, String id) {
    JsonObject o = find(st, u, id);
    if (o == null) {
      throw new BackendServer.ApiError(40060, "订单不存在");
    }
    return o;
  }

  /** Moves an order on by the clock: an unpaid one closes when its time to pay is over, a shipped one counts as
   *  received when its time to confirm is over; OverTime is the time left in ms. */
  static void refresh(Store st, Store.User u, JsonObject o) {
    long now = System.currentTimeMillis();
    String status = str(o, "OrderStatus");
    if (status.equals("0")) {
      long left = Long.parseLong(str(o, "CreateTime")) + PAY_WINDOW - now;
      if (left <= 0) {
        close(st, u, o, "订单超时");
        o.addProperty("OverTime", "0");
      } else {
        o.addProperty("OverTime", String.valueOf(left));
      }
    } else if (status.equals("2")) {
      long left = Long.parseLong(str(o, "ShippingTime")) + RECEIVE_WINDOW - now;
      o.addProperty("OverTime", String.valueOf(Math.max(0, left)));
      if (left <= 0) {
        received(st, u, o);
      }
    } else {
      o.addProperty("OverTime", "0");
    }
  }

  /** Closes an unpaid order and gives the member back its points, balance and coupon. */
  private static void close(Store st, Store.User u, JsonObject o, String why) {
    o.addProperty("OrderStatus", "4");
    o.addProperty("_CancelInfo", why);
    u.integral += o.get("_UsedIntegral").getAsInt();
    u.remainAccount = round2(u.remainAccount + o.get("_UsedAccount").getAsDouble());
    if (o.has("_CouponId")) {
      u.usedCoupons.remove(str(o, "_CouponId"));
    }
  }

  /** The buyer has the goods: the order is done and waits for an evaluation; open refunds are withdrawn. */
  private static void received(Store st, Store.User u, JsonObject o) {
    o.addProperty("OrderStatus", "3");
    o.addProperty("EvaluateStatus", "0");
    for (JsonElement g : o.getAsJsonArray("OrderGoods")) {
      int rs = g.getAsJsonObject().get("RefundStatus").getAsInt();
      if (rs > 0 && rs < 6) {
        JsonObject refund = refund(st, u, str(g.getAsJsonObject(), "RefundId"));
        refund.addProperty("Status", 1);
        g.getAsJsonObject().addProperty("RefundStatus", 7);
      }
    }
  }

  // ---------------------------------------------------------------- refunds

  private void refunds(BackendServer s) {
    s.route("GET", "api/v1/order/refundCause", r -> {
      JsonObject o = new JsonObject();
      o.add("RefundCauseList", names(rules.getAsJsonArray("RefundCauses")));
      return o;
    });
    s.route("GET", "api/v1/order/refund", r -> {
      Store.User u = r.member();
      if (!empty(r.q("RefundId"))) {
        return view(refund(st, u, r.q("RefundId")));
      }
      // no refund yet: what an application for this product would give back
      JsonObject[] og = orderLine(st, u, r.q("OrderInfoId"));
      JsonObject o = new JsonObject();
      o.addProperty("OrderId", str(og[0], "Id"));
      o.addProperty("OrderInfoId", str(og[1], "OrderInfoId"));
      o.addProperty("SingleGoodsId", str(og[1], "SingleGoodsId"));
      o.addProperty("RefundMoney", refundable(og[0], og[1]));
      o.addProperty("Integeral", integralShare(og[0], og[1]));
      o.addProperty("PayMethod", payMethod(og[0]));
      o.addProperty("Type", "1".equals(str(og[0], "OrderStatus")) ? 0 : 1);
      o.addProperty("Status", 0);
      JsonArray goods = new JsonArray();
      goods.add(view(og[1]));
      o.add("OrderGoods", goods);
      return o;
    });
    s.route("POST", "api/v1/order/refund", r -> {
      Store.User u = r.member();
      JsonObject[] og = orderLine(st, u, r.b("OrderInfoId"));
      JsonObject o = og[0];
      JsonObject g = og[1];
      String status = str(o, "OrderStatus");
      if (!status.equals("1") && !status.equals("2") && !status.equals("3")) {
        throw new BackendServer.ApiError(40080, "该订单不能申请退款");
      }
      int rs = g.get("RefundStatus").getAsInt();
      if (rs != 0 && rs != 7) {
        throw new BackendServer.ApiError(40081, "该商品已申请退款");
      }
      double amount = checkRefund(r, o, g);
      JsonObject refund = new JsonObject();
      refund.addProperty("Id", st.newId());
      refund.addProperty("RefundNo", "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.newId());
      refund.addProperty("OrderId", str(o, "Id"));
      refund.addProperty("OrderInfoId", str(g, "OrderInfoId"));
      refund.addProperty("SingleGoodsId", str(g, "SingleGoodsId"));
      refund.addProperty("RefundMoney", amount);
      refund.addProperty("Integeral", integralShare(o, g));
      refund.addProperty("PayMethod", payMethod(o));
      refund.addProperty("SingleRefund", true);
      refund.addProperty("ReviewResult", false);
      refund.addProperty("ReviewMemo", "");
      refund.addProperty("ReviewTime", "");
      refund.addProperty("RefundAllow", true);
      refund.addProperty("RefundAgain", "0");
      refund.addProperty("ShippingName", "");
      refund.addProperty("ShippingNo", "");
      refund.addProperty("ShippingMeno", "");
      refund.addProperty("ShippingTime", "");
      refund.addProperty("CreatTime", String.valueOf(System.currentTimeMillis()));
      refund.addProperty("OverTime", 0);
      refund.addProperty("ServiceTel", str(rules, "ServiceTel"));
      refund.addProperty("Status", 0);
      fillRefund(refund, r, amount);
      u.refunds.add(refund);
      g.addProperty("RefundStatus", 1);
      g.addProperty("RefundId", str(refund, "Id"));
      g.addProperty("RefundAmount", money(amount));
      o.addProperty("RefundId", str(refund, "Id"));
      return null;
    });
    s.route("PATCH", "api/v1/order/refund", r -> {
      Store.User u = r.member();
      JsonObject refund = refund(st, u, r.b("RefundId"));
      int status = refund.get("Status").getAsInt();
      boolean rejected = status == 2 && !refund.get("ReviewResult").getAsBoolean();
      if (status != 0 && !rejected) {
        throw new BackendServer.ApiError(40082, "该申请不能修改");
      }
      JsonObject[] og = orderLine(st, u, str(refund, "OrderInfoId"));
      double amount = checkRefund(r, og[0], og[1]);
      fillRefund(refund, r, amount);
      refund.addProperty("Status", 0);
      refund.addProperty("ReviewResult", false);
      og[1].addProperty("RefundStatus", 1);
      og[1].addProperty("RefundAmount", money(amount));
      return null;
    });
    s.route("DELETE", "api/v1/order/refund", r -> {
      Store.User u = r.member();
      JsonObject refund = refund(st, u, r.b("Id"));
      int status = refund.get("Status").getAsInt();
      if (status == 1 || status == 3 || status == 2 && refund.get("ReviewResult").getAsBoolean()) {
        throw new BackendServer.ApiError(40083, "该申请不能撤销");
      }
      refund.addProperty("Status", 1);
      orderLine(st, u, str(refund, "OrderInfoId"))[1].addProperty("RefundStatus", 7);
      return null;
    });
    s.route("POST", "api/v1/order/refundshipping", r -> {
      Store.User u = r.member();
      JsonObject refund = refund(st, u, r.b("Id"));
      if (refund.get("Status").getAsInt() != 4) {
        throw new BackendServer.ApiError(40084, "当前无需寄回商品");
      }
      if (empty(r.b("ShippingName")) || empty(r.b("ShippingNo"))) {
        throw new BackendServer.ApiError(40085, "请填写物流公司和物流单号");
      }
      refund.addProperty("ShippingName", r.b("ShippingName"));
      refund.addProperty("ShippingNo", r.b("ShippingNo"));
      refund.addProperty("ShippingMeno", r.b("ShippingMemo") == null ? "" : r.b("ShippingMemo"));
      refund.addProperty("ShippingTime", String.valueOf(System.currentTimeMillis()));
      // back with the shop, which checks the returned goods
      refund.addProperty("Status", 0);
      orderLine(st, u, str(refund, "OrderInfoId"))[1].addProperty("RefundStatus", 5);
      return null;
    });
  }

  /** The amount asked for: more than 0, at most what the product's share of the payment was. */
  private static double checkRefund(BackendServer.Req r, JsonObject o, JsonObject g) {
    if (empty(r.b("Reason"))) {
      throw new BackendServer.ApiError(40086, "退款原因不能为空");
    }
    double amount = r.b("Amount") == null ? 0 : Double.parseDouble(r.b("Amount"));
    if (amount <= 0 || amount > refundable(o, g) + 0.001) {
      throw new BackendServer.ApiError(40087, "退款金额不正确");
    }
    return amount;
  }

  private void fillRefund(JsonObject refund, BackendServer.Req r, double amount) {
    refund.addProperty("Type", r.b("Type") == null ? 0 : Integer.parseInt(r.b("Type")));
    refund.addProperty("RefundMoney", amount);
    refund.addProperty("Reason", r.b("Reason"));
    refund.addProperty("Explain", r.b("Explain"));
    JsonArray pics = new JsonArray();
    if (r.body.has("PicIds") && r.body.get("PicIds").isJsonArray()) {
      for (JsonElement id : r.body.getAsJsonArray("PicIds")) {
        JsonObject pic = new JsonObject();
        pic.addProperty("Id", id.getAsString());
        pic.addProperty("Url", uploadUrl(id.getAsString()));
        pics.add(pic);
      }
    }
    refund.add("PicList", pics);
  }

  /** The refund with this id, its goods line as it is now and, while the goods are to be sent back, the time left. */
  private static JsonObject refund(Store st, Store.User u, String id) {
    for (JsonElement e : u.refunds) {
      JsonObject refund = e.getAsJsonObject();
      if (str(refund, "Id").equals(id)) {
        JsonArray goods = new JsonArray();
        goods.add(orderLine(st, u, str(refund, "OrderInfoId"))[1]);
        refund.add("OrderGoods", goods);
        if (refund.get("Status").getAsInt() == 4) {
          refund.addProperty("OverTime", Math.max(0, Long.parseLong(str(refund, "ReviewTime")) + RETURN_WINDOW
              - System.currentTimeMillis()));
        }
        return refund;
      }
    }
    throw new BackendServer.ApiError(40088, "退款申请不存在");
  }

  /** The order and its goods line with this OrderInfoId. */
  private static JsonObject[] orderLine(Store st, Store.User u, String orderInfoId) {
    for (JsonElement e : u.orders) {
      JsonObject o = e.getAsJsonObject();
      for (JsonElement g : o.getAsJsonArray("OrderGoods")) {
        if (str(g.getAsJsonObject(), "OrderInfoId").equals(orderInfoId)) {
          refresh(st, u, o);
          return new JsonObject[] {o, g.getAsJsonObject()};
        }
      }
    }
    throw new BackendServer.ApiError(40060, "订单商品不存在");
  }

  /** The line's share of what was paid for the goods in money or balance (coupon and points spread by price, the
   *  points going back as points; freight not included). */
  private static double refundable(JsonObject o, JsonObject g) {
    double goods = o.get("GoodsAmount").getAsDouble();
    double off = Double.parseDouble(str(o, "CouponMoney")) + Double.parseDouble(str(o, "IntegralMoney"));
    double line = g.get("ShopPrice").getAsDouble() * g.get("Quantity").getAsInt();
    return goods == 0 ? 0 : round2(line * Math.max(0, goods - off) / goods);
  }

  /** The line's share of the money paid with points, in whole yuan. */
  private static int integralShare(JsonObject o, JsonObject g) {
    double goods = o.get("GoodsAmount").getAsDouble();
    double line = g.get("ShopPrice").getAsDouble() * g.get("Quantity").getAsInt();
    return goods == 0 ? 0 : (int) (Double.parseDouble(str(o, "IntegralMoney")) * line / goods);
  }

  private static int payMethod(JsonObject o) {
    return "2".equals(str(o, "PayMethod")) ? 2 : 1;
  }

  // ---------------------------------------------------------------- evaluations

  private void evaluations(BackendServer s) {
    s.route("GET", "api/v1/order/listEvaluateSingleGoods", r -> {
      JsonObject o = view(order(st, r.member(), r.q("Id")));
      JsonObject answer = new JsonObject();
      answer.add("EvaluateSingleGoodsList", o.get("OrderGoods"));
      return answer;
    });
    s.route("POST", "api/v1/order/evaluate", r -> {
      JsonObject o = order(st, r.member(), r.b("Id"));
      if (!"3".equals(str(o, "OrderStatus")) || !"0".equals(str(o, "EvaluateStatus"))) {
        throw new BackendServer.ApiError(40090, "该订单不能评价");
      }
      JsonArray evaluates = r.body.has("Evaluates") ? r.body.getAsJsonArray("Evaluates") : new JsonArray();
      for (JsonElement e : evaluates) {
        JsonObject ev = e.getAsJsonObject();
        if (ev.get("CommodityScore").getAsDouble() < 1 || ev.get("ServiceScore").getAsDouble() < 1) {
          throw new BackendServer.ApiError(40091, "请为商品和服务评分");
        }
      }
      for (JsonElement e : evaluates) {
        JsonObject ev = e.getAsJsonObject();
        JsonObject g = null;
        for (JsonElement line : o.getAsJsonArray("OrderGoods")) {
          if (str(line.getAsJsonObject(), "OrderInfoId").equals(str(ev, "OrderInfoId"))) {
            g = line.getAsJsonObject();
          }
        }
        if (g == null) {
          throw new BackendServer.ApiError(40060, "订单商品不存在");
        }
        StringBuilder urls = new StringBuilder();
        if (ev.has("PicIds")) {
          for (JsonElement id : ev.getAsJsonArray("PicIds")) {
            urls.append(urls.length() == 0 ? "" : ",").append(uploadUrl(id.getAsString()));
          }
        }
        g.addProperty("Content", ev.has("Content") ? str(ev, "Content") : "");
        g.addProperty("CommodityScore", (int) Math.round(ev.get("CommodityScore").getAsDouble()));
        g.addProperty("ServiceScore", (int) Math.round(ev.get("ServiceScore").getAsDouble()));
        g.addProperty("PicUrls", urls.toString());
      }
      o.addProperty("EvaluateStatus", "1");
      return null;
    });
  }

  // ---------------------------------------------------------------- seed

  /** Gives the seeded members their points, balance, addresses and the orders and refunds the shop has moved on. */
  private void seedMembers() {
    JsonObject members = st.seed.has("OrderMembers") ? st.seed.getAsJsonObject("OrderMembers") : new JsonObject();
    long now = System.currentTimeMillis();
    for (Map.Entry<String, JsonElement> m : members.entrySet()) {
      Store.User u = st.userByPhone(m.getKey());
      if (u == null) {
        continue;
      }
      JsonObject data = m.getValue().getAsJsonObject();
      u.integral = data.get("Integral").getAsInt();
      u.remainAccount = data.get("RemainAccount").getAsDouble();
      for (JsonElement a : data.getAsJsonArray("Addresses")) {
        JsonObject address = a.getAsJsonObject().deepCopy();
        address.addProperty("AddressId", st.newId());
        u.addresses.add(address);
      }
      for (JsonElement e : data.getAsJsonArray("Orders")) {
        seedOrder(u, e.getAsJsonObject(), now);
      }
    }
  }

  /** One seeded order: its goods priced from the catalog, its times given in hours before now. */
  private void seedOrder(Store.User u, JsonObject spec, long now) {
    JsonObject address = u.addresses.get(0).getAsJsonObject();
    JsonArray lines = new JsonArray();
    double total = 0;
    int amount = 0;
    for (JsonElement e : spec.getAsJsonArray("Goods")) {
      JsonObject g = e.getAsJsonObject();
      JsonObject l = line(str(g, "GoodsId"), str(g, "SingleGoodsId"), g.get("Quantity").getAsInt(), 1, null);
      l.remove("_UpperIntegral");
      total += l.get("ShopPrice").getAsDouble() * l.get("Quantity").getAsInt();
      amount += l.get("Quantity").getAsInt();
      lines.add(l);
    }
    total = round2(total);
    long created = now - (long) (spec.get("HoursAgo").getAsDouble() * 3600 * 1000);
    double shipping = freight(address);
    JsonObject o = new JsonObject();
    o.addProperty("Id", st.newId());
    o.addProperty("OrderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(created)) + st.newId());
    o.addProperty("GoodsAmount", total);
    o.addProperty("PayFee", round2(total + shipping));
    o.addProperty("Amount", amount);
    o.addProperty("OrderStatus", str(spec, "OrderStatus"));
    o.addProperty("ShippingStatus", "2".equals(str(spec, "OrderStatus")) || "3".equals(str(spec, "OrderStatus")) ? "1" : "0");
    o.addProperty("PayStatus", "1");
    o.addProperty("EvaluateStatus", "0");
    o.addProperty("ShippingFee", shipping);
    o.addProperty("IsUrge", false);
    o.add("RefundId", JsonNull.INSTANCE);
    o.addProperty("RefundStatus", 0);
    o.addProperty("NeedDeliver", true);
    putAddress(o, address);
    JsonObject shipment = spec.has("Shipment") ? spec.getAsJsonObject("Shipment") : new JsonObject();
    for (String f : new String[] {"ShippingName", "ShippingCode", "ShippingNo", "ExpressContext"}) {
      o.addProperty(f, shipment.has(f) ? str(shipment, f) : "");
    }
    long shipped = created + 3600 * 1000;
    o.addProperty("ShippingTime", shipment.size() == 0 ? "" : String.valueOf(shipped));
    o.addProperty("ExpressTime", shipment.size() == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(shipped)));
    o.addProperty("Memo", "");
    o.addProperty("CreateTime", String.valueOf(created));
    o.addProperty("IsRemind", "0");
    o.addProperty("AccountMoney", money(0));
    o.addProperty("CouponMoney", money(0));
    o.addProperty("IntegralMoney", money(0));
    o.addProperty("PayMethod", "1");
    o.add("OrderGoods", lines);
    o.addProperty("_UsedIntegral", 0);
    o.addProperty("_UsedAccount", 0);
    u.orders.add(o);
    if (spec.has("Refund")) {
      // the shop has reviewed an application for the first product: approved, with or without the goods back
      JsonObject rs = spec.getAsJsonObject("Refund");
      JsonObject g = lines.get(0).getAsJsonObject();
      JsonObject refund = new JsonObject();
      refund.addProperty("Id", st.newId());
      refund.addProperty("RefundNo", "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(shipped)) + st.newId());
      refund.addProperty("OrderId", str(o, "Id"));
      refund.addProperty("OrderInfoId", str(g, "OrderInfoId"));
      refund.addProperty("SingleGoodsId", str(g, "SingleGoodsId"));
      refund.addProperty("RefundMoney", refundable(o, g));
      refund.addProperty("Integeral", 0);
      refund.addProperty("PayMethod", 1);
      refund.addProperty("SingleRefund", true);
      refund.addProperty("Type", rs.get("Type").getAsInt());
      refund.addProperty("Reason", str(rs, "Reason"));
      refund.addProperty("Explain", str(rs, "Explain"));
      refund.addProperty("ReviewResult", true);
      refund.addProperty("ReviewMemo", str(rs, "ReviewMemo"));
      refund.addProperty("ReviewTime", String.valueOf(now - 3600 * 1000));
      refund.addProperty("RefundAllow", true);
      refund.addProperty("RefundAgain", "0");
      refund.addProperty("ShippingName", "");
      refund.addProperty("ShippingNo", "");
      refund.addProperty("ShippingMeno", "");
      refund.addProperty("ShippingTime", "");
      refund.addProperty("CreatTime", String.valueOf(shipped));
      refund.addProperty("OverTime", 0);
      refund.addProperty("ServiceTel", str(rules, "ServiceTel"));
      refund.add("PicList", new JsonArray());
      // Type 1 (goods back): the buyer now sends them (refund 4, line 3); Type 0: the money is on its way (2, 4)
      boolean back = rs.get("Type").getAsInt() == 1;
      refund.addProperty("Status", back ? 4 : 2);
      g.addProperty("RefundStatus", back ? 3 : 4);
      g.addProperty("RefundId", str(refund, "Id"));
      g.addProperty("RefundAmount", money(refundable(o, g)));
      o.addProperty("RefundId", str(refund, "Id"));
      u.refunds.add(refund);
    }
  }

  // ---------------------------------------------------------------- the other areas' data

  /** The catalog's SKU (SingleGoodsListBean with the goods' Name and Image), or null when it is not for sale. */
  private JsonObject sku(String goodsId, String singleGoodsId) {
    return ShopApi.sku(st, goodsId, singleGoodsId);
  }

  /** The caller's cart row with this id (ShopApi keeps the carts), or null. */
  private JsonObject cartRow(Store.User u, String cartId) {
    return ShopApi.cartRow(u, cartId);
  }

  private void removeCartRow(Store.User u, String cartId) {
    ShopApi.removeCartRow(u, cartId);
  }

  /** Where AccountApi serves an uploaded file. */
  private static String uploadUrl(String id) {
    return "{base}/files/" + id;
  }

  // ---------------------------------------------------------------- helpers

  /** A copy for the app: the server's own bookkeeping (keys starting with "_") left out. */
  static JsonObject view(JsonObject o) {
    JsonObject out = new JsonObject();
    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
      if (!e.getKey().startsWith("_")) {
        out.add(e.getKey(), e.getValue().isJsonArray() ? viewAll(e.getValue().getAsJsonArray()) : e.getValue().deepCopy());
      }
    }
    return out;
  }

  private static JsonArray viewAll(JsonArray a) {
    JsonArray out = new JsonArray();
    for (JsonElement e : a) {
      out.add(e.isJsonObject() ? view(e.getAsJsonObject()) : e.deepCopy());
    }
    return out;
  }

  private static JsonArray names(JsonArray list) {
    JsonArray out = new JsonArray();
    for (JsonElement e : list) {
      JsonObject o = new JsonObject();
      o.addProperty("Name", e.getAsString());
      out.add(o);
    }
    return out;
  }

  static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static boolean empty(String s) {
    return s == null || s.trim().isEmpty();
  }

  static double round2(double v) {
    return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).doubleValue();
  }

  private static String money(double v) {
    return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).toPlainString();
  }

  private static String enc(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String md5(String s) {
    try {
      return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
    } catch (java.security.NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String hex(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) {
      sb.append(String.format("%02x", b));
    }
    return sb.toString();
  }

  /** The delivery address as an order shows it. */
  private static void putAddress(JsonObject o, JsonObject address) {
    o.addProperty("Contact", str(address, "Contact"));
    String region = str(address, "ProvinceName") + str(address, "CityName") + str(address, "DistrictName");
    o.addProperty("RegionName", region);
    o.addProperty("Address", region + str(address, "Address"));
    o.addProperty("Phone", str(address, "Phone"));
  }
}
