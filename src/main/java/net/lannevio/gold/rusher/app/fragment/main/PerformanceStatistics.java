/*
 * Shows a profit-and-loss summary for a chosen date range: a coloured headline figure, a line
 * chart of per-day values with date labels, and a list of count rows. onActivityCreated fills the
 * range spinner, sets up the chart and the adapter, then calls loadStatistics, which submits a
 * request to the app thread pool with StatisticsHandler as the reply target. The handler stores
 * the reply in the shared performance field and, on success, calls showPerformance, which reads
 * that field to update the text, chart and list. Spinner picks and login or logout events reload
 * using dateIndex, the range currently selected.
 */
package net.lannevio.gold.rusher.app.fragment.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.lannevio.gold.rusher.app.MyApplication;
import net.lannevio.gold.rusher.app.R;
import net.lannevio.gold.rusher.app.adapter.statistics.StatistcsAdapter;
import net.lannevio.gold.rusher.app.request.PerformanceRequest;
import net.lannevio.gold.rusher.app.util.CommonUtil;
import net.lannevio.gold.rusher.app.util.UserPrefs;
import net.lannevio.gold.rusher.app.util.ToastUtil;
import net.lannevio.gold.rusher.app.util.Logger;
import net.lannevio.gold.rusher.app.util.ScreenUtil;
import net.lannevio.gold.rusher.app.entity.Performance;
import net.lannevio.gold.rusher.app.fragment.BaseFragment;
import net.lannevio.gold.rusher.app.view.CustomScrollListView;
import net.lannevio.gold.rusher.app.view.NiceSpinner;

/**
 * 盈亏统计界面
 */
public class PerformanceStatistics extends BaseFragment {

    @Bind(R.id.tv_profit_loss)
    TextView mTvProfitLoss;//盈亏
    @Bind(R.id.ns_date)
    NiceSpinner nsDate;
    /**
     * Serves both as the fromDate sent to the server and, parsed, as the spinner index, so "3"
     * selects the fourth of the six labels; a range's server code is therefore its position in the
     * label list.
     */
    private String defaultDateType = "3";//默认选中的日期范围
    /**
     * Last selected spinner position, starting at the default; event-driven reloads reuse it so
     * the requested range matches the spinner.
     */
    private int dateIndex = Integer.valueOf(defaultDateType);
    private StatisticsHandler statisticsHandler;
    private StatistcsAdapter adapter;
    /**
     * Null until a successful reply carries count rows; the adapter is created with this value and
     * later handed the reply's list through setData.
     */
    private List<Performance.DataBean.CountModelBean> countModels;
    /**
     * Latest reply, written by the handler just before showPerformance reads it; showPerformance
     * expects it to be non-null.
     */
    Performance performance;
    @Bind(R.id.chart1)
    LineChart mChart;
    @Bind(R.id.lv_tongji)
    CustomScrollListView lv_tongji;
    @Bind(R.id.tv_statistics)
    TextView mTvStatistics;//全部统计

    /**
     * Assigned after the first request is submitted, but replies are handled by a later
     * main-thread message, so it is set before showPerformance reads it.
     */
    private int mWidth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, not only while a view exists, so events can
        // arrive while the view is gone; loadStatistics itself touches no views.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_performance_statistics, container, false);
        // Fills the @Bind fields; they stay set until ButterKnife.unbind in onDestroyView nulls
        // them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化数据
        statisticsHandler = new StatisticsHandler(getActivity());
        // The label order fixes the server codes: the label at position i is requested as the
        // string i.
        LinkedList<String> dateLabels = new LinkedList<>(Arrays.asList(getString(R.string.performance_tml)
                , getString(R.string.performance_zjwr), getString(R.string.performance_zjsr), getString(R.string.performance_zjlgy)
                , getString(R.string.performance_zjyn), getString(R.string.performance_jclr)));
        nsDate.setItems(dateLabels);
        nsDate.setSelectText(dateLabels.get(Integer.valueOf(defaultDateType)));

        nsDate.setOnItemClickListener(new NiceSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The position doubles as the range code, sent as a decimal string, e.g. index 0
                // sends "0".
                dateIndex = index;
                loadStatistics(dateIndex + "");
            }
        });
        setupChart();
        nsDate.setSpinnerBackground(R.drawable.bg_10radius_red);
        // Starts with whatever countModels holds, which is null before any reply, and is refilled
        // in showPerformance.
        adapter = new StatistcsAdapter(getContext(), countModels);
        lv_tongji.setAdapter(adapter);
        // The first load uses the default range, the same one the spinner text was set to above.
        loadStatistics(defaultDateType);
        // mWidth is the width in dp, e.g. 1080 px at density 3.0 gives 360, which showPerformance
        // compares against 360.
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        float density = ScreenUtil.getDensity(getContext());
        mWidth = (int) (screenWidth / density);
        int screenHeightDp = (int) (screenHeight / density);
        Logger.info("screenHeight", mWidth + "\n" + screenHeightDp);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; a reply that arrives later is stopped by the
        // getView check in the handler.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request parameters and submits a PerformanceRequest to the shared thread pool,
     * returning at once; the result comes back on statisticsHandler as what 0 with a Performance,
     * or what 404. fromDate is a range code, meaning a spinner position as a string. Must run
     * after onActivityCreated, where the handler is created.
     */
    public void loadStatistics(String fromDate) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserPrefs.getInstance().getToken());
        params.put("fromDate", fromDate);
        params.put("lang", MyApplication.getInstance().getLang());
        Logger.info("P&SParams", params);

        MyApplication.getInstance().threadPool.submit(new PerformanceRequest(params, statisticsHandler));
    }

    /**
     * 设置图表
     */
    private void setupChart() {
        // Touch is switched off here and on again further down; the later call is the one in
        // effect.
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setBackgroundColor(getResources().getColor(android.R.color.white));
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.setExtraRightOffset(30);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        // setScaleEnabled sets both axis flags at once, so the two calls after it turn X and Y
        // scaling back on and both axes can be zoomed.
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(true);
        mChart.setDoubleTapToZoomEnabled(true);

        XAxis xAxis = mChart.getXAxis();//x坐标
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.D(true);
        xAxis.O(1);
        xAxis.setEnabled(true);
        xAxis.A(true);
        xAxis.z(false);
        xAxis.C(true);
        xAxis.setTextColor(Color.BLACK);
        xAxis.b(5, 2, 0.1f);
        xAxis.setTextSize(10f);
        xAxis.M(2f);
        xAxis.aT(Color.BLACK);
        xAxis.B(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.ai(0.1f);
        leftAxis.z(true);
        leftAxis.b(5, 2, 0.1f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextSize(10f);
        leftAxis.aT(Color.BLACK);
        leftAxis.M(2f);
        // The chart has no data yet, so the library draws its no-data text until showPerformance
        // supplies entries.
        mChart.invalidate();
    }

    /**
     * 显示盈亏折线图与统计界面
     */
    private void showPerformance() {
        // List rows are replaced only when the reply carries count rows, so a reply without them
        // leaves the previous rows showing.
        if (performance.getData().getCountModel() != null) {
            countModels = performance.getData().getCountModel();
            adapter.setData(countModels);
        }
        // 头部盈亏
        String text = getString(R.string.performance_profit_loss) + " " + performance.getData().getYingkuiPerformance() + " " + getString(R.string.point);
        SpannableString span = new SpannableString(text);
        int color;
        // A minus sign anywhere in the figure marks a loss, e.g. "-12.5" is coloured red and
        // "12.5" gets the other colour.
        if (performance.getData().getYingkuiPerformance().contains("-")) {
            color = getResources().getColor(R.color.red);
        } else {
            color = getResources().getColor(R.color.gwxhz);
        }
        // The span covers only the figure: it starts after the label and its following space, at
        // label length + 1, and runs for the figure's length. E.g. a 4-character label and "-12.5"
        // give 5 to 10, leaving the trailing space and unit unstyled.
        span.setSpan(new ForegroundColorSpan(color), getString(R.string.performance_profit_loss).length() + 1, getString(R.string.performance_profit_loss).length() + 1 + performance.getData().getYingkuiPerformance().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range drawn at size 18, where true makes the size density-independent.
        span.setSpan(new AbsoluteSizeSpan(18, true), getString(R.string.performance_profit_loss).length() + 1, getString(R.string.performance_profit_loss).length() + 1 + performance.getData().getYingkuiPerformance().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProfitLoss.setText(span);
        // 图表
        //取数据的个数(有多少个顶点)
        int count = performance.getData().getDate().size();
        // When the server's overall label equals the text of the last spinner label, a separate
        // overall-statistics string is shown; any other value is shown as sent.
        if (getString(R.string.performance_jclr).equals(performance.getData().getWholeCount())) {
            mTvStatistics.setText(getString(R.string.overall_statistics));
        } else {
            mTvStatistics.setText(performance.getData().getWholeCount());
        }
        // With more than six values, the screen width chooses 6 below 360 dp and 7 otherwise; with
        // six or fewer, the value count minus one is passed instead, e.g. 4 for five values.
        if (performance.getData().getVolume().size() > 6) {
            if (mWidth < 360) {
                mChart.getXAxis().d(6, true);
            } else {
                mChart.getXAxis().d(7, true);
            }
        } else {
            mChart.getXAxis().aU(performance.getData().getVolume().size() - 1);
        }
        // count comes from the dates, so the loops below expect getVolume to hold at least that
        // many values.
        if (count > 0) {
            float max = Float.valueOf(performance.getData().getVolume().get(0));
            float small = Float.valueOf(performance.getData().getVolume().get(0));
            // Each value becomes an entry whose x is its index, giving x values 0 to count - 1,
            // which DateAxisFormatter maps back to dates.
            ArrayList<Entry> values = new ArrayList<Entry>();
            float val;
            for (int i = 0; i < count; i++) {
                val = Float.valueOf(performance.getData().getVolume().get(i));
                Entry entry = new Entry(i, val);
                values.add(entry);
                max = Math.max(max, Float.valueOf(performance.getData().getVolume().get(i)));
                small = Math.min(small, Float.valueOf(performance.getData().getVolume().get(i)));
            }
            // Used for headroom: the left axis is given max plus the mean absolute value. E.g.
            // values 10, -20 and 30 give max 30 and absSum 60, so 30 + 60 / 3 = 50 is passed.
            float absSum = 0;
            for (int i = 0; i < count; i++) {
                absSum += Math.abs(Float.valueOf(performance.getData().getVolume().get(i)));
            }
            //x轴日期标签格式化
            List<String> xLabels = performance.getData().getDate();
            DateAxisFormatter dateAxisFormatter = new DateAxisFormatter(xLabels);
            mChart.getXAxis().setValueFormatter(dateAxisFormatter);

            // Skipped only for a single value of 0, where max + absSum / count would also be 0.
            if (max != 0 || count != 1)
                mChart.getAxisLeft().R(max + absSum / count);

            LineDataSet set1;
            // When the chart already holds a data set, its entries are replaced and
            // notifyDataSetChanged makes the chart recompute from them before the redraw;
            // otherwise a styled set is built once.
            if (mChart.getData() != null &&
                    mChart.getData().kp() > 0) {
                set1 = (LineDataSet) mChart.getData().bn(0);
                // The flag is true only for a single value and is recomputed on every reply, in
                // both branches.
                set1.R(performance.getData().getVolume().size() == 1);
                set1.o(values);
                mChart.getData().ko();
                mChart.notifyDataSetChanged();
                mChart.invalidate();
            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(values, "DataSet 1");

                set1.b(new int[]{getResources().getColor(R.color.blue_light)});
                set1.ay(2.5f);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.T(false);
                set1.R(performance.getData().getVolume().size() == 1);
                set1.ae(1.5f);
                set1.bd(Color.parseColor("#FFBA72"));
                set1.aB(1.0f);
                set1.L(false);
                set1.setColor(getResources().getColor(R.color.blue_light));

                set1.S(false);
                // Places the fill line at a fixed y of -10 regardless of the data.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return -10;
                    }
                });

                // create a data object with the data sets
                LineData data = new LineData(set1);
                data.am(9);
                data.M(false);

                // set data
                mChart.setData(data);
                mChart.invalidate();
            }
        } else {
            // With no dates the data is cleared, so the library shows its no-data text instead of
            // the previous range's curve.
            mChart.setData(null);
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        }
    }

    /**
     * Receives the request's replies on the main thread and, as an inner class, writes the
     * fragment's performance field. The activity is reached through a WeakReference and is only
     * used as the toast context, so it may be null when a message arrives.
     */
    class StatisticsHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public StatisticsHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // A reply that comes after onDestroyView has no views to show in (nor, once detached, a
            // context); a new view loads again in onActivityCreated.
            if (getView() == null) return;
            switch (msg.what) {
                case 0:
                    // Stored before the status check, so performance holds the latest reply even
                    // when that reply failed.
                    performance = (Performance) msg.obj;
                    if (performance.getStatusCode() == CommonUtil.CODE_SUCCESS) {
                        showPerformance();
                    } else {
                        Toast.makeText(activity, performance.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Network failure reported by the request: only a toast is shown, and the chart
                // and list keep their previous contents.
                case 404:
                    ToastUtil.show(activity, getString(R.string.net_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    /**
     * Turns the chart's x values, which are entry indices, back into the reply's date strings.
     */
    private class DateAxisFormatter implements IAxisValueFormatter {
        private List<String> dates;

        private DateAxisFormatter(List<String> dates) {
            this.dates = dates;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // With one date, only x = 0 gets a label and every other axis position is blank.
            if (dates.size() == 1){
                if((int) value==0){
                    return dates.get(0);
                }else {
                    return "";
                }

            }
            // The cast truncates and the modulo wraps, e.g. with 5 dates x = 6.0 shows dates[1].
            return dates.get((int) value % dates.size());
        }
    }

    /**
     * 事件处理
     */
    public void onEventMainThread(String event) {
        // Compared against literal event strings. A reload keeps the range shown in the spinner.
        if ("登录成功!".equals(event) || "登出成功!".equals(event))
            loadStatistics(dateIndex + "");
    }
}
