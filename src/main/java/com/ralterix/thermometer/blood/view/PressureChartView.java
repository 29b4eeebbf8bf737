/*
 * Draws a horizontally scrollable line chart of pressure readings from the shared static
 * BloodBleMessageService.pressureList. The y scale steps by 20 and the x axis is labelled every 5
 * seconds. onSizeChanged fixes the pixel geometry and the default 0–220 scale. refreshData derives
 * the x tick count and a starting scroll from the first and last createTime. onDraw then paints
 * axes, grid, labels and line segments in that order. Drags pass through the GestureDetector into
 * nowScrollX, which each drawing step adds to its x positions. refreshData reads xSpacing, so it
 * gives the intended scroll only after a layout pass has run onSizeChanged.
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
import com.ralterix.thermometer.R;
import com.ralterix.thermometer.blood.cmd.Pressure;
import com.ralterix.thermometer.blood.service.BloodBleMessageService;
import com.ralterix.thermometer.litepal.TemperatureEvent;
import com.ralterix.thermometer.utils.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PressureChartView extends View {
    private final int DEFAULT_X_POINT_NUM = 6;//默认显示x轴个数
    /**
     * Seconds shown when the session is short; 120 / SPACING_X_VALUE gives 24 ticks, which becomes
     * 25 after refreshData adds one.
     */
    private final int DEFAULT_MAX_X_VALUE = 120;//默认最大x轴120秒
    private int xPointNum = DEFAULT_X_POINT_NUM;//默认显示x轴个数
    private final int SPACING_Y_VALUE = 20;//y轴每格表示值
    private final int SPACING_X_VALUE = 5;//x轴每格表示值

    private final int NORMAL_MAX_Y_VALUE = 200;//正常最大y轴值
    private final int NORMAL_MIN_Y_VALUE = 0;//正常最小y轴值

    private float originX;
    private float originY;
    /**
     * Pixel y of the top of the plot area (20dp), not a data value; values grow upward from
     * originY to here.
     */
    private float maxY;//y轴最大值
    private float xBottom;

    /**
     * Pixel x of the right edge of the plot area, 10dp in from the view's right side.
     */
    private float maxX;
    private int yNum;//y轴显示的点数
    private float yAll;//y轴获得的总高度
    private float ySpacing;//y轴每格高度
    private float xSpacing;

    /**
     * Data value at the top grid line; drawLine raises it when a reading exceeds it, and
     * onSizeChanged, or refreshData with no readings, resets it to 220.
     */
    private int maxY_value = NORMAL_MAX_Y_VALUE;//y轴的最大值
    private int minY_value = NORMAL_MIN_Y_VALUE;//y轴的最小值
    private Context context;
    private float circleRadius;
    /**
     * Pixels per dp, read from R.dimen.dp_1; the margins and text sizes below are dp counts
     * multiplied by this.
     */
    private float unitSize;
    private int h;
    private GestureDetector mGestureDetector;
    /**
     * Number of x ticks, set only by refreshData; until it runs it is 0, so no vertical grid lines
     * or x labels are drawn.
     */
    private int xAllNum;
    /**
     * Horizontal scroll offset in pixels added to every x position; a negative value moves the
     * content left to show later ticks.
     */
    private float nowScrollX = 0;//滑动过了

    private int systolicPressureLineColor;//收缩压线颜色
    private int gridColorX;
    private int gridColorY;

    private Paint linePaint;
    private Path bgPath;
    private Paint circlePaint;
    private Paint textPaint;
    private Paint textPaint2;
    private Paint unitTextPaint;
    private Paint gridPaint;

    public void setxPointNum(int xPointNum) {
        this.xPointNum = xPointNum;
        invalidate();
    }

    public PressureChartView(Context context) {
        this(context, null);
    }

    public PressureChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressureChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The list is static and shared; creating it here lets drawLine and refreshData read it
        // before any reading has arrived.
        if (BloodBleMessageService.pressureList == null) {
            BloodBleMessageService.pressureList = new ArrayList<>();
        }
        unitSize = context.getResources().getDimension(R.dimen.dp_1);
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                performClick();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                LogUtil.i("onScroll" + v);
                // The detector's distanceX is positive when the finger moves left, so subtracting
                // it shifts content left; the upper clamp keeps tick 0 at originX, and the lower
                // one limits the leftward shift, e.g. xSpacing 158, xAllNum 61, xPointNum 6 gives
                // −158 × 55 − 50 = −8740.
                nowScrollX = (nowScrollX - v);
                if (nowScrollX > 0) {
                    nowScrollX = 0;
                }
                if (nowScrollX < (-xSpacing * (xAllNum - xPointNum)) - 50) {
                    nowScrollX = (-xSpacing * (xAllNum - xPointNum)) - 50;
                }
                invalidate();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        // Every event goes to the detector and the listener returns true, so the view keeps the
        // whole gesture; a tap reaches performClick only through onSingleTapUp.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mGestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        bgPath = new Path();
        systolicPressureLineColor = getResources().getColor(R.color.blood_chart_systolicPressure_line_color);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);//抗锯齿
        linePaint.setStrokeWidth(SizeUtils.dp2px(2));
        linePaint.setColor(Color.parseColor("#FF7C7C"));
        linePaint.setStrokeCap(Paint.Cap.ROUND);


        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);//抗锯齿
        circlePaint.setColor(systolicPressureLineColor);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circleRadius = 16;


        //文本
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FF4A4A4A"));
        textPaint.setTextSize(12f * unitSize);
        textPaint.setAntiAlias(true);//抗锯齿
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint2 = new Paint();
        textPaint2.setAntiAlias(true);//抗锯齿
        textPaint2.setColor(Color.parseColor("#FF4A4A4A"));
        textPaint2.setTextSize(12f * unitSize);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextAlign(Paint.Align.RIGHT);

        unitTextPaint = new Paint();
        unitTextPaint.setAntiAlias(true);//抗锯齿
        unitTextPaint.setColor(Color.parseColor("#FF4A4A4A"));
        unitTextPaint.setTextSize(10f * unitSize);
        unitTextPaint.setStyle(Paint.Style.FILL);
        unitTextPaint.setTextAlign(Paint.Align.LEFT);

        gridColorX = Color.parseColor("#D4E3FC");//x轴格子
        gridColorY = Color.parseColor("#d3d300");//Y轴格子

        gridPaint = new Paint();
        gridPaint.setColor(gridColorX);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(SizeUtils.dp2px(1));
    }

    private List<TemperatureEvent> getClickList(int xValue) {
        List<TemperatureEvent> tmpEvents = new ArrayList<>();
        return tmpEvents;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.i("ChartView 大小" + w + "---" + h);
        this.h = h;
        // The bottom 24dp holds the x labels and the left 34dp holds the y labels; 10dp stays free
        // on the right, and 20dp stays free above the top line for the unit text.
        this.xBottom = 24 * unitSize;//轴以下24dp为字体预留高度
        this.originX = 34 * unitSize;//y轴预留34dp
        this.originY = h - 24 * unitSize;//x轴预留个点用于标记数值
        this.maxX = w - 10 * unitSize;
        this.maxY = 20 * unitSize;//预留20dp为点预留位置
        // Width of one x tick, so that xPointNum ticks fill the plot area; e.g. w 1080 at 3 px per
        // dp gives (1080 − 102 − 30) / 6 = 158 px.
        this.xSpacing = (w - 34 * unitSize - 10 * unitSize) / xPointNum;
        // NORMAL_MIN_Y_VALUE is 0, so the else branch runs and the scale becomes 0–220: one
        // 20-unit row of headroom above 200, making 11 rows.
        if (NORMAL_MIN_Y_VALUE != 0 && (NORMAL_MAX_Y_VALUE - NORMAL_MIN_Y_VALUE) / SPACING_Y_VALUE % 5 != 0) {
            maxY_value = ((NORMAL_MAX_Y_VALUE - NORMAL_MIN_Y_VALUE) / 20 + 1) * 20 + NORMAL_MIN_Y_VALUE;
            minY_value = NORMAL_MIN_Y_VALUE;
        } else {
            maxY_value = NORMAL_MAX_Y_VALUE + SPACING_Y_VALUE;
            minY_value = NORMAL_MIN_Y_VALUE;
        }

        yNum = (maxY_value - minY_value) / 20;

        yAll = originY - maxY;
        // Pixel height of one 20-unit row; e.g. h 900 at 3 px per dp gives originY 828, yAll 768
        // and ySpacing about 69.8.
        ySpacing = yAll / yNum;
    }

    /**
     * Only stores the value: yNum and ySpacing are not recomputed and no redraw is requested.
     */
    public void setMaxY_value(int maxY_value) {
        this.maxY_value = maxY_value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Axes and y labels are painted first without clipping, then the clipped grid, the x
        // labels and the data line on top.
        super.onDraw(canvas);
        drawXYLine(canvas);//绘制坐标轴线
        drawGridY(canvas);//绘制Y轴格子
        drawGridXText(canvas);//绘制X轴文字
        drawLine(canvas);//绘制线条
    }

    private void drawGridXText(Canvas canvas) {
        // The layer reaches 50 px past both plot edges, so labels centred on the first and last
        // visible ticks are not cut off.
        int count = canvas.saveLayer(originX - 50, maxY, maxX + 50, h, null, Canvas.ALL_SAVE_FLAG);
        for (int i = 0; i < xAllNum; i++) {
            float xValue = originX + (i) * xSpacing + nowScrollX;
            if (xValue >= originX - 5) {//超出边界不绘制展示
                // Tick i is labelled i × 5 seconds; labels more than 5 px left of the y axis are
                // skipped so they don't overlap the y labels.
                canvas.drawText(String.valueOf(i * 5), xValue, originY + 14 * unitSize, textPaint);
            }
        }
        canvas.restoreToCount(count);
    }

    private void drawXYLine(Canvas canvas) {
        // 绘制X轴线
        gridPaint.setColor(gridColorX);
        canvas.drawLine(originX, originY, maxX + 15, originY, gridPaint);
        //绘制y轴线
        gridPaint.setColor(gridColorY);
        canvas.drawLine(originX, originY, originX, maxY, gridPaint);

        //绘制Y轴上方单位
        String srtUnit = BloodBleMessageService.NOW_UNIT == 2 ? ("mmHg") : ("kPa");
        canvas.drawText(srtUnit, 0f + 18 * unitSize, maxY - 10 * unitSize, unitTextPaint);

        //绘制Y轴刻度值和横向格线
        gridPaint.setColor(gridColorX);
        // yNum + 1 lines, so both the bottom value and maxY_value get a label.
        for (int i = 0; i < yNum + 1; i++) {
            int tmpType = minY_value + 20 * i;
            if (BloodBleMessageService.NOW_UNIT == 1) {
                // The scale itself stays in mmHg; only the printed label is divided by about 7.5
                // mmHg per kPa and truncated, e.g. 120 becomes 15 and 220 becomes 29.
                tmpType = (int) ((double) tmpType / 7.5006168270417);
            }
            // The right-aligned label ends 5 px left of the axis and drops 4dp so it sits roughly
            // centred on its grid line.
            canvas.drawText(String.valueOf(tmpType), originX - 5, originY - ySpacing * i + 4 * unitSize, textPaint2);
            canvas.drawLine(originX, originY - ySpacing * i, maxX, originY - ySpacing * i, gridPaint);
        }
    }

    private void drawGridY(Canvas canvas) {
        // Clipping to the plot area hides vertical lines that have scrolled left of the y axis or
        // past maxX.
        int count = canvas.saveLayer(originX, maxY, maxX, h, null, Canvas.ALL_SAVE_FLAG);
        gridPaint.setColor(gridColorY);
        for (int i = 0; i < xAllNum; i++) {
            canvas.drawLine(originX + i * xSpacing + nowScrollX, originY, originX + i * xSpacing + nowScrollX, maxY, gridPaint);
        }
        canvas.restoreToCount(count);
    }

    private void drawLine(Canvas canvas) {
        int count = canvas.saveLayer(originX, maxY, maxX, h, null, Canvas.ALL_SAVE_FLAG);
        if (BloodBleMessageService.pressureList == null) {
            BloodBleMessageService.pressureList = new ArrayList<>();
        }
        // Each reading is joined to the next one, so a list of 0 or 1 entries draws no line.
        for (int i = 0; i < BloodBleMessageService.pressureList.size(); i++) {
            Pressure bean = BloodBleMessageService.pressureList.get(i);
            int j = i + 1;
            if (j < BloodBleMessageService.pressureList.size()) {
                Pressure next = BloodBleMessageService.pressureList.get(j);
                drawLine(canvas, bean, next);
            }
        }
        canvas.restoreToCount(count);
    }

    /**
     * 根据y轴显示数据绘制线条
     *
     * @param canvas  画布
     * @param current 当前元素
     * @param next    下一个元素
     */
    private void drawLine(Canvas canvas, Pressure current, Pressure next) {
        // One row spans 20 units, so a reading sits (value − minY_value) × ySpacing / 20 px above
        // originY; x counts 5000-unit steps of createTime from originValueX, e.g. 10000 after the
        // first reading with xSpacing 158 lands 316 px right of originX before scrolling.
        float currentYValue = (float) (originY - (current.getPressure() - minY_value) * ySpacing / 20.0);
        float currentXValue = (float) (originX + (((current.getCreateTime() - originValueX) / 5000.0) * xSpacing) + nowScrollX);
        float nextYValue = (float) (originY - (next.getPressure() - minY_value) * ySpacing / 20.0);
        float nextXValue = (float) (originX + (((next.getCreateTime() - originValueX) / 5000.0) * xSpacing) + nowScrollX);
        // Both end points of the segment are tested. The scale is raised to the next multiple of 20
        // above the higher one, for example 233 → 240 and 240 → 260. The segment is skipped and redrawn after
        // invalidate.
        double highest = Math.max(current.getPressure(), next.getPressure());
        if (highest > maxY_value) {
            maxY_value = ((int) (highest / 20.0)) * 20 + 20;
            yNum = (maxY_value - minY_value) / 20;
            yAll = originY - maxY;
            ySpacing = yAll / yNum;
            invalidate();
        } else {
            canvas.drawLine(currentXValue, currentYValue, nextXValue, nextYValue, linePaint);
        }
    }

    /**
     * createTime of the first reading, the time at tick 0; it is 0 when there are no readings,
     * which also makes refreshData skip the scroll step.
     */
    private long originValueX;

    private void drawCircle(Canvas canvas) {
        int count = canvas.saveLayer(originX - circleRadius, maxY, maxX + circleRadius, h, null, Canvas.ALL_SAVE_FLAG);
        canvas.restoreToCount(count);
    }

    private ChartClickListener chartClickListener;

    public void setChartClickListener(ChartClickListener chartClickListener) {
        this.chartClickListener = chartClickListener;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        List<Pressure> pressures = new ArrayList<>();
        if (BloodBleMessageService.pressureList != null) {
            if (BloodBleMessageService.pressureList.size() > 0) {
                originValueX = BloodBleMessageService.pressureList.get(0).getCreateTime();
                // allTime is the session length in whole seconds; beyond 120 s there is one tick
                // per 5 s (e.g. 300 s gives 60), otherwise the default 24.
                int allTime = (int) ((BloodBleMessageService.pressureList.get(BloodBleMessageService.pressureList.size() - 1).getCreateTime() - originValueX) / 1000);
                if ((allTime - DEFAULT_MAX_X_VALUE) > 0) {
                    xAllNum = allTime / 5;
                } else {
                    xAllNum = DEFAULT_MAX_X_VALUE / 5;
                }
            } else {
                // With no readings the y scale returns to the onSizeChanged default, undoing any
                // raise made by drawLine.
                if (NORMAL_MIN_Y_VALUE != 0 && (NORMAL_MAX_Y_VALUE - NORMAL_MIN_Y_VALUE) / SPACING_Y_VALUE % 5 != 0) {
                    maxY_value = ((NORMAL_MAX_Y_VALUE - NORMAL_MIN_Y_VALUE) / 20 + 1) * 20 + NORMAL_MIN_Y_VALUE;
                    minY_value = NORMAL_MIN_Y_VALUE;
                } else {
                    maxY_value = NORMAL_MAX_Y_VALUE + SPACING_Y_VALUE;
                    minY_value = NORMAL_MIN_Y_VALUE;
                }
                yNum = (maxY_value - minY_value) / 20;
                yAll = originY - maxY;
                ySpacing = yAll / yNum;
                originValueX = 0;
                xAllNum = DEFAULT_MAX_X_VALUE / 5;
            }
        } else {
            if (NORMAL_MIN_Y_VALUE != 0 && (NORMAL_MAX_Y_VALUE - NORMAL_MIN_Y_VALUE) / SPACING_Y_VALUE % 5 != 0) {
                maxY_value = ((NORMAL_MAX_Y_VALUE - NORMAL_MIN_Y_VALUE) / 20 + 1) * 20 + NORMAL_MIN_Y_VALUE;
                minY_value = NORMAL_MIN_Y_VALUE;
            } else {
                maxY_value = NORMAL_MAX_Y_VALUE + SPACING_Y_VALUE;
                minY_value = NORMAL_MIN_Y_VALUE;
            }
            yNum = (maxY_value - minY_value) / 20;
            yAll = originY - maxY;
            ySpacing = yAll / yNum;

            originValueX = 0;
            xAllNum = DEFAULT_MAX_X_VALUE / 5;
        }
        // One extra tick, so both 0 and the last multiple of 5 get a label.
        xAllNum += 1;
        if (originValueX != 0) {
            int allTime = (int) ((BloodBleMessageService.pressureList.get(BloodBleMessageService.pressureList.size() - 1).getCreateTime() - originValueX) / 1000);
            // Scrolls so the newest reading sits near the right edge, e.g. allTime 300, xSpacing
            // 158, xPointNum 6 gives −158 × 55 − 50 = −8740; a 20 s session gives +108, which the
            // first clamp turns into 0.
            nowScrollX = -(xSpacing * ((allTime / SPACING_X_VALUE) - xPointNum + 1)) - 50;
            if (nowScrollX > 0) {
                nowScrollX = 0;
            }
            if (nowScrollX < (-xSpacing * (xAllNum - xPointNum)) - 50) {
                nowScrollX = (-xSpacing * (xAllNum - xPointNum)) - 50;
            }
        }

        invalidate();
    }
}
