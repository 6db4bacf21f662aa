/*
 * Turns a rotation-vector sensor reading into azimuth, pitch and roll, overwriting the same two
 * arrays on every update.
 */
package com.pellezo.stereoscopic;

import android.hardware.SensorManager;

public class RotationProcessor {

	private final float[] rotationMatrix = new float[9];
	private final float[] orientation = new float[3];

	public void update(float[] rotationVector) {
		SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
		SensorManager.getOrientation(rotationMatrix, orientation);
	}

	/**
	 * Returns the live array, so later updates change values a caller already holds.
	 */
	public float[] getRotation() { return orientation; }
}
