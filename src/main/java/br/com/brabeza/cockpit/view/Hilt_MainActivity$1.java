/*
 * Listener that injects MainActivity's dependencies the first time the activity's context becomes
 * available.
 */
package br.com.brabeza.cockpit.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
  public final Hilt_MainActivity activity;

  public Hilt_MainActivity$1(Hilt_MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // The shared injected flag limits injection to one run even if this callback fires again.
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivity_GeneratedInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}
