/* Part of the stand-in backend (see BackendServer): crowdfunding. The projects and their species come from
 * seed-crowd.json (times given in days from the server's start); each project's state, amount raised, backers and
 * time left are worked out when read, from its dates and the members' paid orders. Crowd orders (placing them with
 * totals computed here, paying through api/pay/unifiedorder, cancel, urge, confirm, delete, expiry), their refunds
 * and evaluations live in each member's crowdOrders. The states only the shop can reach (paid, shipped, refund
 * reviewed, failed) come from the seed for the seeded member. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class CrowdApi {
  static final long DAY = 24 * 3600 * 1000L;
  static final long PAY_WINDOW = 30 * 60 * 1000L; // an unpaid order closes after this
  static final long RETURN_WINDOW = 7 * DAY; // the goods of an approved return go back within this

  private static CrowdApi registered; // the Mine tab's counts read the server that registered this area last
  private final Store st;

  private CrowdApi(Store st) {
    this.st = st;
  }

  static void register(BackendServer s) {
    CrowdApi api = new CrowdApi(s.store);
    registered = api;
    api.seedProjects();
    api.seedOrders();
    api.projects(s);
    api.orders(s);
    api.refunds(s);
    api.evaluations(s);
  }

  // ---------------------------------------------------------------- projects

  private void projects(BackendServer s) {
    s.route("GET", "api/v1/crowdfunding/list", r -> {
      JsonArray rows = new JsonArray();
      for (JsonElement e : st.array("Crowdfundings")) {
        rows.add(row(project(e.getAsJsonObject())));
      }
      JsonObject page = Store.page(rows, "CrowdfundingViewList", r.qInt("Page", 1), r.qInt("Limit", 10));
      page.add("BannerList", st.seed.get("CrowdBanners"));
      return page;
    });
    s.route("GET", "api/v1/crowdfunding/details", r -> {
      JsonObject z = project(r.q("CrowfundingId"));
      JsonObject o = new JsonObject();
      o.addProperty("Oid", str(z, "CrowdfundingId"));
      o.add("SaleState", z.get("SaleState"));
      o.add("CrowdfundingName", z.get("Name"));
      return o;
    });
    s.route("GET", "api/v1/crowdfunding/species", r -> {
      JsonObject z = project(r.q("CrowfundingId"));
      JsonObject o = new JsonObject();
      o.addProperty("SaleState", str(z, "SaleState"));
      o.add("CrowdfundingName", z.get("Name"));
      o.add("PicUrl", z.get("PreviewUrl"));
      JsonArray species = new JsonArray();
      for (JsonElement e : z.getAsJsonArray("Species")) {
        JsonObject sp = e.getAsJsonObject().deepCopy();
        sp.add("CrowdfundingId", z.get("CrowdfundingId"));
        species.add(sp);
      }
      o.add("CrowdfundingSpeciesList", species);
      return o;
    });
  }

  /** The project with this id, its state and figures brought up to date. */
  private JsonObject project(String id) {
    for (JsonElement e : st.array("Crowdfundings")) {
      if (str(e.getAsJsonObject(), "CrowdfundingId").equals(id)) {
        return project(e.getAsJsonObject());
      }
    }
    throw new BackendServer.ApiError(40100, "众筹项目不存在");
  }

  /** Sale state (1 not started, 2 ongoing, 3 reached its target, 4 missed it), amount raised and backers (the
   *  seed's figures plus the members' paid orders), progress in whole percent and time left. */
  private JsonObject project(JsonObject z) {
    long now = System.currentTimeMillis();
    double raised = z.get("Raised").getAsDouble();
    int backers = z.get("Backers").getAsInt();
    for (Store.User u : st.users.values()) {
      for (JsonElement e : u.crowdOrders) {
        JsonObject o = e.getAsJsonObject();
        int status = o.get("OrderStatus").getAsInt();
        if (str(o, "Id").equals(str(z, "CrowdfundingId")) && status >= 2 && status <= 7 && !refunded(o)) {
          raised += o.get("GoodsAmount").getAsDouble();
          backers++;
        }
      }
    }
    double target = Double.parseDouble(str(z, "TargetAmount"));
    long start = z.get("StartTime").getAsLong();
    long end = z.get("EndTime").getAsLong();
    int state = now < start ? 1 : now < end ? 2 : raised >= target ? 3 : 4;
    z.addProperty("SaleState", state);
    z.addProperty("ActualAmount", money(raised));
    z.addProperty("TotalNumber", backers);
    z.addProperty("CrowdfundingProgress", String.valueOf((int) Math.floor(raised * 100 / target)));
    long left = end - now;
    z.addProperty("RemainingTime", state > 2 ? null : left >= DAY ? (left / DAY) + "天" : (left / 3600000) + "小时");
    // 1 a past project, 2 one the shop recommends
    z.addProperty("Label", state > 2 ? 1 : z.get("Recommend").getAsBoolean() ? 2 : 0);
    return z;
  }

  /** A row of the project list (CrowdfundingViewListBean). */
  private static JsonObject row(JsonObject z) {
    JsonObject o = new JsonObject();
    for (String f : new String[] {"CrowdfundingId", "Name", "Title", "ViceTitle", "PreviewUrl", "TargetAmount",
        "ActualAmount", "StartTime", "EndTime", "CrowdfundingProgress", "RemainingTime", "TotalNumber", "SaleState",
        "Label"}) {
      o.add(f, z.get(f));
    }
    return o;
  }

  private JsonObject species(JsonObject z, String speciesId) {
    for (JsonElement e : z.getAsJsonArray("Species")) {
      if (str(e.getAsJsonObject(), "CrowdfundingSpeciesId").equals(speciesId)) {
        return e.getAsJsonObject();
      }
    }
    throw new BackendServer.ApiError(40101, "众筹档位不存在");
  }

  /** The home feed's row of a project (HomeApi's crowdfunding section, CrowdfundingBean), its figures up to date. */
  static JsonObject homeRow(String id) {
    return row(registered.project(id));
  }

  /** Share data (ShareBean) of a project, for the share endpoint's Type 2; null when there is no such project. */
  static JsonObject share(Store st, String id) {
    for (JsonElement e : st.array("Crowdfundings")) {
      JsonObject z = e.getAsJsonObject();
      if (str(z, "CrowdfundingId").equals(id)) {
        JsonObject o = new JsonObject();
        o.add("Title", z.get("Name"));
        o.add("Describe", z.get("ViceTitle"));
        o.addProperty("Url", "{base}/web/v1/crowdfunding/crowdfunding_detail?CrowfundingId=" + id);
        o.add("Image", z.get("PreviewUrl"));
        return o;
      }
    }
    return null;
  }

  // ---------------------------------------------------------------- orders

  private void orders(BackendServer s) {
    s.route("POST", "api/v1/zcorder/save", r -> {
      Store.User u = r.member();
      JsonObject address = null;
      for (JsonElement e : u.addresses) {
        if (str(e.getAsJsonObject(), "AddressId").equals(r.b("AddressId"))) {
          address = e.getAsJsonObject();
        }
      }
      if (address == null) {
        throw new BackendServer.ApiError(40102, "请选择收货地址");
      }
      JsonObject z = project(r.b("GoodsId"));
      if (z.get("SaleState").getAsInt() != 2) {
        throw new BackendServer.ApiError(40103, z.get("SaleState").getAsInt() == 1 ? "众筹未开始" : "众筹已结束");
      }
      JsonObject sp = species(z, r.b("SpeciesId"));
      int quantity = empty(r.b("Quantity")) ? 0 : Integer.parseInt(r.b("Quantity"));
      if (quantity < 1) {
        throw new BackendServer.ApiError(40104, "请选择购买数量");
      }
      if (quantity > sp.get("Inventory").getAsInt()) {
        throw new BackendServer.ApiError(40105, "该档位剩余份数不足");
      }
      sp.addProperty("Inventory", sp.get("Inventory").getAsInt() - quantity);
      long now = System.currentTimeMillis();
      JsonObject o = order(u, z, sp, quantity, address, now);
      o.addProperty("Remark", r.b("Remark") == null ? "" : r.b("Remark"));
      u.crowdOrders.add(o);
      JsonObject answer = new JsonObject();
      answer.addProperty("OrderId", str(o, "Oid"));
      answer.addProperty("OrderNo", str(o, "OrderNo"));
      answer.addProperty("PayFee", str(o, "PayFee"));
      answer.addProperty("CreateTime", now);
      return answer;
    });
    st.payables.put("2", (u, no) -> {
      for (JsonElement e : u.crowdOrders) {
        JsonObject o = e.getAsJsonObject();
        if (no != null && no.equals(str(o, "OrderNo")) && !o.has("_Deleted")) {
          refresh(o);
          if (o.get("OrderStatus").getAsInt() != 1) {
            throw new BackendServer.ApiError(40106, o.get("OrderStatus").getAsInt() == 8 ? "订单已关闭" : "订单已支付");
          }
          return o.get("GoodsAmount").getAsDouble();
        }
      }
      throw new BackendServer.ApiError(40107, "订单不存在");
    });
    s.route("GET", "api/v1/zcorder/list", r -> {
      Store.User u = r.member();
      int tab = r.qInt("Type", 0);
      List<JsonObject> rows = new ArrayList<>();
      for (JsonElement e : u.crowdOrders) {
        JsonObject o = e.getAsJsonObject();
        if (!o.has("_Deleted") && inTab(refresh(o), tab)) {
          rows.add(o);
        }
      }
      rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "CreateTime")), Long.parseLong(str(a, "CreateTime"))));
      JsonArray list = new JsonArray();
      for (JsonObject o : rows) {
        list.add(view(o));
      }
      return Store.page(list, "OrderList", r.qInt("Page", 1), r.qInt("Limit", 10));
    });
    s.route("GET", "api/v1/zcorder/info", r -> view(order(r.member(), r.q("Id"))));
    s.route("PATCH", "api/v1/zcorder/cancel", r -> {
      JsonObject o = order(r.member(), r.b("Id"));
      if (o.get("OrderStatus").getAsInt() != 1) {
        throw new BackendServer.ApiError(40108, "只能取消未付款的订单");
      }
      close(o, empty(r.b("CancelInfo")) ? "" : r.b("CancelInfo"));
      return null;
    });
    s.route("PATCH", "api/v1/zcorder/urge", r -> {
      JsonObject o = order(r.member(), r.b("Id"));
      int status = o.get("OrderStatus").getAsInt();
      if (status != 2 && status != 3 || active(o)) {
        throw new BackendServer.ApiError(40109, "订单不在待发货状态");
      }
      o.addProperty("IsUrge", 1);
      return null;
    });
    s.route("PATCH", "api/v1/zcorder/confirm", r -> {
      JsonObject o = order(r.member(), r.b("Id"));
      if (o.get("OrderStatus").getAsInt() != 4 || active(o)) {
        throw new BackendServer.ApiError(40110, "订单不在待收货状态");
      }
      o.addProperty("OrderStatus", 5);
      return null;
    });
    s.route("PATCH", "api/v1/zcorder/delete", r -> {
      JsonObject o = order(r.member(), r.b("Id"));
      int status = o.get("OrderStatus").getAsInt();
      if (!(status >= 5 && status <= 8 || status == 11) || active(o)) {
        throw new BackendServer.ApiError(40111, "只能删除已完成或已关闭的订单");
      }
      o.addProperty("_Deleted", true);
      return null;
    });
  }

  /** A new unpaid order (CrowdOrderDetailBean's shape) for quantity of the species, at its price, sent to address. */
  private JsonObject order(Store.User u, JsonObject z, JsonObject sp, int quantity, JsonObject address, long created) {
    double price = sp.get("BargainMoney").getAsDouble();
    double shipping = st.freight.applyAsDouble(address);
    double total = round2(price * quantity + shipping);
    JsonObject o = new JsonObject();
    o.addProperty("Oid", st.newId());
    o.addProperty("OrderNo", "ZC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(created)) + st.newId());
    o.addProperty("Earnest", round2(sp.get("Earnest").getAsDouble() * quantity));
    o.addProperty("FinalPayment", round2(sp.get("FinalPayment").getAsDouble() * quantity));
    o.addProperty("Price", price);
    o.addProperty("ShippingFee", shipping);
    o.addProperty("GoodsAmount", total);
    o.addProperty("PayFee", money(total));
    o.addProperty("RefundMoney", 0);
    o.addProperty("OrderStatus", 1);
    o.addProperty("RefundState", 0);
    o.addProperty("ShippingStatus", 0);
    o.addProperty("PayMethod", 0);
    o.addProperty("PayNo", "");
    o.addProperty("PayTime", "");
    o.addProperty("PayStatus", 0);
    o.addProperty("EvaluateStatus", "0");
    o.addProperty("IsUrge", 0);
    o.add("RefundId", JsonNull.INSTANCE);
    o.add("Image", z.get("PreviewUrl"));
    o.add("Name", z.get("Name"));
    o.add("Id", z.get("CrowdfundingId"));
    o.add("SpeciesId", sp.get("CrowdfundingSpeciesId"));
    o.add("ReportIntro", sp.get("ReportIntro"));
    o.addProperty("EndTime", str(z, "EndTime"));
    o.addProperty("Quantity", quantity);
    o.addProperty("CreateTime", String.valueOf(created));
    o.addProperty("OverTime", 0);
    o.addProperty("NeedDeliver", "1");
    o.add("Contact", address.get("Contact"));
    String region = str(address, "ProvinceName") + str(address, "CityName") + str(address, "DistrictName");
    o.addProperty("RegionName", region);
    o.addProperty("Address", region + str(address, "Address"));
    o.add("Phone", address.get("Phone"));
    for (String f : new String[] {"ShippingName", "ShippingCode", "ShippingNo", "ExpressContext", "ExpressTime",
        "ShippingTime"}) {
      o.addProperty(f, "");
    }
    o.addProperty("Remark", "");
    return o;
  }

  /** The caller's order with this id. */
  private JsonObject order(Store.User u, String id) {
    for (JsonElement e : u.crowdOrders) {
      JsonObject o = e.getAsJsonObject();
      if (str(o, "Oid").equals(id) && !o.has("_Deleted")) {
        return refresh(o);
      }
    }
    throw new BackendServer.ApiError(40107, "订单不存在");
  }

  /** Moves the order on with the clock: an unpaid one closes when its time to pay is over; a paid one waits for
   *  delivery when its project reached the target, or fails (refund being arranged) when it missed it. Sets the
   *  time left (OverTime) of what the order is waiting for. */
  private JsonObject refresh(JsonObject o) {
    long now = System.currentTimeMillis();
    int status = o.get("OrderStatus").getAsInt();
    long overTime = 0;
    if (status == 1) {
      overTime = Long.parseLong(str(o, "CreateTime")) + PAY_WINDOW - now;
      if (overTime <= 0) {
        close(o, "订单超时");
      }
    } else if (status == 2 && !active(o)) {
      int state = project(str(o, "Id")).get("SaleState").getAsInt();
      overTime = Long.parseLong(str(o, "EndTime")) - now;
      if (state > 2) {
        o.addProperty("OrderStatus", state == 3 ? 3 : 9);
      }
    } else if (o.get("RefundState").getAsInt() == 5) {
      overTime = Long.parseLong(str(refund(o), "_ReviewTime")) + RETURN_WINDOW - now;
    }
    o.addProperty("OverTime", Math.max(0, overTime));
    return o;
  }

  /** Closes an unpaid order and puts its shares back. */
  private void close(JsonObject o, String why) {
    o.addProperty("OrderStatus", 8);
    o.addProperty("_CancelInfo", why);
    JsonObject sp = species(project(str(o, "Id")), str(o, "SpeciesId"));
    sp.addProperty("Inventory", sp.get("Inventory").getAsInt() + o.get("Quantity").getAsInt());
  }

  /** Whether the order has a refund application that is not withdrawn (RefundState 1-9). */
  private static boolean active(JsonObject o) {
    int rs = o.get("RefundState").getAsInt();
    return rs >= 1 && rs <= 9;
  }

  /** Whether the order's money went back to the buyer (a refund approved: 2, 8; or a failed project: 10). */
  private static boolean refunded(JsonObject o) {
    int rs = o.get("RefundState").getAsInt();
    return rs == 2 || rs == 8 || o.get("OrderStatus").getAsInt() == 10;
  }

  /** Whether the order is a row of the tab of My crowdfunding (0 all, 1 to pay, 2 to ship, 3 to receive,
   *  4 to evaluate, 5 unsuccessful, 6 after-sale); an order with a refund under way is only after-sale. */
  private static boolean inTab(JsonObject o, int tab) {
    int status = o.get("OrderStatus").getAsInt();
    if (tab == 0) {
      return true;
    }
    if (tab == 6 || active(o)) {
      return tab == 6 && active(o);
    }
    switch (tab) {
      case 1:
        return status == 1;
      case 2:
        return status == 2 || status == 3;
      case 3:
        return status == 4;
      case 4:
        return status == 5;
      case 5:
        return status == 9 || status == 10;
      default:
        return false;
    }
  }

  /** The number of orders in a tab, for the Mine tab's badges. */
  static int count(Store.User u, int tab) {
    int n = 0;
    for (JsonElement e : u.crowdOrders) {
      JsonObject o = e.getAsJsonObject();
      n += !o.has("_Deleted") && inTab(registered.refresh(o), tab) ? 1 : 0;
    }
    return n;
  }

  // ---------------------------------------------------------------- refunds

  private void refunds(BackendServer s) {
    s.route("POST", "api/v1/zcorder/refund/save", r -> {
      JsonObject o = order(r.member(), r.b("OrderId"));
      int status = o.get("OrderStatus").getAsInt();
      if (status < 2 || status > 7 || active(o) || o.get("RefundState").getAsInt() != 0) {
        throw new BackendServer.ApiError(40112, "该订单不能申请退款");
      }
      // 1 the money only, before the goods are received; 2 goods back and money
      int type = "2".equals(r.b("Type")) ? 2 : "1".equals(r.b("Type")) ? 1 : 0;
      if (type == 0 || (type == 2) != (status >= 4)) {
        throw new BackendServer.ApiError(40113, "退款类型有误");
      }
      JsonObject refund = new JsonObject();
      refund.addProperty("RefundId", st.newId());
      refund.addProperty("RefundType", type);
      refund.addProperty("PayMethod", str(o, "PayMethod"));
      refund.addProperty("ShippingName", "");
      refund.addProperty("ShippingNo", "");
      refund.addProperty("ShippingMeno", "");
      application(o, refund, r.b("Cause"), r.b("Info"), r.b("Price"), r.b("PicIds"));
      o.add("_Refund", refund);
      o.add("RefundId", refund.get("RefundId"));
      o.addProperty("RefundState", type == 1 ? 1 : 4);
      return null;
    });
    s.route("PATCH", "api/v1/zcorder/refund/save", r -> {
      JsonObject o = byRefund(r.member(), r.b("RefundId"));
      int rs = o.get("RefundState").getAsInt();
      if (rs == 2 || rs == 5 || rs == 8) {
        throw new BackendServer.ApiError(40114, "该退款申请已审核通过，不能修改");
      }
      JsonObject refund = refund(o);
      application(o, refund, r.b("RefundCause"), r.b("RefundInfo"), r.b("RefundMoney"), r.b("PicIds"));
      // back to the shop's review; goods already sent back stay sent
      o.addProperty("RefundState", refund.get("RefundType").getAsInt() == 1 ? 1 : rs == 7 ? 7 : 4);
      return null;
    });
    s.route("DELETE", "api/v1/zcorder/refund", r -> {
      JsonObject o = byRefund(r.member(), r.b("RefundId"));
      int rs = o.get("RefundState").getAsInt();
      if (rs == 2 || rs == 8 || rs == 10) {
        throw new BackendServer.ApiError(40115, rs == 10 ? "该退款申请已撤销" : "退款已完成，不能撤销");
      }
      o.addProperty("RefundState", 10);
      return null;
    });
    s.route("POST", "api/v1/zcorder/refundshipping", r -> {
      JsonObject o = byRefund(r.member(), r.b("Id"));
      if (o.get("RefundState").getAsInt() != 5) {
        throw new BackendServer.ApiError(40116, "退货申请未通过审核，无需寄回");
      }
      if (empty(r.b("ShippingName")) || empty(r.b("ShippingNo"))) {
        throw new BackendServer.ApiError(40117, "请填写物流公司和物流单号");
      }
      JsonObject refund = refund(o);
      refund.addProperty("ShippingName", r.b("ShippingName"));
      refund.addProperty("ShippingNo", r.b("ShippingNo"));
      refund.addProperty("ShippingMeno", r.b("ShippingMemo") == null ? "" : r.b("ShippingMemo"));
      o.addProperty("RefundState", 7);
      return null;
    });
    s.route("GET", "api/v1/zcorder/refund/info", r -> {
      JsonObject o = order(r.member(), r.q("OrderId"));
      if (o.get("_Refund") == null) {
        throw new BackendServer.ApiError(40118, "退款申请不存在");
      }
      JsonObject answer = view(refund(o));
      answer.add("OrderInfoView", view(o));
      return answer;
    });
  }

  /** Fills the refund's reason, explanation, amount (at most what was paid) and pictures (uploaded ids). */
  private static void application(JsonObject o, JsonObject refund, String cause, String info, String money, String picIds) {
    if (empty(cause)) {
      throw new BackendServer.ApiError(40119, "退款原因不能为空");
    }
    if (empty(info)) {
      throw new BackendServer.ApiError(40119, "退款说明不能为空");
    }
    double paid = o.get("GoodsAmount").getAsDouble();
    double amount;
    try {
      amount = money == null ? paid : round2(Double.parseDouble(money));
    } catch (NumberFormatException e) {
      throw new BackendServer.ApiError(40120, "退款金额有误");
    }
    if (amount <= 0 || amount > paid + 0.001) {
      throw new BackendServer.ApiError(40120, "退款金额不能超过" + money(paid) + "元");
    }
    refund.addProperty("RefundCause", cause);
    refund.addProperty("RefundInfo", info);
    refund.addProperty("RefundMoney", amount);
    JsonArray pics = new JsonArray();
    if (!empty(picIds)) {
      for (String id : picIds.split(",")) {
        JsonObject pic = new JsonObject();
        pic.addProperty("Url", "{base}/files/" + id.trim());
        pic.addProperty("Id", id.trim());
        pics.add(pic);
      }
    }
    refund.add("PicList", pics);
  }

  private static JsonObject refund(JsonObject o) {
    return o.getAsJsonObject("_Refund");
  }

  /** The caller's order whose refund has this id. */
  private JsonObject byRefund(Store.User u, String refundId) {
    for (JsonElement e : u.crowdOrders) {
      JsonObject o = e.getAsJsonObject();
      if (o.has("_Refund") && str(refund(o), "RefundId").equals(refundId)) {
        return refresh(o);
      }
    }
    throw new BackendServer.ApiError(40118, "退款申请不存在");
  }

  // ---------------------------------------------------------------- evaluations

  private void evaluations(BackendServer s) {
    s.route("POST", "api/v1/zcorder/evaluate/save", r -> {
      JsonObject o = order(r.member(), r.b("OrderId"));
      if (o.get("OrderStatus").getAsInt() != 5 || active(o)) {
        throw new BackendServer.ApiError(40121, "该订单不能评价");
      }
      int product = score(r.b("CommodityScore"));
      int service = score(r.b("ServiceScore"));
      JsonObject ev = new JsonObject();
      ev.addProperty("Content", r.b("Content") == null ? "" : r.b("Content"));
      ev.addProperty("CrowdfundingScore", product);
      ev.addProperty("ServiceScore", service);
      ev.addProperty("PicUrls", r.b("PicUrls") == null ? "" : r.b("PicUrls"));
      o.add("_Evaluate", ev);
      o.addProperty("OrderStatus", 6);
      o.addProperty("EvaluateStatus", "1");
      return null;
    });
    s.route("GET", "api/v1/zcorder/evaluate", r -> {
      JsonObject o = order(r.member(), r.q("OrderId"));
      if (!o.has("_Evaluate")) {
        throw new BackendServer.ApiError(40122, "该订单还没有评价");
      }
      JsonObject answer = o.getAsJsonObject("_Evaluate").deepCopy();
      answer.add("OrderInfoView", view(o));
      return answer;
    });
  }

  private static int score(String value) {
    int score;
    try {
      score = (int) Math.round(Double.parseDouble(value));
    } catch (RuntimeException e) {
      score = 0;
    }
    if (score < 1 || score > 5) {
      throw new BackendServer.ApiError(40123, "请为商品和服务评分");
    }
    return score;
  }

  // ---------------------------------------------------------------- seed

  /** Puts the projects' dates (days from now in the seed) on the clock and their price range from the species. */
  private void seedProjects() {
    long now = System.currentTimeMillis();
    for (JsonElement e : st.array("Crowdfundings")) {
      JsonObject z = e.getAsJsonObject();
      z.addProperty("StartTime", now + (long) (z.remove("StartDays").getAsDouble() * DAY));
      z.addProperty("EndTime", now + (long) (z.remove("EndDays").getAsDouble() * DAY));
      double min = Double.MAX_VALUE;
      double max = 0;
      for (JsonElement sp : z.getAsJsonArray("Species")) {
        double price = sp.getAsJsonObject().get("BargainMoney").getAsDouble();
        min = Math.min(min, price);
        max = Math.max(max, price);
      }
      z.addProperty("MinPrice", min);
      z.addProperty("MaxPrice", max);
      project(z);
    }
  }

  /** Gives the seeded members the orders the shop has moved on: paid, shipped, done, refunds it has reviewed. */
  private void seedOrders() {
    JsonObject members = st.seed.has("CrowdOrderMembers") ? st.seed.getAsJsonObject("CrowdOrderMembers") : new JsonObject();
    long now = System.currentTimeMillis();
    for (Map.Entry<String, JsonElement> m : members.entrySet()) {
      Store.User u = st.userByPhone(m.getKey());
      if (u == null || u.addresses.size() == 0) {
        continue;
      }
      for (JsonElement e : m.getValue().getAsJsonArray()) {
        JsonObject spec = e.getAsJsonObject();
        JsonObject z = project(str(spec, "CrowdfundingId"));
        JsonObject sp = species(z, str(spec, "SpeciesId"));
        long created = now - (long) (spec.get("HoursAgo").getAsDouble() * 3600 * 1000);
        JsonObject o = order(u, z, sp, spec.get("Quantity").getAsInt(), u.addresses.get(0).getAsJsonObject(), created);
        o.add("OrderNo", spec.get("OrderNo"));
        o.add("OrderStatus", spec.get("OrderStatus"));
        o.addProperty("PayStatus", 1);
        o.add("PayMethod", spec.get("PayMethod"));
        o.addProperty("PayTime", String.valueOf(created + 600 * 1000));
        o.addProperty("PayNo", "P" + str(spec, "OrderNo"));
        if (spec.has("Shipment")) {
          JsonObject shipment = spec.getAsJsonObject("Shipment");
          long shipped = created + DAY;
          for (Map.Entry<String, JsonElement> f : shipment.entrySet()) {
            o.add(f.getKey(), f.getValue());
          }
          o.addProperty("ShippingStatus", 1);
          o.addProperty("ShippingTime", String.valueOf(shipped));
          o.addProperty("ExpressTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(shipped)));
        }
        if (spec.has("Refund")) {
          JsonObject rs = spec.getAsJsonObject("Refund");
          JsonObject refund = new JsonObject();
          refund.addProperty("RefundId", st.newId());
          refund.add("RefundType", rs.get("Type"));
          refund.addProperty("PayMethod", str(o, "PayMethod"));
          refund.addProperty("ShippingName", "");
          refund.addProperty("ShippingNo", "");
          refund.addProperty("ShippingMeno", "");
          application(o, refund, str(rs, "Cause"), str(rs, "Info"), null, null);
          refund.addProperty("_ReviewTime", String.valueOf(now - (long) (rs.get("ReviewHoursAgo").getAsDouble() * 3600 * 1000)));
          o.add("_Refund", refund);
          o.add("RefundId", refund.get("RefundId"));
          o.add("RefundState", rs.get("State"));
          if (rs.get("State").getAsInt() == 2 || rs.get("State").getAsInt() == 8) {
            o.add("RefundMoney", refund.get("RefundMoney"));
          }
        }
        if (spec.has("Evaluate")) {
          o.add("_Evaluate", spec.get("Evaluate"));
          o.addProperty("EvaluateStatus", "1");
        }
        u.crowdOrders.add(o);
      }
    }
  }

  // ---------------------------------------------------------------- helpers

  /** A copy for the app: the server's own bookkeeping (keys starting with "_") left out. */
  private static JsonObject view(JsonObject o) {
    JsonObject out = new JsonObject();
    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
      if (!e.getKey().startsWith("_")) {
        out.add(e.getKey(), e.getValue().deepCopy());
      }
    }
    return out;
  }

  private static String str(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static boolean empty(String s) {
    return s == null || s.trim().isEmpty();
  }

  private static double round2(double v) {
    return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).doubleValue();
  }

  private static String money(double v) {
    return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).toPlainString();
  }
}
