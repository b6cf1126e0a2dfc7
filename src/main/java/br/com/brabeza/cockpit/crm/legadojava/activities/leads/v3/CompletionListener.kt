package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.media.MediaPlayer

/**
 * Libera os recursos do MediaPlayer ao fim da reprodução
 */
class CompletionListener(): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        // After release this player can no longer be used; a new one must be created to play
        // again.
        mp?.release()
    }
}
