/*
 * Base class for native-backed animations. The constructor creates the native animation from an
 * integer type. Time bounds and the model state at a given TimePosition are read back through
 * native calls. SerializerInfo carries data in and out through serializeData and deSerializeData,
 * either as a string or through a file path. free and release both dispose of the native object,
 * and a shared flag makes free skip the native release once it has happened.
 */
package com.melsatra.arvbmg.common;

import com.melsatra.insbase.nativeref.NativeObjectRef;

import java.util.Arrays;

public abstract class Animation extends NativeObjectRef {
	/**
	 * Shared by free() and release(); once true, free() no longer calls nativeRelease.
	 */
	private boolean mRelease = false;

	public Animation(int animationType, String fullName) {
		super(nativeCreateAnimation(animationType), fullName);
	}

	public static class TimeType {
		public static final int normal = 0;
		public static final int repeat = 1;
	}

	public static class TimeRange {
		public TimePosition[] timePositions;
		public int type;

		public void setTimePositions(TimePosition[] timePosition) {
			timePositions = timePosition;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public String toString() {
			return "TimeRange{" + "timePositions=" + Arrays.toString(timePositions) + ", type=" + type + '}';
		}
	}

	/**
	 * 暂未实现，返回 null
	 */
	public ModelState[] getModelStates() {
		// Always returns null, whatever the animation's state.
		return null;
	}

	public String getType() {
		// Returns the runtime subclass's fully qualified name, so each subclass reports its own
		// type without overriding.
		return this.getClass().getName();
	}

	private static native long nativeCreateAnimation(int nativeID);

	/**
	 * 返回当前时间的状态
	 */
	public native ModelState nativeGetModelState(TimePosition frameTime, boolean withClip);

	public native TimePosition nativeGetBeginTime();

	public native TimePosition nativeGetEndTime();

	public native void nativeRelease();

	/**
	 * 生成可能的参数，而不是解析当前的参数
	 * 
	 * @param info 打包的参数结构
	 */
	public native boolean nativeSerialzeData(SerializerInfo info);

	/**
	 * 解析参传入的参数选项 生成Animation
	 * 
	 * @param info 打包的参数结构
	 */
	public native boolean nativeDeSerializeData(SerializerInfo info);

	public ModelState getModelState(TimePosition timePosition) {
		// Always passes withClip as true; callers needing false must call nativeGetModelState
		// directly.
		return nativeGetModelState(timePosition, true);
	};

	public TimePosition getBeginTime() {
		return nativeGetBeginTime();
	}

	public TimePosition getEndTime() {
		return nativeGetEndTime();
	}

	@Override
	public void free() {
		// nativeRelease runs at most once through free, but super.free() runs on every call.
		if (!mRelease) {
			nativeRelease();
			mRelease = true;
		}
		super.free();
	}

	public void release() {
		// Calls nativeRelease without checking the flag, then sets it so a later free() only runs
		// super.free().
		nativeRelease();
		mRelease = true;
	}

	public boolean serializeData(SerializerInfo info) {
		return nativeSerialzeData(info);
	}

	public boolean deSerializeData(SerializerInfo info) {
		return nativeDeSerializeData(info);
	}

	public static class SerializerInfo {
		public String serializedString;
		public String filePath;
		/**
		 * When false, the serialized data is expected in serializedString rather than at filePath.
		 */
		public boolean readWriteToFile = false;
	}

}
