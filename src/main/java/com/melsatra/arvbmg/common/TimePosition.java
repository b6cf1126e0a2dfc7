/*
 * Locates a moment in both source time and media time, all in milliseconds, plus a clip index. It
 * is passed to Animation.getModelState and returned as an animation's begin and end times.
 */
package com.melsatra.arvbmg.common;

public class TimePosition {
	public double srcTimeMs;
	public double srcRepeatTimeMs;
	public double mediaTimeMs;
	public int clipIndex;

	public TimePosition() {
		// Explicitly starts at the first clip; the double fields keep Java's default of 0.0.
		clipIndex = 0;
	}

	public void setMediaTimeMs(double mediaTimesMs) {
		this.mediaTimeMs = mediaTimesMs;
	}

	public void setSrcTimeMs(double srcTimeMs) {
		this.srcTimeMs = srcTimeMs;
	}

	public void setSrcRepeatTimeMs(double srcRepeatTimeMs) { this.srcRepeatTimeMs = srcRepeatTimeMs;}

	public void setClipIndex(int clipIndex) {
		this.clipIndex = clipIndex;
	}

	@Override
	public String toString() {
		// Prints every field, mainly for logging positions.
		return "TimePosition{" + "srcTimeMs=" + srcTimeMs + ", srcRepeatTimeMs=" + srcRepeatTimeMs + ", mediaTimeMs=" + mediaTimeMs + ", clipIndex=" + clipIndex + '}';
	}
}
