/*
 * Forwards a proxy-generation progress fraction to every listener on the owner's current play
 * context, passing its file and file count. When there is no context, nothing is sent.
 */
package app.player.viewport;

import com.melsatra.insta360.basemedia.ui.player.listener.IVideoPlayerViewListener;

/**
 * Notifies listeners of the progress of proxy file generation.
 */
public final class ProxyProgressNotifier {
    public final LambdaTarget owner;

    public ProxyProgressNotifier(LambdaTarget owner) {
        this.owner = owner;
    }

    public final void notifyProgress(double fraction) {
        LambdaTarget .PlayContext context = owner.context;
        if (context != null) {
            for (IVideoPlayerViewListener listener : context.outer.listeners) {
                // The double fraction is narrowed to float for the listener call.
                listener.onGenerateProxyFileProgress(context.file, context.files.size(), (float) fraction);
            }
        }
    }
}
