/*
 * Holds a ConstraintLayout root and a WebView; the constructor stores them unchecked and getRoot
 * returns the root.
 */
package br.com.brabeza.university.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityUniversityWebViewBinding implements ViewBinding
{
  public final ConstraintLayout rootView;
  /**
   * Set once by the constructor; nothing here checks it for null.
   */
  public final WebView wbUniversity;

  public ActivityUniversityWebViewBinding(ConstraintLayout rootView, WebView wbUniversity)
  {
    this.rootView = rootView;
    this.wbUniversity = wbUniversity;
  }

  @Override
  public final View getRoot()
  {
    return this.rootView;
  }
}
