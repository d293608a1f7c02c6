/*
 * Collects ten string filters for a goods query through one constructor: category, sort type,
 * brands, other filters, price bounds, keyword, page size, page number and type. putParams copies
 * each of them into the inherited params map under a key spelled exactly like its field name.
 */
package com.tortelin.baipin.bean;

public class GoodRequestBean extends MapParamRequest {
    private String Brands;

    /// <summary>
    /// 品类ID
    /// </summary>
    private String CategoryId;

    /// <summary>
    /// 品类以外筛选
    /// </summary>
    private String Others;

    /// <summary>
    /// 最小价格
    /// </summary>
    private String MinPrice;

    /// <summary>
    /// 最大价格
    /// </summary>
    private String MaxPrice;

    /// <summary>
    /// 关键字
    /// </summary>
    private String KeyWord;

    /// <summary>
    /// 查询条数
    /// </summary>
    private String Limit;

    /// <summary>
    /// 查询页数
    /// </summary>
    private String Page;

    /// <summary>
    /// 查询类型
    /// </summary>
    private String Type;

    /// <summary>
    /// 排序类型
    /// </summary>
    private String SortType;

    /**
     * Parameter order differs from field order: categoryId comes first and sortType second, then
     * brands. Positional callers must follow this signature, not the order of the field
     * declarations.
     */
    public GoodRequestBean(String categoryId, String sortType, String brands, String others, String minPrice, String maxPrice, String keyWord, String limit, String page, String type) {
        CategoryId = categoryId;
        SortType = sortType;
        Brands = brands;
        Others = others;
        MinPrice = minPrice;
        MaxPrice = maxPrice;
        KeyWord = keyWord;
        Limit = limit;
        Page = page;
        Type = type;
    }

    @Override
    protected void putParams() {
        params.put("CategoryId", CategoryId);
        params.put("SortType", SortType);
        params.put("Brands", Brands);
        params.put("Others", Others);
        params.put("MinPrice", MinPrice);
        params.put("MaxPrice", MaxPrice);
        params.put("KeyWord", KeyWord);
        params.put("Limit", Limit);
        params.put("Page", Page);
        params.put("Type", Type);
    }
}
