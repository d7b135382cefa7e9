/*
 * Draws a round bpm dial and lets the user pick a bpm from 15 to 208 by touching it. onSizeChanged
 * scales the stacked background bitmaps through one matrix and sets the centre, radius and arc
 * bounds. onDraw then paints the layers, a filled wedge whose sweep is progress times 360 degrees,
 * a thumb bitmap on the circle, and the bpm with its tempo text. Touch maps the angle around the
 * centre to progress, progress to a whole bpm, and that bpm back to progress, so bpm and progress
 * stay in step. The listener hears about presses and releases, not each move.
 */
package com.dalsanix.app_metronome.wgiet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.utils.MathUtils;
import com.dalsanix.app_metronome.utils.RhythmUtils;

public class ClassicCustomView extends View {

    private static final String TAG = ClassicCustomView.class.getSimpleName();

    /**
     * Degrees clockwise from the +x axis, the same convention getProgress returns and drawArc
     * uses.
     */
    private final float mStartAngle = 0;    // 自定义进度条的开始角度
    private float mSweepAngle;              // 进度百分比换算的角度

    private int mViewWidth, mViewHeight;    // View的宽高

    private int mSeekbarHeight;             // 进度条高度
    private int mSeekBarRadius;             // 进度条圆的半径

    private int mSeekBarColor;              // 进度条颜色

    private Paint mBgPaint;
    private Paint mSeekbarPaint;            // 进度条画笔
    private Paint mThumbPaint;              // 滑块画笔
    private Paint mTextPaint;
    private Paint mTextBpmPaint;

    private int mThumbColor;                // 滑块颜色 已经拥有bitmap 的情况下 用不到这个参数了

    public RectF mSeekbarRectF;

    private float x1, y1, thumbRadian, thumbX, thumbY;

    private int mCenterX, mCenterY;         // View的中心点坐标

    private float mProgress;                // 进度

    private final int mMinBpm = 15;               //最小bpm
    private final int mMaxBpm = 208;               //最大bpm

    private Bitmap mClassicBgBit;          // 背景bitmap
    private Bitmap mClassicSecBgBit;         // 背景bitmap
    private Bitmap mClassicTopBgBit;         // 背景bitmap
    private Bitmap mClassicTopNewBgBit;         // 背景bitmap

    private Bitmap mDianBit;         // 滑块
    /**
     * 1 normally and 1.5 while a finger is down; drawThumb scales the thumb bitmap by it.
     */
    private float dianScale;         // 滑块点击时缩放动画用

    private int mCurrentBpm;

    private Matrix matrix;

    private OnChangeListener changeListener;

    private Bitmap bitmapDemo;

    /**
     * View width over background width, set in onSizeChanged; it drives bitmap scale, radius,
     * seekbar height and text sizes.
     */
    private float coefficient; // 缩放系数

    public interface OnChangeListener {
        void onBpmChange(int bpm);

        void onTouchDown();

        void onTouchCancel();
    }

    public void setChangeListener(OnChangeListener bpmChangeListener) {
        changeListener = bpmChangeListener;
    }

    public ClassicCustomView(Context context) {
        this(context, null);
    }

    public ClassicCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Runs after the three-argument constructor, yet bpm and progress are still 0 here because
        // nothing during construction sets them.
        Log.d(TAG, "(Context context, @Nullable AttributeSet attrs mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
    }

    public ClassicCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d(TAG, "(Context context, @Nullable AttributeSet attrs, int defStyleAttr mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        initParams(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化自定义属性参数
     */
    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicCustomView, defStyleAttr, 0);    // 获取自定义属性都导布局文件中
        mSeekBarColor = ta.getColor(R.styleable.ClassicCustomView_classicSeekbarColor, ContextCompat.getColor(context, R.color.color_27C675));
        mThumbColor = ta.getColor (R.styleable.ClassicCustomView_classicThumbColor, Color.WHITE);
        ta.recycle();
    }

    /**
     * 初始化属性值
     */
    private void init() {
        mClassicBgBit = BitmapFactory.decodeResource(getResources(), R.drawable.image_classic_bpqb);
        mClassicSecBgBit = BitmapFactory.decodeResource(getResources(), R.drawable.image_classic_bp);
        mClassicTopBgBit = BitmapFactory.decodeResource(getResources(), R.drawable.image_classic_bsd);
        mClassicTopNewBgBit = BitmapFactory.decodeResource(getResources(), R.drawable.image_classic_bg01);
        bitmapDemo = BitmapFactory.decodeResource(getResources(), R.drawable.image_classic_bsd_new);
        mDianBit = BitmapFactory.decodeResource(getResources(), R.drawable.icon_dian);

        matrix = new Matrix();
    }


    public Paint getmBgPaint() {
        if (mBgPaint == null) {
            mBgPaint = new Paint();
        }
        return mBgPaint;
    }

    public int getmCurrentBpm() {
        return mCurrentBpm;
    }

    public Paint getmSeekbarPaint() {
        if (mSeekbarPaint == null) {
            mSeekbarPaint = new Paint();
            mSeekbarPaint.setColor(mSeekBarColor);
            mSeekbarPaint.setAntiAlias(true);
            mSeekbarPaint.setStrokeCap(Paint.Cap.BUTT);
            // Read only when the paint is first created, so later size changes don't update the
            // width.
            mSeekbarPaint.setStrokeWidth(mSeekbarHeight);
        }
        return mSeekbarPaint;
    }

    public float getmSweepAngle() {
        Log.d(TAG, "getmSweepAngle() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        // Also stores the angle in mSweepAngle, which drawThumb reads, so the wedge must be drawn
        // before the thumb each frame.
        mSweepAngle = mProgress * 360;
        return mSweepAngle;
    }

    public Paint getmTextBpmPaint() {
        if (mTextBpmPaint == null) {
            mTextBpmPaint = new Paint();
            mTextBpmPaint.setColor(getResources().getColor(R.color.color_61658B));
            // Text sizes are fixed from coefficient when each paint is first built, normally at
            // the first draw after onSizeChanged; a later resize keeps the old size.
            mTextBpmPaint.setTextSize(coefficient * 50);
            mTextBpmPaint.setTextAlign(Paint.Align.CENTER);
            mTextBpmPaint.setAntiAlias(true);
        }
        return mTextBpmPaint;
    }

    public Paint getmTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = new Paint();
            mTextPaint.setColor(getResources().getColor(R.color.color_61658B));
            mTextPaint.setTextSize(coefficient * 150);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mTextPaint.setAntiAlias(true);
        }
        return mTextPaint;
    }

    public Paint getmThumbPaint() {
        if (mThumbPaint == null) {
            mThumbPaint = new Paint();
        }
        return mThumbPaint;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);

        // Layer order matters: base bitmap, then the progress wedge, then three overlays, then the
        // thumb and text on top.
        canvas.drawBitmap(mClassicBgBit, matrix, getmBgPaint());
        // 绘制进度条
        drawProgress(canvas);
        canvas.drawBitmap(mClassicSecBgBit, matrix, getmBgPaint());

        canvas.drawBitmap(mClassicTopBgBit, matrix, getmBgPaint());
        canvas.drawBitmap(mClassicTopNewBgBit, matrix, getmBgPaint());
        // 绘制滑块
        drawThumb(canvas);

        // The text offsets of 30 and 100 pixels below the centre are not scaled by coefficient.
        canvas.drawText(String.valueOf(getmCurrentBpm()), mCenterX, mCenterY+30, getmTextPaint());
        canvas.drawText(RhythmUtils.INSTANCE.bpmToItalian(getmCurrentBpm()), mCenterX, mCenterY+100, getmTextBpmPaint());
    }

    private void drawProgress(Canvas canvas) {
        Log.d(TAG, "drawProgress() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        // 绘制圆弧
        canvas.drawArc(mSeekbarRectF, mStartAngle + 360, getmSweepAngle(), true, getmSeekbarPaint());
    }

    private Matrix matrixDian;

    {
        matrixDian = new Matrix();
    }

    private void drawThumb(Canvas canvas) {
        Log.d(TAG, "drawThumb() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        // 圆环上滑块的坐标
        // 已转换成弧度的角度
        thumbRadian = (float) Math.toRadians(mStartAngle + mSweepAngle);
        // The thumb sits 30 pixels inside the radius; at 15 bpm the angle is 0, so it lies
        // straight right of the centre.
        thumbX = (float) (mCenterX + Math.cos(thumbRadian) * (mSeekBarRadius - 30));
        thumbY = (float) (mCenterY + Math.sin(thumbRadian) * (mSeekBarRadius - 30));
        // setScale resets the matrix each frame, then postTranslate moves the scaled bitmap so its
        // middle lands on the thumb point.
        matrixDian.setScale(dianScale, dianScale);

        matrixDian.postTranslate(thumbX - (mDianBit.getWidth()*dianScale) / 2f, thumbY - (mDianBit.getHeight()*dianScale) / 2f);
        canvas.drawBitmap(mDianBit, matrixDian, getmThumbPaint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {    // EXACTLY 表示有固定值
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Without an exact size the view uses the base bitmap's size, which makes the width
            // ratio 1.
            mViewWidth = mClassicBgBit.getWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            mViewHeight = mClassicBgBit.getHeight();
        }
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        // The radius comes from this image's width, not the background's.
        int imgWid = bitmapDemo.getWidth();
        dianScale = 1;


        // Ratio of view width to background width, for example 540/720 = 0.75. setScale
        // replaces the scale of an earlier size.
        coefficient = MathUtils.div(mViewWidth, mClassicBgBit.getWidth(), 2);
        matrix.setScale(coefficient, coefficient);

        mCenterX = mViewWidth / 2;
        mCenterY = mViewHeight / 2 - 15;
        // imgWid / 2 is integer division before scaling, for example 601 gives 300, and times 0.75
        // that is 225.
        mSeekBarRadius = Math.round(imgWid / 2 * coefficient); // 缩放系数为1的半径 * 缩放系数拿到真实半径值
        mSeekbarHeight = Math.round(70 * coefficient);

        // Arc bounds are the circle inset 3 pixels at the top-left and 2 at the bottom-right.
        mSeekbarRectF = new RectF(mCenterX - mSeekBarRadius + 3, mCenterY - mSeekBarRadius + 3, mCenterX + mSeekBarRadius - 2, mCenterY + mSeekBarRadius - 2);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dianScale=1.5f;
                // A touch straight below the centre gives 90 degrees and progress 0.25, so
                // round(0.25*193+15) = round(63.25) = 63; setmCurrentBpm then rebuilds progress
                // from 63.
                mProgress = getProgress(event) / 360;
                setmCurrentBpm(Math.round((mProgress * (mMaxBpm - mMinBpm)) + mMinBpm));
                if (changeListener != null) {
                    changeListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves redraw through setmCurrentBpm but tell the listener nothing; crossing the
                // +x axis jumps between 208 and 15 because the angle wraps from near 360 to near
                // 0.
                mProgress = getProgress(event) / 360;
                setmCurrentBpm(Math.round((mProgress * (mMaxBpm - mMinBpm)) + mMinBpm));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release or cancel the thumb returns to normal size, and the final bpm goes to
                // the listener before onTouchCancel.
                dianScale=1.0f;
                getRootView().performClick();
                invalidate();
                if (changeListener != null) {
                    changeListener.onBpmChange(getmCurrentBpm());
                    changeListener.onTouchCancel();
                }
                break;
        }
        return true;
    }

    /**
     * 给定一个点，算这个点到圆心的角度
     */

    private float getProgress(MotionEvent event) {
        Log.d(TAG, "getProgress() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        // 通过一个看不见摸不着的辅助线，拿到角度值
        x1 = event.getX() - mCenterX;
        y1 = event.getY() - mCenterY;
        // Returns degrees clockwise from +x. On-axis points: right gives 0, straight below 90, left
        // 180 and straight above 270. The exact centre gives NaN, which rounds to 0 and clamps to
        // 15.
        if (x1 >= 0 && y1 >= 0) {
            return (float) Math.toDegrees(Math.atan(y1 / x1));
        } else if (x1 < 0 && y1 >= 0) {
            return (float) Math.toDegrees(Math.atan(y1 / x1)) + 180;
        } else if (x1 < 0 && y1 < 0) {
            return (float) Math.toDegrees(Math.atan(y1 / x1)) + 180;
        } else {
            return (float) Math.toDegrees(Math.atan(y1 / x1)) + 360;
        }
    }

    /**
     * 设置当前的bpm
     */
    public void setmCurrentBpm(int mCurrentBpm) {
        // Inside this method mCurrentBpm names the parameter, so the log shows the requested bpm
        // before clamping.
        Log.d(TAG, "setmCurrentBpm() mCurrentBpm = " + mCurrentBpm + "\tmProgress = " + mProgress);
        if (mCurrentBpm > mMaxBpm) {
            mCurrentBpm = mMaxBpm;
        }
        if (mCurrentBpm < mMinBpm) {
            mCurrentBpm = mMinBpm;
        }
        // Values outside 15 to 208 are clamped first, so a bpm stored here lies in that range.
        this.mCurrentBpm = mCurrentBpm;

        // Progress is rebuilt from the clamped whole bpm, so the wedge and thumb follow the bpm
        // rather than the raw touch angle; 15 gives 0 and 208 gives 1.
        mProgress = MathUtils.div(this.mCurrentBpm - mMinBpm, mMaxBpm - mMinBpm, 2);
        postInvalidate();
    }

}
