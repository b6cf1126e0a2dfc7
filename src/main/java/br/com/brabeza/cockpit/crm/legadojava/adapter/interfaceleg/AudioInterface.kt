/*
 * Declares what an audio interaction row must expose so playback code can drive it: setters that
 * fill the row from Interacoes items and switch its playing, recorded, enabled, loading and left
 * or right state, plus getters for its SeekBar, play button and adapter position.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.interfaceleg

import android.widget.ImageView
import android.widget.SeekBar

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Interacoes

interface AudioInterface {

    fun setMessageInteraction(messageInteraction: Interacoes)

    fun setTimeInteraction(timeInteraction: Interacoes)

    fun setIsPlayingButton(isPlaying: Boolean)

    fun setIconInteraction(interationsModel: Boolean)

    fun setRightOrLeft(isRightContent: Boolean)

    fun getSeekBar(): SeekBar

    fun getPlayButton(): ImageView

    fun setAudioNotRecorded()

    fun setAudioRecorded(createdByCurrentUser: Boolean)

    fun setEnabled(enableContent: Boolean)

    fun setVisibilityProgress(isLoadingVisibility: Boolean)

    fun getAdapterPosition(): Int

    /**
     * Date and time arrive nullable, so implementers must accept null for either.
     */
    fun setExecutionDetails(executionDate: String?, executionTime: String?, isPhoneCall: Boolean)

}
