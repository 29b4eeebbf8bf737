/*
 * Draws a scrollable chart of systolic pressure, diastolic pressure and heart rate readings, one
 * column per day, running from thirty days ago through the day after the given date. setData
 * queries stored measurements day by day, drops duplicates and readings below 20, and turns each
 * remaining reading into a BloodPoint whose x is its day slot plus an even share of that slot.
 * onSizeChanged fixes the plot geometry and rescales those x values to the real column width.
 * onDraw draws axes, labels, grid, connecting segments and dots, all shifted by nowScrollX; the
 * gesture detector changes that offset on drag, and it starts at the right end so the latest days
 * show first.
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 血压、心率曲线图
 */


public class BloodChartViewByLastDay extends View {

    private Context context;

    public BloodChartViewByLastDay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodChartViewByLastDay(Context context) {
        this(context, null);
    }

    public BloodChartViewByLastDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // unitSize is one dp in pixels and every layout size below is a multiple of it; the 18 dp
        // column width is only provisional, used if setData runs before layout, and onSizeChanged
        // rescales points built with it.
        unitSize = context.getResources().getDimension(R.dimen.dp_1);
        unitWidth = unitSize * 18;

        xValueList = new ArrayList<>();
        bloodPoints = new ArrayList<>();
        bloodMeasureResults = new ArrayList<>();

        //初始化手势识别器
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                float x = e.getX();
                float y = e.getY();

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            /**
             * 滚动
             */
            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {

                //禁止上层拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);

                // distanceX is positive when the finger moves left, so the content shifts left
                // toward later days; the offset is clamped to [-maxScrollX, 0], e.g. with
                // maxScrollX 500, an offset of -490 and distanceX 20 gives -510, clamped to -500.
                nowScrollX -= distanceX;
                //左右滑动重置条件
                if (nowScrollX > 0) {
                    nowScrollX = 0;
                }
                if (nowScrollX < -maxScrollX) {
                    nowScrollX = -maxScrollX;
                }
                //刷新绘制
                invalidate();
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
            public boolean onFling(MotionEvent downEvent, MotionEvent currentEvent, float velocityX, float velocityY) {
                return false;
            }
        });
        //设置监听
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event goes to the detector and the listener always reports it as
                // handled, so the view keeps receiving the whole drag sequence.
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });



        allData = new ArrayList<>();

        //曲线
        bgPath = new Path();

        //画笔颜色
        systolicPressureLineColor = getResources().getColor(R.color.blood_chart_systolicPressure_line_color);
        diastolicPressureLineColor = getResources().getColor(R.color.blood_chart_diastolicPressure_line_color);
        heartRateLineColor = getResources().getColor(R.color.blood_chart_heartRate_line_color);
        //画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // 设置画笔宽度为2dp
        linePaint.setStrokeWidth(SizeUtils.dp2px(2));
        // 设置画笔颜色为收缩压颜色
        linePaint.setColor(systolicPressureLineColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);//给Paint加上抗锯齿标志
        circlePaint.setColor(systolicPressureLineColor);//设置画笔颜色
        circlePaint.setDither(true);//防抖动
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Radius is in raw pixels, not dp, unlike the other sizes.
        circleRadius = 8;

        //背景画笔
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);//给Paint加上抗锯齿标志

        bgPaint2 = new Paint();
        bgPaint2.setAntiAlias(true);//给Paint加上抗锯齿标志

        bgPaint3 = new Paint();
        bgPaint3.setAntiAlias(true);//给Paint加上抗锯齿标志


        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FF4A4A4A"));  //颜色
        textPaint.setTextSize(unitSize * 12);   //大小
        textPaint.setAntiAlias(true);   //抗锯齿
        textPaint.setStyle(Paint.Style.FILL);   //填充
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);//给Paint加上抗锯齿标志
        textPaint2.setColor(Color.parseColor("#FF4A4A4A"));  //颜色
        textPaint2.setTextSize(unitSize * 12);   //大小
        textPaint2.setStyle(Paint.Style.FILL);   //填充
        textPaint2.setTextAlign(Paint.Align.RIGHT);

        textPaint3 = new Paint();
        textPaint3.setAntiAlias(true);//给Paint加上抗锯齿标志
        textPaint3.setColor(Color.parseColor("#FF4A4A4A"));  //颜色
        textPaint3.setTextSize(unitSize * 12);   //大小
        textPaint3.setStyle(Paint.Style.FILL);   //填充
        textPaint3.setTextAlign(Paint.Align.LEFT);

        unitTextPaint = new Paint();
        unitTextPaint.setAntiAlias(true);//给Paint加上抗锯齿标志
        unitTextPaint.setColor(Color.parseColor("#FF4A4A4A"));  //颜色
        unitTextPaint.setTextSize(unitSize * 10);   //大小
        unitTextPaint.setStyle(Paint.Style.FILL);   //填充
        unitTextPaint.setTextAlign(Paint.Align.LEFT);

        //XY轴
        gridColor = Color.parseColor("#D8D8D8");    //表格
        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(SizeUtils.dp2px(1));

        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#D8D8D8"));
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(SizeUtils.dp2px(1));

        //x显示等分的默认值
        xAllNum = 10 - 3;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private ChartClickListener chartClickListener;


    private List<BloodChartViewData> allData;
    private List<BloodChartViewData> showData;

    //三种颜色
    private int systolicPressureLineColor;//收缩压
    private int diastolicPressureLineColor;//舒张压
    private int heartRateLineColor;//心率

    //轴线画笔
    private Paint axisPaint;
    //网格画笔
    private Paint gridPaint;
    //曲线画笔
    private Paint linePaint;
    //圆画笔
    private Paint circlePaint;
    //背景曲线画笔
    private Paint bgPaint;
    private Paint bgPaint2;
    private Paint bgPaint3;
    //文字画笔
    private Paint textPaint;
    private Paint textPaint2;
    private Paint textPaint3;
    private Paint unitTextPaint;
    //背景曲线
    private Path bgPath;

    private GestureDetector mGestureDetector;

    //网格颜色
    private int gridColor;
    //高
    private int h;
    //X、Y轴原点坐标  X轴的结束坐标 Y轴的结束坐标
    private float originX, originY, maxX, maxY, xBottom;

    //Y轴长度
    private float yAll;
    //y刻度数量
    private int yNum;
    //y上的最大值
    private int maxY_value = 260;
    //y的最小值
    private int minY_value = 20;
    //y上的间隔值
    private int SPACING_Y_VALUE = 20;
    //正常的最大的y值
    private final int NORMAL_MAX_Y_VALUE = 260;
    //正常的最小值
    private final int NORMAL_MIN_Y_VALUE = 20;
    /**
     * The plot height is split into 12 equal steps; with 20 per step they span the fixed scale
     * from 20 at originY to 260 at maxY.
     */
    private static final int Y_SHOW_NUM = 12;
    private float unitSize;
    private float unitWidth;
    private float unitHeight;
    /**
     * How far the content may move left; nowScrollX stays between -maxScrollX (right end visible)
     * and 0 (first day visible).
     */
    private float maxScrollX;

    // 水平滚动偏移
    private float nowScrollX = 0;

    //x显示等分
    private int xAllNum = 10;

    private float circleRadius;

    private List<XValue> xValueList;
    private List<BloodPoint> bloodPoints;// 处理后得BloodMeasureResult 集合
    private List<BloodMeasureResult> bloodMeasureResults;

    /**
     * The usable width is divided into this many day columns, so about twelve days are visible at
     * once.
     */
    private final int X_POINT_NUM = 12;


    /**
     * Holds one reading and its horizontal distance from originX in pixels, before the scroll
     * offset and the fixed 100-pixel shift that the drawing methods add.
     */
    public class BloodPoint {
        private float x;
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.i("ChartView 大小" + w + "---" + h);
        this.h = h;
        // Margins: 24 dp below the x axis for day labels, 34 dp left for unit labels, 10 dp right
        // and 20 dp top.
        xBottom = unitSize * 24;
        originX = unitSize * 34;
        originY = h - xBottom;
        maxX = w - unitSize * 10;
        maxY = unitSize * 20;

        yNum = (maxY_value - minY_value) / SPACING_Y_VALUE;

        yAll = originY - maxY;
        //x轴单位宽度  12等分
        float oldUnitWidth = unitWidth;
        // Width minus the 44 dp of side margins split into 12 columns, e.g. w 1080 with unitSize 3
        // gives (1080 - 132) / 12 = 79.
        unitWidth = (w - unitSize * 44) / X_POINT_NUM;
        for (BloodPoint point : bloodPoints) {
            // Points keep their position in columns, e.g. x 162 built with an old width of 54
            // (three columns) becomes 162 * 79 / 54 = 237, still three columns.
            point.setX(point.getX() * unitWidth / oldUnitWidth);
        }

        unitHeight = yAll / Y_SHOW_NUM;

        // Allows 36 columns of content, e.g. 79 * 36 - 1050 = 1794 pixels of scroll; starting at
        // -maxScrollX shows the right end.
        maxScrollX = unitWidth * 36 - maxX;
        nowScrollX = -maxScrollX;
        // Ensures there are at least enough vertical grid lines to cover the view width.
        int i = (int) (w / unitWidth + 1);
        if (xAllNum < i) {
            xAllNum = i;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Axes, grid and labels come first, segments next and dots last so the dots sit on top of
        // the lines.
        drawXYLine(canvas);
        //画表格
        drawGridY(canvas);
        drawGridXText(canvas);

        //画曲线
        drawLine(canvas);

        drawCircle(canvas);

    }


    /**
     * 画XY轴
     */
    private void drawXYLine(Canvas canvas) {
        //x轴
        canvas.drawLine(originX, originY, maxX - originX + 20, originY, axisPaint);
        //y轴 左
        canvas.drawLine(originX, originY, originX, maxY - unitSize * 10, axisPaint);
        //y轴 右
        canvas.drawLine(maxX - originX + 20, originY, maxX - originX + 20, maxY - unitSize * 10, axisPaint);
        //Y轴单位
        String type = SP.get(context, SpContent.LastType, "mmHg") + "";
        // The unit label follows the stored unit, read again on every draw; any value other than
        // kPa shows mmHg.
        String s = type.equals("kPa") ? "kPa" : "mmHg";
        canvas.drawText(s + "\n\n", 0 + 18 * unitSize, maxY - 10 * unitSize, unitTextPaint);
        canvas.drawText("BPM" + "\n\n", maxX - 80, maxY - 10 * unitSize, unitTextPaint);
        // Thirteen rows for values 20, 40 … 260 at heights originY - i * unitHeight; the left
        // labels follow the stored unit, the right BPM labels always show the raw values.
        for (int i = 0; i < 13; i++) {
            String str = "";
            int startNum = 20;
            String type2 = SP.get(context, SpContent.LastType, "mmHg") + "";
            if (type2.equals("kPa")) {
                //固定Y轴刻度
                BigDecimal b = BigDecimal.valueOf(((startNum + i * 20) * 0.133322));
                // Converts the mmHg row value to kPa with one decimal, e.g. row 5 is 120 *
                // 0.133322 = 15.99864, shown as 16.0; the plotted points themselves are not
                // converted.
                str = String.valueOf(b.setScale(1, RoundingMode.HALF_UP).doubleValue());
            } else {
                str = String.valueOf((startNum + i * 20));
            }
            canvas.drawText(str, originX - 5, originY - (i * unitHeight) + unitSize * 4, textPaint2);

            canvas.drawText(String.valueOf(startNum + i * 20), maxX - 70, originY - (i * unitHeight) + unitSize * 4, textPaint3);

            // True for every row except i = 0, so no grid line is drawn over the x axis.
            if (originY - i * unitHeight < originY) {
                canvas.drawLine(originX, originY - i * unitHeight, maxX - 80, originY - i * unitHeight, gridPaint);
            }
        }
    }


    /**
     * 画曲线
     *
     * @param canvas
     */

    private void drawLine(Canvas canvas) {

        // The layer bounds clip the scrolled segments to the plot area between originX and the
        // right labels.
        int saveLayer = canvas.saveLayer(originX, maxY, maxX - 80, h, null, Canvas.ALL_SAVE_FLAG);

        // i is advanced inside the body so each point is joined to the next one; all points form
        // one chain across days, and the last point starts no segment.
        for (int i = 0; i < bloodPoints.size(); ) {
            BloodPoint point = bloodPoints.get(i);
            BloodMeasureResult bloodMeasureResult1 = point.bloodMeasureResult;
            i++;// i+1
            if (i < bloodPoints.size()) {
                BloodPoint point2 = bloodPoints.get(i);
                BloodMeasureResult bloodMeasureResult2 = point2.bloodMeasureResult;
                // The +100 shift matches the one used for the dots and the day labels, so segments
                // meet the dots.
                drawLine(canvas, point.getX() + 100, point2.getX() + 100, bloodMeasureResult1.getHeartRate(), bloodMeasureResult2.getHeartRate(), heartRateLineColor);
                drawLine(canvas, point.getX() + 100, point2.getX() + 100, bloodMeasureResult1.getSystolicPressure(), bloodMeasureResult2.getSystolicPressure(), systolicPressureLineColor);
                drawLine(canvas, point.getX() + 100, point2.getX() + 100, bloodMeasureResult1.getDiastolicPressure(), bloodMeasureResult2.getDiastolicPressure(), diastolicPressureLineColor);
            }

        }

        canvas.restoreToCount(saveLayer);

    }

    /**
     * 画一根线
     *
     * @param startX
     * @param stopX
     * @param startY
     * @param stopY
     */
    private void drawLine(Canvas canvas, float startX, float stopX, double startY, double stopY, int color) {
        linePaint.setColor(color);
        // Maps a value onto the fixed 20-per-step scale, e.g. 120 gives originY - (100 *
        // unitHeight / 20) = originY - 5 * unitHeight, and 260 lands on maxY.
        canvas.drawLine(originX + startX + nowScrollX, (float) (originY - (startY - 20) * unitHeight / 20.0), originX + stopX + nowScrollX, (float) (originY - (stopY - 20) * unitHeight / 20.0), linePaint);
    }


    /**
     * 画Y轴表格
     *
     * @param canvas
     */

    private void drawGridY(Canvas canvas) {
        int saveLayer = canvas.saveLayer(originX, maxY, maxX - 80, h, null, Canvas.ALL_SAVE_FLAG);
        // Lines sit at every column boundary moved by the scroll offset; with xAllNum 33 from
        // setData this draws 32 lines.
        for (int i = 0; i < xAllNum - 1; i++) {

            float x = originX + i * unitWidth + nowScrollX;
            // Skips lines whose drawn position x + 100 would fall left of originX.
            if (x > originX - 100) {
                canvas.drawLine(x + 100, originY, x + 100, maxY, gridPaint);
            }

        }

        canvas.restoreToCount(saveLayer);
    }


    /**
     * X轴刻度   并画出时间轴
     *
     * @param canvas
     */
    private void drawGridXText(Canvas canvas) {
        int saveLayer = canvas.saveLayer(originX, maxY, maxX - 80, h, null, Canvas.ALL_SAVE_FLAG);
        // The loop stops before the last entry, so the final slot (the day after the given date)
        // gets no label.
        for (int i = 0; i < xValueList.size() - 1; i++) {
            XValue xValue = xValueList.get(i);
            // A day label sits at its position times the column width, the same x as the first
            // reading of that day.
            float x = originX + xValue.getPosition() * unitWidth + nowScrollX;
            canvas.drawText(xValue.getName(), x + 100, originY + 14 * unitSize, textPaint);
        }
        canvas.restoreToCount(saveLayer);
    }


    private void drawCircle(Canvas canvas) {
        // The clip is widened by the radius on both sides so dots near the edges are not cut in
        // half.
        int saveLayer = canvas.saveLayer(originX - circleRadius, maxY, maxX + circleRadius - 80, h, null, Canvas.ALL_SAVE_FLAG);
        // 画出点
        for (int i = 0; i < bloodPoints.size(); i++) {
            BloodPoint point = bloodPoints.get(i);
            BloodMeasureResult bloodMeasureResult = point.bloodMeasureResult;
            // Same mapping as the segments, so dots sit on the line ends.
            float wy = originY - (bloodMeasureResult.getHeartRate() - 20) * unitHeight / 20.0F;
            float sy = (float) (originY - (bloodMeasureResult.getSystolicPressure() - 20) * unitHeight / 20.0);
            float dy = (float) (originY - (bloodMeasureResult.getDiastolicPressure() - 20) * unitHeight / 20.0);

            float x = originX + point.getX() + nowScrollX + 100;

            // Dots are drawn only when their centre is right of the y axis.
            if (x > originX) {
                circlePaint.setColor(heartRateLineColor);
                canvas.drawCircle(x, wy, circleRadius, circlePaint);

                circlePaint.setColor(systolicPressureLineColor);
                canvas.drawCircle(x, sy, circleRadius, circlePaint);

                circlePaint.setColor(diastolicPressureLineColor);
                canvas.drawCircle(x, dy, circleRadius, circlePaint);
            }
        }
        canvas.restoreToCount(saveLayer);
    }


    public void setData(Calendar now) {
        // Working on a copy leaves the caller's Calendar unchanged while the loop steps through
        // days.
        Calendar calendar = (Calendar) now.clone();

        //缓存更新用户单位
        BloodBleMessageService.NOW_UNIT = BloodCacheUtils.getUnit();
        // These bounds, like the spacing set further down, only feed yNum in onSizeChanged; the
        // drawing methods use the fixed 20-to-260 mapping.
        String type = SP.get(context, SpContent.LastType, "mmHg") + "";
        if (type.equals("kPa")) {
            maxY_value = 34;
            minY_value = 2;
        } else {
            maxY_value = 260;
            minY_value = 20;
        }

        // Sets the copy to midnight but keeps its milliseconds, which the truncation below
        // removes.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        /**
         * 清除数据
         */
        xValueList.clear();
        bloodPoints.clear();


        // Starts thirty days back; the loop runs 32 times, through the day after the given date.
        calendar.add(Calendar.DAY_OF_MONTH, -30);//后面要设置 maxScrollX
        //当前应该第一天  看有多少条数据
        for (int dayOfMonth = 0; dayOfMonth < 32; ) {
            // Dividing then multiplying by 1000 drops the leftover milliseconds, so each day's
            // range starts on a whole second.
            long timeMillis = calendar.getTimeInMillis() / 1000 * 1000;
            Calendar clone = (Calendar) calendar.clone();
            //点的 name
            String name = clone.get(Calendar.DAY_OF_MONTH) + "";
            clone.add(Calendar.DATE, 1);

            long timeMillis1 = clone.getTimeInMillis() / 1000 * 1000;
            List<BloodMeasureResult> dayBloodMeasureResults = new ArrayList<>();
            // Readings for one day, [midnight, next midnight), for the current group only, oldest
            // first.
            dayBloodMeasureResults = DataSupport.where("timeStamp >= ? and timeStamp < ? and group = ?",
                    String.valueOf(timeMillis),
                    String.valueOf(timeMillis1),
                    BloodCacheUtils.getNowGroupNum()).order("timeStamp asc").find(BloodMeasureResult.class);

            // For each reading, later ones with equal start data are removed from the end
            // backwards, so the earliest of each duplicate set is kept and indices below j stay
            // valid.
            for (int i = 0; i < dayBloodMeasureResults.size(); i++) {
                for (int j = dayBloodMeasureResults.size() - 1; j > i; j--) {
                    if (dayBloodMeasureResults.get(i).getStartData().equals(dayBloodMeasureResults.get(j).getStartData())) {
                        dayBloodMeasureResults.remove(j);
                    }
                }
            }
            //筛除小于20的无效数值
            for (int i = dayBloodMeasureResults.size() - 1; i >= 0; i--) {
                // A value under 20 would plot below the x axis, which sits at 20; walking
                // backwards keeps removals from skipping entries.
                if (dayBloodMeasureResults.get(i).getDiastolicPressure() < 20 || dayBloodMeasureResults.get(i).getSystolicPressure() < 20 || dayBloodMeasureResults.get(i).getHeartRate() < 20) {
                    dayBloodMeasureResults.remove(i);
                }
            }

            int len = dayBloodMeasureResults.size();

            //判断当前日期是否有数据
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Each reading of the day gets an equal share of one column.
                    float v = unitWidth / len;
                    BloodMeasureResult bloodMeasureResult = dayBloodMeasureResults.get(i);
                    BloodPoint point = new BloodPoint();
                    point.setBloodMeasureResult(bloodMeasureResult);
                    // E.g. day index 2 with four readings and unitWidth 30 gives x 90, 97.5, 105
                    // and 112.5.
                    float v1 = (dayOfMonth + 1) * unitWidth + i * v;
                    point.setX(v1);
                    bloodPoints.add(point);
                }
            }
            // The pre-increment makes the label position dayOfMonth + 1, the same column the day's
            // points start in.
            XValue xValue = new XValue(name, ++dayOfMonth);
            xValueList.add(xValue);

            calendar.add(Calendar.DATE, 1);
        }

        maxY_value = NORMAL_MAX_Y_VALUE;
        SPACING_Y_VALUE = 20;

        String type1 = SP.get(context, SpContent.LastType, "mmHg") + "";
        if (type1.equals("kPa")) {
            SPACING_Y_VALUE = 10;
            maxY_value = NORMAL_MAX_Y_VALUE;
        } else {
            SPACING_Y_VALUE = 20;
            maxY_value = NORMAL_MAX_Y_VALUE;
        }

        // Jumps to the right end using the maxScrollX from the last layout, which is 0 before the
        // first one.
        nowScrollX = -maxScrollX;
        // One more than the number of days, so drawGridY draws a line at every day boundary.
        this.xAllNum = xValueList.size() + 1;
        //刷新控件
        invalidate();
    }
}
