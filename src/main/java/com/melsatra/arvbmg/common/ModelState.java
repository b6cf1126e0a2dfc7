/*
 * Snapshot of an animation's state at one time: a timestamp in milliseconds, view values such as
 * fov, preRoll and distance, and optional quat and rect arrays. valueType marks which kind of
 * state it is.
 */
package com.melsatra.arvbmg.common;

import java.util.Arrays;

public class ModelState {

	/**
	 * Holds one of the ModelStateType codes; the constructor sets NORMAL (0).
	 */
	public int valueType;

	public static class ModelStateType {
		public static final int NORMAL = 0;
		public static final int ONLYORIENTATION = 1;
		public static final int TRACK = 2;
	}

	/**
	 * 时间戳， 单位毫秒
	 */
	public double timestampMs;

	/**
	 * 调整角度時候使用
	 */
	public float fov;
	public float preRoll;
	public float distance;

	/**
	 * May be null; toString prints null arrays as "null" through Arrays.toString.
	 */
	public double[] quat;


	public double[] rect;


	public ModelState() {
		valueType = ModelStateType.NORMAL;
	}

	public void setValueType(int valueType) {
		this.valueType = valueType;
	}

	private void setTimestampMs(double timestampMs) {
		this.timestampMs = timestampMs;
	}

	private void setFov(float fov) {
		this.fov = fov;
	}


	private void setPreRoll(float preRoll) {
		this.preRoll = preRoll;
	}

	private void setQuat(double[] quat) {
		this.quat = quat;
	}

	private void setRect(double[] rect) {
		this.rect = rect;
	}

	private void setDistance(float distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		return "ModelState{" + "valueType=" + valueType + ", timestampMs=" + timestampMs + ", fov=" + fov + ", distance=" + distance + ", quat=" + Arrays.toString(quat) + ", preRoll=" + preRoll + ", rect=" + Arrays.toString(rect) + '}';
	}
}
