/*
 * Draws an eye as a bitmap stretched to fill the view, with a black circle for the eyeball on top,
 * and moves that circle around the view's centre with value animators. onMeasure sets the view
 * size, the eyeball radius and its centred start position; before measuring these values are zero.
 * Each animator update gets a point on a circle about the centre from
 * calculateCoordinatesOnCircle, stores it in the shared coordinate array and posts a redraw, which
 * onDraw then paints. animator01 slides the eyeball outward along one angle, animator02 swings it
 * back and forth between two angles, and stopAnimator halts the swing and recentres it.
 */
package com.dalsanix.app_metronome.wgiet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalsanix.app_metronome.R;

public class OwlEyeView extends View {
    private final String TAG = OwlEyeView.class.getSimpleName();
    private Paint mPaint, mEyePaint;
    private Bitmap mEyeBgImg;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Centre of the eyeball in view pixels, X at [0] and Y at [1]. onMeasure and stopAnimator
     * write into this array, while each animator update swaps in a fresh array returned by
     * calculateCoordinatesOnCircle.
     */
    private float[] mEyeballCenterCoordinate;
    private float mEyeballCenterRadius;
    /**
     * Built once by animator02 and reused on later calls, so stopAnimator cancels the same
     * instance.
     */
    private ValueAnimator swingAnimator;
    /**
     * onMeasure sets this to the bitmap's full size, and onDraw passes it as the source rectangle
     * of drawBitmap.
     */
    private Rect mEyeBgImgDst;
    /**
     * Set to the measured view bounds and used by onDraw as the destination rectangle.
     */
    private Rect mEyeBgImgSrc;

    public OwlEyeView(Context context) {
        this(context, null);
    }

    public OwlEyeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OwlEyeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrParms(context, attrs, defStyleAttr);
    }

    /**
     * 计算圆上对应角度上对应的坐标
     *
     * @param circleCenterX 圆心X
     * @param circleCenterY 圆心Y
     * @param radius        半径
     * @param angle         角度
     * @return 圆上点的坐标，X在前[0]，Y在后[1]
     */
    private float[] calculateCoordinatesOnCircle(float circleCenterX, float circleCenterY, float radius, float angle) {
        // 判断参数正确性
        if (circleCenterX < 0 || circleCenterY < 0) {
            Log.d(TAG, "请传入正确的圆心坐标");
            return null;
        }
        if (radius < 0) {
            Log.d(TAG, "请传入正确的半径");
            return null;
        }
        // Angles outside 0 to 360 are rejected rather than wrapped; the callers in this class pass
        // only 45 to 145.
        if (angle < 0 || angle > 360) {
            Log.d(TAG, "请传入正确的角度");
            return null;
        }

        // -------------------------------计算-------------------------------
        float[] coordinateData = new float[2];
        // The angle is in degrees from the positive X axis, and canvas Y grows downward, so larger
        // angles turn clockwise on screen. Example: centre (100, 100), radius 30, angle 145 gives
        // X = 100 + 30·cos145° ≈ 75.4 and Y = 100 + 30·sin145° ≈ 117.2, left of and below the
        // centre.
        coordinateData[0] = (float) (circleCenterX + radius * Math.cos(Math.toRadians(angle)));
        coordinateData[1] = (float) (circleCenterY + radius * Math.sin(Math.toRadians(angle)));
        return coordinateData;
    }

    private void initAttrParms(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The resource id is read and the bitmap decoded before the TypedArray is recycled below,
        // because a recycled array can no longer be read.
        TypedArray attrParms = context.obtainStyledAttributes(attrs, R.styleable.OwlEyeView, defStyleAttr, 0);
        // image_owl_yj is used when owlEyeSrc is not set.
        mEyeBgImg = BitmapFactory.decodeResource(getResources(), attrParms.getResourceId(R.styleable.OwlEyeView_owlEyeSrc, R.drawable.image_owl_yj));
        attrParms.recycle();
        mPaint = new Paint();
        mEyePaint = new Paint();
        mEyePaint.setColor(Color.BLACK);
        // Allocated here so onMeasure can write the centred position into it before any animator
        // runs.
        mEyeballCenterCoordinate = new float[2];
        mEyeBgImgDst = new Rect();
        mEyeBgImgSrc = new Rect();
    }

    /*
     * 设置眼珠的坐标
     * 开启动画修改
     * */
    public void animator01() {
        // The radius grows from 0 to 15% of the view width over 20 ms at a fixed angle of 145°.
        // The eyeball therefore moves from the centre to the point where animator02's swing
        // starts; a width of 200 gives a radius running from 0 to 30.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mViewWidth * 0.15f);
        animator.setDuration(20);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                Log.d(TAG, "currentValue = " + currentValue);
                mEyeballCenterCoordinate = calculateCoordinatesOnCircle(
                        mViewWidth * 0.5f,
                        mViewHeight * 0.5f,
                        currentValue,
                        145f);
                Log.d(TAG, "mEyeballCenterCoordinate[0] = " + mEyeballCenterCoordinate[0]
                        + "\t" + "mEyeballCenterCoordinate[1] = " + mEyeballCenterCoordinate[1]
                );
                postInvalidate();
            }
        });
        animator.start();
    }

    public void animator02(long duration) {
        Log.d(TAG, "duration = " + duration);
        // REVERSE with INFINITE repeats makes the angle run from 145 to 45 and back without end,
        // each direction taking the given duration.
        if (swingAnimator == null) {
            swingAnimator = ValueAnimator.ofFloat(145f, 45f);
            swingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            swingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        // The duration is set on every call, so a new value takes effect on the reused animator.
        swingAnimator.setDuration(duration);
        // Clearing the old listener first stops repeated calls from stacking several update
        // listeners on the same animator.
        swingAnimator.removeAllUpdateListeners();
        swingAnimator.addUpdateListener(animation ->
        {
            float currentValue = (float) animation.getAnimatedValue();
            // The radius stays at 15% of the width and only the angle changes, so the eyeball
            // traces an arc below the centre: lower-left at 145°, straight down at 90°,
            // lower-right at 45°.
            mEyeballCenterCoordinate = calculateCoordinatesOnCircle(
                    mViewWidth * 0.5f,
                    mViewHeight * 0.5f,
                    mViewWidth * 0.15f,
                    currentValue);
            postInvalidate();
        });
        swingAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Because the source is the bitmap-sized rect and the destination the view-sized rect, the
        // whole image is scaled to the measured size.
        canvas.drawBitmap(mEyeBgImg, mEyeBgImgDst, mEyeBgImgSrc, mPaint);
        canvas.drawCircle(mEyeballCenterCoordinate[0], mEyeballCenterCoordinate[1], mEyeballCenterRadius, mEyePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
//     宽度测量规则
//        关注的不是父容器
//        关注的是自己的Mode
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Any mode other than EXACTLY, such as wrap_content's AT_MOST, falls back to the bitmap's
        // own width, and the height is handled the same way below.
        if (widthMode == MeasureSpec.EXACTLY) {
            // 具体的宽度
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            //没有要求 给个默认的 加载图片宽度
            mViewWidth = mEyeBgImg.getWidth();
        }

//         高度测量规则
//        关注的不是父容器
//        关注的是自己的Mode
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            // 具体的高度
            mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            //没有要求 给个默认的 加载图片高度
            mViewHeight = mEyeBgImg.getHeight();
        }
        // 设置测量宽高
        setMeasuredDimension(mViewWidth, mViewHeight);

        // 眼球在动画开始时，应处于中心点位置
        mEyeballCenterCoordinate[0] = mViewWidth * (0.5f);
        mEyeballCenterCoordinate[1] = mViewHeight * (0.5f);
        // The eyeball radius is 28% of the width, while the swing radius is 15%; a width of 200
        // gives a 56 px eyeball that moves 30 px from the centre.
        mEyeballCenterRadius = mViewWidth * 0.28f;

        // These rectangles are set again on every measure pass, so drawing follows the current
        // size.
        mEyeBgImgDst.set(0, 0, mEyeBgImg.getWidth(), mEyeBgImg.getHeight());
        mEyeBgImgSrc.set(0, 0, mViewWidth, mViewHeight);

    }

    /**
     * Cancels the swing and resets the eyeball to the centre of the last measured size; the
     * centred position shows on the next draw.
     */
    public void stopAnimator() {
        if (swingAnimator != null)
            swingAnimator.cancel();
        // 眼球修改回初始位置
        mEyeballCenterCoordinate[0] = mViewWidth * (0.5f);
        mEyeballCenterCoordinate[1] = mViewHeight * (0.5f);
    }
}
