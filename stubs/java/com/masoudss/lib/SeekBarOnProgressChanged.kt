/*
 * A plain stand-in for com.masoudss.lib.SeekBarOnProgressChanged (JitPack library, not served
 * here), written for this build: the listener type that the app's InflateWaveProgressListener
 * implements.
 */
package com.masoudss.lib

interface SeekBarOnProgressChanged {
    fun onProgressChanged(waveformSeekBar: WaveformSeekBar, progress: Float, fromUser: Boolean)
}
