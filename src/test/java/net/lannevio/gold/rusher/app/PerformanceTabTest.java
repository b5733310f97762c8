/*
 * Robolectric tests drive the performance tab, which shows profit and loss, a statistics list and
 * a cumulative line chart for a chosen time range. `@Before` replaces every signal in the store
 * with two closed ones, so the figures the tests expect can be computed from them. `choose` picks
 * a range through the spinner's popup, and the private readers pull text, span colours and chart
 * data back out of the views. Each test waits for the asynchronous reply before it asserts.
 */
package net.lannevio.gold.rusher.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lannevio.gold.rusher.app.view.NiceSpinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

public class PerformanceTabTest extends AppHarness {
    /**
     * Fixed once per test instance, so the signal times and the expected chart labels share the
     * same "now".
     */
    private final long now = System.currentTimeMillis();
    private MainActivity main;

    /** Two closed signals: +10 points two days ago, -30 points seven days ago. */
    @Before
    public void signals() {
        BackendServer.store().signals.clear();
        // Signal 1 rises from 1200 to 1210 and is expected to gain 10; signal 2 rises by 30 with
        // in code 3 and is expected to lose 30, for a total of -20 and a 50% win rate.
        signal(1, 0, 1200, 1210, 2 * Store.DAY);
        signal(2, 3, 1200, 1230, 7 * Store.DAY);
        termsAccepted();
    }

    @Test
    public void firstShowLoadsTheDefaultRange() {
        loginAs("13800000000", "gold1234");
        openTab();
        // The header text changes when the reply arrives; the default range is the one labelled
        // "Last 6 months".
        waitUntil(() -> header().contains("-20.00"));
        assertEquals("Last 6 months", spinnerText());
        assertEquals("Profit/loss -20.00 points", header());
        assertEquals(color(R.color.red), headerColor());
        assertEquals("Last 6 months", text(R.id.tv_statistics));
        assertEquals("Signals\n2\nWin rate\n50%\nTotal points\n-20.00\nBest\n+10.00\nWorst\n-30.00\n", texts(main.findViewById(R.id.lv_tongji)));
        // Rows are Signals (0), Win rate (1), Total points (2), Best (3); a negative value takes
        // the red colour and a positive one `gwxhz`.
        assertEquals(color(R.color.black), rowValue(1).getCurrentTextColor());
        assertEquals(color(R.color.red), rowValue(2).getCurrentTextColor());
        assertEquals(color(R.color.gwxhz), rowValue(3).getCurrentTextColor());
        // Cumulative points, oldest first, starting at 0: 0, then -30 seven days ago, then -20 two
        // days ago.
        assertEquals("[0.0, -30.0, -20.0]", volumes().toString());
        assertFalse(dataSet().isDrawCirclesEnabled());
        List<String> labels = chartLabels();
        assertEquals(3, labels.size());
        // Label 0 belongs to the starting point; labels 1 and 2 are the two signals' close days.
        assertEquals(day(now - 7 * Store.DAY), labels.get(1));
        assertEquals(day(now - 2 * Store.DAY), labels.get(2));
    }

    @Test
    public void rangeChoiceReloadsTheFigures() {
        openTab();
        waitUntil(() -> header().contains("-20.00"));

        // Index 1 is the five-day range, which holds only the +10 signal.
        choose(1);
        waitUntil(() -> header().contains("+10.00"));
        assertEquals("Last 5 days", spinnerText());
        assertEquals(color(R.color.gwxhz), headerColor());
        assertEquals("Signals\n1\nWin rate\n100%\nTotal points\n+10.00\nBest\n+10.00\nWorst\n0.00\n", texts(main.findViewById(R.id.lv_tongji)));
        assertEquals("[0.0, 10.0]", volumes().toString());

        choose(0);
        // Index 0 holds no signal, so the total is zero and the chart has just its starting point.
        waitUntil(() -> header().contains(" 0.00 "));
        assertEquals("[0.0]", volumes().toString());
        // Circles are drawn for this one-point chart but not for the three-point chart of the
        // first test.
        assertTrue(dataSet().isDrawCirclesEnabled());

        // Index 5 covers all signals: the same -20 total under the heading "Overall statistics".
        choose(5);
        waitUntil(() -> "Overall statistics".equals(text(R.id.tv_statistics)));
        assertEquals("Profit/loss -20.00 points", header());
    }

    @Test
    public void logoutReloadsTheChosenRange() {
        loginAs("13800000000", "gold1234");
        openTab();
        choose(1);
        waitUntil(() -> header().contains("+10.00"));
        // Added after the first load, a +5 signal one day ago; it shows only if logging out makes
        // the tab fetch again.
        signal(3, 1, 1200, 1205, Store.DAY);

        main.switchTab(3);
        main.findViewById(R.id.btn_unlogin).performClick();
        // +15 is 10 plus 5 within the still-chosen five-day range, so the reload kept the
        // spinner's choice.
        waitUntil(() -> header().contains("+15.00"));
        assertEquals("Last 5 days", spinnerText());
    }

    @Test
    public void refusedReplyIsToasted() {
        loginAs("13800000000", "gold1234");
        BackendServer.store().tokens.clear();
        openTab();
        // On this tab a refused token brings a toast and leaves the header empty.
        waitUntil(() -> "Your session has expired, please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", header());
    }

    @Test
    public void replyAfterLeavingTheMainScreenIsDropped() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class);
        synchronized (BackendServer.store()) {
            // The whole lifecycle runs while the test holds the store's lock, so any reply that
            // needs the store waits until the screen is gone, and `repliesHandled` then lets those
            // late replies arrive.
            screen.setup().pause().stop().destroy();
        }
        repliesHandled();
    }

    private void signal(int id, int in, double inPrice, double outPrice, long closedAgo) {
        Store.Signal g = new Store.Signal();
        g.id = id;
        g.in = in;
        g.inPrice = inPrice;
        // Opened one hour before it closed, `closedAgo` before `now`.
        g.inTime = now - closedAgo - Store.HOUR;
        // In codes 0 to 2 get out code 6 and all others 7.
        g.out = in <= 2 ? 6 : 7;
        g.outPrice = outPrice;
        g.outTime = now - closedAgo;
        synchronized (BackendServer.store()) {
            BackendServer.store().signals.add(g);
        }
    }

    private void openTab() {
        main = launch(MainActivity.class);
        // Tab index 2 is the performance tab, as its title confirms.
        main.switchTab(2);
        assertEquals("Performance", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Picks a range the way a user does: touch the spinner, then a row of its list. */
    private void choose(int index) {
        NiceSpinner spinner = main.findViewById(R.id.ns_date);
        // A lone ACTION_UP is enough for the spinner to open its popup list.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks the list row directly; the null view is accepted and the position picks the
        // range.
        list.performItemClick(null, index, index);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String header() {
        return text(R.id.tv_profit_loss);
    }

    private int headerColor() {
        Spanned span = (Spanned) ((TextView) main.findViewById(R.id.tv_profit_loss)).getText();
        // Reads the first colour span laid over the header text, which carries the profit or loss
        // colour.
        return span.getSpans(0, span.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    private String spinnerText() {
        return text(R.id.tv_select_text);
    }

    private TextView rowValue(int row) {
        ListView rows = main.findViewById(R.id.lv_tongji);
        return (TextView) rows.getChildAt(row).findViewById(R.id.tv_dspoint);
    }

    private LineDataSet dataSet() {
        // The chart's line data set, whose entries and circle setting the tests read.
        return (LineDataSet) ((LineChart) main.findViewById(R.id.chart1)).getData().bn(0);
    }

    private List<Float> volumes() {
        List<Float> out = new ArrayList<>();
        for (Entry e : dataSet().getValues()) {
            // Only the y values are compared; x is the point's index.
            out.add(e.getY());
        }
        return out;
    }

    /** The date labels the chart draws under its points. */
    private List<String> chartLabels() {
        LineChart chart = main.findViewById(R.id.chart1);
        // Draws the chart onto a bitmap-backed canvas, whose Robolectric shadow records every text
        // drawn, in order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            out.add(shadow.getDrawnTextEvent(i).text);
        }
        return out;
    }

    private static String day(long time) {
        // Month-day in the default time zone, the form the chart's labels are expected to take.
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

}
