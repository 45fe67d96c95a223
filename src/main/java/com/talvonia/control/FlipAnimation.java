package com.talvonia.control;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D from one angle to another around its centre (centerX, centerY), moving it
 * away by depthZ (towards the end when reverse, else back from it). axis 0 turns around the Y
 * axis, any other value around the X axis.
 */
public class FlipAnimation extends Animation {

	private final float fromDegrees, toDegrees, centerX, centerY, depthZ;
	private final boolean reverse;
	private final int axis;
	private Camera camera;

	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse, int axis) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
		this.axis = axis;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float time, Transformation t) {
		float degrees = fromDegrees + (toDegrees - fromDegrees) * time;
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0, 0, reverse ? depthZ * time : depthZ * (1 - time));
		if (axis == 0)
			camera.rotateY(degrees);
		else
			camera.rotateX(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
