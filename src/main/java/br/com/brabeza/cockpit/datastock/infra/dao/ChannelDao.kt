/*
 * Declares suspend operations that read all ChannelLogoModel records, delete them all, or insert a
 * list of them.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import br.com.brabeza.cockpit.datastock.models.ChannelLogoModel

interface ChannelDao {

  suspend fun getChannels(): List<ChannelLogoModel>

  suspend fun deleteAllChannels()

  suspend fun insertChannelsEntity(channels: List<ChannelLogoModel>)

}
