/*
 * Builds a three-level region picker in code: a title, three tabs, a divider and a list that fills
 * the rest of the height. The picks are held as three indices into the province tree, with -1
 * meaning not picked, and the open level decides what the one adapter lists. A row tap goes
 * through onItemPicked, which stores the index, clears the deeper picks and either opens the next
 * level or calls finish. Tab taps and new data go through showLevel, which redraws the tabs and
 * refreshes the list.
 */
package com.tortelin.cityselect;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.cityselect.model.AreaBean;
import com.tortelin.cityselect.model.CityBean;
import com.tortelin.cityselect.model.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Province -> city -> district picker. A row of tabs shows what has been picked so far (the open
 * level reads 请选择) and the list below shows the entries of the open level. Picking an entry
 * opens the next level; picking a district, or an entry with nothing below it, ends the pick and
 * tells the listener. Tapping a tab goes back to that level.
 */
public class AddressSelector {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_AREA = 2;

    /**
     * Marks the open tab and the picked row of the open list.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#F0281E");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Context context;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[3];
    private final ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();

    private List<ProvinceBean> provinces = new ArrayList<>();
    private int level = LEVEL_PROVINCE;
    /**
     * Each index is -1 until picked, and a deeper index is set only while the ones above it are;
     * province() and city() rely on this.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int areaIndex = -1;

    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        this.context = context;

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(COLOR_NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        view.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(12), 0, dp(12), 0);
            final int tabLevel = i;
            // Tabs below the open level are hidden, so a tap can only reopen a level already
            // reached.
            tab.setOnClickListener(v -> showLevel(tabLevel));
            tabs[i] = tab;
            tabBar.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        }
        view.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        view.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onItemPicked(position));
        // Height 0 with weight 1 lets the list take whatever height the title, tabs and divider
        // leave.
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Shows an empty province list, with its tab reading 请选择, until a provider sends data.
        showLevel(LEVEL_PROVINCE);
    }

    /**
     * Asks the provider for the region tree at once and shows its provinces.
     */
    public void setAddressProvider(AddressProvider addressProvider) {
        addressProvider.provideData(data -> {
            // A null tree is kept as an empty list so the adapter can count it. All picks are
            // cleared because their indices pointed into the old tree.
            provinces = data == null ? new ArrayList<>() : data;
            provinceIndex = -1;
            cityIndex = -1;
            areaIndex = -1;
            showLevel(LEVEL_PROVINCE);
        });
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    private void onItemPicked(int position) {
        // Each case stores the pick and forgets the deeper ones. When nothing lies below, it stays
        // on this level with the tab renamed and reports the pick; e.g. a province with no cities
        // reaches the listener with null city and district.
        switch (level) {
            case LEVEL_PROVINCE:
                provinceIndex = position;
                cityIndex = -1;
                areaIndex = -1;
                if (isEmpty(province().getCityList())) {
                    showLevel(LEVEL_PROVINCE);
                    finish();
                } else {
                    showLevel(LEVEL_CITY);
                }
                break;
            case LEVEL_CITY:
                cityIndex = position;
                areaIndex = -1;
                if (isEmpty(city().getAreaList())) {
                    showLevel(LEVEL_CITY);
                    finish();
                } else {
                    showLevel(LEVEL_AREA);
                }
                break;
            case LEVEL_AREA:
                areaIndex = position;
                // Re-shown so the district tab shows the picked name instead of 请选择.
                showLevel(LEVEL_AREA);
                finish();
                break;
        }
    }

    private void finish() {
        // city() is reached only when cityIndex is set, and a set areaIndex implies a set
        // cityIndex. The street is always null.
        if (listener != null) {
            listener.onAddressSelected(province(),
                    cityIndex < 0 ? null : city(),
                    areaIndex < 0 ? null : city().getAreaList().get(areaIndex),
                    null);
        }
    }

    /**
     * Opens a level that has been reached: its list, its tab marked, the tabs of the levels
     * above it showing their picks and the tabs below it hidden.
     */
    private void showLevel(int newLevel) {
        // && binds before ||, so a level is refused while the pick above it is missing. For
        // example, the city level is refused while provinceIndex is -1, because the adapter would
        // otherwise call provinces.get(-1) and throw.
        if (newLevel > LEVEL_PROVINCE && provinceIndex < 0 || newLevel > LEVEL_CITY && cityIndex < 0) {
            return;
        }
        level = newLevel;
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = tabs[i];
            // Tabs deeper than the open level are hidden, but their picks are kept until a pick
            // above them, or new data, clears them.
            if (i > level) {
                tab.setVisibility(View.GONE);
                continue;
            }
            tab.setVisibility(View.VISIBLE);
            String picked = null;
            if (i == LEVEL_PROVINCE && provinceIndex >= 0) {
                picked = province().getName();
            } else if (i == LEVEL_CITY && cityIndex >= 0) {
                picked = city().getName();
            } else if (i == LEVEL_AREA && areaIndex >= 0) {
                picked = city().getAreaList().get(areaIndex).getName();
            }
            tab.setText(picked == null ? "请选择" : picked);
            tab.setTextColor(i == level ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // The adapter reads level on every call, so this refresh is what swaps the list to the new
        // level's entries.
        adapter.notifyDataSetChanged();
        int selected = selectedIndex();
        // Scrolls to the picked row, or to the top when the level has no pick (-1 becomes 0).
        listView.setSelection(Math.max(selected, 0));
    }

    private ProvinceBean province() {
        return provinces.get(provinceIndex);
    }

    private CityBean city() {
        return province().getCityList().get(cityIndex);
    }

    /**
     * The picked index at the open level, or -1 when there is none; it sets both the scroll
     * position and the red row.
     */
    private int selectedIndex() {
        return level == LEVEL_PROVINCE ? provinceIndex : level == LEVEL_CITY ? cityIndex : areaIndex;
    }

    private static boolean isEmpty(List<?> list) {
        // A missing list counts as empty, so a region with no next level ends the pick.
        return list == null || list.isEmpty();
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 44 dp at density 2.625 is
        // 115.5, which becomes 116.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Lists the entries of whichever level is open. Its counts at the city and district levels
     * depend on showLevel having refused any level whose pick above is missing.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            switch (level) {
                case LEVEL_PROVINCE:
                    return provinces.size();
                case LEVEL_CITY:
                    return province().getCityList().size();
                default:
                    return city().getAreaList().size();
            }
        }

        @Override
        public Object getItem(int position) {
            switch (level) {
                case LEVEL_PROVINCE:
                    return provinces.get(position);
                case LEVEL_CITY:
                    return province().getCityList().get(position);
                default:
                    return city().getAreaList().get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(context);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(16), 0, dp(16), 0);
                item.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            Object entry = getItem(position);
            // The entry's type, not level, picks the getter; anything that is neither a province
            // nor a city is cast to AreaBean.
            String name = entry instanceof ProvinceBean ? ((ProvinceBean) entry).getName()
                    : entry instanceof CityBean ? ((CityBean) entry).getName() : ((AreaBean) entry).getName();
            item.setText(name);
            item.setTextColor(position == selectedIndex() ? COLOR_SELECTED : COLOR_NORMAL);
            return item;
        }
    }
}
