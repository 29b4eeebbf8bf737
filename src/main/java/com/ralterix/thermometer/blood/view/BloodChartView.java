/*
 * Draws a scrollable line chart of blood measurement results, with heart rate, systolic pressure
 * and diastolic pressure as three coloured series of joined dots on one shared vertical scale.
 * setData picks week or day mode and starts an asynchronous LitePal query; week mode keeps at most
 * one result per weekday in showData, day mode keeps every result of one day in
 * bloodMeasureResults, and each callback calls invalidate. onDraw then runs the axis, grid, label,
 * line and dot passes of the chosen mode, all using the geometry that onSizeChanged computes from
 * the view size. Horizontal drags change nowScrollX, which every plotted x adds, and trigger a
 * redraw.
 */
package com.ralterix.thermometer.blood.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ralterix.thermometer.AnewActivity.old.ChartClickListener;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.litepal.TemperatureEvent;
import com.ralterix.thermometer.utils.common.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class BloodChartView extends View {
    private ChartClickListener chartClickListener;
    /**
     * Midnight of the day shown in day mode, in milliseconds; day-mode x positions are measured in
     * hours from it.
     */
    private long firstM;

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Number of column gaps visible across the plot width; xSpacing is that width divided by this,
     * so the seven week columns 0 to 6 fit exactly.
     */
    private final int X_POINT_NUM = 6;
    private int viewHeight;
    /**
     * Height kept below the x axis for the column labels.
     */
    private float xBottom;
    private float maxY;
    private float maxX;
    /**
     * Pixel y of the x axis; values grow upward from here, so a larger value gets a smaller y.
     */
    private float originY;
    private float originX;

    private float xSpacing;
    private float ySpacing;
    private float yAll;
    private int yNum;//刻度数量
    private final int SPACING_Y_VALUE = 20;//y轴刻度间距
    private final int NORMAL_MAX_Y_VALUE = 200;
    private final int NORMAL_MIN_Y_VALUE = 30;
    /**
     * Ends of the value scale; onSizeChanged assigns them again, and minY_value is the value drawn
     * at originY.
     */
    private int maxY_value = 200;
    private int minY_value = 30;
    /**
     * Horizontal offset added to every scrolled x; it stays at or below zero, so content can move
     * left from its start but never right of it.
     */
    private float nowScrollX = 0;
    /**
     * Pixel size of R.dimen.dp_1, used as the multiplier for text sizes and layout distances.
     */
    private float unitSize;
    private Shader mShader1;
    private Shader mShader2;
    private Shader mShader3;
    private Context context;
    private Paint bgPaint;
    private Paint bgPaint2;
    private Paint bgPaint3;
    private Paint textPaint;
    private Paint textPaint2;
    private Paint unitTextPaint;
    private int gridColor;
    private Paint gridPaint;
    private Paint linePaint;
    private Paint circlePaint;

    private float circleRadius;
    private GestureDetector mGestureDetector;
    /**
     * Week-mode query results in timestamp order, each tagged with its day-of-week number.
     */
    private List<BloodChartViewData> allData;

    private boolean isShowWeek = true;
    /**
     * At most one entry per weekday, Sunday first, chosen from allData; the week passes draw only
     * this list.
     */
    private List<BloodChartViewData> showData;
    /**
     * Counter raised by each week query; a callback whose id is no longer the current one drops
     * its results.
     */
    private int weekQueryId;
    /**
     * Column count in week mode, set to 7 in the constructor.
     */
    private int xAllNum;
    private Path bgPath;


    public BloodChartView(Context context) {
        this(context, null);
    }


    public BloodChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BloodChartView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;


        unitSize = context.getResources().getDimension(R.dimen.dp_1);
        bloodMeasureResults = new ArrayList<>();
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX();
                float y = e.getY();
                if (showData == null) {
                    return false;
                }

                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtil.i("onScroll" + distanceX);
                // distanceX is positive when the finger moves left, so subtracting it makes the
                // content follow the finger.
                nowScrollX = nowScrollX - distanceX;
                if (nowScrollX > 0) {
                    nowScrollX = 0;
                }
                if(isShowWeek){
                    // Week limit is one column (7 columns minus 6 visible gaps) plus 50 px; e.g.
                    // with xSpacing 100 the offset stops at -150.
                    if (nowScrollX < -xSpacing * (xAllNum - X_POINT_NUM) - 50) {
                        nowScrollX = -xSpacing * (xAllNum - X_POINT_NUM) - 50;
                    }
                }else{
                    // Day limit is 24 - 6 + 1 = 19 columns plus 50 px, which brings the 24:00 grid
                    // line into view.
                    if (nowScrollX < -xSpacing * (24-X_POINT_NUM+1) - 50) {
                        nowScrollX = -xSpacing * (24-X_POINT_NUM+1) - 50;
                    }
                }
                invalidate();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // Returning true claims the whole touch sequence for this view, so the detector keeps
        // receiving move events after the down event.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        allData = new ArrayList<>();
        bgPath = new Path();
        // Series colours are read once here; the line and the dots of one series share a colour.
        systolicPressureLineColor = getResources().getColor(R.color.blood_chart_systolicPressure_line_color);
        diastolicPressureLineColor = getResources().getColor(R.color.blood_chart_diastolicPressure_line_color);
        heartRateLineColor = getResources().getColor(R.color.blood_chart_heartRate_line_color);


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(SizeUtils.dp2px(2));


        linePaint.setColor(systolicPressureLineColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        //设置画笔颜色
        circlePaint.setColor(systolicPressureLineColor);
        //设置画笔的抖动
        circlePaint.setDither(true);
        //设置画笔的样式
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Dot radius in pixels, not scaled by unitSize; it also widens the clip area of the dot
        // passes.
        circleRadius = 8;


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        bgPaint2 = new Paint();
        bgPaint2.setAntiAlias(true);

        bgPaint3 = new Paint();
        bgPaint3.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FF4A4A4A"));
        //设置字体的大小
        textPaint.setTextSize(12 * unitSize);
        textPaint.setAntiAlias(true);
        //设置画笔的风格
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);
        textPaint2.setColor(Color.parseColor("#FF4A4A4A"));
        textPaint2.setTextSize(12 * unitSize);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextAlign(Paint.Align.RIGHT);


        unitTextPaint = new Paint();
        unitTextPaint.setAntiAlias(true);
        unitTextPaint.setColor(Color.parseColor("#FF4A4A4A"));
        unitTextPaint.setTextSize(10 * unitSize);
        unitTextPaint.setStyle(Paint.Style.FILL);
        unitTextPaint.setTextAlign(Paint.Align.LEFT);

        gridColor = Color.parseColor("#D8D8D8");
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(SizeUtils.dp2px((float) (1)));
        xAllNum = 7;
    }

    private List<TemperatureEvent> getClickList(int index) {
        List<TemperatureEvent> showList = new ArrayList<>();
        return showList;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.i("ChartView \u5927\u5c0f" + w + "---" + h);
        viewHeight = h;
        // Margins in dp-scaled units: 29 below the axis for labels, 34 left of it for value
        // labels, 10 on the right and 20 at the top.
        xBottom = 29 * unitSize;
        originX = 34 * unitSize;
        originY = (viewHeight - xBottom);
        maxX = w - 10 * unitSize;
        maxY = 20 * unitSize;

        // Plot width is w minus the 34 left and 10 right units; e.g. w = 1080 px at unitSize 3
        // gives (1080 - 132) / 6 = 158 px per column.
        xSpacing = (w - 44 * unitSize) / X_POINT_NUM;

        // The scale is fixed to 30..220 here. Integer division gives 190 / 20 = 9 intervals, so
        // the top grid line reads 210 and ySpacing is the plot height split into 9.
        maxY_value = 220;
        minY_value = 30;

        int valueSpacing = maxY_value - minY_value;
        yNum = valueSpacing / SPACING_Y_VALUE;
        yAll = originY - maxY;
        ySpacing = yAll / yNum;


        // Vertical gradients running from a colour above the view down to no_color at the axis,
        // one for each background paint.
        mShader1 = new LinearGradient(0, -200, 0, originY, new int[]{
                getResources().getColor(R.color.baby_temperature_high_color2), getResources().getColor(R.color.no_color)},
                null, Shader.TileMode.CLAMP);
        mShader2 = new LinearGradient(0, -200, 0, originY, new int[]{
                getResources().getColor(R.color.baby_temperature_low_color),
                getResources().getColor(R.color.no_color)},
                null, Shader.TileMode.CLAMP);
        mShader3 = new LinearGradient(0, -200, 0, originY, new int[]{
                getResources().getColor(R.color.baby_temperature_normal_color),
                getResources().getColor(R.color.no_color)},
                null, Shader.TileMode.CLAMP);

        bgPaint.setShader(mShader1);
        bgPaint2.setShader(mShader2);
        bgPaint3.setShader(mShader3);

    }

    public void setMaxY_value(int maxY_value) {
        this.maxY_value = maxY_value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each mode draws grid and labels first, then lines, and dots last so they sit on top of
        // the lines.
        if(isShowWeek){
            drawXYLine(canvas);
            drawGridY(canvas);
            drawGridXText(canvas);
            drawLine(canvas);
            drawCircle(canvas);
        }else{
            drawXYLineDay(canvas);
            drawGridYDay(canvas);
            drawGridXTextDay(canvas);
            drawLineDay(canvas);
            drawCircleDay(canvas);
        }



    }


    /**
     * Writes one weekday label under each week column. Columns follow Calendar.DAY_OF_WEEK minus
     * one, so column 0 belongs to Sunday and takes week_7, and columns 1 to 6 take week_1 to
     * week_6.
     */
    private void drawGridXText(Canvas canvas) {
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX - 50, maxY, maxX + 50, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < xAllNum; i++) {
            float xx = originX + i * xSpacing + nowScrollX;
            String str = "--";
            switch (i) {
                case 0:
                    str = context.getResources().getString(R.string.week_7);
                    break;
                case 1:
                    str = context.getResources().getString(R.string.week_1);
                    break;
                case 2:
                    str = context.getResources().getString(R.string.week_2);
                    break;
                case 3:
                    str = context.getResources().getString(R.string.week_3);
                    break;
                case 4:
                    str = context.getResources().getString(R.string.week_4);
                    break;
                case 5:
                    str = context.getResources().getString(R.string.week_5);
                    break;
                case 6:
                    str = context.getResources().getString(R.string.week_6);
                    break;
            }

            // Labels scrolled more than 5 px left of the y axis are skipped, so none overlap the
            // value labels.
            if (xx >= originX - 5) {
                canvas.drawText(str, xx, originY + 14 * unitSize, textPaint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Draws both axes, the unit caption and the horizontal grid with its value labels; none of
     * this adds nowScrollX, so it stays fixed while the data scrolls.
     */
    private void drawXYLine(Canvas canvas) {
        canvas.drawLine(originX, originY, maxX + 15, originY, gridPaint);//x

        canvas.drawLine(originX, originY, originX, maxY - 10 * unitSize, gridPaint);//y
        String nowUnit = BloodBleMessageService.NOW_UNIT == 2 ? "mmHg" : "Kpa";
        String t = nowUnit + "," + getContext().getString(R.string.blood_16);
        canvas.drawText(t, 0 + 18 * unitSize, maxY - 10 * unitSize, unitTextPaint);

        for (int i = 0; i < yNum + 1; i++) {
            int value = minY_value + i * SPACING_Y_VALUE;
            // With NOW_UNIT 1 only the label text is converted from mmHg to kPa and truncated,
            // e.g. 130 / 7.5006 gives 17; grid lines and plotted points keep their mmHg positions.
            if (BloodBleMessageService.NOW_UNIT == 1) {
                value = (int) (value / 7.5006168270417);
            }
            String showTemperature = String.valueOf(value);
            // Labels are right-aligned 5 px left of the axis and moved down 4 units to sit about
            // centred on their grid line.
            canvas.drawText(showTemperature, originX - 5, originY - i * ySpacing + 4 * unitSize, textPaint2);

            canvas.drawLine(originX, originY - i * ySpacing, maxX, originY - i * ySpacing, gridPaint);
        }
    }

    /**
     * One vertical grid line per week column, shifted with the scroll; the layer cuts off lines
     * that leave the plot area.
     */
    private void drawGridY(Canvas canvas) {
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX, maxY, maxX, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < xAllNum; i++) {
            canvas.drawLine(originX + i * xSpacing + nowScrollX, originY, originX + i * xSpacing + nowScrollX, maxY, gridPaint);//x

        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Joins consecutive showData entries for each of the three series. Days without data are
     * absent from showData, so a line runs straight from, say, Monday's column to Thursday's.
     */
    private void drawLine(Canvas canvas) {
        if (showData == null) {
            return;
        }
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX, maxY, maxX, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < showData.size(); i++) {
            BloodMeasureResult result1 = showData.get(i).getBloodMeasureResult();

            if (i + 1 < showData.size()) {//最后一个不连线
                BloodMeasureResult result2 = showData.get(i + 1).getBloodMeasureResult();
                int week1 = showData.get(i).getSetWeek() - 1;
                int week2 = showData.get(i + 1).getSetWeek() - 1;

                // Heart rate is drawn first, so the systolic and diastolic lines lie over it where
                // they cross.
                drawLine(canvas, week1, week2, result1.getHeartRate(), result2.getHeartRate(), heartRateLineColor);
                drawLine(canvas, week1, week2, result1.getSystolicPressure(), result2.getSystolicPressure(), systolicPressureLineColor);
                drawLine(canvas, week1, week2, result1.getDiastolicPressure(), result2.getDiastolicPressure(), diastolicPressureLineColor);

            }
        }

        canvas.restoreToCount(saveCount);

    }

    /**
     * Maps a value to y as originY minus (value - minY_value) / 20 grid steps, e.g. 120 sits 4.5
     * ySpacing above the axis; x is the weekday column times xSpacing plus the scroll.
     */
    private void drawLine(Canvas canvas, int week1, int week2, double value1, double value2, int color) {
        linePaint.setColor(color);
        canvas.drawLine(originX + week1 * xSpacing + nowScrollX, (float) (originY - (value1 - minY_value) * ySpacing / SPACING_Y_VALUE),
                originX + week2 * xSpacing + nowScrollX, (float) (originY - (value2 - minY_value) * ySpacing / SPACING_Y_VALUE), linePaint);
    }

    /**
     * Series colours filled in the constructor from colour resources.
     */
    private int systolicPressureLineColor;
    private int diastolicPressureLineColor;
    private int heartRateLineColor;

    /**
     * Draws three dots per weekday with the same mapping as the lines. The layer is widened by
     * circleRadius so dots right at the edges are not cut in half.
     */
    private void drawCircle(Canvas canvas) {

        if (showData == null) {
            return;
        }
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX - circleRadius, maxY, maxX + circleRadius, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < showData.size(); i++) {
            BloodMeasureResult bloodMeasureResult = showData.get(i).getBloodMeasureResult();

            float heartRate = bloodMeasureResult.getHeartRate();
            double systolicPressure = bloodMeasureResult.getSystolicPressure();
            double diastolicPressure = bloodMeasureResult.getDiastolicPressure();
            float heartRateY = originY - (heartRate - minY_value) * ySpacing / SPACING_Y_VALUE;
            float systolicPressureY = (float) (originY - (systolicPressure - minY_value) * ySpacing / SPACING_Y_VALUE);
            float diastolicPressureY = (float) (originY - (diastolicPressure - minY_value) * ySpacing / SPACING_Y_VALUE);
            float xxx = originX + (showData.get(i).getSetWeek() - 1) * xSpacing + nowScrollX;
            // Dots whose centre lies more than half a radius outside the plot are skipped.
            if (xxx >= originX - circleRadius / 2 && xxx <= maxX + circleRadius / 2) {

                circlePaint.setColor(heartRateLineColor);
                canvas.drawCircle(xxx, heartRateY, circleRadius, circlePaint);
                circlePaint.setColor(systolicPressureLineColor);
                canvas.drawCircle(xxx, systolicPressureY, circleRadius, circlePaint);
                circlePaint.setColor(diastolicPressureLineColor);
                canvas.drawCircle(xxx, diastolicPressureY, circleRadius, circlePaint);

            }


        }

        canvas.restoreToCount(saveCount);

    }


    public void setChartClickListener(ChartClickListener chartClickListener) {
        this.chartClickListener = chartClickListener;
    }

    /**
     * Sets the mode and starts the query for the week or the day containing postDate; results
     * arrive later in the callback, which redraws. Called before layout, xSpacing is still zero,
     * so the day-mode start scroll works out as zero.
     */
    public void setData(Calendar postDate, boolean isShowWeek) {


        this.isShowWeek = isShowWeek;
        if (isShowWeek) {
            if (showData == null) {
                showData = new ArrayList<>();
            }
            // showData is emptied now, so until the query returns the week view shows no series.
            showData.clear();

            nowScrollX = 0;
            if (allData == null) {
                allData = new ArrayList<>();
            }
            allData.clear();



            // Working on a clone leaves the caller's Calendar unchanged; set() zeroes hours,
            // minutes and seconds but not milliseconds, hence the later rounding.
            Calendar calendar = (Calendar) postDate.clone();
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            // DAY_OF_WEEK is 1 for Sunday, so going back DAY_OF_WEEK - 1 days lands on that week's
            // Sunday; e.g. a Wednesday (4) goes back 3 days.
            Calendar calendarFirstDay = (Calendar) calendar.clone();
            //往前推出第一天
            calendarFirstDay.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
            //毫秒置0
            long first = calendarFirstDay.getTimeInMillis() / 1000 * 1000;

            LogUtil.i("\u67e5\u8be2\u7b2c\u4e00\u5929" + TimeUtils.millis2String(first));
            // The range is Sunday 00:00 up to, not including, the next Sunday 00:00.
            calendarFirstDay.add(Calendar.DAY_OF_MONTH, 7);
            long last = calendarFirstDay.getTimeInMillis() / 1000 * 1000;
            LogUtil.i("\u67e5\u8be2\u6700\u540e\u4e00\u5929" + TimeUtils.millis2String(last));

            // Each call takes a new id; the callback compares it with weekQueryId so only the
            // latest week's results fill showData.
            final int queryId = ++weekQueryId;
            // Only rows with a deviceMac are read, sorted by time ascending so getDataByWeek later
            // finds each day's earliest result.
            DataSupport.where("deviceMac is not null " +
                    "and timeStamp >= ? " +
                    "and timeStamp < ? ", String.valueOf(first), String.valueOf(last))
                    .order("timeStamp asc")
                    .findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t1) {
                    if (queryId != weekQueryId) {
                        return;
                    }
                    allData.clear();
                    for (int i = 0; i < t1.size(); i++) {

                        BloodChartViewData bloodChartViewData = new BloodChartViewData();

                        // The weekday number comes from the stored timestamp, read as
                        // milliseconds.
                        bloodChartViewData.setSetWeek(getWeekIndex(TimeUtils.millis2Date(((BloodMeasureResult) t1.get(i)).getTimeStamp())));
                        LogUtil.i("\u83b7\u53d6\u661f\u671f" + bloodChartViewData.getSetWeek()+" \u65e5\u671f "+TimeUtils.millis2String(((BloodMeasureResult) t1.get(i)).getTimeStamp()));
                        bloodChartViewData.setBloodMeasureResult(((BloodMeasureResult) t1.get(i)));
                        allData.add(bloodChartViewData);
                    }

                    // Walks weekdays 1 (Sunday) to 7 so showData ends up in column order with at
                    // most one entry per day.
                    for (int i = 1; i < 8; i++) {//1周日
                        BloodChartViewData dataByWeek = getDataByWeek(i);

                        if (dataByWeek != null) {
                            showData.add(dataByWeek);
                        }

                    }

                    invalidate();
                }
            });
        } else {

            // Day mode reads every result from midnight of postDate up to, not including, the next
            // midnight.
            Calendar start = (Calendar) postDate.clone();
            start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            long first = start.getTimeInMillis();

            first = (first / 1000) * 1000;
            LogUtil.i("\u8d77\u70b9" + TimeUtils.millis2String(first));

            Calendar end = (Calendar) postDate.clone();
            end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            end.add(Calendar.DAY_OF_MONTH, 1);
            long last = end.getTimeInMillis() / 1000 * 1000;
            LogUtil.i("\u7ec8\u70b9" + TimeUtils.millis2String(last));

            // Kept for the draw passes, which measure each result's x from this instant.
            firstM = first;


            // Scrolls so the current clock hour, not postDate's, sits four columns right of the
            // axis: at 10:00 the offset is -6 columns, putting 10:00 at originX + 4 xSpacing.
            // Hours before 4 clamp to zero, and the lower bound matches the day limit in onScroll.
            nowScrollX = -(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) - 4) * xSpacing;
            if (nowScrollX > 0) {
                nowScrollX = 0;
            }
            if (nowScrollX < -xSpacing * (24-X_POINT_NUM+1) - 50) {
                nowScrollX = -xSpacing * (24-X_POINT_NUM+1) - 50;
            }

            DataSupport.where("timeStamp >= ? " +
                    "and timeStamp < ? ", String.valueOf(first), String.valueOf(last))
                    .order("timeStamp asc")
                    .findAsync(BloodMeasureResult.class).listen(new FindMultiCallback() {
                @Override
                public <T> void onFinish(List<T> t1) {
                    // The result list replaces bloodMeasureResults as a whole; the draw passes
                    // read it in timestamp order.
                    bloodMeasureResults = (List<BloodMeasureResult>) t1;
                    LogUtil.i("\u70b9\u7684\u6570\u91cf" + bloodMeasureResults.size());
                    invalidate();
                }
            });

        }

    }

    /**
     * Returns Calendar.DAY_OF_WEEK in the default time zone: 1 for Sunday through 7 for Saturday.
     */
    public static int getWeekIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //星期一是Calendar.MONDAY，星期日是Calendar.SUNDAY，周六是Calendar.SATURDAY
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns the first allData entry for the weekday, which is that day's earliest result because
     * the query sorts ascending, or null when the day has none.
     */
    private BloodChartViewData getDataByWeek(int week) {
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).getSetWeek() == (week)) {//星期一是Calendar.MONDAY，星期日是Calendar.SUNDAY，周六是Calendar.SATURDAY
                return allData.get(i);
            }
        }

        return null;
    }

    /*******************************    按天显示    ******************************************************************************/
    // 按天显示
    private void drawXYLineDay(Canvas canvas) {
        // Same axes, unit caption and value grid as week mode, fixed while the data scrolls.
        canvas.drawLine(originX, originY, maxX + 15, originY, gridPaint);//x

        canvas.drawLine(originX, originY, originX, maxY - 10 * unitSize, gridPaint);//y
        String nowUnit = BloodBleMessageService.NOW_UNIT == 2 ? "mmHg" : "Kpa";
        String t = nowUnit + "," + getContext().getString(R.string.blood_16);
        canvas.drawText(t, 0 + 18 * unitSize, maxY - 10 * unitSize, unitTextPaint);

        for (int i = 0; i < yNum + 1; i++) {
            int value = minY_value + i * SPACING_Y_VALUE;
            if (BloodBleMessageService.NOW_UNIT == 1) {
                value = (int) (value / 7.5006168270417);
            }
            String showTemperature = String.valueOf(value);
            canvas.drawText(showTemperature, originX - 5, originY - i * ySpacing + 4 * unitSize, textPaint2);

            canvas.drawLine(originX, originY - i * ySpacing, maxX, originY - i * ySpacing, gridPaint);
        }
    }

    /**
     * 25 vertical lines, one per hour from 0:00 to 24:00, spaced xSpacing apart and shifted by the
     * scroll.
     */
    private void drawGridYDay(Canvas canvas) {
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX, maxY, maxX, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < 25; i++) {
            canvas.drawLine(originX + i * xSpacing + nowScrollX, originY, originX + i * xSpacing + nowScrollX, maxY, gridPaint);//x

        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Labels each hour line as H:00 below the axis, e.g. 9:00, skipping lines scrolled left of the
     * axis.
     */
    private void drawGridXTextDay(Canvas canvas) {
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX - 50, maxY, maxX + 50, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < 25; i++) {
            float xx = originX + i * xSpacing + nowScrollX;
            if (xx >= originX - 5) {
                canvas.drawText(String.valueOf(i) + ":00", xx, originY + 14 * unitSize, textPaint);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Joins consecutive results of the day in timestamp order for each series; x comes from the
     * time, so the gap between two measurements keeps its real length.
     */
    private void drawLineDay(Canvas canvas) {
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX, maxY, maxX, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        if (bloodMeasureResults == null) {
            return;
        }

        for (int i = 0; i < bloodMeasureResults.size(); i++) {
            BloodMeasureResult result1 = bloodMeasureResults.get(i);


            if (i + 1 < bloodMeasureResults.size()) {//最后一个不连线
                BloodMeasureResult result2 = bloodMeasureResults.get(i + 1);
                long time1 = result1.getTimeStamp();
                long time2 = result2.getTimeStamp();

                drawLineDay(canvas, time1, time2, result1.getHeartRate(), result2.getHeartRate(), heartRateLineColor);
                drawLineDay(canvas, time1, time2, result1.getSystolicPressure(), result2.getSystolicPressure(), systolicPressureLineColor);
                drawLineDay(canvas, time1, time2, result1.getDiastolicPressure(), result2.getDiastolicPressure(), diastolicPressureLineColor);

            }
        }


        canvas.restoreToCount(saveCount);

    }

    /**
     * x is hours since firstM times xSpacing, so a result at 13:30 lies 13.5 xSpacing right of the
     * axis before scrolling; y uses the same value mapping as week mode.
     */
    private void drawLineDay(Canvas canvas, long time1, long time2, double value1, double value2, int color) {
        linePaint.setColor(color);
        canvas.drawLine((float) (originX + (time1 - firstM) / (1000 * 60 * 60.0) * (xSpacing) + nowScrollX), (float) (originY - (value1 - minY_value) * ySpacing / SPACING_Y_VALUE),
                (float) (originX + (time2 - firstM) / (1000 * 60 * 60.0) * (xSpacing) + nowScrollX), (float) (originY - (value2 - minY_value) * ySpacing / SPACING_Y_VALUE), linePaint);
    }

    /**
     * Draws dots for every result of the day at its time-based x; r, g and b hold the heart-rate,
     * systolic and diastolic y positions.
     */
    private void drawCircleDay(Canvas canvas) {
        if (bloodMeasureResults == null) {
            return;
        }
        //裁剪区域 item点绘制超过边界就不绘制
        int saveCount = canvas.saveLayer(originX - circleRadius, maxY, maxX + circleRadius, viewHeight, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < bloodMeasureResults.size(); i++) {
            BloodMeasureResult bloodMeasureResult = bloodMeasureResults.get(i);
            float heartRate = bloodMeasureResult.getHeartRate();
            double systolicPressure = bloodMeasureResult.getSystolicPressure();
            double diastolicPressure = bloodMeasureResult.getDiastolicPressure();
            float r = originY - (heartRate - minY_value) * ySpacing / SPACING_Y_VALUE;
            float g = (float) (originY - (systolicPressure - minY_value) * ySpacing / SPACING_Y_VALUE);
            float b = (float) (originY - (diastolicPressure - minY_value) * ySpacing / SPACING_Y_VALUE);
            float v = (float) (originX + (bloodMeasureResult.getTimeStamp() - firstM) / (1000 * 60 * 60.0) * (xSpacing) + nowScrollX);

            // As in week mode, dots more than half a radius outside the plot are skipped.
            if (v >= originX - circleRadius / 2 && v <= maxX + circleRadius / 2) {
                {
                    circlePaint.setColor(heartRateLineColor);
                    canvas.drawCircle(v, r, circleRadius, circlePaint);
                    circlePaint.setColor(systolicPressureLineColor);
                    canvas.drawCircle(v, g, circleRadius, circlePaint);

                    circlePaint.setColor(diastolicPressureLineColor);
                    canvas.drawCircle(v, b, circleRadius, circlePaint);
                }
            }


        }

        canvas.restoreToCount(saveCount);
    }


    /**
     * Day-mode results, replaced by each day query's callback and checked for null before drawing.
     */
    private List<BloodMeasureResult> bloodMeasureResults;
}
