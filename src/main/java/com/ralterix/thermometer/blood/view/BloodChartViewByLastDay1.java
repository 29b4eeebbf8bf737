/*
 * Draws a horizontally scrollable line chart of heart rate, systolic and diastolic pressure, with
 * one column per day. setData loads the stored readings of the current group day by day through
 * LitePal. It turns them into BloodPoint entries whose x is an offset measured in columns of
 * unitWidth, and adds one date label per day. onSizeChanged derives the plot geometry from the
 * view size and rescales existing points and scroll, so setData may run before or after layout.
 * onDraw paints axes, grid, labels, lines and dots, each shifted by nowScrollX and clipped to the
 * plot, while a drag changes nowScrollX and the stored unit setting switches pressures to kPa at
 * draw time.
 */
package com.ralterix.thermometer.blood.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.ralterix.thermometer.AnewActivity.old.ChartClickListener;
import com.ralterix.thermometer.AnewActivity.old.XValue;
import com.ralterix.thermometer.AnewActivity.util.SP;
import com.ralterix.thermometer.AnewActivity.util.SpContent;
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cache.BloodCacheUtils;
import com.ralterix.thermometer.blood.cmd.BloodMeasureResult;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.utils.common.LogUtil;
import com.zhy.http.okhttp.utils.L;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

//自定义绘制canvas图表
public class BloodChartViewByLastDay1 extends View {


    //最近N天历史记录折线图上的点
    public class BloodPoint {
        /**
         * Offset in pixels from originX before scrolling; drawing adds originX and nowScrollX. The
         * offset is rescaled in onSizeChanged when unitWidth changes.
         */
        private float x;
        /**
         * The reading this point stands for; drawLine and drawCircle read its heart rate and both
         * pressures, so every point added to bloodPoints needs one before the next draw.
         */
        private BloodMeasureResult bloodMeasureResult;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public BloodMeasureResult getBloodMeasureResult() {
            return bloodMeasureResult;
        }

        public void setBloodMeasureResult(BloodMeasureResult bloodMeasureResult) {
            this.bloodMeasureResult = bloodMeasureResult;
        }
    }



    private ChartClickListener chartClickListener;

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Context context;

    private List<BloodChartViewData> allData;
    private List<BloodChartViewData> showData;
    private List<XValue> xValueList;
    /**
     * Filled by setData in day order and, within a day, in ascending timestamp order; drawLine
     * joins each entry to the next one in the list, so this order decides which dots are
     * connected.
     */
    private List<BloodPoint> bloodPoints;//历史记录折线图
    private List<BloodMeasureResult> bloodMeasureResults;//历史记录折线图

    /**
     * View height from onSizeChanged; the clip layers reach down to it so the date labels under
     * the x axis stay visible.
     */
    private int h;
    private float xBottom;//坐标系底部离View底部的距离
    private float originX;//x轴和原点横坐标
    private float originY;//x轴和原点纵坐标
    private float maxX;//x轴和终点横坐标
    private float maxY;//y轴和终点纵坐标
    private float yAll;//y轴总高度
    private int yNum;//y轴总显示数量
    /**
     * Starts at 22dp and is recomputed in onSizeChanged, which rescales points built earlier by
     * setData to the new width.
     */
    private float unitWidth;//x轴点间宽度
    private float unitSize;//一个dp尺寸大小
    private float unitHeight;//Y轴每个点间高度
    /**
     * Despite the name, this counts vertical steps: unitHeight is yAll divided by it.
     */
    private final int X_POINT_NUM = 12;//X轴点的数量
    /**
     * Columns across the plot: unitWidth is the plot width divided by it, and drawXYLine draws
     * this many plus one value labels and grid rows.
     */
    private final int Y_SHOW_NUM = 12;//显示点的数量
    /**
     * Value per vertical step; setData sets 20 for mmHg and 10 for kPa, and every value-to-pixel
     * mapping divides by it.
     */
    private int SPACING_Y_VALUE = 20;//y轴显示间隔值
    private final int NORMAL_MAX_Y_VALUE = 260;//y最大值
    private final int NORMAL_MIN_Y_VALUE = 20;//y最小值
    private int maxY_value = NORMAL_MAX_Y_VALUE;//y最大值
    /**
     * Value that sits on the x axis; setData sets 20 for mmHg or 2 for kPa, and every y mapping
     * subtracts it first.
     */
    private int minY_value = NORMAL_MIN_Y_VALUE;//y最小值

    private int systolicPressureLineColor;//收缩压点线颜色
    private int diastolicPressureLineColor;//舒张压点线颜色
    private int heartRateLineColor;//心率点线颜色
    private Paint linePaint;//点线画笔
    private Paint circlePaint;//小圆点画笔
    private float circleRadius;//小圆点半径

    private Paint bgPaint;//背景面画笔
    private Paint bgPaint2;//背景图画笔
    private Paint bgPaint3;//背景图画笔
    private Path bgPath;//背景图形路径


    private GestureDetector mGestureDetector;
    /**
     * Kept between -maxScrollX and 0 by onScroll, onSizeChanged and setData; every drawn x adds
     * it, so more negative values show later days.
     */
    private float nowScrollX = 0;//当前x轴横向移动的距离
    private float maxScrollX;//最大的移动距离
    /**
     * Number of columns drawGridY covers, plus two; setData sets it to the day count plus one and
     * onSizeChanged raises it to at least the columns that fit the view width.
     */
    private int xAllNum = 10;//x轴显示格子的总数

    private Paint textPaint;//数字文字画笔
    private Paint textPaint2;//数字文字画笔
    private Paint unitTextPaint;//单位文字画笔

    private int gridColor;//网格颜色 D8D8D8
    private Paint gridPaint;//网格画笔
    private Paint axisPaint;//轴线画笔

    public BloodChartViewByLastDay1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodChartViewByLastDay1(Context context) {
        this(context, null);

    }

    public BloodChartViewByLastDay1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Pixel size of one dp; margins, text sizes and the starting column width are all
        // multiples of it.
        unitSize = context.getResources().getDimension(R.dimen.dp_1);
        unitWidth = unitSize * 22;
        xValueList = new ArrayList<>();
        bloodPoints = new ArrayList<>();
        bloodMeasureResults = new ArrayList<>();

        // Only onScroll acts; the other callbacks do nothing and return false.
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float x = e.getX(), y = e.getY();
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops a scrolling parent from taking over the gesture once a drag starts on the
                // chart.
                BloodChartViewByLastDay1.this.getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous position minus the new one, so dragging left by 30px
                // gives 30 and makes nowScrollX 30px more negative, bringing later days into view.
                nowScrollX -= distanceX;
                // At 0 the first column starts at the y axis; at -maxScrollX the column after the
                // last day ends at maxX.
                if (nowScrollX > 0) {
                    nowScrollX = 0;
                }
                if (nowScrollX < -maxScrollX) {
                    nowScrollX = -maxScrollX;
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
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true for every event so the view keeps getting the move events of a
                // gesture even though onDown returns false.
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        allData = new ArrayList<>();

        bgPath = new Path();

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
        circlePaint.setColor(systolicPressureLineColor);//颜色可自定义
        circlePaint.setDither(true);  // 设置为防抖动
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE); //填充并描边

        // Raw pixels, not dp, so dots look smaller on denser screens.
        circleRadius = 8;


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        bgPaint2 = new Paint();
        bgPaint2.setAntiAlias(true);

        bgPaint3 = new Paint();
        bgPaint3.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FF4A4A4A"));
        textPaint.setTextSize(unitSize * 12);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);
        textPaint2.setColor(Color.parseColor("#FF4A4A4A"));
        textPaint2.setTextSize(unitSize * 12);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextAlign(Paint.Align.RIGHT);

        unitTextPaint = new Paint();
        unitTextPaint.setAntiAlias(true);
        unitTextPaint.setColor(Color.parseColor("#FF4A4A4A"));
        unitTextPaint.setTextSize(unitSize * 10);
        unitTextPaint.setStyle(Paint.Style.FILL);
        unitTextPaint.setTextAlign(Paint.Align.LEFT);

        gridColor = Color.parseColor("#D8D8D8");
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(SizeUtils.dp2px(1));

        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#D8D8D8"));
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(SizeUtils.dp2px(1));

        xAllNum = 7;
    }


    /** The data columns, up to one past the last day, less the plot width; never below 0. */
    private float scrollRange() {
        // size()+1 because setData puts day i at column i+1, so 32 days reach the 33rd column.
        return Math.max(0, unitWidth * (xValueList.size() + 1) - (maxX - originX));
    }

    /**
     * Derives all plot geometry from the new size and rescales what setData built with the
     * previous column width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.i("ChartView 大小" + w + "---" + h);
        this.h = h;
        xBottom = 24 * unitSize;
        originX = 34 * unitSize;
        // The x axis sits 24dp above the bottom, leaving room for the date labels drawn 14dp below
        // it.
        originY = h - xBottom;
        maxX = w - 10 * unitSize;
        maxY = 20 * unitSize;
        yNum = (maxY_value - minY_value) / SPACING_Y_VALUE;
        yAll = originY - maxY;
        float oldUnitWidth = unitWidth;
        // Plot width split into 12 columns; for example w=1080px at 3px per dp gives (1080-132)/12
        // = 79px.
        unitWidth = (w - 44 * unitSize) / Y_SHOW_NUM;
        // Point offsets are multiples of the old column width, so scaling by the ratio keeps each
        // point in its day column; oldUnitWidth starts at 22dp.
        for (BloodPoint bloodPoint : bloodPoints) {
            bloodPoint.setX(bloodPoint.getX() * unitWidth / oldUnitWidth);
        }
        unitHeight = yAll / X_POINT_NUM;
        // Scroll range is the data columns minus the plot width. For example, 79*33 - 948 = 1659px.
        maxScrollX = scrollRange();
        // Scales the scroll offset the same way so the same days stay in view, then clamps it into
        // the new range.
        nowScrollX = Math.max(-maxScrollX, Math.min(0, nowScrollX * unitWidth / oldUnitWidth));
        // Columns that fit across the whole view plus one, truncated: 1080/79+1 gives 14. xAllNum
        // only grows here.
        int m = (int) (w / unitWidth + 1);
        if (xAllNum < m) {
            xAllNum = m;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: axes and grid first, then lines, then dots, so the dots cover the line
        // ends.
        super.onDraw(canvas);
        drawXYLine(canvas);
        drawGridY(canvas);
        drawGridXText(canvas);
        //原点处 画折线
        drawLine(canvas);
        //画小圆点
        drawCircle(canvas);
    }

    /**
     * 绘制X轴文字
     *
     * @param canvas s
     */
    private void drawGridXText(Canvas canvas) {
        // The layer bounds clip labels to the plot width, so labels scrolled left of the y axis or
        // past maxX are hidden.
        int saveFlag = canvas.saveLayer(originX, maxY, maxX, h, null, Canvas.ALL_SAVE_FLAG);
        for (int i = 0; i < xValueList.size(); i++) {
            XValue xValue = xValueList.get(i);
            // Position is the day index plus one from setData, so the centred label sits on the
            // column line where that day's first reading is drawn.
            float left = originX + xValue.getPosition() * unitWidth + nowScrollX;
            canvas.drawText(xValue.getName(), left, originY + (14.0f * unitSize), textPaint);
        }

        canvas.restoreToCount(saveFlag);
    }

    private void drawXYLine(Canvas canvas) {
        L.e("??????绘制坐标x轴      " + originX + "    " + originY + "    " + maxX + "      " + originY);
        L.e("??????绘制坐标y轴      " + originX + "    " + originY + "    " + (maxY - unitSize * 10) + "      " + originY);
        // The x axis runs 15px past maxX and the y axis 10dp above the top grid row.
        canvas.drawLine(originX, originY, maxX + 15, originY, axisPaint);
        canvas.drawLine(originX, originY, originX, maxY - unitSize * 10, axisPaint);
        String typeStr = "";
        String lastType = "" + SP.get(context, SpContent.LastType, "mmHg");
        if (lastType.equals("kPa")) {
            typeStr = "kPa";
        } else {
            typeStr = "mmHg";
        }
        canvas.drawText(typeStr + ",bpm\n", 0 + (18f * unitSize), maxY - unitSize * 10, unitTextPaint);
        // Draws 13 value labels upward from minY_value in SPACING_Y_VALUE steps: 20 to 260 for
        // mmHg, 2 to 122 for kPa.
        for (int i = 0; i < Y_SHOW_NUM + 1; i++) {
            // Right-aligned 5px left of the axis; the 4dp baseline shift roughly centres the text
            // on its grid row.
            canvas.drawText(String.valueOf(minY_value + (i * SPACING_Y_VALUE)), originX - 5, originY - (i * unitHeight) + (4.0f * unitSize), textPaint2);
            float startY = originY - (i * unitHeight);
            if (startY < originY) {
                canvas.drawLine(originX, originY - (i * unitHeight), maxX, originY - (i * unitHeight), gridPaint);
            }
        }
    }

    /**
     * 绘制Y轴网格线
     */
    private void drawGridY(Canvas canvas) {
        int saveFlag = canvas.saveLayer(originX, maxY, maxX, h, null, Canvas.ALL_SAVE_FLAG);
        for (int i = 0; i < (xAllNum + 2); i++) {
            // Vertical lines one column apart, shifted by the scroll; lines at or left of the y
            // axis are skipped.
            float curScaleX = originX + i * unitWidth + nowScrollX;
            if (curScaleX > originX)
                canvas.drawLine(curScaleX, originY, curScaleX, maxY, gridPaint);
        }
        canvas.restoreToCount(saveFlag);
    }


    /**
     * Joins each point to the next one in bloodPoints with three segments, one per measure; with
     * fewer than two points nothing is drawn.
     */
    private void drawLine(Canvas canvas) {
        int saveFlag = canvas.saveLayer(originX, maxY, maxX, h, null, Canvas.ALL_SAVE_FLAG);

        for (int i = 0; i < bloodPoints.size(); i++) {
            BloodPoint bloodPoint = bloodPoints.get(i);
            BloodMeasureResult bloodMeasureResult = bloodPoint.getBloodMeasureResult();
            int j = i + 1;
            if (j < bloodPoints.size()) {
                BloodPoint bloodPoint2 = bloodPoints.get(i + 1);
                BloodMeasureResult bloodMeasureResult2 = bloodPoint2.getBloodMeasureResult();
                drawLine(canvas, bloodPoint.getX(), bloodPoint2.getX(), bloodMeasureResult.getHeartRate(), bloodMeasureResult2.getHeartRate(), heartRateLineColor);
                String lastType = "" + SP.get(context, SpContent.LastType, "mmHg");
                // Only the pressures are converted; heart rate stays in bpm on the same axis.
                if (lastType.equals("kPa")) {
                    // mmHg 换算为 kPa
                    drawLine(canvas, bloodPoint.getX(), bloodPoint2.getX(), bloodMeasureResult.getSystolicPressure() * 0.133322, bloodMeasureResult2.getSystolicPressure() * 0.133322, systolicPressureLineColor);
                    drawLine(canvas, bloodPoint.getX(), bloodPoint2.getX(), bloodMeasureResult.getDiastolicPressure() * 0.133322, bloodMeasureResult2.getDiastolicPressure() * 0.133322, diastolicPressureLineColor);
                } else {
                    drawLine(canvas, bloodPoint.getX(), bloodPoint2.getX(), bloodMeasureResult.getSystolicPressure(), bloodMeasureResult2.getSystolicPressure(), systolicPressureLineColor);
                    drawLine(canvas, bloodPoint.getX(), bloodPoint2.getX(), bloodMeasureResult.getDiastolicPressure(), bloodMeasureResult2.getDiastolicPressure(), diastolicPressureLineColor);
                }
            }


        }

        canvas.restoreToCount(saveFlag);
    }


    /**
     * Maps values to pixels as originY - (v - minY_value) * unitHeight / SPACING_Y_VALUE. In mmHg,
     * 120 lies (120-20)/20 = 5 rows up; in kPa, 120 mmHg becomes 16.0 and lies (16.0-2)/10 = 1.4
     * rows up.
     */
    private void drawLine(Canvas canvas, float x, float x2, double y, double y2, int lineColor) {
        linePaint.setColor(lineColor);
        canvas.drawLine(originX + x + nowScrollX,
                (float) (originY - ((y - minY_value) * unitHeight / SPACING_Y_VALUE)),
                originX + x2 + nowScrollX,
                (float) (originY - (((y2 - minY_value) * unitHeight) / SPACING_Y_VALUE)),
                linePaint);
    }


    /**
     * 画小圆点
     *
     * @param canvas s
     */
    private void drawCircle(Canvas canvas) {
        // The layer is widened by the radius so dots at the plot edges are not cut in half.
        int saveFlag = canvas.saveLayer(originX - circleRadius, maxY, maxX + circleRadius, h, null, Canvas.ALL_SAVE_FLAG);
        for (int i = 0; i < bloodPoints.size(); i++) {
            BloodPoint bloodPoint = bloodPoints.get(i);
            BloodMeasureResult bloodMeasureResult = bloodPoint.getBloodMeasureResult();

            // Heart rate is plotted at its raw value; the pressures are recomputed below when the
            // unit is kPa.
            float bloodHeightLine = (float) (originY - ((bloodMeasureResult.getHeartRate() - minY_value) * unitHeight / SPACING_Y_VALUE));
            float bloodHighLine = (float) (originY - ((bloodMeasureResult.getSystolicPressure() - minY_value) * unitHeight / SPACING_Y_VALUE));
            float bloodLowLine = (float) (originY - ((bloodMeasureResult.getDiastolicPressure() - minY_value) * unitHeight / SPACING_Y_VALUE));

            String lastType = "" + SP.get(context, SpContent.LastType, "mmHg");
            if (lastType.equals("kPa")) {
                bloodHighLine = (float) (originY - ((bloodMeasureResult.getSystolicPressure() * 0.133322 - minY_value) * unitHeight / SPACING_Y_VALUE));
                bloodLowLine = (float) (originY - ((bloodMeasureResult.getDiastolicPressure() * 0.133322 - minY_value) * unitHeight / SPACING_Y_VALUE));

            }

            float x = originX + bloodPoint.getX() + nowScrollX;
            // Dots at or left of the y axis are skipped rather than clipped, unlike the lines.
            if (x > originX) {
                circlePaint.setColor(heartRateLineColor);
                canvas.drawCircle(x, bloodHeightLine, circleRadius, circlePaint);
                circlePaint.setColor(systolicPressureLineColor);
                canvas.drawCircle(x, bloodHighLine, circleRadius, circlePaint);
                circlePaint.setColor(diastolicPressureLineColor);
                canvas.drawCircle(x, bloodLowLine, circleRadius, circlePaint);
            }


        }
        canvas.restoreToCount(saveFlag);

    }


    /**
     * Rebuilds the date labels and points for 32 days, from 30 days before the given day to the
     * day after it, then scrolls to the end.
     */
    public void setData(Calendar nowSelectTime) {
        // Works on a copy so the caller's Calendar is not moved by the day arithmetic below.
        nowSelectTime = (Calendar) nowSelectTime.clone();

        BloodBleMessageService.NOW_UNIT = BloodCacheUtils.getUnit();
        String lastType = "" + SP.get(context, SpContent.LastType, "mmHg");
        if (lastType.equals("kPa")) {
            maxY_value = 34;
            minY_value = 2;
        } else {
            maxY_value = 260;
            minY_value = 20;
        }


        // Truncates to midnight; this set call leaves milliseconds as they were, and the
        // /1000*1000 below drops them from both bounds.
        nowSelectTime.set(nowSelectTime.get(Calendar.YEAR), nowSelectTime.get(Calendar.MONTH), nowSelectTime.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        xValueList.clear();
        bloodPoints.clear();

        // Goes back 30 days; the loop then covers 32 days, up to the day after the given one.
        nowSelectTime.add(Calendar.DAY_OF_MONTH, -30);

        for (int i = 0; i < 32; i++) {
            // Each day is the half-open range [start, end) in epoch milliseconds, matched against
            // timeStamp for the group BloodCacheUtils reports, oldest first.
            long start = nowSelectTime.getTimeInMillis() / 1000 * 1000;
            Calendar basCalendar = (Calendar) (nowSelectTime.clone());
            String date = basCalendar.get(Calendar.DATE) + "";
            basCalendar.add(Calendar.DAY_OF_MONTH, 1);
            long end = basCalendar.getTimeInMillis() / 1000 * 1000;
            List<BloodMeasureResult> bloodMeasureResults = new ArrayList<>();
            bloodMeasureResults = DataSupport
                    .where("timeStamp >= ? and timeStamp < ? and group = ? ", String.valueOf(start),
                            String.valueOf(end), BloodCacheUtils.getNowGroupNum())
                    .order("timeStamp asc").find(BloodMeasureResult.class);

            // 当天的多条记录在一个格子内均匀分布
            int dis = bloodMeasureResults.size();
            // Readings of one day share its column: with unitWidth 79 and 3 readings on day 0, x
            // is 79, 105.3 and 131.7. A day without readings adds no points.
            for (int j = 0; j < dis; j++) {
                float scale = unitWidth / dis;
                BloodMeasureResult bloodMeasureResult = bloodMeasureResults.get(j);
                BloodPoint bloodPoint = new BloodPoint();
                bloodPoint.setBloodMeasureResult(bloodMeasureResult);
                bloodPoint.setX(((i + 1) * unitWidth) + j * scale);
                bloodPoints.add(bloodPoint);
            }

            // Label text is the day of month, and position i+1 matches the column of that day's
            // first point.
            XValue xValue = new XValue(date, i + 1);
            xValueList.add(xValue);
            nowSelectTime.add(Calendar.DAY_OF_MONTH, 1);
        }


        // Settles the y scale: 20 per step for mmHg and 10 for kPa.
        maxY_value = 260;

        int spacing = (maxY_value - minY_value) / 12;

        SPACING_Y_VALUE = 20;

        lastType = "" + SP.get(context, SpContent.LastType, "mmHg");
        if (lastType.equals("kPa")) {
            SPACING_Y_VALUE = 10;
            maxY_value = 260;
        } else {
            SPACING_Y_VALUE = 20;
            maxY_value = 260;
        }

        // Opens scrolled to the right end, where the latest days are. onSizeChanged rescales and
        // limits this after layout.
        maxScrollX = scrollRange();
        nowScrollX = -maxScrollX;

        // The grid spans every day column plus one; onSizeChanged can raise it further.
        xAllNum = xValueList.size() + 1;
        invalidate();

    }


}
