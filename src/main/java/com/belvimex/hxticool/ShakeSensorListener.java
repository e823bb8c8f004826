/*
 * Detects a shake from accelerometer events and reloads the launcher pages. startIndex counts
 * alternating strong swings. Once it reaches 10 and no reload is running, the next event sets
 * reloading, resets the count, vibrates for 100 ms and calls reloadPages.
 */
package com.belvimex.hxticool;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ShakeSensorListener implements SensorEventListener {
	
	final LaucherActivity activity;
	
	ShakeSensorListener(LaucherActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
			return;
		if (!activity.reloading && activity.startIndex >= 10) {
			activity.reloading = true;
			activity.startIndex = 0;
			activity.vibrator.vibrate(100);
			activity.reloadPages();
			return;
		}
		// A positive swing needs x of at least 18, or y or z of at least 20; negative swings
		// mirror these limits.
		float gX = event.values[0];
		float gY = event.values[1];
		float gZ = event.values[2];

		// 正负方向交替超过阈值时计数
		if ((gX >= 18 || gY >= 20 || gZ >= 20) && activity.startIndex % 2 == 0) {
			activity.startIndex++;
		} else if ((gX <= -18 || gY <= -20 || gZ <= -20) && activity.startIndex % 2 == 1) {
			activity.startIndex++;
		}
	}

}
