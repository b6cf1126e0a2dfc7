/*
 * Declares start and stop callbacks and an empty nested Observer2 interface.
 */
package app.stabilizer;

public interface TrackerCallback {
    void start();
    void stop();
    interface Observer2 {
    }
}
