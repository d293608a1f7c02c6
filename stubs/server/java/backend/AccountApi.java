/* Part of the stand-in backend (see BackendServer): members — SMS codes, sign-up and the ways to sign in (password,
 * SMS code, WeChat/Taobao identity with a phone bound to it), passwords and phone changes, third-party binding, the
 * member's own data and the Mine tab's counts, and uploaded files (kept in memory, served back at {base}/files/<id>).
 * Passwords are kept and compared in the form the app sends them (AESUtils.md5 of what the user typed). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class AccountApi {
  /** Third-party types as the app sends them: 0 Taobao (Baichuan), 1 WeChat (UMeng). */
  private static final String TAOBAO = "0";
  private static final String WECHAT = "1";

  static void register(BackendServer s) {
    Store st = s.store;
    Map<Store.User, String> checkedNewPhone = new HashMap<>(); // step 1 of a phone change, per member
    Map<String, BackendServer.Raw> files = new HashMap<>();

    s.route("POST", "api/v1/member/send_sms", r -> {
      st.sendSms(r.b("Phone"), r.b("Type"));
      return null;
    });
    s.route("POST", "api/v1/member/signup", r -> {
      if (st.userByPhone(r.b("Phone")) != null) {
        throw new BackendServer.ApiError(40002, "该手机号已注册");
      }
      st.checkSms(r.b("Phone"), "0", r.b("SmsCode"));
      return st.signIn(st.createUser(r.b("Phone"), r.b("Password")));
    });
    s.route("POST", "api/v1/member/signin", r -> {
      Store.User u = st.userByPhone(r.b("Phone"));
      if (u == null || u.password == null || !u.password.equals(r.b("Password"))) {
        throw new BackendServer.ApiError(40001, "手机号或密码错误");
      }
      return st.signIn(u);
    });
    s.route("POST", "api/v1/member/signin_sms", r -> {
      Store.User u = registered(st, r.b("Phone"));
      st.checkSms(u.phone, "3", r.b("SmsCode"));
      return st.signIn(u);
    });
    s.route("PATCH", "api/v1/member/find_password", r -> {
      Store.User u = registered(st, r.b("Phone"));
      st.checkSms(u.phone, "1", r.b("SmsCode"));
      u.password = r.b("Password");
      return null;
    });

    // A WeChat/Taobao identity signs in when a member has it bound; otherwise the app asks for a phone (bind_tel).
    s.route("PATCH", "api/v1/member/login_third", r -> {
      Store.User u = byThirdId(st, r.b("Type"), r.b("ThirdId"));
      if (u != null) {
        return st.signIn(u);
      }
      JsonObject stranger = new JsonObject();
      stranger.addProperty("BindTel", false);
      stranger.addProperty("NickName", r.b("NickName"));
      return stranger;
    });
    s.route("PATCH", "api/v1/member/bind_tel", r -> {
      String type = r.b("Type");
      if (byThirdId(st, type, r.b("ThirdId")) != null) {
        throw new BackendServer.ApiError(40003, "该账号已绑定手机号，请直接登录");
      }
      st.checkSms(r.b("Phone"), "4", r.b("AuthCode"));
      Store.User u = st.userByPhone(r.b("Phone"));
      if (u == null) {
        u = st.createUser(r.b("Phone"), null);
        if (r.b("NickName") != null && !r.b("NickName").isEmpty()) {
          u.nickName = r.b("NickName");
        }
        if (r.b("HeadImgUrl") != null) {
          u.avatar = r.b("HeadImgUrl");
        }
      }
      bindThird(st, u, type, r.b("ThirdId"), r.b("NickName"));
      return st.signIn(u);
    });
    s.route("PATCH", "api/v1/member/bind_third", r -> {
      bindThird(st, r.member(), r.b("Type"), r.b("ThirdId"), r.b("NickName"));
      return null;
    });
    s.route("PATCH", "api/v1/member/unbind_third", r -> {
      Store.User u = r.member();
      if (TAOBAO.equals(r.b("Type")) && u.taobaoId != null) {
        u.taobaoId = null;
        u.taobaoNick = null;
      } else if (WECHAT.equals(r.b("Type")) && u.weixinId != null) {
        u.weixinId = null;
        u.weixinNick = null;
      } else {
        throw new BackendServer.ApiError(40004, "未绑定该账号");
      }
      return null;
    });

    s.route("PATCH", "api/v1/member/reset_password", r -> {
      Store.User u = r.member();
      if (u.password == null || !u.password.equals(r.b("Password"))) {
        throw new BackendServer.ApiError(40005, "原密码错误");
      }
      u.password = r.b("NewPassword");
      return null;
    });
    // Changing the phone: the new phone's code first (check_phone), then the old phone's code (phone).
    s.route("POST", "api/v1/member/check_phone", r -> {
      Store.User u = r.member();
      String phone = r.b("NewPhone");
      if (st.userByPhone(phone) != null) {
        throw new BackendServer.ApiError(40002, "该手机号已注册");
      }
      st.checkSms(phone, "4", r.b("NewSmsCode"));
      checkedNewPhone.put(u, phone);
      return null;
    });
    s.route("PATCH", "api/v1/member/phone", r -> {
      Store.User u = r.member();
      String phone = r.b("NewPhone");
      if (u.phone == null || !u.phone.equals(r.b("Phone"))) {
        throw new BackendServer.ApiError(40006, "原手机号不正确");
      }
      if (phone == null || !phone.equals(checkedNewPhone.get(u))) {
        throw new BackendServer.ApiError(40007, "请先验证新手机号");
      }
      if (st.userByPhone(phone) != null) {
        throw new BackendServer.ApiError(40002, "该手机号已注册");
      }
      st.checkSms(u.phone, "2", r.b("SmsCode"));
      u.phone = phone;
      checkedNewPhone.remove(u);
      return null;
    });

    s.route("GET", "api/v1/member/info", r -> r.member().info());
    s.route("PATCH", "api/v1/member/info", r -> {
      Store.User u = r.member();
      String value = r.b("Value") == null ? "" : r.b("Value");
      switch (r.b("Type") == null ? "" : r.b("Type")) {
        case "1":
          u.avatar = value;
          break;
        case "2":
          if (value.trim().isEmpty()) {
            throw new BackendServer.ApiError(40008, "昵称不能为空");
          }
          u.nickName = value;
          break;
        case "3":
          if (!value.equals("1") && !value.equals("2")) {
            throw new BackendServer.ApiError(40009, "性别不正确");
          }
          u.sex = value;
          break;
        case "4":
          if (!value.matches("-?\\d+")) {
            throw new BackendServer.ApiError(40009, "生日不正确");
          }
          u.birthday = value;
          break;
        default:
          throw new BackendServer.ApiError(40009, "不支持的修改类型");
      }
      return null;
    });
    s.route("GET", "api/v1/member/home_page", r -> homePage(st, r.member()));

    s.route("POST", "api/files/upload", r -> {
      BackendServer.Raw file = filePart(r);
      if (file == null) {
        throw new BackendServer.ApiError(40012, "请选择要上传的文件");
      }
      String id = st.newId();
      files.put(id, file);
      JsonObject o = new JsonObject();
      o.addProperty("Id", id);
      o.addProperty("Url", "{base}/files/" + id);
      JsonArray list = new JsonArray();
      list.add(o);
      return list;
    });
    s.route("GET", "files/*", r -> {
      BackendServer.Raw file = files.get(r.path.substring("files/".length()));
      if (file == null) {
        throw new BackendServer.ApiError(404, "文件不存在");
      }
      return file;
    });
  }

  private static Store.User registered(Store st, String phone) {
    Store.User u = st.userByPhone(phone);
    if (u == null) {
      throw new BackendServer.ApiError(40013, "该手机号未注册");
    }
    return u;
  }

  private static Store.User byThirdId(Store st, String type, String thirdId) {
    if (thirdId == null || thirdId.isEmpty()) {
      throw new BackendServer.ApiError(40014, "授权信息不完整");
    }
    for (Store.User u : st.users.values()) {
      if (TAOBAO.equals(type) && thirdId.equals(u.taobaoId) || WECHAT.equals(type) && thirdId.equals(u.weixinId)) {
        return u;
      }
    }
    return null;
  }

  /** Binds a WeChat/Taobao identity to u, refusing one that another member holds or a second one of the kind. */
  private static void bindThird(Store st, Store.User u, String type, String thirdId, String nick) {
    Store.User holder = byThirdId(st, type, thirdId);
    String name = TAOBAO.equals(type) ? "淘宝" : "微信";
    if (holder != null && holder != u) {
      throw new BackendServer.ApiError(40015, "该" + name + "账号已绑定其他用户");
    }
    if (TAOBAO.equals(type)) {
      if (u.taobaoId != null && !u.taobaoId.equals(thirdId)) {
        throw new BackendServer.ApiError(40016, "已绑定其他淘宝账号，请先解绑");
      }
      u.taobaoId = thirdId;
      u.taobaoNick = nick;
    } else if (WECHAT.equals(type)) {
      if (u.weixinId != null && !u.weixinId.equals(thirdId)) {
        throw new BackendServer.ApiError(40016, "已绑定其他微信账号，请先解绑");
      }
      u.weixinId = thirdId;
      u.weixinNick = nick;
    } else {
      throw new BackendServer.ApiError(40009, "不支持的账号类型");
    }
  }

  /** The Mine tab's counts (HomePageBean) from the state the server keeps for the member: each order badge counts
   *  the rows of the My orders tab it opens (OrderApi.list), the coupons those not yet spent, points and balance as
   *  the orders area keeps them; the crowdfunding badges count the rows of My crowdfunding's tabs (CrowdApi). */
  private static JsonObject homePage(Store st, Store.User u) {
    JsonObject o = new JsonObject();
    o.addProperty("PendingPaymentCount", OrderApi.list(u, 1, null).size());
    o.addProperty("PendingDeliveryCount", OrderApi.list(u, 2, null).size());
    o.addProperty("PendingEvaluatedCount", OrderApi.list(u, 4, null).size());
    o.addProperty("AfterSaleCount", OrderApi.list(u, 5, null).size());
    o.addProperty("CrowdfundingPendingPaymentCount", CrowdApi.count(u, 1));
    o.addProperty("CrowdfundingNoSuccessCount", CrowdApi.count(u, 5));
    o.addProperty("CrowdfundingPendingDeliveryCount", CrowdApi.count(u, 2));
    o.addProperty("CrowdfundingDeliveredCount", CrowdApi.count(u, 3));
    o.addProperty("Integral", u.integral);
    int coupons = 0;
    if (u.couponReceived) {
      for (JsonElement c : st.array("NewUserCoupons")) {
        coupons += u.usedCoupons.contains(c.getAsJsonObject().get("Oid").getAsString()) ? 0 : 1;
      }
    }
    o.addProperty("CouponCount", coupons);
    o.addProperty("RemainAccount", u.remainAccount);
    return o;
  }

  /** The bytes and type of the multipart part named "file", or null. */
  private static BackendServer.Raw filePart(BackendServer.Req r) {
    int at = r.contentType.indexOf("boundary=");
    if (at < 0) {
      return null;
    }
    String boundary = r.contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
    // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the bytes.
    String text = new String(r.raw, StandardCharsets.ISO_8859_1);
    String delimiter = "--" + boundary;
    int start = text.indexOf(delimiter);
    while (start >= 0) {
      int headersStart = start + delimiter.length() + 2;
      int headersEnd = text.indexOf("\r\n\r\n", headersStart);
      int next = text.indexOf("\r\n" + delimiter, headersStart);
      if (headersEnd < 0 || next < 0 || headersEnd > next) {
        return null;
      }
      String headers = text.substring(headersStart, headersEnd);
      if (headers.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"file\".*")) {
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
          if (line.toLowerCase().startsWith("content-type:")) {
            type = line.substring("content-type:".length()).trim();
          }
        }
        byte[] bytes = new byte[next - (headersEnd + 4)];
        System.arraycopy(r.raw, headersEnd + 4, bytes, 0, bytes.length);
        return new BackendServer.Raw(type, bytes);
      }
      start = next + 2;
    }
    return null;
  }
}
