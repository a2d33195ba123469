/*
 * Builds one report screen from a ReportBean: onCreateView inflates the layout, creates the chart
 * that reportBean.chartType selects and adds it to the container, then initView styles it and
 * setDate fills it. Types 1 and 2 become a BarChart with one series or grouped series, 3 a
 * PieChart, 4 a LineChart and 5 a CombinedChart whose sub-reports in reportDatas add bar and line
 * layers. The public reportBean field has to be set before the view is created, because the setup
 * path reads it without a null check. Touch listeners on the bar and combined charts compare the
 * shared startX and moveX fields with the chart's visible range to decide whether the parent view
 * may take over a horizontal drag. A filter event resets the zoom of whichever chart exists.
 */
package com.almetec.jy.jycreative.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.ChartReportSetDataBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.ReportBeanList;
import com.almetec.jy.jycreative.custom.CombineCharValueFormat;
import com.almetec.jy.jycreative.custom.MyAxisValueFormatter;
import com.almetec.jy.jycreative.custom.MyXAxisCombinedValueFormatter;
import com.almetec.jy.jycreative.custom.MyXAxisValueFormatter;
import com.almetec.jy.jycreative.custom.PieCharValueFormat;
import com.almetec.jy.jycreative.custom.ShowCombinedSingleValueFormatter;
import com.almetec.jy.jycreative.custom.ShowValueFormatter;
import com.almetec.jy.jycreative.custom.ShowValueFormatterMulti;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * mContext is used but not declared here, so it comes from BaseFragment. After onCreateView at
 * most one of the four chart fields is non-null, and none is when chartType is outside 1 to 5.
 */
public class ReportFragmentBase extends BaseFragment {

    BarChart mChart;
    /**
     * Container that initChartType adds the created chart to.
     */
    RelativeLayout llChart;
    LineChart lineChart;
    CombinedChart combinedChart;
    PieChart pieChart;

    ImageView imageViewBg;
    TextView tvTitle;
    ImageView iconBack;

    /**
     * Assigned only in initBarChart, from the OpenSans-Light asset; the pie and combined setup
     * paths pass the field along as it stands.
     */
    protected Typeface mTfLight;
    /**
     * chartType selects the chart, axisArr gives the x labels, chartReportSetData holds the series
     * and reportDatas holds the sub-reports of a combined chart.
     */
    public ReportBeanList.ReportBean reportBean;

    public String title;
    MyXAxisValueFormatter xAxisFormatter;
    MyAxisValueFormatter custom;
    MyXAxisCombinedValueFormatter myXAxisCombinedValueFormatter;


    /**
     * Entries of the single-series bar chart, rebuilt by setDataValue. The touch listener reads
     * the first and last entries to find the outer bar edges.
     */
    ArrayList<BarEntry> yVals1;
    /**
     * Grouped bar entries indexed as [series][category], so the last group's last bar is
     * listsGroups.get(groupSize - 1).get(itemSize - 1).
     */
    List<List<BarEntry>> listsGroups;
    /**
     * True when the first x label contains a line break, which raises size for every chart type 1
     * to 5.
     */
    boolean isNeedWrap = false;


    /**
     * Shared by both touch listeners: the x of the last ACTION_DOWN and the last ACTION_MOVE.
     * startX 300 and moveX 200 means the finger moved left, which the listeners treat as scrolling
     * toward later categories.
     */
    float startX = 0;
    float moveX = 0;
    ///合并
    List<BarEntry> yVals1CombineSingle;
    /**
     * yVals1CombineSingle holds the one-series bar layer built by generateSingleBarDate, and this
     * field holds one list per series from generateMultiBarData. The combined touch listener uses
     * their sizes to know where the last bar sits.
     */
    List<List<BarEntry>> yVals1CombineMulti;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Events without an eventChartBean are ignored. Otherwise fitScreen clears any zoom and drag
     * on the bar, line or combined chart, so a new filter starts from the full view. The pie chart
     * gets no reset.
     */
    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean eventFilterBean) {
        super.onEventMainThread(eventFilterBean);

        if (eventFilterBean == null) {
            return;
        }

        if (eventFilterBean.eventChartBean == null) {
            return;
        }


        if (mChart != null) {
            mChart.fitScreen();
        }

        if (lineChart != null) {
            lineChart.fitScreen();
        }

        if (combinedChart != null) {
            combinedChart.fitScreen();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_base, null);

        llChart = rootView.findViewById(R.id.ll_chart);
        imageViewBg = rootView.findViewById(R.id.image_bg);

        // Only the first label is checked. A label such as "Q1\nTotal" sets isNeedWrap.
        if (reportBean != null) {
            if (reportBean.axisArr != null && reportBean.axisArr.size() > 0) {
                isNeedWrap = reportBean.axisArr.get(0).contains("\n");
            }
        }

        // With wrapped labels every type 1 to 5 gives 3f, and anything else gives 1f. In this
        // class size is read only where initChartType passes it to the BarChart constructor, so
        // for the other chart types it has no effect.
        if (reportBean != null) {
            if (isNeedWrap && reportBean.chartType == 1) {
                size = 3f;
            } else if (isNeedWrap && reportBean.chartType == 2) {
                size = 3f;
            } else if (isNeedWrap && reportBean.chartType == 3) {
                size = 3f;
            } else if (isNeedWrap && reportBean.chartType == 4) {
                size = 3f;
            } else if (isNeedWrap && reportBean.chartType == 5) {
                size = 3f;
            } else {
                size = 1f;
            }
        }

        // initChartType must run first, because initView and setDate dereference the chart field
        // for the type. tvTitle and iconBack are looked up before initView, which attaches the
        // back listener, and before setDate, which writes the title.
        initChartType();
        tvTitle = rootView.findViewById(R.id.tv_title);
        iconBack = rootView.findViewById(R.id.icon_back);
        initView();
        setDate();

        return rootView;
    }

    /**
     * Default of 1, overwritten in onCreateView whenever reportBean is set.
     */
    float size = 1;

    private void initChartType() {

        // The same full-size params, with a 35 dp top and a 5 dp bottom margin converted to pixels
        // for the screen density, go to whichever chart is created. An unknown chartType leaves
        // the container empty.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        layoutParams.setMargins(0, DensityUtils.dp2px(mContext, 35), 0, DensityUtils.dp2px(mContext, 5));

        if (reportBean.chartType == 1 || reportBean.chartType == 2) {

            mChart = new BarChart(mContext, size);
            mChart.setLayoutParams(layoutParams);
            llChart.addView(mChart);
        } else if (reportBean.chartType == 4) {
            lineChart = new LineChart(mContext);
            lineChart.setLayoutParams(layoutParams);
            llChart.addView(lineChart);
        } else if (reportBean.chartType == 5) {
            combinedChart = new CombinedChart(mContext);
            combinedChart.setLayoutParams(layoutParams);
            llChart.addView(combinedChart);
        } else if (reportBean.chartType == 3) {
            pieChart = new PieChart(mContext);
            pieChart.setLayoutParams(layoutParams);
            llChart.addView(pieChart);
        }

    }


    @Override
    public void getDate() {

    }

    @Override
    public void initView() {
        // The back icon finishes the whole hosting activity instead of only removing this
        // fragment.
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Same dispatch as initChartType, so each style method finds its chart field already
        // created.
        if (reportBean.chartType == 1 || reportBean.chartType == 2) {
            initBarChart();
        } else if (reportBean.chartType == 4) {
            initLineChart();
        } else if (reportBean.chartType == 5) {
            initCombineChart();
        } else if (reportBean.chartType == 3) {
            initPieChart();
        }

    }

    /**
     * 柱状统计图
     */
    public void initBarChart() {

        mTfLight = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        // Zoom and drag are reset, and tap and drag highlighting is turned off, so touches only
        // scroll and zoom.
        mChart.fitScreen();
        mChart.setBackgroundResource(Color.alpha(0));

        mChart.setHighlightPerDragEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        mChart.getDescription().setEnabled(false);

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        xAxisFormatter = new MyXAxisValueFormatter();
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        // A granularity of 1 keeps the labels on whole-number positions, one per category, which
        // the formatter maps to axisArr strings.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xAxisFormatter);

        custom = new MyAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        // Asks for up to eight labels without forcing that exact count.
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // A zero baseline plus 15 percent headroom above the tallest bar leaves room for values
        // drawn above the bars.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);


        // The listener always returns false, so the chart's own scrolling still handles every
        // event. It only changes whether the parent may intercept the gesture.
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP: {

                    }
                }

                // For a single series, a leftward drag while the last bar's right edge is still
                // past the content rectangle means bars remain hidden on the right, so the parent
                // is kept from intercepting. Once that bar is in view the parent may take the
                // drag. A rightward drag applies the same test to the first bar's left edge. An
                // empty yVals1 returns before any bounds are read.
                if (reportBean.chartType == 1) {
                    if (yVals1 == null || yVals1.isEmpty()) return false;
                    if (startX - moveX >= 0) {
                        if (mChart.getBarBounds(yVals1.get(yVals1.size() - 1)).right > mChart.getContentRect().right) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        if (mChart.getBarBounds(yVals1.get(0)).left < mChart.getContentRect().left) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }

                } else if (reportBean.chartType == 2) {

                    // For grouped bars the extents come from the first bar of the first series and
                    // the last bar of the last series. That indexing assumes each series holds
                    // axisArr.size() entries, as setDataValue builds them. With no groups both
                    // edges stay 0.
                    int groupSize = listsGroups == null ? 0 : listsGroups.size();
                    int itemSize = reportBean.axisArr.size();

                    if (itemSize == 0) return false;

                    float right = 0;
                    float left = 0;

                    if (groupSize == 0) {
                        right = 0;
                        left = 0;
                    } else {
                        right = mChart.getBarBounds(listsGroups.get(groupSize - 1).get(itemSize - 1)).right;
                        left = mChart.getBarBounds(listsGroups.get(0).get(0)).left;
                    }


                    float contentRight = mChart.getContentRect().right;
                    float contentLeft = mChart.getContentRect().left;

                    if (startX - moveX >= 0) {
                        if (right > contentRight) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        if (left < contentLeft) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }


                }
                return false;
            }
        });


    }

    /**
     * Shows raw values rather than percentages, with no hole and rotation fixed at 0. The legend
     * is vertical at the top right, outside the pie. The entry label styling set here is later
     * hidden by setDrawEntryLabels(false) in setPieChartData.
     */
    private void initPieChart() {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0f);
        pieChart.setCenterTextTypeface(mTfLight);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    private void initLineChart() {

    }

    private void initCombineChart() {
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(false);
        combinedChart.setHighlightPerDragEnabled(false);
        combinedChart.setHighlightPerTapEnabled(false);

        // Bars are drawn first and lines over them, so line points stay visible where they cross
        // bars.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });


        Legend l = combinedChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        l.setDrawInside(false);

        // Both axes start at 0. Bar layers use the left axis and line layers the right axis, as
        // set by the generate methods below.
        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(Color.WHITE);

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.WHITE);
        // This later call wins, so the left axis does draw grid lines.
        leftAxis.setDrawGridLines(true);


        myXAxisCombinedValueFormatter = new MyXAxisCombinedValueFormatter();
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setGranularity(1f);
        // Labels are centered between ticks, which matches bars and line points placed at
        // half-unit positions within each category.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(myXAxisCombinedValueFormatter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The same chartType dispatch as initView; each setter expects its chart to have been created
     * and styled.
     */
    private void setDate() {
        if (reportBean.chartType == 1 || reportBean.chartType == 2) {
            setBarChartData();
        } else if (reportBean.chartType == 4) {
            setLineChartData();
        } else if (reportBean.chartType == 5) {
            setCombineChartData();
        } else if (reportBean.chartType == 3) {
            setPieChartData();
        }

    }

    private void setBarChartData() {

        if (reportBean == null) return;

        if (reportBean.backgroundImg != null && !reportBean.backgroundImg.trim().isEmpty()) {
            // A non-blank backgroundImg is appended to a fixed base address and loaded into the
            // background view with Glide. Otherwise the background from the layout stays.
            Glide.with(mContext).load("https://assets.example/" + reportBean.backgroundImg).into(imageViewBg);
        }

        // The Chinese title goes first and the English title follows on a new line, with null
        // parts dropped: "A" and null give "A", and null and "B" give "\nB".
        String chinese = reportBean.chineseTitle == null ? "" : reportBean.chineseTitle;
        String english = reportBean.englishTitle == null ? "" : "\n" + reportBean.englishTitle;

        tvTitle.setText(chinese + english);

        // The left-axis formatter appends this suffix to its labels, or nothing when the suffix is
        // null.
        custom.setEndMark(reportBean.leftAxisSuffix != null ? reportBean.leftAxisSuffix : "");

        // The labels are copied into an array for the x formatter. With a null or empty axisArr
        // the formatter keeps whatever it held.
        if (reportBean.axisArr != null && reportBean.axisArr.size() > 0) {
            String[] strXvalue = new String[reportBean.axisArr.size()];
            for (int i = 0; i < reportBean.axisArr.size(); i++) {
                strXvalue[i] = reportBean.axisArr.get(i);
            }
            xAxisFormatter.setVal(strXvalue);
        }

        XAxis xAxis = mChart.getXAxis();

        // One label per category.
        if (reportBean.axisArr != null) {
            xAxis.setLabelCount(reportBean.axisArr.size());
        } else xAxis.setLabelCount(0);

        Legend l = mChart.getLegend();

        // Type 1 has no legend because its one data set has an empty label. Type 2 shows one
        // legend entry per series with its groupTitle.
        if (reportBean.chartType == 1) {
            l.setEnabled(false);
        } else if (reportBean.chartType == 2) {
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            l.setDrawInside(false);
            l.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            l.setForm(Legend.LegendForm.SQUARE);
            l.setFormSize(9f);
            l.setTextSize(11f);
            l.setXEntrySpace(4f);
        }

        setDataValue(mChart);

    }


    /**
     * Fills the bar chart: type 1 uses only the first series, with one color per bar, and type 2
     * builds one data set per series and groups them side by side per category.
     */
    private void setDataValue(BarChart chart) {


        // Nothing is drawn without at least one series.
        if (reportBean.chartReportSetData == null) return;
        if (reportBean.chartReportSetData == null || reportBean.chartReportSetData.size() < 1) {
            return;
        }

        // Entries sit at x = i + 1, so three categories give bars at 1, 2 and 3. The loop runs
        // over axisArr and indexes setDataList, so setDataList must hold at least as many items.
        // When setDataList is null or empty, yVals1 stays empty.
        if (reportBean.chartType == 1) {
            List<ChartReportSetDataBean.ChartReportDataBean> setDataList = reportBean.chartReportSetData.get(0).chartReportData;

            yVals1 = new ArrayList<BarEntry>();
            if (setDataList != null && setDataList.size() > 0) {
                for (int i = 0; i < reportBean.axisArr.size(); i++) {
                    BarEntry yVal1;
                    yVal1 = new BarEntry(i + 1, setDataList.get(i).data);
                    yVals1.add(yVal1);
                }
            }


            // When the chart already has data, only the values of data set 0 are replaced and the
            // colors and formatter from the first build are kept. Both notify calls are needed so
            // the data and the chart recompute their bounds.
            if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                set1.setValues(yVals1);
                (chart.getData()).notifyDataChanged();
                (chart).notifyDataSetChanged();

            } else {
                BarDataSet set1;
                set1 = new BarDataSet(yVals1, "");
                ShowValueFormatter showValueFormatter = new ShowValueFormatter();
                showValueFormatter.setShowValue(setDataList);
                set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));
                set1.setValueFormatter(showValueFormatter);
                set1.setDrawIcons(false);

                List<Integer> colors = new ArrayList<>();

                for (int i = 0; i < setDataList.size(); i++) {
                    // Color.parseColor throws IllegalArgumentException when barColor is not a
                    // valid color string, so every item needs one such as "#FF8800".
                    int color = Color.parseColor(setDataList.get(i).barColor);
                    colors.add(color);
                }
                set1.setColors(colors);
                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                data.setValueTypeface(mTfLight);
                // A bar width of 0.7 on the one-unit spacing leaves a 0.3 gap between neighbouring
                // bars.
                data.setBarWidth(0.7f);

                chart.setData(data);
            }

        } else if (reportBean.chartType == 2) {


            if (reportBean.chartReportSetData == null || reportBean.chartReportSetData.size() <= 0) {
                return;
            }


            // groupSpace is sized so each group spans exactly one x unit. With 3 series it is 1 -
            // 0.69 = 0.31, and 3 × (0.2 bar + 0.03 space) + 0.31 = 1.0.
            float groupSpace = (float) (1f - (reportBean.chartReportSetData.size() * 0.23));
            float barSpace = 0.03f;
            int groupCount = reportBean.axisArr.size();


            // One list per series, then filled category by category at x = j. groupBars later
            // moves the bars to their grouped positions.
            listsGroups = new ArrayList<>();

            for (int i = 0; i < reportBean.chartReportSetData.size(); i++) {
                ArrayList<BarEntry> singleList = new ArrayList<>();
                listsGroups.add(singleList);
            }

            for (int j = 0; j < reportBean.axisArr.size(); j++) {

                for (int i = 0; i < listsGroups.size(); i++) {
                    List<BarEntry> singList = listsGroups.get(i);
                    // Each series must hold at least axisArr.size() items, or get(j) throws.
                    singList.add(new BarEntry(j, reportBean.chartReportSetData.get(i).chartReportData.get(j).data));
                }
            }


            List<IBarDataSet> dataSets = new ArrayList<>();
            BarDataSet bSet = null;

            // When the chart already has data, the existing data sets are updated in series order,
            // which assumes the chart holds at least as many sets as there are series.
            if (chart.getData() != null &&
                    chart.getData().getDataSetCount() > 0) {


                for (int i = 0; i < reportBean.chartReportSetData.size(); i++) {
                    bSet = (BarDataSet) chart.getData().getDataSetByIndex(i);
                    bSet.setValues(listsGroups.get(i));
                    (chart.getData()).notifyDataChanged();
                    (chart).notifyDataSetChanged();
                }
            } else {
                BarData data = new BarData();
                for (int i = 0; i < listsGroups.size(); i++) {
                    bSet = new BarDataSet(listsGroups.get(i), reportBean.chartReportSetData.get(i).groupTitle);
                    bSet.setColor(Color.parseColor(reportBean.chartReportSetData.get(i).barColor));
                    bSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));

                    ShowValueFormatterMulti showValueFormatterMulti = new ShowValueFormatterMulti();
                    showValueFormatterMulti.setShowValue(reportBean.chartReportSetData.get(i).chartReportData);

                    bSet.setValueFormatter(showValueFormatterMulti);

                    dataSets.add(bSet);
                    data.addDataSet(bSet);
                }

                XAxis xAxis = chart.getXAxis();
                xAxis.setTypeface(mTfLight);
                xAxis.setGranularity(1f);
                xAxis.setCenterAxisLabels(true);
                // For grouped charts this formatter replaces the xAxisFormatter set in
                // initBarChart. A centered value of 1.5 is truncated to 1 and shows
                // axisArr.get(1), while a value of 3 with three labels returns "".
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        int result = (int) value;
                        Log.i("getFormattedValueMy", String.valueOf(result));

                        if (result < 0 || result >= reportBean.axisArr.size()) {
                            return "";
                        }
                        return reportBean.axisArr.get(result);
                    }

                });
                data.setValueTypeface(mTfLight);
                chart.setData(data);
                // getGroupWidth computes seriesCount × (barWidth + barSpace) + groupSpace, which
                // is 1.0 here for any series count. The axis maximum therefore ends up equal to
                // groupCount, one unit per category starting at 0.
                chart.getBarData().setBarWidth(0.2f);
                chart.getXAxis().setAxisMaximum(groupCount);
                chart.getXAxis().setAxisMinimum(0);

                float groupWidth = chart.getBarData().getGroupWidth(groupSpace, barSpace);
                chart.getXAxis().setAxisMaximum(0 + groupWidth * groupCount);
                // The library throws when asked to group fewer than two data sets. The catch logs
                // the exception and the chart is still invalidated with ungrouped bars.
                try {
                    chart.groupBars(0f, groupSpace, barSpace);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                chart.invalidate();

            }
        }
    }

    private void setPieChartData() {

        if (reportBean == null) return;

        if (reportBean.chartReportSetData == null) return;
        // The no-data text is set through LanguageV2Util before the later early returns, so a
        // report without slices shows it.
        pieChart.setNoDataText(LanguageV2Util.getText("暂无数据"));

        if (reportBean.backgroundImg != null && !reportBean.backgroundImg.trim().isEmpty()) {
            Glide.with(mContext).load("https://assets.example/" + reportBean.backgroundImg).into(imageViewBg);
        }

        String chinese = reportBean.chineseTitle == null ? "" : reportBean.chineseTitle;
        String english = reportBean.englishTitle == null ? "" : "\n" + reportBean.englishTitle;

        tvTitle.setText(chinese + english);

        // Only the first series becomes slices, one per chartReportData item.
        if (reportBean.chartReportSetData == null || reportBean.chartReportSetData.size() == 0) return;


        ChartReportSetDataBean chartReportSetDataBean = reportBean.chartReportSetData.get(0);

        if (chartReportSetDataBean == null ||
                chartReportSetDataBean.chartReportData == null ||
                chartReportSetDataBean.chartReportData.size() == 0) {
            return;
        }


        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();

        for (int i = 0; i < chartReportSetDataBean.chartReportData.size(); i++) {

            ChartReportSetDataBean.ChartReportDataBean b = chartReportSetDataBean.chartReportData.get(i);
            // axisArr must be at least as long as chartReportData. A null label becomes "", and
            // the data bean is attached to the entry as its data object.
            entries.add(new PieEntry(b.data, reportBean.axisArr.get(i) == null ? "" : reportBean.axisArr.get(i), b));
            int color = Color.parseColor(b.barColor);
            colorList.add(color);
        }


        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setValueFormatter(new PieCharValueFormat());

        // Slice labels are off, so category names appear only in the legend, while the values are
        // drawn through PieCharValueFormat.
        pieChart.setDrawEntryLabels(false);

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(0);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        colorList.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colorList);


        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(mTfLight);
        pieChart.setData(data);
        pieChart.invalidate();

    }

    private void setLineChartData() {

    }

    /**
     * Sets the background and title first, then merges the bar and line layers of each sub-report
     * into one CombinedData, sets the x labels and the axis range, and attaches the swipe
     * listener.
     */
    private void setCombineChartData() {

        if (reportBean == null) return;
        if (reportBean.backgroundImg != null && !reportBean.backgroundImg.trim().isEmpty()) {
            Glide.with(mContext).load("https://assets.example/" + reportBean.backgroundImg).into(imageViewBg);
        }

        String chinese = reportBean.chineseTitle == null ? "" : reportBean.chineseTitle;
        String english = reportBean.englishTitle == null ? "" : "\n" + reportBean.englishTitle;

        tvTitle.setText(chinese + english);

        CombinedData data = new CombinedData();

        // After the title is set, a report without sub-reports leaves the chart with no data.
        if (reportBean == null || reportBean.reportDatas == null || reportBean.reportDatas.size() == 0) return;


        // Separate formatters carry separate suffixes: the left axis for bar layers and the right
        // axis for line layers.
        YAxis leftAxis = combinedChart.getAxisLeft();
        MyAxisValueFormatter myLeftAxisValueFormatter = new MyAxisValueFormatter();


        YAxis rightAxis = combinedChart.getAxisRight();
        MyAxisValueFormatter myRightAxisValueFormatter = new MyAxisValueFormatter();


        // Types 1 and 2 fill the bar layer and the left suffix, while type 4 fills the line layer
        // and puts its leftAxisSuffix on the right axis. Other types are skipped. Each setData
        // call replaces that layer, so a later bar sub-report overrides an earlier one, and a
        // generator that returns null passes null on.
        for (ReportBeanList.ReportBean lb : reportBean.reportDatas) {
            if (lb == null) continue;

            switch (lb.chartType) {
                case 1: {
                    data.setData(generateSingleBarDate(lb));
                    myLeftAxisValueFormatter.setEndMark(lb.leftAxisSuffix);
                    break;
                }
                case 2: {
                    data.setData(generateMultiBarData(lb));
                    myLeftAxisValueFormatter.setEndMark(lb.leftAxisSuffix);
                    break;
                }
                case 4: {
                    data.setData(generateLineData(lb));
                    myRightAxisValueFormatter.setEndMark(lb.leftAxisSuffix);
                    break;
                }
            }
        }


        leftAxis.setValueFormatter(myLeftAxisValueFormatter);
        rightAxis.setValueFormatter(myRightAxisValueFormatter);


        XAxis xAxis = combinedChart.getXAxis();


        if (reportBean.axisArr != null && reportBean.axisArr.size() > 0) {
            String[] strXvalue = new String[reportBean.axisArr.size()];
            for (int i = 0; i < reportBean.axisArr.size(); i++) {
                strXvalue[i] = reportBean.axisArr.get(i);
            }
            myXAxisCombinedValueFormatter.setVal(strXvalue);
        }


        if (reportBean.axisArr != null) {
            xAxis.setLabelCount(reportBean.axisArr.size());
        } else xAxis.setLabelCount(0);

        // The extra 0.25 keeps the last item from touching the edge. Single bars at 0.5 to 3.5
        // give a maximum of 3.75.
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        data.setValueTypeface(mTfLight);
        combinedChart.setData(data);

        // Leftward drag: the parent may intercept once the highest visible x passes the last
        // category index. With five single bars, the last centered at 4.5, a highest visible x of
        // 4.2 exceeds 4 and releases the drag; before that the chart keeps it. The multi-bar case
        // uses the first series' size. Rightward drag: the parent may intercept only when the
        // lowest visible x is exactly 0. The listener returns false, so the chart still scrolls.
        combinedChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();


                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX();
                        break;

                    case MotionEvent.ACTION_UP: {
                    }
                }
                // Logs the highest visible x on every touch event.
                Log.i("位置信息",combinedChart.getHighestVisibleX()+"");

                if (startX >= moveX) {
                    ///左滑动

                    if (combinedChartIsSingleBar() == 1) {
                        if (yVals1CombineSingle != null && yVals1CombineSingle.size() >0
                                && combinedChart.getHighestVisibleX()>yVals1CombineSingle.size()-1) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }else {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }else if (combinedChartIsSingleBar() == 2){
                        if (yVals1CombineMulti != null && yVals1CombineMulti.size() >0
                                && combinedChart.getHighestVisibleX()>yVals1CombineMulti.get(0).size()-1) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }else {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                } else {

                    if (yVals1CombineSingle != null && yVals1CombineSingle.size() >0) {
                        if (combinedChart.getLowestVisibleX()==0) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }else {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                    }else if (yVals1CombineMulti != null && yVals1CombineMulti.size() >0) {
                        if (combinedChart.getLowestVisibleX()==0) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }else {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                }


                return false;
            }
        });


        combinedChart.invalidate();
    }


    /**
     * The first non-null sub-report of type 1 or 2 decides the result: types [4, 2, 1] give 2. It
     * returns 0 when there is none, and the leftward swipe branch then makes no request.
     */
    private int combinedChartIsSingleBar() {

        if (reportBean == null) return 0;

        if (reportBean.reportDatas == null || reportBean.reportDatas.size() == 0) return 0;

        for (ReportBeanList.ReportBean lb : reportBean.reportDatas) {
            if (lb != null && lb.chartType == 1) {
                return 1;
            } else if (lb != null && lb.chartType == 2) {
                return 2;
            }
        }

        return 0;
    }


    /**
     * Builds one LineDataSet per series on the right axis. Points sit at index + 0.5, the category
     * centers used by the bars. If any series is null or empty the whole method returns null, and
     * no line layer is produced.
     */
    private LineData generateLineData(ReportBeanList.ReportBean lb) {
        List<ChartReportSetDataBean> dates = lb.chartReportSetData;

        if (dates == null || dates.size() == 0) return null;
        ArrayList<ILineDataSet> sets = new ArrayList<>();

        for (int i = 0; i < dates.size(); i++) {
            ChartReportSetDataBean b = dates.get(i);
            ArrayList<Entry> entries = new ArrayList<>();


            if (b == null ||
                    b.chartReportData == null ||
                    b.chartReportData.size() == 0) {
                return null;
            }

            for (int index = 0; index < b.chartReportData.size(); index++) {
                entries.add(new Entry(index + 0.5f, b.chartReportData.get(index).data, b.chartReportData.get(index)));
            }
            String title = b.groupTitle == null ? "" : b.groupTitle;

            LineDataSet d = new LineDataSet(entries, title);
            int color = Color.parseColor(b.barColor);

            d.setColor(color);

            d.setLineWidth(2.5f);
            d.setCircleColor(color);
            // A circle radius of 0 leaves only the line and its values visible.
            d.setCircleRadius(0f);
            d.setFillColor(color);
            d.setMode(LineDataSet.Mode.LINEAR);
            d.setDrawValues(true);
            d.setValueTextSize(10f);
            d.setValueTextColor(Color.WHITE);
            d.setAxisDependency(YAxis.AxisDependency.RIGHT);
            d.setValueFormatter(new CombineCharValueFormat());

            sets.add(d);
        }

        LineData d = new LineData(sets);

        return d;

    }

    /**
     * Only the first series is used. Bars sit at i + 0.5 with their data bean attached, and each
     * bar gets its own color. If the combined chart already holds data, the values of its data set
     * 0 are replaced instead of building a new set.
     */
    private BarData generateSingleBarDate(ReportBeanList.ReportBean lb) {
        if (lb == null) return null;

        BarDataSet set1 = null;

        if (lb.chartReportSetData == null || lb.chartReportSetData.size() == 0) {
            return null;
        }


        ChartReportSetDataBean chartReportSetDataBean = lb.chartReportSetData.get(0);

        if (chartReportSetDataBean == null || chartReportSetDataBean.chartReportData == null || chartReportSetDataBean.chartReportData.size() == 0) {
            return null;
        }

        yVals1CombineSingle = new ArrayList<BarEntry>();


        for (int i = 0; i < chartReportSetDataBean.chartReportData.size(); i++) {
            yVals1CombineSingle.add(new BarEntry(i + 0.5f, chartReportSetDataBean.chartReportData.get(i).data, chartReportSetDataBean.chartReportData.get(i)));
        }


        if (combinedChart.getData() != null && combinedChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) (combinedChart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals1CombineSingle);

        } else {
            set1 = new BarDataSet(yVals1CombineSingle, "");

            ShowCombinedSingleValueFormatter showValueFormatter = new ShowCombinedSingleValueFormatter();

            set1.setValueTextColor(ContextCompat.getColor(mContext, R.color.white));
            set1.setValueFormatter(showValueFormatter);
            set1.setDrawIcons(false);


            //设置每条数据颜色
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < chartReportSetDataBean.chartReportData.size(); i++) {
                int color = Color.parseColor(chartReportSetDataBean.chartReportData.get(i).barColor);
                colors.add(color);
            }

            set1.setColors(colors);

        }

        BarData d = new BarData(set1);
        float barWidth = 0.7f;


        d.setValueTextSize(10f);
        d.setValueTypeface(mTfLight);
        d.setBarWidth(barWidth);

        // Bar centers at 0.5 with width 0.7 span 0.15 to 0.85, so an axis minimum of 0 shows the
        // first bar whole.
        combinedChart.getXAxis().setAxisMinimum(0f);
        return d;

    }

    /**
     * Builds one bar data set per series on the left axis and groups them so each category takes
     * one unit starting at 0. The group centers then fall at i + 0.5, in line with the line
     * points. The entry count comes from the first series, so every other series must hold at
     * least that many items.
     */
    private BarData generateMultiBarData(ReportBeanList.ReportBean lb) {
        if (lb == null) return null;
        List<ChartReportSetDataBean> logDates = lb.chartReportSetData;
        if (logDates == null || logDates.size() == 0) return null;

        yVals1CombineMulti = new ArrayList<List<BarEntry>>();

        List<IBarDataSet> sets = new ArrayList<>();


        for (ChartReportSetDataBean logDate : logDates) {
            List<BarEntry> dataOrder = new ArrayList<BarEntry>();
            yVals1CombineMulti.add(dataOrder);
        }

        if (combinedChart != null && combinedChart.getData() != null) {
            for (int j = 0; j < logDates.size(); j++) {
                BarDataSet set1 = (BarDataSet) (combinedChart.getData()).getDataSetByIndex(j);
                set1.setValues(yVals1CombineMulti.get(j));
                sets.add(set1);
            }
        } else {

            int outCount = logDates.get(0).chartReportData.size();

            for (int j = 0; j < yVals1CombineMulti.size(); j++) {

                for (int i = 0; i < outCount; i++) {
                    yVals1CombineMulti.get(j).add(new BarEntry(i, logDates.get(j).chartReportData.get(i).data, logDates.get(j).chartReportData.get(i)));
                }
                BarDataSet set1 = new BarDataSet(yVals1CombineMulti.get(j), logDates.get(j).groupTitle);
                set1.setColor(Color.parseColor(logDates.get(j).barColor));
                set1.setValueTextColor(Color.WHITE);
                set1.setValueTextSize(10f);
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setValueFormatter(new CombineCharValueFormat());

                sets.add(set1);
            }
        }


        float groupSpace = 0.06f;
        float barSpace = 0.02f;


        // This width makes each group span one unit: with 2 series it is 0.47 - 0.02 = 0.45, and 2
        // × (0.45 + 0.02) + 0.06 = 1.0.
        float barWidth = (1f - 0.06f) / yVals1CombineMulti.size() - barSpace;

        BarData data = new BarData(sets);
        data.setBarWidth(barWidth);
        data.groupBars(0f, groupSpace, barSpace);
        // Grouping starts at x = 0, so this minimum keeps the first group's left bar from being
        // clipped.
        combinedChart.getXAxis().setAxisMinimum(0f);
        return data;
    }


}
