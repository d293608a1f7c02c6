/* Part of the stand-in backend (see BackendServer): the Home, BoPin and Class tabs and the screens they open first —
 * the home feed (its lists joined from the catalog, each product's heart from the caller's collections), videos,
 * goods categories, the limited-product columns, artisans, experience stores by distance, brands, collecting a
 * product and the share data of a product, crowdfunding project or video. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class HomeApi {
  static void register(BackendServer s) {
    Store st = s.store;

    s.route("GET", "api/v1/index", r -> {
      JsonObject home = st.seed.getAsJsonObject("Home").deepCopy();
      JsonArray products = new JsonArray();
      for (JsonElement ref : home.getAsJsonArray("CommodityList")) {
        JsonObject goods = goods(st, ref.getAsJsonObject().get("Id").getAsString()).deepCopy();
        goods.addProperty("State", r.user != null && collected(r.user, goods.get("Id").getAsString(), "1"));
        products.add(goods);
      }
      home.add("CommodityList", products);
      JsonArray videos = new JsonArray();
      for (JsonElement ref : home.getAsJsonArray("VideoList")) {
        videos.add(find(st.array("Videos"), "VideoId", ref.getAsJsonObject().get("VideoId").getAsString()));
      }
      home.add("VideoList", videos);
      JsonArray classes = new JsonArray();
      for (JsonElement ref : home.getAsJsonArray("ClassifyList")) {
        classes.add(find(st.array("Categories"), "Id", ref.getAsJsonObject().get("Id").getAsString()));
      }
      home.add("ClassifyList", classes);
      JsonArray crowd = new JsonArray();
      for (JsonElement ref : home.getAsJsonArray("CrowdfundingList")) {
        crowd.add(CrowdApi.homeRow(ref.getAsJsonObject().get("CrowdfundingId").getAsString()));
      }
      home.add("CrowdfundingList", crowd);
      for (JsonElement brand : home.getAsJsonArray("CustomBrandList")) {
        JsonArray brandGoods = new JsonArray();
        for (JsonElement ref : brand.getAsJsonObject().getAsJsonArray("Goods")) {
          JsonObject g = goods(st, ref.getAsJsonObject().get("Id").getAsString());
          JsonObject item = new JsonObject();
          item.add("Id", g.get("Id"));
          item.add("Name", g.get("Name"));
          item.add("Image", g.get("Image"));
          item.add("Stock", g.get("Stock"));
          item.addProperty("MinPrice", g.get("ShopPrice").getAsDouble());
          item.addProperty("MaxPrice", g.get("ShopPrice").getAsDouble());
          brandGoods.add(item);
        }
        brand.getAsJsonObject().add("Goods", brandGoods);
      }
      return home;
    });

    s.route("GET", "api/v1/mall/goods_category", r -> {
      JsonObject o = new JsonObject();
      o.add("GoodsCategorys", st.array("Categories"));
      return o;
    });

    // BoPin: one row per video type that has videos, and the banner videos.
    s.route("GET", "api/v1/video/list", r -> {
      JsonArray rows = new JsonArray();
      for (JsonElement t : st.array("VideoTypes")) {
        JsonArray children = videosOfType(st, t.getAsJsonObject().get("VideoType").getAsString());
        if (children.size() > 0) {
          JsonObject row = t.getAsJsonObject().deepCopy();
          row.add("ChildrenList", children);
          rows.add(row);
        }
      }
      JsonArray banner = new JsonArray();
      for (JsonElement v : st.array("Videos")) {
        if (v.getAsJsonObject().get("Banner").getAsBoolean()) {
          banner.add(v);
        }
      }
      JsonObject o = new JsonObject();
      o.add("VideoViewApiList", rows);
      o.add("BananerList", banner);
      return o;
    });
    s.route("GET", "api/v1/video/list_type", r ->
        Store.page(videosOfType(st, r.q("VideoType")), "VideoList", r.qInt("Page", 1), r.qInt("Limit", 10)));

    // Limited products: a column's banner and its label tabs, then each label's goods a page at a time.
    s.route("GET", "api/v1/column/banner_label", r -> {
      JsonObject column = find(st.array("Columns"), "ColumnId", r.q("ColumnId"));
      if (column == null) {
        throw new BackendServer.ApiError(40040, "栏目不存在");
      }
      List<JsonObject> labels = new ArrayList<>();
      for (JsonElement l : column.getAsJsonArray("MallLabelLsit")) {
        JsonObject label = l.getAsJsonObject().deepCopy();
        label.remove("GoodsIds");
        labels.add(label);
      }
      labels.sort(Comparator.comparingInt(l -> l.get("ShowNo").getAsInt()));
      JsonArray sorted = new JsonArray();
      labels.forEach(sorted::add);
      JsonObject o = new JsonObject();
      o.add("BannerList", column.get("BannerList"));
      o.add("MallLabelLsit", sorted);
      return o;
    });
    s.route("GET", "api/v1/column/column_commodity_label", r -> {
      JsonObject label = null;
      for (JsonElement column : st.array("Columns")) {
        JsonObject l = find(column.getAsJsonObject().getAsJsonArray("MallLabelLsit"), "LabelId", r.q("LabelId"));
        label = l != null ? l : label;
      }
      if (label == null) {
        throw new BackendServer.ApiError(40041, "标签不存在");
      }
      JsonArray list = new JsonArray();
      for (JsonElement id : label.getAsJsonArray("GoodsIds")) {
        list.add(goods(st, id.getAsString()));
      }
      return Store.page(list, "Goods", r.qInt("Page", 1), r.qInt("Limit", 10));
    });

    s.route("GET", "api/v1/artisan/list", r ->
        Store.page(st.array("Artisans"), "ArtisanList", r.qInt("Page", 1), r.qInt("Limit", 10)));

    s.route("GET", "api/v1/brand/list", r -> {
      List<JsonObject> brands = new ArrayList<>();
      st.array("Brands").forEach(b -> brands.add(b.getAsJsonObject()));
      brands.sort(Comparator.comparingInt(b -> b.get("ShowNo").getAsInt()));
      JsonArray sorted = new JsonArray();
      brands.forEach(sorted::add);
      return Store.page(sorted, "BrandList", r.qInt("Page", 1), r.qInt("Limit", 10));
    });

    // Experience stores, nearest first, with the distance in km from the caller's position.
    s.route("GET", "api/v1/experience_store/list", r -> {
      double lng = coordinate(r.q("Longitude"));
      double lat = coordinate(r.q("Latitude"));
      List<JsonObject> stores = new ArrayList<>();
      for (JsonElement e : st.array("ExperienceStores")) {
        JsonObject store = e.getAsJsonObject().deepCopy();
        store.addProperty("Distance", km(lng, lat, store));
        stores.add(store);
      }
      stores.sort(Comparator.comparingDouble(o -> o.get("Distance").getAsDouble()));
      JsonArray sorted = new JsonArray();
      stores.forEach(sorted::add);
      return Store.page(sorted, "ExperienceStoreList", r.qInt("Page", 1), r.qInt("Limit", 10));
    });
    s.route("GET", "api/v1/experience_store/detail", r -> {
      JsonObject store = find(st.array("ExperienceStores"), "ExperienceStoreId", r.q("Oid"));
      if (store == null) {
        throw new BackendServer.ApiError(40042, "体验店不存在");
      }
      JsonObject o = new JsonObject();
      o.add("Oid", store.get("ExperienceStoreId"));
      o.add("StoreName", store.get("StoreName"));
      o.addProperty("Distance", km(coordinate(r.q("Longitude")), coordinate(r.q("Latitude")), store));
      return o;
    });

    // Collections of the caller (Type 1-3 a goods id, 4 a crowdfunding id); saving twice keeps one.
    s.route("POST", "api/v1/collect/save", r -> {
      Store.User u = r.member();
      String id = r.b("Id");
      String type = r.b("Type");
      if (!"4".equals(type) && (id == null || find(st.array("Goods"), "Id", id) == null)) {
        throw new BackendServer.ApiError(40050, "商品不存在");
      }
      if (!collected(u, id, type)) {
        JsonObject c = new JsonObject();
        c.addProperty("Oid", st.newId());
        c.addProperty("Id", id);
        c.addProperty("Type", type);
        c.addProperty("ActivitiesId", r.b("ActivitiesId"));
        u.collections.add(c);
      }
      return null;
    });
    s.route("DELETE", "api/v1/collect/delete", r -> {
      Store.User u = r.member();
      List<String> ids = Arrays.asList(String.valueOf(r.b("MallIds")).split(","));
      for (int i = u.collections.size() - 1; i >= 0; i--) {
        if (ids.contains(u.collections.get(i).getAsJsonObject().get("Id").getAsString())) {
          u.collections.remove(i);
        }
      }
      return null;
    });

    // Share data: Type 1 a product, 2 a crowdfunding project (CrowdApi), 3 a video.
    s.route("GET", "api/v1/share", r -> {
      JsonObject o = new JsonObject();
      if ("1".equals(r.q("Type"))) {
        JsonObject g = find(st.array("Goods"), "Id", r.q("Id"));
        if (g != null) {
          o.add("Title", g.get("Name"));
          o.add("Describe", g.get("Synopsis"));
          o.addProperty("Url", "{base}/web/v1/mall/goods?Id=" + r.q("Id"));
          o.add("Image", g.get("Image"));
          return o;
        }
      } else if ("2".equals(r.q("Type"))) {
        JsonObject z = CrowdApi.share(st, r.q("Id"));
        if (z != null) {
          return z;
        }
      } else if ("3".equals(r.q("Type"))) {
        JsonObject v = find(st.array("Videos"), "VideoId", r.q("Id"));
        if (v != null) {
          o.add("Title", v.get("VideoTitle"));
          o.addProperty("Describe", "播品视频：" + v.get("VideoTitle").getAsString());
          o.addProperty("Url", "{base}/web/v1/video/video_detail?VideoId=" + r.q("Id"));
          o.add("Image", v.get("PreviewUrl"));
          return o;
        }
      }
      throw new BackendServer.ApiError(40060, "分享内容不存在");
    });
  }

  /** The first object in list whose field key has value. */
  static JsonObject find(JsonArray list, String key, String value) {
    for (JsonElement e : list) {
      JsonElement v = e.getAsJsonObject().get(key);
      if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
        return e.getAsJsonObject();
      }
    }
    return null;
  }

  /** The catalog's goods of id (ProductListBean's shape). */
  static JsonObject goods(Store st, String id) {
    JsonObject g = find(st.array("Goods"), "Id", id);
    if (g == null) {
      throw new IllegalStateException("seed: no goods " + id);
    }
    return g;
  }

  /** Whether u collected id as type. */
  static boolean collected(Store.User u, String id, String type) {
    for (JsonElement c : u.collections) {
      JsonObject o = c.getAsJsonObject();
      if (o.get("Id").getAsString().equals(id) && o.get("Type").getAsString().equals(type)) {
        return true;
      }
    }
    return false;
  }

  private static JsonArray videosOfType(Store st, String type) {
    JsonArray out = new JsonArray();
    for (JsonElement v : st.array("Videos")) {
      if (v.getAsJsonObject().get("VideoType").getAsString().equals(type)) {
        out.add(v);
      }
    }
    return out;
  }

  private static double coordinate(String value) {
    try {
      return Double.parseDouble(value);
    } catch (RuntimeException e) {
      throw new BackendServer.ApiError(40043, "定位信息有误");
    }
  }

  /** Great-circle distance from (lng, lat) to the store, in km with two decimals. */
  private static String km(double lng, double lat, JsonObject store) {
    double lat2 = Math.toRadians(store.get("Latitude").getAsDouble());
    double lat1 = Math.toRadians(lat);
    double dLat = lat2 - lat1;
    double dLng = Math.toRadians(store.get("Longitude").getAsDouble() - lng);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return String.format(Locale.ROOT, "%.2f", 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
  }
}
