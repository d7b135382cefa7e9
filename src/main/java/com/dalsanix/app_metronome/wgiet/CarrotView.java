/*
 * Draws a background bitmap with a smaller marker bitmap on top, centred horizontally and moved
 * vertically to show a bpm between 15 and 208. onMeasure fixes the view size. onSizeChanged
 * derives the marker's x offset, lowest position and pixels per bpm from that size. setmCurrentBpm
 * clamps a bpm and turns it into the marker's top y, which onDraw uses. A higher bpm gives a
 * larger y, so the marker sits further down the view.
 */
package com.dalsanix.app_metronome.wgiet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.R;

/**
 *@desc     胡萝卜绘制
 */
public class CarrotView extends View {
    private Paint mPaint;
    private int mViewWidth;
    private int mViewHeight;

    private Bitmap mCarrotBg;
    private Bitmap mBitmapHuaKuai;


    /**
     * Top y of the marker in pixels; starts at mMinAdius, the position for 15 bpm.
     */
    private float mLabelAdius;

    private final int mMinBpm = 15;               //最小bpm15
    private final int mMaxBpm = 208;               //最大bpm208
    private final float mMinAdius =60;               //花块初始位置
    private int mCurrentBpm;
    /**
     * Largest top y: view height less marker height less the 220-pixel bottom padding.
     */
    private float mMaxAdius;
    private float mHuaKuaiMargeLeft;
    private int mHuaKuaiPaddingBottom = 220;
    private float mConversionFactor;      // 调幅系数 每bpm上升花块上升距离
    public CarrotView(Context context) {
        this(context,null);
    }

    public CarrotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CarrotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrParms(context,attrs,defStyleAttr);
    }

    /**
     * 初始化自定义属性参数
     */
    private void initAttrParms(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CarrotView, defStyleAttr, 0);    // 获取自定义属性都导布局文件中
        // Both bitmaps fall back to built-in drawables when the layout sets no attribute; they are
        // decoded once and drawn unscaled.
        mCarrotBg = BitmapFactory.decodeResource(getResources(), ta.getResourceId(R.styleable.CarrotView_carrotBg, R.drawable.rabbit_hlb));
        mBitmapHuaKuai = BitmapFactory.decodeResource(getResources(), ta.getResourceId(R.styleable.CarrotView_carrotSlider, R.drawable.rabbit_huakuai));
        ta.recycle();
        mPaint = new Paint();
        mLabelAdius = mMinAdius;
        mCurrentBpm=mMinBpm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mCarrotBg,0,0,mPaint);
        canvas.drawBitmap(mBitmapHuaKuai,mHuaKuaiMargeLeft,mLabelAdius,mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {        //重写onMeasure方法调用之前父布局传递过来的宽高（包括自动设置的，通过xml设置的）
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact size the view takes the background bitmap's own size, so wrap_content
        // matches the image.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {    // EXACTLY 表示有固定值
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            mViewWidth = mCarrotBg.getWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            mViewHeight = mCarrotBg.getHeight();
        }
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {    //如果测量方式为wrap_content，那该函数的传递过来的宽高即为实际图片所占的宽高
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the sizes stored by onMeasure, not w and h; for example width 400 and marker width
        // 100 give x 150.
        mHuaKuaiMargeLeft=(mViewWidth-mBitmapHuaKuai.getWidth())*0.5f;
        mMaxAdius=mViewHeight-mBitmapHuaKuai.getHeight()-mHuaKuaiPaddingBottom;
        // Pixels per bpm step, for example height 800 and marker height 100: max 800-100-220 =
        // 480, factor (480-60)/193 ≈ 2.18. Before the first layout the factor is 0, so every bpm
        // maps to mMinAdius until the marker is placed again here with the new factor.
        mConversionFactor=((float)(mMaxAdius-mMinAdius))/(float)(mMaxBpm-mMinBpm);
        mLabelAdius=Math.round((mCurrentBpm-mMinBpm)*mConversionFactor+mMinAdius);
    }
    public void setmCurrentBpm(int currentBpm){
        if(currentBpm> mMaxBpm)
            currentBpm=mMaxBpm;
        if(currentBpm< mMinBpm)
            currentBpm= mMinBpm;
        // A repeated bpm, or one that clamps to the current value, skips the redraw.
        if(currentBpm== mCurrentBpm)
            return;
        mCurrentBpm=currentBpm;
        // Same mapping as onSizeChanged; with the factor 420/193 from that example, 100 bpm gives
        // 85*2.176+60 ≈ 244.97, rounded to 245.
        int curBpmReKey=Math.round((mCurrentBpm-mMinBpm)*mConversionFactor+mMinAdius);
        setmLabelAdius(curBpmReKey);
    }
    /**
     * Sets the marker's y directly without changing mCurrentBpm; postInvalidate lets this be
     * called from a non-UI thread.
     */
    public void setmLabelAdius(int mLabelAdius) {
        this.mLabelAdius = mLabelAdius;
        postInvalidate();
    }

}
