/*
 * Draws a tempo scale: a background bitmap centred horizontally and stretched to the view's
 * height, with a second bitmap that slides lower as the BPM rises. Measuring takes the view size
 * from exact specs or from the bitmaps' own sizes. onSizeChanged then derives the lowest travel
 * position, the pixels-per-BPM factor and the current offset. setmCurrentBpm maps a clamped BPM to
 * a new offset through that factor and redraws. Both bitmaps come from XML attributes or, when
 * those are absent, from default drawables that their getters load on first use.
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
import com.dalsanix.app_metronome.utils.MyBitmapUtils;

public class SimulationView extends View {

    private static final String TAG = SimulationView.class.getSimpleName();

    private int mViewWidth;
    private int mViewHeight;

    /**
     * 这里可以直接修改
     */
    private final int mMinBpm = 15;
    /**
     * A BPM is clamped to 15 to 208, and this 193-BPM span is mapped onto the moving bitmap's
     * travel.
     */
    private final int mMaxBpm = 208;

    // 画笔
    private Paint mPaint;
    // 花块标签距离顶部距离
    private int mLabelAdius;
    // 当前速度
    private int mCurrentBpm;
    // 转换因子
    private float mConversionFactor;

    // 【可调】
    private final int mMinAdius = 60;
    // 【可调】
    private int mMaxAdius;

    // 花块图片 资源
    private Bitmap mBitmapHuaKuai;
    // 花块图片 资源-底部偏移量
    private int mHuaKuaiPaddingBottom;
    // 中柏图片 资源
    private Bitmap mBitmapZhongBai;
    // 中柏图片 使居中的距离
    private int mLeftZhongBai;

    // 计算x拍
    private int mCount;


    /**
     * This constructor reads no attributes, so both bitmaps come from the default drawables and
     * the bottom offset stays 0.
     */
    public SimulationView(Context context) {
        super(context);
        init();
    }

    public SimulationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(context, attrs, 0);
    }

    public SimulationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs, defStyleAttr);
    }

    private void init() {
        mPaint = new Paint();
        // Starts the moving bitmap at the top of its travel, which matches the lowest tempo set on
        // the next line.
        mLabelAdius = mMinAdius;
        mCurrentBpm = mMinBpm;
        mCount = 0;
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimulationView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        // The index count covers only attributes actually present, so absent ones keep their
        // defaults: an offset of 0 and null bitmaps that the getters fill in later.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.SimulationView_huakuaiPaddingBottom:
                    // 花块底部偏移量
                    mHuaKuaiPaddingBottom = typedArray.getInteger(typedArray.getIndex(i), 0);
                    break;
                case R.styleable.SimulationView_huakuaiSrc:
                    // 花块图片
                    mBitmapHuaKuai = BitmapFactory.decodeResource(
                            getResources(),
                            typedArray.getResourceId(typedArray.getIndex(i), 0)
                    );
                    break;
                case R.styleable.SimulationView_zhongbaiSrc:
                    // 中柏图片
                    mBitmapZhongBai = BitmapFactory.decodeResource(
                            getResources(),
                            typedArray.getResourceId(typedArray.getIndex(i), 0)
                    );
                    break;
            }
        }
        typedArray.recycle();
    }

    /**
     * Decodes the default drawable on first use if no attribute supplied one; measuring and
     * drawing read both bitmaps through these getters.
     */
    public Bitmap getmBitmapHuaKuai() {
        if (mBitmapHuaKuai == null)
            mBitmapHuaKuai = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.image_duo
            );
        return mBitmapHuaKuai;
    }

    public Bitmap getmBitmapZhongBai() {
        if (mBitmapZhongBai == null)
            mBitmapZhongBai = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.image_zhongbai
            );
        return mBitmapZhongBai;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The scale bitmap is drawn at the centring offset from the left edge. The moving bitmap's
        // top edge sits mLabelAdius below the view's top, so a larger offset draws it lower.
        canvas.drawBitmap(getmBitmapZhongBai(), mLeftZhongBai, 0, mPaint);
        canvas.drawBitmap(getmBitmapHuaKuai(), 0f, mLabelAdius, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度测量规则
        //        关注的不是父容器
        //        关注的是自己的Mode
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Without an exact spec, the width comes from the moving bitmap and the height from
            // the scale bitmap.
            mViewWidth = getmBitmapHuaKuai().getWidth();
        }
        // 高度测量规则
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            mViewHeight = getmBitmapZhongBai().getHeight();
        }

        // 设置测量宽高
        setMeasuredDimension(mViewWidth, mViewHeight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 重新计算测量属性
        // 让中柏bitmap 相对居中
        mLeftZhongBai = (mViewWidth - getmBitmapZhongBai().getWidth()) / 2;
        // This is the lowest top position for the moving bitmap: at the highest tempo, its bottom
        // edge ends mHuaKuaiPaddingBottom above the view's bottom.
        mMaxAdius = mViewHeight - getmBitmapHuaKuai().getHeight() - mHuaKuaiPaddingBottom;
        // 计算转换因子：距离变化/BPM变化
        mConversionFactor = (mMaxAdius - mMinAdius) / (float) (mMaxBpm - mMinBpm);
        // A BPM set before this size was known is placed again with the new factor.
        mLabelAdius = Math.round(mMinAdius + (mCurrentBpm - mMinBpm) * mConversionFactor);

        // Stretches the scale bitmap to the view height and keeps its width. The result replaces
        // the field, so a later size change scales the already scaled copy.
        mBitmapZhongBai = MyBitmapUtils.scaleBitmap(getmBitmapZhongBai(), getmBitmapZhongBai().getWidth(), mViewHeight);
    }

    /**
     * 改变当前速度
     *
     * @param currentBpm 当前速度
     */
    public void setmCurrentBpm(int currentBpm) {

        // Out-of-range values are clamped, so 300 becomes 208 and 5 becomes 15.
        if (currentBpm > mMaxBpm) {
            currentBpm = mMaxBpm;
        }
        if (currentBpm < mMinBpm) {
            currentBpm = mMinBpm;
        }
        // An unchanged tempo skips both the recomputation and the redraw.
        if (currentBpm == mCurrentBpm) {
            return;
        }
        mCurrentBpm = currentBpm;
        setmLabelAdius(
                Math.round(
                        mMinAdius + (currentBpm - mMinBpm) * mConversionFactor
                )
        );
    }

    /**
     * Sets the offset directly and posts a redraw, which also works off the UI thread. Calling it
     * alone does not change mCurrentBpm, so the next size change moves the bitmap back to the
     * stored tempo's position.
     */
    public void setmLabelAdius(int mLabelAdius) {
        this.mLabelAdius = mLabelAdius;
        postInvalidate();
    }


}
