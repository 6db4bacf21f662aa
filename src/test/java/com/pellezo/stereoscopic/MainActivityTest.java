/*
 * Robolectric tests of MainActivity: which rotation sensor it listens to, listener removal on
 * pause and return on resume, launching another package's launcher activity, and angles from a
 * rotation event. Sensors added to the shared shadow manager persist within a test, so each
 * start() builds a new activity that sees them all.
 */
package com.pellezo.stereoscopic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.hardware.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));

	private Sensor add(int type) {
		Sensor sensor = ShadowSensor.newInstance(type);
		sensors.addSensor(sensor);
		return sensor;
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void launchPicksSensor() {
		// With no sensor added, the activity reports no usable sensor.
		assertFalse(start().getSensorStatus());
		Sensor rotation = add(Sensor.TYPE_ROTATION_VECTOR);
		MainActivity activity = start();
		assertTrue(activity.getSensorStatus());
		assertTrue(sensors.hasListener(activity, rotation));
		// With both types present, a new activity is expected to listen to the game rotation
		// vector.
		Sensor game = add(Sensor.TYPE_GAME_ROTATION_VECTOR);
		assertTrue(sensors.hasListener(start(), game));
	}

	@Test
	public void resumeAndPause() {
		add(Sensor.TYPE_GAME_ROTATION_VECTOR);
		// setup() already resumed the activity, so pause() checks the listener is removed.
		var controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
		assertFalse(sensors.hasListener(controller.get()));
		controller.resume();
		assertTrue(sensors.hasListener(controller.get()));
		// Resuming must also set some system UI visibility flags.
		assertNotEquals(0, controller.get().findViewById(android.R.id.content).getSystemUiVisibility());
	}

	@Test
	public void startApplication() {
		ComponentName home = new ComponentName("org.example", "org.example.Home");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity activity = start();
		// No launcher activity exists yet; this call must not throw or start anything, or the
		// assertion below would see it first.
		activity.startApplication("org.example");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(home);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(home, filter);
		activity.startApplication("org.example");
		assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void rotationEvent() {
		Sensor game = add(Sensor.TYPE_GAME_ROTATION_VECTOR);
		MainActivity activity = start();
		// Values are quaternion x, y, z; w becomes sqrt(1 - 0.5) ≈ 0.7071, a 90° turn about z,
		// which getOrientation gives as azimuth -π/2.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(game).setValues(new float[] {0, 0, 0.70710677f}).build());
		assertArrayEquals(new float[] {(float) -Math.PI / 2, 0, 0}, activity.getRotation(), 1e-5f);
	}
}
