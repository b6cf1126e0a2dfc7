/*
 * Generic callback whose single run method yields a value of type T.
 */
package app.media.timeline;

public interface LambdaTarget<T> {
    T run() ;
}
