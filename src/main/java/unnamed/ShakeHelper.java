package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.ralrotra.client2184077.view.CShakeView;

/**
 * Detects a shake from the accelerometer (over 2.5 g, at most one a second) and hands it to ShakeController.
 */
public final class ShakeHelper implements SensorEventListener {
	private final SensorManager sensorManager;
	private final ShakeController controller;
	private long lastShake;

	public ShakeHelper(Context context, CShakeView view) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		controller = new ShakeController(view);
	}

	public void start() {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		if (g > 2.5 && now - lastShake > 1000) {
			lastShake = now;
			controller.shake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
