/*
 * Feeds a device rotation sensor into a RotationProcessor, whose result getRotation returns, on
 * top of the Unity player activity. onCreate picks a sensor and registers at the fastest rate;
 * onResume and onPause re-register and unregister only when one was found. startApplication opens
 * another installed package.
 */
package com.pellezo.stereoscopic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.unity3d.player.UnityPlayerActivity;

@SuppressLint("InlinedApi")
public class MainActivity extends UnityPlayerActivity implements SensorEventListener {

	public static int STATUS_OFF = 0;
	public static int STATUS_ON = 1;

	private boolean sensorEnabled = false;
	private SensorManager sensorManager;
	private Sensor sensorRotation;
	private RotationProcessor rotationProcessor;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorRotation = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
		// The game rotation vector ignores the magnetometer, so it is tried first, with the plain
		// rotation vector as fallback.
		if(sensorRotation == null) {
			sensorRotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		}
		if(sensorRotation != null) {
			// Stays false when neither sensor exists, which getSensorStatus reports and which
			// skips registration on resume and pause.
			sensorEnabled = true;

			sensorManager.registerListener(this, sensorRotation, SensorManager.SENSOR_DELAY_FASTEST);
			rotationProcessor = new RotationProcessor();
		}
	}

	public void onResume() {
		super.onResume();
		// Re-applied on every resume to keep the status and navigation bars hidden.
		findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		if(sensorRotation != null && sensorEnabled) {
			sensorManager.registerListener(this, sensorRotation, SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	public void onPause() {
		super.onPause();
		if(sensorManager != null && sensorEnabled) {
			// Removes this listener from every sensor it is registered on.
			sensorManager.unregisterListener(this);
		}
	}

	public float[] getRotation() {
		return rotationProcessor.getRotation();
	}

	public boolean getSensorStatus() { return sensorEnabled; }

	public void startApplication(String packageToBeStarted)
	{
		// The intent is null without a launcher activity.
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageToBeStarted);
		if(intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }

	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR || event.sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
			rotationProcessor.update(event.values);
		}
	}
}
