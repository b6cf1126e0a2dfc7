/*
 * Declares the single injection method that the activity base class casts its component to and
 * calls once.
 */
package br.com.brabeza.cockpit.vision360.view.ui;

public interface Vision360Activity_GeneratedInjector {
    void injectVision360Activity(Vision360Activity activity);
}
