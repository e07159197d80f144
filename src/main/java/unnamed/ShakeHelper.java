/*
 * Listens to the accelerometer between start and stop. It calls ShakeController.shake when the
 * acceleration magnitude exceeds 2.5 times standard gravity, at most once per second. Callers must
 * pair start with stop, because the listener stays registered with the sensor manager until
 * unregistered.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.ralrotra.client2184077.view.CShakeView;

/** Accelerometer shake detection (over 2.5 g, at most one a second) for ShakeController. */
public final class ShakeHelper implements SensorEventListener {
	private final SensorManager sensors;
	private final ShakeController controller;
	/**
	 * Time of the last reported shake; its starting value of 0 lets the first strong reading
	 * through.
	 */
	private long last;

	public ShakeHelper(Context context, CShakeView view) {
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		controller = new ShakeController(view);
	}

	public void start() {
		sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	public void stop() {
		sensors.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent e) {
		float[] v = e.values;
		long now = System.currentTimeMillis();
		// The magnitude includes gravity. For example, values (20, 10, 10) give sqrt(600) ≈ 24.49,
		// just under 2.5 × 9.80665 ≈ 24.52, so no shake is reported.
		if (Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) > 2.5 * SensorManager.GRAVITY_EARTH && now - last > 1000) {
			last = now;
			controller.shake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
