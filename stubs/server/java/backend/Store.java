/* Part of the stand-in backend (see BackendServer): its in-memory state. Members, tokens and SMS codes live here;
 * the catalog (and the seeded member's orders) comes from the seed-*.json files on the class path, kept as JSON in the shape
 * the app's beans read, so endpoints filter, page and change it directly. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Store {
  /** A member of the shop. */
  static class User {
    String memberId;
    String phone;
    String password; // as the app sends it: AESUtils.md5 of the typed password
    String token;
    String nickName;
    String sex = ""; // "1" 男, "2" 女; empty until the member picks one
    String birthday = "";
    String avatar = "";
    int vip;
    String weixinId;
    String weixinNick;
    String taobaoId;
    String taobaoNick;
    boolean couponReceived;
    // collections (HomeApi's collect/save and collect/delete; the collection list reads them): {Oid, Id, Type,
    // ActivitiesId} in the order saved; Id is the goods id (Type 1-3) or the crowdfunding id (Type 4)
    final JsonArray collections = new JsonArray();
    // shop area (ShopApi): cart rows {Id, GoodsId, SingleGoodsId, Quantity, JoinPrice, Channel, SpecialActivitiesId}
    // in the order added, and the goods ids whose detail the member opened, latest first (the browse list reads them)
    final JsonArray cart = new JsonArray();
    final java.util.List<String> browsed = new java.util.ArrayList<>();
    // orders area (OrderApi): addresses, orders and refunds in the shape of the app's beans, points, balance,
    // the coupons already spent
    final JsonArray addresses = new JsonArray();
    final JsonArray orders = new JsonArray();
    final JsonArray refunds = new JsonArray();
    int integral;
    double remainAccount;
    final java.util.Set<String> usedCoupons = new java.util.HashSet<>();
    // messages area (MsgApi; other areas add one with MsgApi.send): MessageCenterListBean's shape, newest first;
    // null until first read, then filled with the seed's messages of this member's phone
    JsonArray messages;
    // VIP orders (MsgApi's vip_order): VIPOrderBean's shape plus VipId and Day; the VIP's end date once paid
    final JsonArray vipOrders = new JsonArray();
    // crowdfunding (CrowdApi): orders in CrowdOrderDetailBean's shape, each with its refund and evaluation
    final JsonArray crowdOrders = new JsonArray();
    String vipEndtime = "";

    /** The UserInfoBean the app stores; it carries the token. */
    JsonObject info() {
      JsonObject o = new JsonObject();
      o.addProperty("MemberId", memberId);
      o.addProperty("UserId", memberId);
      o.addProperty("Phone", phone);
      o.addProperty("BindTel", phone != null);
      o.addProperty("NickName", nickName);
      o.addProperty("Sex", sex);
      o.addProperty("Birthday", birthday);
      o.addProperty("Vip", vip);
      o.addProperty("MemberType", vip);
      o.addProperty("Weixinid", weixinId);
      o.addProperty("WeixinNickName", weixinNick);
      o.addProperty("Taobaoid", taobaoId);
      o.addProperty("TaobaoNickName", taobaoNick);
      JsonObject pic = new JsonObject();
      pic.addProperty("SmallThumbnail", avatar);
      pic.addProperty("MediumThumbnail", avatar);
      pic.addProperty("RelativePath", avatar);
      o.add("Avatar", pic);
      o.addProperty("Token", token);
      return o;
    }
  }

  final JsonObject seed;
  final Map<String, User> users = new LinkedHashMap<>(); // by member id
  /** What api/pay/unifiedorder can pay, by its ExtraCommonParam ("1" order, "2" crowdfunding, "3" VIP): for the
   *  caller and the OutTradeNo, the amount still to pay, or an ApiError when there is no such unpaid order. */
  final Map<String, java.util.function.BiFunction<User, String, Double>> payables = new HashMap<>();
  /** The freight to an address (AddressBean's shape) by the orders area's rules, for the other areas' orders. */
  java.util.function.ToDoubleFunction<JsonObject> freight;
  private final Map<String, User> tokens = new HashMap<>();
  private final Map<String, String> smsCodes = new HashMap<>(); // phone + "|" + type -> code
  private final SecureRandom random = new SecureRandom();
  private int nextId = 1000;

  private Store(JsonObject seed) {
    this.seed = seed;
    for (JsonElement e : array("Members")) {
      JsonObject m = e.getAsJsonObject();
      User u = createUser(m.get("Phone").getAsString(), m.get("Password").getAsString());
      u.nickName = m.get("NickName").getAsString();
      if (m.has("Vip")) {
        u.vip = m.get("Vip").getAsInt();
        u.vipEndtime = m.get("VipEndtime").getAsString();
      }
    }
  }

  /** The seed files, one an area; their top-level sections are merged. */
  private static final String[] SEEDS = {"shell", "home", "account", "shop", "order", "crowd", "msg"};

  static Store load() {
    JsonObject seed = new JsonObject();
    for (String name : SEEDS) {
      InputStream res = Store.class.getResourceAsStream("/backend/seed-" + name + ".json");
      if (res == null) {
        continue;
      }
      try (InputStreamReader in = new InputStreamReader(res, StandardCharsets.UTF_8)) {
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
          seed.add(e.getKey(), e.getValue());
        }
      } catch (Exception e) {
        throw new IllegalStateException("seed-" + name + ".json unreadable", e);
      }
    }
    return new Store(seed);
  }

  JsonArray array(String name) {
    JsonElement e = seed.get(name);
    return e == null ? new JsonArray() : e.getAsJsonArray();
  }

  String newId() {
    return String.valueOf(++nextId);
  }

  User createUser(String phone, String password) {
    User u = new User();
    u.memberId = newId();
    u.phone = phone;
    u.password = password;
    u.nickName = phone == null ? "用户" + u.memberId : "用户" + phone.substring(phone.length() - 4);
    users.put(u.memberId, u);
    return u;
  }

  User userByPhone(String phone) {
    for (User u : users.values()) {
      if (phone != null && phone.equals(u.phone)) {
        return u;
      }
    }
    return null;
  }

  User userByToken(String token) {
    return token == null || token.isEmpty() ? null : tokens.get(token);
  }

  /** A fresh token for u; the data the app stores after a sign-in. */
  JsonObject signIn(User u) {
    if (u.token != null) {
      tokens.remove(u.token);
    }
    u.token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(u.token, u);
    return u.info();
  }

  /** Generates and logs a 6-digit code for phone and type ("0" register … "4" bind phone). */
  String sendSms(String phone, String type) {
    if (phone == null || !phone.matches("1\\d{10}")) {
      throw new BackendServer.ApiError(40010, "手机号格式不正确");
    }
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(phone + "|" + type, code);
    System.out.println("[backend] SMS to " + phone + " (type " + type + "): " + code);
    return code;
  }

  /** The code last sent to phone for type, for a reader of the log (the start command, tests). */
  String lastSms(String phone, String type) {
    return smsCodes.get(phone + "|" + type);
  }

  void checkSms(String phone, String type, String code) {
    String sent = smsCodes.get(phone + "|" + type);
    if (sent == null || !sent.equals(code)) {
      throw new BackendServer.ApiError(40011, "验证码错误");
    }
    smsCodes.remove(phone + "|" + type);
  }

  /** One page (Page from 1) of list as {Count, name: [...]}. */
  static JsonObject page(JsonArray list, String name, int page, int limit) {
    JsonArray out = new JsonArray();
    for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
      out.add(list.get(i));
    }
    JsonObject o = new JsonObject();
    o.addProperty("Count", list.size());
    o.add(name, out);
    return o;
  }
}
