/* Part of the stand-in backend (see BackendServer): the main shell's endpoints — side navigation,
 * the version check, the new-user gift and the activity key. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ShellApi {
  static void register(BackendServer s) {
    Store st = s.store;
    s.route("GET", "api/v1/side_navigation", r -> st.seed.get("SideNavigation"));
    s.route("GET", "api/v1/version/last_version", r -> st.seed.get("LastVersion"));
    s.route("GET", "api/v1/coupon/new_user_coupon_list", r -> {
      JsonObject o = new JsonObject();
      o.addProperty("CouponReceive", r.member().couponReceived ? 1 : 0);
      o.add("ViewApiList", st.array("NewUserCoupons"));
      return o;
    });
    s.route("POST", "api/v1/coupon/receive/new_user_coupon", r -> {
      Store.User u = r.member();
      if (u.couponReceived) {
        throw new BackendServer.ApiError(40030, "您已经领取过新手礼包了");
      }
      u.couponReceived = true;
      return null;
    });
    s.route("GET", "api/v1/active/key_activities", r -> {
      r.member();
      for (JsonElement key : st.array("ActivityKeys")) {
        if (key.getAsString().equals(r.q("SecretKey"))) {
          return null;
        }
      }
      throw new BackendServer.ApiError(40020, "密钥错误，请重新输入");
    });
  }
}
