/*
 * Moves a view along a circular path around an offset center. It rebuilds the transformation
 * matrix every frame from an angle interpolated between the start and end angles.
 */
package com.lorderex.marmot.view;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class OrbitAnimation extends Animation {

    private float centerX;
    private float centerY;
    private float endAngle;
    private float startAngle;
    private float radius;

    //xc,yc为轨迹的中心点
    public OrbitAnimation(float startAngle, float endAngle, float radius, float xc, float yc) {
        centerX = xc;
        centerY = yc;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;

    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        if (startAngle != endAngle) {
            // 存在运动角度，否则不必进行处理
			float angle = startAngle + (endAngle - startAngle) * interpolatedTime;
			
			// The net matrix is R(-a)·T(-c)·R(a)·T(c), a pure translation, so the view moves
			// without turning. With c = (10, 0) and a = 180, it shifts by (20, 0).
			matrix.setRotate(angle);
			matrix.preTranslate(centerX, centerY);// 平移到圆心
			matrix.postTranslate(-centerX, -centerY);
			matrix.postRotate(-angle);
        }

    }

}
