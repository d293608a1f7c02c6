/* Part of the stand-in backend (see BackendServer): the shop — hot search tags, the goods list (category, keyword,
 * brands, other parameters, price range; sorted and paged), the filter groups of a category, a goods' state (a
 * member's view of it goes into the browse history), its specs and SKUs, the collection state, and the member's
 * cart. The catalog is the seed's "Goods" (the home area's goods) joined by this area's "ShopGoods"; a goods without
 * "SingleGoodsList" has one SKU made from its own price and stock. OrderApi reads SKUs and cart rows through sku,
 * cartRow, removeCartRow and takeStock. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ShopApi {
  static void register(BackendServer s) {
    Store st = s.store;
    // one catalog: this area's goods join the home area's, and its extras (parameters, listing date) go onto them
    JsonArray catalog = st.seed.has("Goods") ? st.array("Goods") : new JsonArray();
    st.seed.add("Goods", catalog);
    for (JsonElement g : st.array("ShopGoods")) {
      catalog.add(g);
    }
    if (st.seed.has("ShopGoodsExtra")) {
      for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("ShopGoodsExtra").entrySet()) {
        JsonObject g = HomeApi.find(catalog, "Id", e.getKey());
        if (g != null) {
          for (Map.Entry<String, JsonElement> field : e.getValue().getAsJsonObject().entrySet()) {
            g.add(field.getKey(), field.getValue());
          }
        }
      }
    }

    // the seeded members' carts (by phone), e.g. a row whose goods has left the shelf since
    if (st.seed.has("ShopCarts")) {
      for (Map.Entry<String, JsonElement> e : st.seed.getAsJsonObject("ShopCarts").entrySet()) {
        Store.User u = st.userByPhone(e.getKey());
        for (JsonElement row : e.getValue().getAsJsonArray()) {
          JsonObject c = row.getAsJsonObject().deepCopy();
          c.addProperty("Id", st.newId());
          u.cart.add(c);
        }
      }
    }

    s.route("GET", "api/v1/mall/hotSearch/hot_search", r -> st.array("HotSearch"));

    s.route("GET", "api/v1/mall/goods", r -> {
      String category = r.q("CategoryId");
      String keyWord = r.q("KeyWord") == null ? "" : r.q("KeyWord").trim().toLowerCase(Locale.ROOT);
      Set<String> brands = ids(r.q("Brands"));
      List<Set<Integer>> others = otherGroups(st, ids(r.q("Others")));
      Double min = price(r.q("MinPrice"));
      Double max = price(r.q("MaxPrice"));
      List<JsonObject> found = new ArrayList<>();
      for (JsonElement e : catalog) {
        JsonObject g = e.getAsJsonObject();
        if (!onSale(g) || !empty(category) && !category.equals(str(g, "ClassifyId")) && !category.equals(str(g, "TypeId"))) {
          continue;
        }
        if (!keyWord.isEmpty() && !searchText(st, g).contains(keyWord)) {
          continue;
        }
        if (!brands.isEmpty() && !brands.contains(String.valueOf(brandId(st, str(g, "BrandName"))))) {
          continue;
        }
        Set<Integer> params = paramIds(g);
        boolean inEveryGroup = true;
        for (Set<Integer> group : others) {
          inEveryGroup &= group.stream().anyMatch(params::contains);
        }
        JsonObject row = listRow(g);
        double shopPrice = row.get("ShopPrice").getAsDouble();
        if (inEveryGroup && (min == null || shopPrice >= min) && (max == null || shopPrice <= max)) {
          found.add(row);
        }
      }
      switch (r.q("SortType") == null ? "0" : r.q("SortType")) {
        case "1":
          found.sort(Comparator.comparingDouble(g -> g.get("ShopPrice").getAsDouble()));
          break;
        case "2":
          found.sort(Comparator.comparingDouble(g -> -g.get("ShopPrice").getAsDouble()));
          break;
        case "3":
          found.sort(Comparator.comparingInt(g -> -g.get("SaleCount").getAsInt()));
          break;
        case "4":
          found.sort(Comparator.comparing((JsonObject g) -> String.valueOf(str(g, "CreateTime"))).reversed());
          break;
        default:
          break;
      }
      JsonArray list = new JsonArray();
      found.forEach(list::add);
      return Store.page(list, "Goods", r.qInt("Page", 1), r.qInt("Limit", 10));
    });

    // The filter groups of a category: its goods' brands ("品牌"), then each parameter group its goods carry.
    s.route("GET", "api/v1/mall/filter", r -> {
      String category = r.q("CategoryId");
      List<JsonObject> goods = new ArrayList<>();
      for (JsonElement e : catalog) {
        JsonObject g = e.getAsJsonObject();
        if (onSale(g) && (empty(category) || category.equals(str(g, "ClassifyId")) || category.equals(str(g, "TypeId")))) {
          goods.add(g);
        }
      }
      JsonArray groups = new JsonArray();
      JsonArray brandChildren = new JsonArray();
      JsonArray brandList = st.array("Brands");
      for (int i = 0; i < brandList.size(); i++) {
        String name = str(brandList.get(i).getAsJsonObject(), "BrandName");
        if (goods.stream().anyMatch(g -> name.equals(str(g, "BrandName")))) {
          brandChildren.add(param(i + 1, name, brandChildren.size() + 1));
        }
      }
      if (brandChildren.size() > 0) {
        JsonObject brandGroup = param(0, "品牌", 0);
        brandGroup.add("ChildrenList", brandChildren);
        groups.add(brandGroup);
      }
      for (JsonElement e : st.array("ShopParams")) {
        JsonObject group = e.getAsJsonObject();
        JsonArray children = new JsonArray();
        for (JsonElement c : group.getAsJsonArray("ChildrenList")) {
          int id = c.getAsJsonObject().get("ParamId").getAsInt();
          if (goods.stream().anyMatch(g -> paramIds(g).contains(id))) {
            children.add(c);
          }
        }
        if (children.size() > 0) {
          JsonObject out = param(group.get("ParamId").getAsInt(), str(group, "ParamName"), group.get("ShowNo").getAsInt());
          out.add("ChildrenList", children);
          groups.add(out);
        }
      }
      JsonObject o = new JsonObject();
      o.add("ParamViewApiList", groups);
      return o;
    });

    // 1 on sale, 2 taken off the shelf, 3 no such goods. A member's look at a goods goes into the browse history.
    s.route("GET", "api/v1/mall/goods_satate", r -> {
      JsonObject g = goods(st, r.q("GoodsId"));
      if (g != null && r.user != null) {
        r.user.browsed.remove(r.q("GoodsId"));
        r.user.browsed.add(0, r.q("GoodsId"));
      }
      JsonObject o = new JsonObject();
      o.addProperty("State", g == null ? 3 : onSale(g) ? 1 : 2);
      return o;
    });

    // The spec groups with each item marked by whether any SKU holding it has stock, and the SKUs.
    s.route("GET", "api/v1/mall/commodity/commodity_spec", r -> {
      JsonObject g = goods(st, r.q("Id"));
      if (g == null || !onSale(g)) {
        throw new BackendServer.ApiError(40070, "该商品已下架或删除");
      }
      JsonArray specs = specs(g);
      JsonArray skus = new JsonArray();
      for (JsonElement e : skuList(g)) {
        skus.add(skuView(g, e.getAsJsonObject()));
      }
      JsonArray specList = new JsonArray();
      for (int i = 0; i < specs.size(); i++) {
        JsonObject group = specs.get(i).getAsJsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement it : group.getAsJsonArray("ItemList")) {
          JsonObject item = it.getAsJsonObject().deepCopy();
          boolean stock = false;
          for (JsonElement k : skus) {
            JsonObject sku = k.getAsJsonObject();
            stock |= str(item, "SpecItemId").equals(str(sku, "SpecItemIds").split(",")[i]) && sku.get("Stock").getAsInt() > 0;
          }
          item.addProperty("IsHaveStock", stock);
          items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("Name", group.get("Name"));
        out.add("ItemList", items);
        specList.add(out);
      }
      JsonObject row = listRow(g);
      JsonObject goods = new JsonObject();
      goods.add("Id", g.get("Id"));
      goods.add("Name", g.get("Name"));
      goods.add("Image", g.get("Image"));
      goods.add("Stock", row.get("Stock"));
      goods.add("MinPrice", row.get("ShopPrice"));
      goods.add("MaxPrice", row.get("MaxPrice"));
      JsonObject o = new JsonObject();
      o.add("Goods", goods);
      o.add("SingleGoodsList", skus);
      o.add("SpecList", specList);
      return o;
    });

    s.route("GET", "api/v1/collect/state", r -> {
      JsonObject o = new JsonObject();
      o.addProperty("State", HomeApi.collected(r.member(), r.q("Id"), r.q("Type")));
      return o;
    });

    s.route("GET", "api/v1/mall/getCartsNum", r -> {
      int count = 0;
      for (JsonElement row : r.member().cart) {
        count += row.getAsJsonObject().get("Quantity").getAsInt();
      }
      JsonObject o = new JsonObject();
      o.addProperty("Count", count);
      return o;
    });

    // The cart in three lists by channel (1 the mall, 2 VIP activity, 3 special), each row at the SKU's current
    // price and stock; a row whose goods left the shelf, whose SKU is gone or sold out is marked invalid.
    s.route("GET", "api/v1/mall/cart", r -> {
      JsonArray ordinary = new JsonArray();
      JsonArray vip = new JsonArray();
      JsonArray special = new JsonArray();
      for (JsonElement e : r.member().cart) {
        JsonObject row = e.getAsJsonObject();
        JsonObject g = goods(st, str(row, "GoodsId"));
        JsonObject sku = g == null ? null : skuOf(g, str(row, "SingleGoodsId"));
        JsonObject line = new JsonObject();
        line.add("Id", row.get("Id"));
        line.add("Channel", row.get("Channel"));
        line.add("SpecialActivitiesId", row.get("SpecialActivitiesId"));
        line.addProperty("SpecialActivitiesName", specialName(st, str(row, "SpecialActivitiesId")));
        line.add("GoodsId", row.get("GoodsId"));
        line.addProperty("GoodsUrl", g == null ? "" : str(g, "Image"));
        line.addProperty("GoodsName", g == null ? "" : str(g, "Name"));
        line.add("SingleGoodsId", row.get("SingleGoodsId"));
        line.addProperty("ShopPrice", sku == null ? row.get("JoinPrice").getAsDouble() : sku.get("ShopPrice").getAsDouble());
        line.add("Quantity", row.get("Quantity"));
        line.addProperty("Stock", sku == null ? 0 : sku.get("Stock").getAsInt());
        line.addProperty("StateFlag", sku != null && onSale(g) && sku.get("Stock").getAsInt() > 0 ? 1 : 0);
        line.addProperty("UpperIntegral", sku == null ? 0 : sku.get("UpperIntegral").getAsInt());
        line.add("SpecItemViewList", sku == null ? new JsonArray() : specView(g, sku));
        String channel = str(row, "Channel");
        ("2".equals(channel) ? vip : "3".equals(channel) ? special : ordinary).add(line);
      }
      JsonObject o = new JsonObject();
      o.add("OrdinaryCommodityList", ordinary);
      o.add("VipCommodityList", vip);
      o.add("SpecialCommodityList", special);
      return o;
    });

    // Adding a SKU already in the cart (same channel and activity) raises that row's quantity, within stock.
    s.route("POST", "api/v1/mall/cart", r -> {
      Store.User u = r.member();
      JsonObject g = goods(st, r.b("GoodsId"));
      JsonObject sku = g == null || !onSale(g) ? null : skuOf(g, r.b("SingleGoodsId"));
      if (sku == null) {
        throw new BackendServer.ApiError(40070, "该商品已下架或删除");
      }
      int quantity = quantity(r.b("Quantity"));
      String channel = r.b("Channel") == null ? "1" : r.b("Channel");
      JsonObject row = null;
      for (JsonElement e : u.cart) {
        JsonObject c = e.getAsJsonObject();
        if (str(c, "SingleGoodsId").equals(r.b("SingleGoodsId")) && str(c, "GoodsId").equals(r.b("GoodsId"))
            && str(c, "Channel").equals(channel) && String.valueOf(str(c, "SpecialActivitiesId")).equals(String.valueOf(r.b("SpecialActivitiesId")))) {
          row = c;
        }
      }
      int total = quantity + (row == null ? 0 : row.get("Quantity").getAsInt());
      if (total > sku.get("Stock").getAsInt()) {
        throw new BackendServer.ApiError(40071, "库存不足");
      }
      if (row == null) {
        row = new JsonObject();
        row.addProperty("Id", st.newId());
        row.addProperty("GoodsId", r.b("GoodsId"));
        row.addProperty("SingleGoodsId", r.b("SingleGoodsId"));
        row.addProperty("Channel", Integer.parseInt(channel));
        row.addProperty("SpecialActivitiesId", r.b("SpecialActivitiesId"));
        u.cart.add(row);
      }
      row.addProperty("Quantity", total);
      row.addProperty("JoinPrice", sku.get("ShopPrice").getAsDouble());
      return null;
    });

    s.route("PATCH", "api/v1/mall/cart", r -> {
      Store.User u = r.member();
      JsonObject row = cartRow(u, r.b("CartId"));
      if (row == null) {
        throw new BackendServer.ApiError(40072, "购物车中没有该商品");
      }
      int quantity = quantity(r.b("Quantity"));
      JsonObject g = goods(st, str(row, "GoodsId"));
      JsonObject sku = g == null ? null : skuOf(g, str(row, "SingleGoodsId"));
      if (sku == null || quantity > sku.get("Stock").getAsInt()) {
        throw new BackendServer.ApiError(40071, "库存不足");
      }
      row.addProperty("Quantity", quantity);
      return null;
    });

    s.route("DELETE", "api/v1/mall/cart", r -> {
      Store.User u = r.member();
      for (String id : ids(r.b("CartId"))) {
        if (cartRow(u, id) == null) {
          throw new BackendServer.ApiError(40072, "购物车中没有该商品");
        }
      }
      for (String id : ids(r.b("CartId"))) {
        removeCartRow(u, id);
      }
      return null;
    });
  }

  // ---------------------------------------------------------------- catalog, for this area and OrderApi

  /** The catalog's goods of id, or null. */
  static JsonObject goods(Store st, String id) {
    return id == null ? null : HomeApi.find(st.array("Goods"), "Id", id);
  }

  /** One SKU of the catalog as the spec dialog and an order line read it (SingleGoodsListBean plus the goods' Name
   *  and Image), or null when the goods is gone, off the shelf or has no such SKU. */
  static JsonObject sku(Store st, String goodsId, String singleGoodsId) {
    JsonObject g = goods(st, goodsId);
    JsonObject sku = g == null || !onSale(g) ? null : skuOf(g, singleGoodsId);
    if (sku == null) {
      return null;
    }
    JsonObject o = skuView(g, sku);
    o.add("Name", g.get("Name"));
    o.add("Image", g.get("Image"));
    return o;
  }

  /** Takes quantity of a SKU out of stock (a negative quantity puts it back) and counts it as sold. */
  static void takeStock(Store st, String goodsId, String singleGoodsId, int quantity) {
    JsonObject g = goods(st, goodsId);
    JsonObject sku = g == null ? null : skuOf(g, singleGoodsId);
    if (sku == null) {
      return;
    }
    if (g.has("SingleGoodsList")) {
      sku.addProperty("Stock", sku.get("Stock").getAsInt() - quantity);
      int total = 0;
      for (JsonElement e : g.getAsJsonArray("SingleGoodsList")) {
        total += e.getAsJsonObject().get("Stock").getAsInt();
      }
      g.addProperty("Stock", total);
    } else {
      g.addProperty("Stock", g.get("Stock").getAsInt() - quantity);
    }
    g.addProperty("SaleCount", String.valueOf(number(str(g, "SaleCount")) + quantity));
  }

  /** The member's cart row of id, or null. */
  static JsonObject cartRow(Store.User u, String id) {
    return HomeApi.find(u.cart, "Id", id);
  }

  static void removeCartRow(Store.User u, String id) {
    for (int i = u.cart.size() - 1; i >= 0; i--) {
      if (u.cart.get(i).getAsJsonObject().get("Id").getAsString().equals(id)) {
        u.cart.remove(i);
      }
    }
  }

  private static boolean onSale(JsonObject g) {
    return !g.has("SaleState") || g.get("SaleState").getAsInt() == 1;
  }

  /** The goods' spec groups; a goods without its own has one group "规格" with one item. */
  private static JsonArray specs(JsonObject g) {
    if (g.has("Specs")) {
      return g.getAsJsonArray("Specs");
    }
    JsonObject item = new JsonObject();
    item.addProperty("SpecItemId", str(g, "Id") + "-s1");
    item.addProperty("SpecItemValue", "标准装");
    JsonArray items = new JsonArray();
    items.add(item);
    JsonObject group = new JsonObject();
    group.addProperty("Name", "规格");
    group.add("ItemList", items);
    JsonArray specs = new JsonArray();
    specs.add(group);
    return specs;
  }

  /** The goods' SKUs as stored; a goods without its own has one, made from the goods' price and stock. */
  private static JsonArray skuList(JsonObject g) {
    if (g.has("SingleGoodsList")) {
      return g.getAsJsonArray("SingleGoodsList");
    }
    JsonObject sku = new JsonObject();
    sku.addProperty("SingleGoodsId", str(g, "Id") + "-1");
    sku.addProperty("SpecItemIds", str(g, "Id") + "-s1");
    sku.add("OriginalPrice", g.get("OriginalPrice"));
    sku.add("ShopPrice", g.get("ShopPrice"));
    sku.add("Stock", g.get("Stock"));
    sku.addProperty("UpperIntegral", g.has("UpperIntegral") ? g.get("UpperIntegral").getAsInt() : 0);
    JsonArray list = new JsonArray();
    list.add(sku);
    return list;
  }

  private static JsonObject skuOf(JsonObject g, String singleGoodsId) {
    return singleGoodsId == null ? null : HomeApi.find(skuList(g), "SingleGoodsId", singleGoodsId);
  }

  /** A SKU as SingleGoodsListBean: its spec names and values, and its text ("500ml 礼盒"). */
  private static JsonObject skuView(JsonObject g, JsonObject sku) {
    JsonObject o = sku.deepCopy();
    JsonArray view = specView(g, sku);
    StringBuilder info = new StringBuilder();
    for (JsonElement e : view) {
      info.append(info.length() == 0 ? "" : " ").append(str(e.getAsJsonObject(), "SpecValue"));
    }
    o.addProperty("SpecInfo", info.toString());
    o.add("SpecItemViewList", view);
    if (!o.has("UpperIntegral")) {
      o.addProperty("UpperIntegral", 0);
    }
    return o;
  }

  /** [{SpecName, SpecValue}] of a SKU: for each spec group, the item its SpecItemIds names at that place. */
  private static JsonArray specView(JsonObject g, JsonObject sku) {
    JsonArray specs = specs(g);
    String[] itemIds = str(sku, "SpecItemIds").split(",");
    JsonArray view = new JsonArray();
    for (int i = 0; i < specs.size() && i < itemIds.length; i++) {
      JsonObject group = specs.get(i).getAsJsonObject();
      JsonObject item = HomeApi.find(group.getAsJsonArray("ItemList"), "SpecItemId", itemIds[i]);
      JsonObject v = new JsonObject();
      v.add("SpecName", group.get("Name"));
      v.addProperty("SpecValue", item == null ? "" : str(item, "SpecItemValue"));
      view.add(v);
    }
    return view;
  }

  /** A goods as ProductListBean: its lowest SKU price (with that SKU's original price), the top price, all stock. */
  private static JsonObject listRow(JsonObject g) {
    JsonObject cheapest = null;
    double top = 0;
    int stock = 0;
    for (JsonElement e : skuList(g)) {
      JsonObject sku = e.getAsJsonObject();
      double price = sku.get("ShopPrice").getAsDouble();
      if (cheapest == null || price < cheapest.get("ShopPrice").getAsDouble()) {
        cheapest = sku;
      }
      top = Math.max(top, price);
      stock += sku.get("Stock").getAsInt();
    }
    JsonObject o = new JsonObject();
    for (String key : new String[] {"Id", "Name", "Synopsis", "TypeId", "ClassifyId", "BrandName", "Image", "CreateTime"}) {
      o.add(key, g.get(key));
    }
    o.addProperty("Stock", stock);
    o.addProperty("SaleCount", String.valueOf(number(str(g, "SaleCount"))));
    o.addProperty("OriginalPrice", money(cheapest.get("OriginalPrice").getAsDouble()));
    o.addProperty("ShopPrice", money(cheapest.get("ShopPrice").getAsDouble()));
    o.addProperty("MaxPrice", money(top));
    return o;
  }

  /** What a keyword is looked for in: the goods' name, brand, synopsis and category names. */
  private static String searchText(Store st, JsonObject g) {
    StringBuilder text = new StringBuilder();
    text.append(str(g, "Name")).append(' ').append(str(g, "BrandName")).append(' ').append(g.has("Synopsis") ? str(g, "Synopsis") : "");
    for (JsonElement e : st.array("Categories")) {
      JsonObject first = e.getAsJsonObject();
      if (str(first, "Id").equals(str(g, "TypeId"))) {
        text.append(' ').append(str(first, "Name"));
      }
      JsonObject second = HomeApi.find(first.getAsJsonArray("Child"), "Id", str(g, "ClassifyId"));
      if (second != null) {
        text.append(' ').append(str(second, "Name"));
      }
    }
    return text.toString().toLowerCase(Locale.ROOT);
  }

  /** A brand's filter id: its place (from 1) in the brand list. */
  private static int brandId(Store st, String brandName) {
    JsonArray brands = st.array("Brands");
    for (int i = 0; i < brands.size(); i++) {
      if (str(brands.get(i).getAsJsonObject(), "BrandName").equals(brandName)) {
        return i + 1;
      }
    }
    return -1;
  }

  private static Set<Integer> paramIds(JsonObject g) {
    Set<Integer> ids = new HashSet<>();
    if (g.has("ParamIds")) {
      g.getAsJsonArray("ParamIds").forEach(e -> ids.add(e.getAsInt()));
    }
    return ids;
  }

  /** The chosen parameter ids by their group: a goods must carry one of each group's. */
  private static List<Set<Integer>> otherGroups(Store st, Set<String> chosen) {
    List<Set<Integer>> groups = new ArrayList<>();
    for (JsonElement e : st.array("ShopParams")) {
      Set<Integer> group = new HashSet<>();
      for (JsonElement c : e.getAsJsonObject().getAsJsonArray("ChildrenList")) {
        int id = c.getAsJsonObject().get("ParamId").getAsInt();
        if (chosen.contains(String.valueOf(id))) {
          group.add(id);
        }
      }
      if (!group.isEmpty()) {
        groups.add(group);
      }
    }
    return groups;
  }

  private static JsonObject param(int id, String name, int showNo) {
    JsonObject o = new JsonObject();
    o.addProperty("ParamId", id);
    o.addProperty("ParamName", name);
    o.addProperty("ShowNo", showNo);
    return o;
  }

  /** The name of the special activity a cart row came from (the special area's "SpecialActivities"). */
  private static String specialName(Store st, String specialId) {
    JsonObject special = empty(specialId) ? null : HomeApi.find(st.array("SpecialActivities"), "SpecialActivitiesId", specialId);
    return special == null ? "" : str(special, "SpecialActivitiesName");
  }

  private static int quantity(String value) {
    int q;
    try {
      q = Integer.parseInt(value);
    } catch (RuntimeException e) {
      q = 0;
    }
    if (q < 1) {
      throw new BackendServer.ApiError(40073, "数量不能小于1");
    }
    return q;
  }

  private static Set<String> ids(String commaList) {
    Set<String> ids = new HashSet<>();
    if (commaList != null) {
      for (String id : commaList.split(",")) {
        if (!id.trim().isEmpty()) {
          ids.add(id.trim());
        }
      }
    }
    return ids;
  }

  private static Double price(String value) {
    try {
      return empty(value) ? null : Double.valueOf(value.trim());
    } catch (NumberFormatException e) {
      throw new BackendServer.ApiError(40074, "价格区间有误");
    }
  }

  private static int number(String value) {
    try {
      return Integer.parseInt(value);
    } catch (RuntimeException e) {
      return 0;
    }
  }

  private static String money(double value) {
    return String.format(Locale.ROOT, "%.2f", value);
  }

  private static boolean empty(String value) {
    return value == null || value.isEmpty();
  }

  private static String str(JsonObject o, String key) {
    JsonElement v = o.get(key);
    return v == null || v.isJsonNull() ? null : v.getAsString();
  }
}
