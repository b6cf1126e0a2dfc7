/*
 * A class with no members that only carries the Cloneable marker.
 */
package app.player.video;

public final class EmptyCloneable implements Cloneable {
}
