package com.quaveren.sdk;

// 测速仪器
public class BitrateMeter {
	long lastValue = 0;
	long lastTime = 0;
	long rate = 0;

	/**
	 * Throws NumberFormatException for a non-numeric string.
	 */
	public void update(String now) {
		long time = Long.valueOf(now);
		update(time);
	}

	// now is a running total; the rate is taken over a 2 to 5 second window
	public void update(long now) {
		long time = System.currentTimeMillis();
		long timeDiff = time - lastTime;
		// A gap over 5 s or a clock step backwards restarts the baseline.
		if (timeDiff < 0 || timeDiff > 5000) {
			lastValue = now;
			lastTime = time;
			return;
		}

		// For example, 500000 more after 2500 ms gives 200000 per second, so getBitrate returns
		// 1600000 and getKbpsText returns "1600".
		if (timeDiff >= 2000) {
			rate = 1000L * (now - lastValue) / timeDiff;
		}
	}

	public long getRate() {
		return rate;
	}

	public long getBitrate() {
		return rate * 8;
	}

	public String getKbpsText() {
		return "" + getBitrate() / 1000;
	}
}
