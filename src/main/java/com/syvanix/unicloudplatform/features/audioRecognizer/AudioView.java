/*
 * Draws a mirrored bar waveform that redraws itself on a timer. The constructor reads bar size,
 * colors and refresh delay from XML attributes and builds one shared Paint. onSizeChanged turns
 * the view size into a bar count and a center line, and onDraw paints bars of random length and
 * then schedules the next frame. playVolume and pauseVolume only flip a flag that the next frame
 * reads, which switches between full-height and one-fifth-height bars.
 */
package com.syvanix.unicloudplatform.features.audioRecognizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.socks.library.KLog;
import com.syvanix.unicloudplatform.R;

import java.util.Random;

public class AudioView extends View {
    private int mViewWidth; // 控件宽度
    private int mRectWidth; // 竖线的宽度
    private int mRectHeight; // 竖线的高度
    /**
     * Overwritten on every measure and size change; each unit draws one bar on each side of the
     * center.
     */
    private int mRectCount = 100; // 竖线（矩形）的数量
    private float mOffset; // 竖线之间的偏移量
    private int mRectColor; // 竖线颜色
    private int mRectCenterColor; // 中间颜色
    private Paint mPaint;
    /**
     * 刷新间隔
     */
    private int mDelayTime;
    private Boolean isPlay = false;

    /**
     * Delegates with null attributes, so every styled value falls back to its default.
     */
    public AudioView(Context context) {
        this(context, null);
        KLog.d("AudioView","super(context)---------------------");
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        KLog.d("AudioView","super(context, attrs)---------------------");

        // Values are read by styleable index with fallbacks of bar width 5, gap 5, delay 500 ms
        // and blue for both colors; initPaint must run after this because it uses mRectColor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AudioView);
        mRectWidth = ta.getInt(4, 5);
        mOffset = ta.getFloat(3, 5);
        mDelayTime = ta.getInt(0, 500);
        mRectColor = ta.getColor(2, Color.BLUE);
        mRectCenterColor = ta.getColor(1, Color.BLUE);
        ta.recycle();
        initPaint();
    }

    /**
     * defStyleAttr is not passed on, so this behaves like the two-argument constructor.
     */
    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
        KLog.d("AudioView","super(context, attrs, defStyleAttr)---------------------");

    }


    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint = new Paint();
        // 抗锯齿
        mPaint.setAntiAlias(true);
        // 设置画笔为填充模式,并设置末尾为圆形
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mRectColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 非精确模式时使用默认尺寸
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = 200;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = 200;
        }
        setMeasuredDimension(widthSize, heightSize);
        mRectCount = (int) (mViewWidth / (mRectWidth * 2 + mOffset));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mRectHeight takes the full view height: randomWaveTrue uses half of it as the vertical
        // center and all of it as the play-mode base length.
        mViewWidth = getMeasuredWidth();
        mRectHeight = getMeasuredHeight();
        // 计算矩形的数量时,抽取左右各一半
        mRectCount = (int) (mViewWidth / (mRectWidth * 2 + mOffset));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        randomWaveTrue(canvas, isPlay);
        // 动画刷新点
        postInvalidateDelayed(mDelayTime);
    }

    /**
     * 波形切换为播放状态
     */
    public void playVolume() {
        isPlay=true;
    }

    /**
     * 波形切换为暂停状态
     */
    public void pauseVolume() {
        isPlay=false;
    }
    /**
     * 真随机效果
     *
     * @param canvas 画布
     * @param isPlay 是否为播放状态
     */
    private void randomWaveTrue(Canvas canvas, Boolean isPlay) {
        // Integer division applies, so a height of 203 gives a paused base of 40.
        float baseHeight = 0;
        // 播放时以控件高度为基数,暂停时以控件高度的五分之一为基数
        if (isPlay)
            baseHeight = mRectHeight;
        else
            baseHeight = mRectHeight / 5;

        // 根据矩形的数量,从中心向两边扩散绘制矩形（一半的数量）
        for (int i = 0; i < mRectCount; i++) {
            // a repeats 0 to 13. The divisor runs from 1 up to 7 for a 0 to 6, then from 8 down to
            // 2 for a 7 to 13. The bar at a = 0 can reach baseHeight/2 on each side, while the bar
            // at a = 7 is held to an eighth of that. nextFloat is in [0,1), so cf is a random
            // fraction below that cap, and the Math.pow term is always 1.
            int a = i % 14;
            // 中间形成波浪的公式
            float cf;
            if (a < 7) {
                cf = new Random().nextFloat() * baseHeight / 2 / (a + 1) / (float) (Math.pow((float) (i + 1), 0));
            } else {
                cf = new Random().nextFloat() * baseHeight / 2 / (14 - a + 1) / (float) (Math.pow((float) (i + 1), 0));
            }
            // The float-coordinate drawRoundRect overload exists only from API 21, so older
            // versions draw square bars. Bar i is centered (mRectWidth + mOffset) * i left and
            // right of the middle and spans cf above and below mRectHeight / 2. At i = 0 both
            // calls draw the same bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The gradient runs diagonally across the bar's own box, from the edge color to
                // the center color and back, with evenly spaced stops because positions is null.
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + cf, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                // 绘制左边,传进来的四个值依次是矩形左边的X坐标、顶部的Y坐标、右边的X坐标、底部的Y坐标
                canvas.drawRoundRect(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + cf, mRectWidth / 2, mRectWidth / 2, mPaint);
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, cf + mRectHeight / 2, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                // 绘制右边,以屏幕中心，和左边相互对称
                // 传进来的四个值依次是矩形左边的X坐标、顶部的Y坐标、右边的X坐标、底部的Y坐标
                canvas.drawRoundRect(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, cf + mRectHeight / 2, mRectWidth / 2, mRectWidth / 2, mPaint);
            } else {
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + cf, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                // 绘制左边,传进来的四个值依次是矩形左边的X坐标、顶部的Y坐标、右边的X坐标、底部的Y坐标
                canvas.drawRect(mViewWidth / 2 - mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 - (mRectWidth + mOffset) * i, mRectHeight / 2 + cf, mPaint);
                mPaint.setShader(new LinearGradient(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, cf + mRectHeight / 2, new int[]{mRectColor, mRectCenterColor, mRectColor}, null, Shader.TileMode.CLAMP));
                // 绘制右边,以屏幕中心，和左边相互对称
                // 传进来的四个值依次是矩形左边的X坐标、顶部的Y坐标、右边的X坐标、底部的Y坐标
                canvas.drawRect(mViewWidth / 2 - mRectWidth / 2 + (mRectWidth + mOffset) * i, mRectHeight / 2 - cf, mViewWidth / 2 + mRectWidth / 2 + (mRectWidth + mOffset) * i, cf + mRectHeight / 2, mPaint);
            }
        }


    }
}
