/*
 * Draws two stacked temperature series for a list of days, with a dot and a ℃ label at each point.
 * The temperature_begin values form a line in the upper half of the chart and the temperature_end
 * values a line in the lower half. setDatas stores the list, finds each series' minimum and
 * maximum, and turns them into pixels-per-degree scales that onDraw reads. onDraw centres day i in
 * an 80dp cell and joins the points with straight segments or, after setCubic(true), with smoothed
 * cubic Bezier curves. Paints, label padding and chart height are fixed once in init.
 */
package com.galtator.dytqds.widget.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galtator.dytqds.bean.Weather7Bean;

import java.util.List;

public class FutureDaysChart extends View {
    private static final String TAG = "FutureDaysChart";
    /**
     * Fraction of the neighbouring points' spread used to offset each Bezier control point; at 0
     * the control points coincide with the ends and the segments become straight.
     */
    private static final float LINE_SMOOTHNESS = 0.16f;
    public static final int CHART_HEIGHT = 105;      //图表高度，单位dp

    private int lineSize = 0;       //数据个数
    private boolean isCubic = false;    //是否是曲线
    private float pointRaidus;      //点的半径
    /**
     * Set in init to 2.5 label line heights; each half of the chart gives this much up to the
     * labels.
     */
    private float padding;      //折线图顶部上下两端空白区域高度
    private float eachChartHeight;  //每个折线图的高度（不含空白区域）
    /**
     * Pixels per degree for the high series; it is 0 when all highs are equal, so every point
     * lands on the baseline instead of dividing by zero.
     */
    private float perHeightTop;     //一个单位对应的数值，也就是点y轴的phy长度
    private float perHeightBottom;     //一个单位对应的数值，也就是点y轴的phy长度
    private float chartHeight;      //图表总高度
    /**
     * Extremes filled by setDatas; the high series uses temperature_begin and the low series uses
     * temperature_end.
     */
    private float minHigh;      //最小值
    private float maxHigh;      //最大值
    private float minLow;      //最小值
    private float maxLow;      //最大值
    private Paint linePaint = new Paint();  //折线画笔
    private Paint pointPaint = new Paint();  //点画笔
    private TextPaint labelPaint = new TextPaint();  //标签画笔
    private Path path = new Path();     //画线的路径，点与点数据的辅助路径
    private List<Weather7Bean> datas;       //要绘制得数据

    public FutureDaysChart(Context context) {
        this(context,null);
    }

    public FutureDaysChart(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FutureDaysChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FutureDaysChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor reaches this, either directly or through the three-argument one.
     */
    private void init(Context context) {
        //这里将点的半径3dp赋值到pointRaidus变量中。
        this.pointRaidus = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3,getResources().getDisplayMetrics());
        //设置画笔
        linePaint.setAntiAlias(true);

        // 绘制模式 ：描边
        linePaint.setStyle(Paint.Style.STROKE);
        // 链接处为 ：圆角
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // 线头处理为 ：圆头
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // 防抖动
        linePaint.setDither(true);
        // 渲染模式为空
        linePaint.setShader(null);
        linePaint.setStrokeWidth(5);
        // The final stroke width is 0.5dp in pixels; this local shadows the lineSize field.
        float lineSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0.5f,getResources().getDisplayMetrics());
        linePaint.setStrokeWidth(lineSize);
        // 设置线的颜色
        linePaint.setColor(Color.parseColor("#3C8BF3"));

        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.GRAY);
        pointPaint.setColor(Color.parseColor("#3C8BF3"));


        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#3C8BF3"));
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        //设置折线图顶部上下两端空白区域高度
        padding = labelPaint.getFontMetrics().bottom - labelPaint.getFontMetrics().top;
        // Font bottom minus top is one label line height, so a 16px line gives 40px of padding.
        padding = padding * 2.5f;

        //设置展现高度
        chartHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CHART_HEIGHT, context.getResources().getDisplayMetrics());
        // Each series gets half the chart, minus padding, for its value range; 105dp at density 2
        // is 210px, so with 40px of padding each range spans 65px.
        eachChartHeight = chartHeight / 2  - padding;
    }

    /**
     * 是否是曲线
     * @param cubic
     */
    public void setCubic(boolean cubic) {
        this.isCubic = cubic;
        postInvalidate();
    }

    /**
     * Needs a non-empty list. The first entry seeds all four extremes, so an empty list throws at
     * get(0) and a null one at size().
     */
    public void setDatas(List<Weather7Bean> datas){
        this.datas = datas;
        this.lineSize = datas.size();

        minHigh = new Double(datas.get(0).getTemperature_begin()).floatValue();        //获取第一个数据
        maxHigh = new Double(datas.get(0).getTemperature_begin()).floatValue();
        minLow = new Double(datas.get(0).getTemperature_end()).floatValue();        //获取第一个数据
        maxLow = new Double(datas.get(0).getTemperature_end()).floatValue();


        //求出最大最小值
        for (int i = 1; i < datas.size(); i++) {
            float highTemp = new Double(datas.get(i).getTemperature_begin()).floatValue();
            if(minHigh > highTemp){
                minHigh = highTemp;
            }
            if(maxHigh < highTemp){
                maxHigh = highTemp;
            }


            float lowTemp = new Double(datas.get(i).getTemperature_end()).floatValue();
            if(minLow > lowTemp){
                minLow = lowTemp;
            }
            if(maxLow < lowTemp){
                maxLow = lowTemp;
            }
        }

        //设置顶部对应的换算比例
        perHeightTop =  maxHigh > minHigh ? eachChartHeight / (maxHigh - minHigh) : 0;

        //设置底部对应的换算比例
        perHeightBottom =  maxLow > minLow ? eachChartHeight / (maxLow - minLow) : 0;

        // postInvalidate schedules onDraw, so this can be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before setDatas, or when the list is empty.
        if (datas == null || datas.size() == 0) return;

        //绘制线条
        //单元格宽度
        float cellWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getContext().getResources().getDisplayMetrics());

        // 清空上一次数据
        path.reset();

        // 设置绘制模式
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, // 清除标记
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // In cubic mode these hold the current, previous and one-before-previous points and are
        // shifted along at the end of each pass; NaN means not yet set.
        float originalLeft = Float.NaN; // 当前曲线点的x坐标
        float originalTop = Float.NaN;  // 当前曲线点的y坐标
        float startLeft = Float.NaN; // 上一个曲线点的x坐标
        float startTop = Float.NaN;  // 上一个曲线点的y坐标
        float endLeft = Float.NaN; // 上上个曲线点的x坐标
        float endTop = Float.NaN;  // 上上个曲线点的y坐标

        //绘制最高温度折线图
        for (int i = 0; i < lineSize ; i++) {
            float perWidth = cellWidth / 2;
            //点的x坐标和y坐标
            float pointLeft = i * cellWidth + perWidth;
            float pointTop = new Double(datas.get(i).getTemperature_begin()).floatValue();
            // The upper baseline is chartHeight/2 - padding/2, and each degree above minHigh moves
            // the point up by perHeightTop. CHART_HEIGHT*2/7 is integer arithmetic, 105*2/7 = 30
            // raw pixels, added to the dot and its label.
            pointTop = chartHeight / 2 - padding / 2 - ((pointTop - minHigh) * perHeightTop) + CHART_HEIGHT*2/7;
            //根据点绘制位置
            canvas.drawCircle(pointLeft, pointTop,
                    pointRaidus, pointPaint);

            //设置线条
            //如果是曲线状态的话就以贝塞尔曲线方式，否则以折线方式连接
            if (isCubic) {
                //属于曲线的情况，曲线的控制点
                float controlLeft;
                float controlTop;
                float controlRightRev;
                float controlTopRev;

                // 记录绘制第一个点的坐标，便于后面绘制曲线
                if (Float.isNaN(originalLeft)) {
                    // On the first pass the current point is seeded from item i.
                    originalLeft = pointLeft;
                    float firstTemp = new Double(datas.get(i).getTemperature_begin()).floatValue();
                    originalTop = chartHeight / 2 - padding / 2 - ((firstTemp - minHigh) * perHeightTop);
                }

                // 初始化上一个点的坐标
                if (Float.isNaN(startLeft)) {
                    if (i > 0) {
                        startLeft = perWidth + (i-1) * cellWidth;
                        float firstTemp = new Double(datas.get(i-1).getTemperature_begin()).floatValue();
                        startTop = chartHeight / 2 - padding / 2 - ((firstTemp - minHigh) * perHeightTop);
                    } else {
                        startLeft = originalLeft;
                        startTop = originalTop;
                    }
                }

                // 初始化上上个点的坐标
                if (Float.isNaN(endLeft)) {
                    if (i > 1) {
                        endLeft = perWidth + (i-2) * cellWidth;
                        float firstTemp = new Double(datas.get(i-2).getTemperature_begin()).floatValue();
                        endTop = chartHeight / 2 - padding / 2 - ((firstTemp - minHigh) * perHeightTop);
                    } else {
                        // At the start the previous and one-before points equal the first point,
                        // so the curve into the second point begins with its control point 16% of
                        // the way toward that second point.
                        endLeft = startLeft;
                        endTop = startTop;
                    }
                }

                //分别是当前点的下一个点，如果没有就用当前点对应位置
                float nextLeft;
                float nextTop;
                // The last point has no successor and stands in as its own next point, so its
                // incoming control point sits 16% of the way back toward the previous point.
                if (i < lineSize - 1) {
                    nextLeft = perWidth + (i+1) * cellWidth;
                    float value = new Double(datas.get(i+1).getTemperature_begin()).floatValue();
                    nextTop = chartHeight / 2 - padding / 2 - ((value - minHigh) * perHeightTop);
                } else {
                    nextLeft = originalLeft;
                    nextTop = originalTop;
                }
                //第一个点只移动到该点，其余点用贝塞尔曲线连接
                if (i == 0) {
                    path.moveTo(originalLeft, originalTop);
                } else {
                    // Example at density 1: with the one-before at x=40, the previous at 120, the
                    // current at 200 and the next at 280, controlLeft = 120 + 160*0.16 = 145.6 and
                    // controlRightRev = 200 - 160*0.16 = 174.4.
                    controlLeft = startLeft + (originalLeft - endLeft) * LINE_SMOOTHNESS;
                    controlTop = startTop + (originalTop - endTop) * LINE_SMOOTHNESS;
                    controlRightRev = originalLeft - (nextLeft - startLeft) * LINE_SMOOTHNESS;
                    controlTopRev = originalTop - (nextTop - startTop) * LINE_SMOOTHNESS;

                    path.cubicTo(controlLeft, controlTop, controlRightRev,
                            controlTopRev, originalLeft, originalTop);
                }

                // Shift the window one point along: the one-before takes the previous, the
                // previous takes the current, and the next becomes current for the following pass.
                endLeft = startLeft;
                endTop = startTop;
                startLeft = originalLeft;
                startTop = originalTop;
                originalLeft = nextLeft;
                originalTop = nextTop;

            } else {
                if (i == 0) {
                    // Straight mode uses the dot positions directly, moving to the first dot and
                    // drawing a line to each later one.
                    path.moveTo(pointLeft, pointTop);
                } else {
                    path.lineTo(pointLeft, pointTop);
                }
            }

            //文字绘制
            String text = datas.get(i).getTemperature_begin() + "\u2103";
            // The label is centred on the dot by subtracting half its measured width, and its
            // baseline sits four dot radii, 12dp, above the dot.
            canvas.drawText(text, pointLeft - labelPaint.measureText(text) / 2, pointTop - pointRaidus*4, labelPaint);

        }
        // Drawn once after the loop, so the whole series is stroked as a single path.
        canvas.drawPath(path, linePaint);

        //重置缓存数据，清空路径，开始绘制低温折线
        path.reset();
        // Reset so that the low series seeds its own first, previous and one-before points instead
        // of continuing from the last high point.
        originalTop = Float.NaN;
        originalLeft = Float.NaN;
        startTop = Float.NaN;
        startLeft = Float.NaN;
        endTop = Float.NaN;
        endLeft = Float.NaN;

        for (int i = 0; i < lineSize; i++) {
            float perWidth = cellWidth / 2;
            //点的x坐标和y坐标
            float pointLeft = i * cellWidth + perWidth;
            float value = new Double(datas.get(i).getTemperature_end()).floatValue();
            // The lower baseline sits padding/2 above the chart bottom; with a 210px height and
            // 40px of padding, the lowest low is at y=190 and each degree above it rises by
            // perHeightBottom.
            float pointTop = chartHeight - padding / 2 - ((value - minLow) * perHeightBottom);

            //根据点绘制位置
            canvas.drawCircle(pointLeft, pointTop,
                    pointRaidus, pointPaint);

            //设置线条
            //如果是曲线状态的话就以贝塞尔曲线方式，否则以折线方式连接
            if (isCubic) {
                //属于曲线的情况，曲线的控制点
                float controlLeft;
                float controlTop;
                float controlRightRev;
                float controlTopRev;

                // 记录绘制第一个点的坐标，便于后面绘制曲线
                if (Float.isNaN(originalLeft)) {
                    originalLeft = pointLeft;
                    float firstTemp = new Double(datas.get(i).getTemperature_end()).floatValue();
                    originalTop = chartHeight - padding / 2 - ((firstTemp - minLow) * perHeightBottom);
                }

                // 初始化上一个点的坐标
                if (Float.isNaN(startLeft)) {
                    if (i > 0) {
                        startLeft = perWidth + (i-1) * cellWidth;
                        float firstTemp = new Double(datas.get(i-1).getTemperature_end()).floatValue();
                        startTop = chartHeight - padding / 2 - ((firstTemp - minLow) * perHeightBottom);
                    } else {
                        startLeft = originalLeft;
                        startTop = originalTop;
                    }
                }

                // 初始化上上个点的坐标
                if (Float.isNaN(endLeft)) {
                    if (i > 1) {
                        endLeft = perWidth + (i-2) * cellWidth;
                        float firstTemp = new Double(datas.get(i-2).getTemperature_end()).floatValue();
                        endTop = chartHeight - padding / 2 - ((firstTemp - minLow) * perHeightBottom);
                    } else {
                        endLeft = startLeft;
                        endTop = startTop;
                    }
                }

                //分别是当前点的下一个点，如果没有就用当前点对应位置
                float nextLeft;
                float nextTop;
                if (i < lineSize - 1) {
                    nextLeft = perWidth + (i+1) * cellWidth;
                    float value2 = new Double(datas.get(i+1).getTemperature_end()).floatValue();
                    nextTop = chartHeight - padding / 2 - ((value2 - minLow) * perHeightBottom);
                } else {
                    nextLeft = originalLeft;
                    nextTop = originalTop;
                }
                //第一个点只移动到该点，其余点用贝塞尔曲线连接
                if (i == 0) {
                    path.moveTo(originalLeft, originalTop);
                } else {
                    controlLeft = startLeft + (originalLeft - endLeft) * LINE_SMOOTHNESS;
                    controlTop = startTop + (originalTop - endTop) * LINE_SMOOTHNESS;
                    controlRightRev = originalLeft - (nextLeft - startLeft) * LINE_SMOOTHNESS;
                    controlTopRev = originalTop - (nextTop - startTop) * LINE_SMOOTHNESS;

                    path.cubicTo(controlLeft, controlTop, controlRightRev,
                            controlTopRev, originalLeft, originalTop);
                }

                endLeft = startLeft;
                endTop = startTop;
                startLeft = originalLeft;
                startTop = originalTop;
                originalLeft = nextLeft;
                originalTop = nextTop;

            } else {
                if (i == 0) {
                    path.moveTo(pointLeft, pointTop);
                } else {
                    path.lineTo(pointLeft, pointTop);
                }
            }

            //最低温度值
            String text = datas.get(i).getTemperature_end() + "\u2103";
            float fontHeight = labelPaint.getFontMetrics().bottom - labelPaint.getFontMetrics().top;
            // Low labels go below the dot, with the baseline one line height down, keeping them
            // clear of the line above.
            canvas.drawText(text, pointLeft - labelPaint.measureText(text) / 2, pointTop + fontHeight, labelPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
