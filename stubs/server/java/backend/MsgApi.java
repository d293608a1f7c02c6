/* Part of the stand-in backend (see BackendServer): the member's message centre (the seed's messages for the seeded
 * member, plus those that events add through send) and its unread count; favourites and browse history, joined from
 * the catalog; the special activities, each behind its own secret key, and the VIP activity mall, with their banners,
 * label tabs and goods; the VIP cards, the member's VIP state and VIP orders (paid through api/pay/unifiedorder). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MsgApi {
  static void register(BackendServer s) {
    Store st = s.store;

    // ---- message centre
    s.route("GET", "api/v1/message_center/message_list", r ->
        Store.page(messages(st, r.member()), "MessageCenterList", r.qInt("Page", 1), r.qInt("Limit", 10)));
    s.route("PATCH", "api/v1/message_center/message_see", r -> {
      Store.User u = r.member();
      JsonObject m = find(messages(st, u), "Oid", r.b("Oid"));
      if (m == null) {
        throw new BackendServer.ApiError(40080, "消息不存在");
      }
      m.addProperty("UserSee", true);
      return u.info();
    });
    s.route("GET", "api/v1/index/message_count", r -> {
      int unread = 0;
      for (JsonElement m : messages(st, r.member())) {
        unread += m.getAsJsonObject().get("UserSee").getAsBoolean() ? 0 : 1;
      }
      return unread;
    });

    // ---- favourites (saved by HomeApi's collect/save), newest first, and browse history (recorded by ShopApi's
    // goods_satate; the goods' channel is not known there, so each row is a normal goods)
    s.route("GET", "api/v1/collect/list", r -> {
      Store.User u = r.member();
      JsonArray list = new JsonArray();
      for (int i = u.collections.size() - 1; i >= 0; i--) {
        JsonObject c = u.collections.get(i).getAsJsonObject();
        JsonObject item = item(st, str(c, "Id"), str(c, "Type"), str(c, "ActivitiesId"));
        if (item != null) {
          item.add("Oid", c.get("Oid"));
          list.add(item);
        }
      }
      return Store.page(list, "List", r.qInt("Page", 1), r.qInt("Limit", 10));
    });
    s.route("GET", "api/v1/browse/list", r -> {
      JsonArray list = new JsonArray();
      for (String id : r.member().browsed) {
        JsonObject item = item(st, id, "1", null);
        if (item != null) {
          item.addProperty("Oid", id);
          list.add(item);
        }
      }
      return Store.page(list, "List", r.qInt("Page", 1), r.qInt("Limit", 10));
    });
    s.route("DELETE", "api/v1/browse/delete", r -> {
      r.member().browsed.clear();
      return null;
    });

    // ---- special activities: the list, the key check, banners and label tabs, a label's goods
    s.route("GET", "api/v1/special_activities/list", r -> {
      JsonArray list = new JsonArray();
      for (JsonElement e : st.array("SpecialActivities")) {
        JsonObject sp = e.getAsJsonObject();
        JsonObject o = new JsonObject();
        o.add("SpecialActivitiesId", sp.get("SpecialActivitiesId"));
        o.add("SpecialActivitiesName", sp.get("SpecialActivitiesName"));
        o.add("PreviewUrl", sp.get("PreviewUrl"));
        list.add(o);
      }
      return Store.page(list, "SpecialActivitiesList", r.qInt("Page", 1), r.qInt("Limit", 10));
    });
    s.route("GET", "api/v1/special_activities/key_special_activities", r -> {
      r.member();
      if (!str(special(st, r.q("SpecialActivitiesId")), "SecretKey").equals(r.q("SecretKey"))) {
        throw new BackendServer.ApiError(40021, "专场密钥错误，请重新输入");
      }
      return null;
    });
    s.route("GET", "api/v1/special_activities/banner_label", r -> {
      JsonObject sp = special(st, r.q("SpecialActivitiesId"));
      JsonObject o = new JsonObject();
      o.add("BannerList", sp.get("BannerList"));
      o.add("SpecialActivitiesLabelLsit", tabs(sp.getAsJsonArray("Labels"), "ShowNo"));
      return o;
    });
    s.route("GET", "api/v1/special_activities/special_activities_commodity_label", r -> {
      JsonObject label = find(special(st, r.q("SpecialActivitiesId")).getAsJsonArray("Labels"), "LabelId", r.q("LabelId"));
      if (label == null) {
        throw new BackendServer.ApiError(40091, "标签不存在");
      }
      return Store.page(goodsOf(st, label), "CommodityList", r.qInt("Page", 1), r.qInt("Limit", 10));
    });

    // ---- the VIP activity mall (its key is checked by ShellApi's active/key_activities)
    s.route("GET", "api/v1/active/banner_classify", r -> {
      JsonObject mall = st.seed.getAsJsonObject("ActivityMall");
      JsonObject o = new JsonObject();
      o.add("BannerList", mall.get("BannerList"));
      o.add("ClassifyLsit", tabs(mall.getAsJsonArray("ClassifyLsit"), null));
      return o;
    });
    s.route("GET", "api/v1/active/active_commodity_classify", r -> {
      JsonObject classify = find(st.seed.getAsJsonObject("ActivityMall").getAsJsonArray("ClassifyLsit"), "Id", r.q("ClassifyId"));
      if (classify == null) {
        throw new BackendServer.ApiError(40092, "分类不存在");
      }
      return Store.page(goodsOf(st, classify), "Goods", r.qInt("Page", 1), r.qInt("Limit", 10));
    });

    // ---- VIP: the cards, the member's VIP state, VIP orders
    s.route("GET", "api/v1/userManager/vip/list", r -> st.array("VipCards"));
    s.route("GET", "api/v1/userManager/vip", r -> {
      Store.User u = r.member();
      JsonObject o = new JsonObject();
      o.addProperty("VipType", u.vip);
      o.addProperty("SecretKey", u.vip != 0 && st.array("ActivityKeys").size() > 0 ? st.array("ActivityKeys").get(0).getAsString() : "");
      o.addProperty("VipEndtime", u.vipEndtime);
      return o;
    });
    s.route("POST", "api/v1/vip_order", r -> {
      Store.User u = r.member();
      JsonObject card = find(st.array("VipCards"), "VipId", r.b("VipId"));
      if (card == null) {
        throw new BackendServer.ApiError(40100, "会员卡不存在");
      }
      JsonObject o = new JsonObject();
      o.addProperty("OrderId", st.newId());
      o.addProperty("OrderNo", "V" + System.currentTimeMillis() + o.get("OrderId").getAsString());
      o.add("PayFee", card.get("AndroidMoney"));
      o.addProperty("ExtraCommonParam", 3);
      o.addProperty("Subject", "播品" + str(card, "Name"));
      o.addProperty("CreateTime", System.currentTimeMillis());
      o.add("VipId", card.get("VipId"));
      o.add("Day", card.get("Day"));
      o.addProperty("Paid", false);
      u.vipOrders.add(o);
      send(st, u, 1, null, "您的" + str(card, "Name") + "订单（" + str(o, "OrderNo") + "）已生成，应付¥" + str(o, "PayFee")
          + "，请尽快完成支付。", null);
      return o;
    });
    st.payables.put("3", (u, no) -> {
      for (JsonElement e : u.vipOrders) {
        JsonObject o = e.getAsJsonObject();
        if (str(o, "OrderNo").equals(no) && !o.get("Paid").getAsBoolean()) {
          return o.get("PayFee").getAsDouble();
        }
      }
      throw new BackendServer.ApiError(40060, "订单不存在");
    });
  }

  /** The member's messages, newest first; the first read fills them from the seed's messages of the member's phone
   *  ("OrderOf": n names the member's n-th seeded order (OrderApi's), "CrowdOrderNo" a seeded crowdfunding order
   *  (CrowdApi's); its id goes into OrderId or, with an Extra, into the Extra's LinkId). */
  static JsonArray messages(Store st, Store.User u) {
    if (u.messages == null) {
      List<JsonObject> seeded = new ArrayList<>();
      JsonObject byPhone = st.seed.has("Messages") ? st.seed.getAsJsonObject("Messages") : new JsonObject();
      if (u.phone != null && byPhone.has(u.phone)) {
        for (JsonElement e : byPhone.getAsJsonArray(u.phone)) {
          JsonObject m = e.getAsJsonObject().deepCopy();
          JsonElement extra = m.get("Extra");
          if (m.has("OrderOf") || m.has("CrowdOrderNo")) {
            JsonElement id = m.has("OrderOf") ? u.orders.get(m.remove("OrderOf").getAsInt()).getAsJsonObject().get("Id")
                : find(u.crowdOrders, "OrderNo", m.remove("CrowdOrderNo").getAsString()).get("Oid");
            if (extra == null || extra.isJsonNull()) {
              m.add("OrderId", id);
            } else {
              extra.getAsJsonObject().add("LinkId", id);
            }
          }
          m.addProperty("Extra", extra == null || extra.isJsonNull() ? "" : extra.toString());
          seeded.add(m);
        }
      }
      seeded.sort(Comparator.comparingLong((JsonObject m) -> m.get("RecordTime").getAsLong()).reversed());
      u.messages = new JsonArray();
      seeded.forEach(u.messages::add);
    }
    return u.messages;
  }

  /** Adds an unread message for u: type 1 system (extra: PushModel's fields, or null), 2 order, 3 crowdfunding order. */
  static void send(Store st, Store.User u, int type, String orderId, String message, JsonObject extra) {
    JsonObject m = new JsonObject();
    m.addProperty("Oid", "m" + st.newId());
    m.addProperty("OrderId", orderId);
    m.addProperty("MessageType", type);
    m.addProperty("Message", message);
    m.addProperty("Extra", extra == null ? "" : extra.toString());
    m.addProperty("UserSee", false);
    m.addProperty("RecordTime", System.currentTimeMillis());
    JsonArray list = new JsonArray();
    list.add(m);
    list.addAll(messages(st, u));
    u.messages = list;
  }

  /** A favourite or history row (CollectionBean / BrowseBean) for goods id (type 1-3) or crowdfunding id (type 4). */
  private static JsonObject item(Store st, String id, String type, String activitiesId) {
    JsonObject o = new JsonObject();
    o.addProperty("Id", id);
    o.addProperty("Type", type);
    o.addProperty("ActivitiesId", activitiesId);
    if ("4".equals(type)) {
      JsonObject z = find(st.array("Crowdfundings"), "CrowdfundingId", id);
      if (z == null) {
        return null;
      }
      double min = Double.MAX_VALUE;
      double max = 0;
      int stock = 0;
      for (JsonElement e : z.getAsJsonArray("Species")) {
        JsonObject species = e.getAsJsonObject();
        min = Math.min(min, species.get("BargainMoney").getAsDouble());
        max = Math.max(max, species.get("BargainMoney").getAsDouble());
        stock += species.get("Inventory").getAsInt();
      }
      o.addProperty("CrowdfundingId", id);
      o.add("Name", z.get("Name"));
      o.add("Image", z.get("PreviewUrl"));
      o.addProperty("MinPrice", String.format(java.util.Locale.ROOT, "%.2f", min == Double.MAX_VALUE ? 0 : min));
      o.addProperty("MaxPrice", String.format(java.util.Locale.ROOT, "%.2f", max));
      o.addProperty("Stock", stock);
      o.add("SaleState", z.get("SaleState"));
      return o;
    }
    JsonObject g = find(st.array("Goods"), "Id", id);
    if (g == null) {
      return null;
    }
    o.add("Name", g.get("Name"));
    o.add("Image", g.get("Image"));
    o.add("OriginalPrice", g.get("OriginalPrice"));
    o.add("ShopPrice", g.get("ShopPrice"));
    o.add("MinPrice", g.get("ShopPrice"));
    o.add("MaxPrice", g.get("ShopPrice"));
    o.add("Stock", g.get("Stock"));
    if ("3".equals(type)) {
      JsonObject sp = find(st.array("SpecialActivities"), "SpecialActivitiesId", activitiesId);
      o.add("ActivitiesName", sp == null ? null : sp.get("SpecialActivitiesName"));
    } else if ("2".equals(type)) {
      o.add("ActivitiesName", st.seed.getAsJsonObject("ActivityMall").get("Name"));
    }
    return o;
  }

  private static JsonObject special(Store st, String id) {
    JsonObject sp = find(st.array("SpecialActivities"), "SpecialActivitiesId", id);
    if (sp == null) {
      throw new BackendServer.ApiError(40090, "专场不存在");
    }
    return sp;
  }

  /** The tabs without their goods ids, in showNo order when it is given. */
  private static JsonArray tabs(JsonArray source, String showNo) {
    List<JsonObject> tabs = new ArrayList<>();
    for (JsonElement e : source) {
      JsonObject tab = e.getAsJsonObject().deepCopy();
      tab.remove("GoodsIds");
      tabs.add(tab);
    }
    if (showNo != null) {
      tabs.sort(Comparator.comparingInt(t -> t.get(showNo).getAsInt()));
    }
    JsonArray out = new JsonArray();
    tabs.forEach(out::add);
    return out;
  }

  /** The list rows (ProductListBean's shape) of the catalog goods whose ids the tab lists. */
  private static JsonArray goodsOf(Store st, JsonObject tab) {
    JsonArray out = new JsonArray();
    for (JsonElement id : tab.getAsJsonArray("GoodsIds")) {
      JsonObject g = find(st.array("Goods"), "Id", id.getAsString());
      if (g != null) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"Id", "Name", "Synopsis", "TypeId", "ClassifyId", "BrandName", "Image", "Stock",
            "SaleCount", "OriginalPrice", "ShopPrice"}) {
          row.add(key, g.get(key));
        }
        out.add(row);
      }
    }
    return out;
  }

  private static JsonObject find(JsonArray list, String key, String value) {
    for (JsonElement e : list) {
      JsonElement v = e.getAsJsonObject().get(key);
      if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  private static String str(JsonObject o, String key) {
    JsonElement v = o.get(key);
    return v == null || v.isJsonNull() ? "" : v.getAsString();
  }
}
