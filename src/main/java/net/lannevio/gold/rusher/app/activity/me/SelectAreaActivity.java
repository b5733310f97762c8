/*
 * Lets the user pick an area entry, a name paired with a code, and returns it to the caller.
 * onCreate builds one flat list in which type 0 rows are headers with an empty code and type 1
 * rows are areas. The list holds a commonly-used header with the first eight areas, then every
 * area sorted by the pinyin of its name, with headers between groups. Clicking an area row
 * finishes with RESULT_OK and the entry as the select_area_info extra. Typing in the search field
 * runs AreaFilter over that list, and clearing the field puts the full list back.
 */
package net.lannevio.gold.rusher.app.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.activity.BaseActivity;
import net.lannevio.gold.rusher.app.adapter.me.AreaSelectAdapter;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.PinyinUtil;
import net.lannevio.gold.rusher.app.entity.AreaCodeEntity;

public class SelectAreaActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.edt_search_area)
    EditText mEdtSearchArea;
    @Bind(R.id.rcl_area)
    RecyclerView mRclArea;
    /**
     * The full list shown when there is no search text; AreaFilter also searches this list.
     */
    List<AreaCodeEntity> displayList = new ArrayList<>();
    /**
     * Every area sorted by the pinyin of its name; used only while onCreate builds displayList.
     */
    List<AreaCodeEntity> sortedAreas = new ArrayList<>();
    List<AreaCodeEntity> searchResults = new ArrayList<>();
    private AreaSelectAdapter areaAdapter;
    /**
     * The number of entries at the start of the name and code arrays that form the commonly-used
     * block, which then sits at displayList positions 1 to 8 after its header at 0.
     */
    int commonCount = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.select_country_area);
        String[] areaNames = getResources().getStringArray(R.array.country_area);
        // Codes pair with areaNames by index, so this array must be at least as long as the name
        // array or the loops below throw, and reordering the name resource would pair names with
        // the wrong codes.
        String[] areaCodes = new String[]{
                "86", "853", "886", "852",
                "1", "1", "61", "44", "355", "213", "93",
                "54", "971", "297", "968", "994", "247", "353",
                "372", "20", "251", "376", "244", "1264", "1268", "43", "358", "1246", "1242", "92",
                "595", "973", "507", "55", "675", "970", "375", "1441", "359", "1670", "229", "32", "51", "354",
                "267", "1787", "48", "591", "501", "975", "226", "257", "850", "240", "45", "49", "228", "1809", "1767",
                "593", "291", "7", "33", "298", "594", "689", "3906698", "679", "63", "358", "238", "220", "242",
                "299", "1473", "995", "506", "57", "590", "1671", "592", "509", "504", "82", "31", "599", "233",
                "241", "3491", "855", "253", "420", "996", "224", "1345", "237", "974", "385", "254", "883", "965", "225",
                "269", "266", "856", "371", "961", "231", "218", "423", "370", "262", "40", "352", "250", "261", "960",
                "356", "389", "265", "223", "60", "692", "596", "269", "222", "230", "976", "1664", "880", "95", "691",
                "377", "373", "212", "258", "52", "264", "27", "505", "977", "227", "234", "47", "680", "351", "81",
                "46", "41", "503", "381", "232", "221", "357", "248", "966", "61", "1869", "1758", "378", "508", "1784",
                "94", "421", "386", "268", "249", "597", "252", "66", "992", "676", "255", "1649", "1868", "90", "993",
                "216", "688", "502", "58", "673", "256", "380", "598", "998", "34", "30", "65", "687", "64", "36",
                "212", "685", "963", "1876", "374", "967", "39", "964", "98", "91", "62", "1284", "972", "962",
                "84", "260", "235", "350", "56", "236",
        };
        // Header rows carry type 0 and an empty code; area rows carry type 1.
        displayList.add(new AreaCodeEntity(getString(R.string.commonly_used), "", 0));
        for (int i = 0; i < commonCount; i++) {
            displayList.add(new AreaCodeEntity(areaNames[i], areaCodes[i], 1));
        }
        //排序
        for (int i = 0; i < areaNames.length; i++) {
            sortedAreas.add(new AreaCodeEntity(areaNames[i], areaCodes[i], 1));
        }
        // Collections.sort is stable, so areas whose names give the same pinyin keep their
        // resource order.
        Collections.sort(sortedAreas, new Comparator<AreaCodeEntity>() {
            @Override
            public int compare(AreaCodeEntity arg0, AreaCodeEntity arg1) {
                return compareByName(arg0, arg1);
            }

            private int compareByName(AreaCodeEntity arg0, AreaCodeEntity arg1) {
                return PinyinUtil.toPinyin(arg0.getAreaName()).compareTo(PinyinUtil.toPinyin(arg1.getAreaName()));
            }
        });
        // A header is added before the first area and before any area whose pinyin differs from
        // the one before it. With sorted pinyin a, a, b the loop adds header A, area 0, area 1,
        // header B, area 2. An empty list adds no header.
        int sortedAreasSize = sortedAreas.size();
        for (int i = 0; i < sortedAreasSize; i++) {
            if (i == 0) {
                displayList.add(new AreaCodeEntity(PinyinUtil.toPinyin(sortedAreas.get(0).getAreaName()).toUpperCase(), "", 0));
                displayList.add(sortedAreas.get(0));
            } else {
                displayList.add(sortedAreas.get(i));
                if (i < sortedAreasSize - 1) {
                    if (!(PinyinUtil.toPinyin(sortedAreas.get(i).getAreaName()).equals(PinyinUtil.toPinyin(sortedAreas.get(i + 1).getAreaName())))) {
                        displayList.add(new AreaCodeEntity(PinyinUtil.toPinyin(sortedAreas.get(i + 1).getAreaName()).toUpperCase(), "", 0));
                    }
                }
            }
        }
        areaAdapter = new AreaSelectAdapter(displayList);
        mRclArea.setLayoutManager(new LinearLayoutManager(this));
        mRclArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows ignore clicks; only type 1 rows end the screen.
                if (areaAdapter.getItem(position).getType() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("select_area_info", areaAdapter.getItem(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // The filter reads displayList itself, so header rows and the commonly-used block are
        // searched too. An area in that block can match twice, once there and once in its letter
        // group.
        areaFilter = new AreaFilter(displayList);
        //搜索区号
        mEdtSearchArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    if (searchResults != null || searchResults.size() > 0) {
                        // Clearing the text restores the unfiltered list at once, without going
                        // through the filter.
                        areaAdapter.setNewData(displayList);
                        searchResults.clear();
                    }
                } else {
                    // Filter runs performFiltering on a worker thread and then publishResults on
                    // the main thread.
                    areaFilter.filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private AreaFilter areaFilter;

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        finish();
    }

    class AreaFilter extends Filter {

        /**
         * Upper-cased pinyin of the last letter header added in the current run. It is reset at
         * the start of each non-empty search, so the first match in the sorted part always gets a
         * header.
         */
        private String lastLetter = "";
        private List<AreaCodeEntity> sourceList;

        public AreaFilter(List<AreaCodeEntity> sourceList) {
            this.sourceList = sourceList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();
            // A null source is replaced by an empty list, which gives no matches.
            if (sourceList == null) {
                sourceList = new ArrayList<AreaCodeEntity>();
            }
            // An empty prefix leaves values null and count 0, which publishResults ignores.
            if (prefix != null && prefix.length() != 0) {
                String prefixString = prefix.toString();
                lastLetter = "";
                Logger.log("prefixString" + prefixString);
                // Local to here so we're not changing actual array
                final List<AreaCodeEntity> values = new ArrayList<AreaCodeEntity>();
                final int count = sourceList.size();
                for (int i = 0; i < count; i++) {
                    final AreaCodeEntity value = sourceList.get(i);
                    final String areacode = value.getAreaCode();
                    final String areaName = value.getAreaName();
                    /**
                     * First match against the whole, non-splitted value
                     */
                    if (areaName.startsWith(prefixString) || areacode.startsWith(prefixString)) {
                        // Positions 0 to commonCount hold the commonly-used header and its eight
                        // areas. Because they come first, values is empty only before the first
                        // match among them, so that header is added at most once.
                        if (i <= commonCount) {
                            if (values.size() == 0) {
                                values.add(new AreaCodeEntity(getString(R.string.commonly_used), "", 0));
                            }
                        } else {
                            // lastLetter holds the text of the last header added in this run.
                            if (!PinyinUtil.toPinyin(areaName).toUpperCase().equals(lastLetter)) {
                                lastLetter = PinyinUtil.toPinyin(areaName).toUpperCase();
                                values.add(new AreaCodeEntity(lastLetter, "", 0));
                            }
                        }
                        values.add(value);
                    } else {
                        // Otherwise each space-separated word of the name is tried, so prefix Ze
                        // would match a name like New Zealand through its second word.
                        final String[] words = areaName.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                if (i <= commonCount) {
                                    if (values.size() == 0) {
                                        values.add(new AreaCodeEntity(getString(R.string.commonly_used), "", 0));
                                    }
                                } else {
                                    if (!PinyinUtil.toPinyin(areaName).toUpperCase().equals(lastLetter)) {
                                        lastLetter = PinyinUtil.toPinyin(areaName).toUpperCase();
                                        values.add(new AreaCodeEntity(lastLetter, "", 0));
                                    }
                                }
                                values.add(value);
                                // One matching word is enough; the area is listed once.
                                break;
                            }
                        }
                    }
                }
                // Set and return
                results.values = values;
                results.count = values.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
                List<AreaCodeEntity> arealist = (List<AreaCodeEntity>) results.values;
                // An empty result empties the list. A result that arrives after the field was
                // cleared is dropped, since clearing already restored the full list.
                if (arealist != null && mEdtSearchArea.getText().length() > 0) {
                    areaAdapter.setNewData(arealist);
                }
        }
    }
}
