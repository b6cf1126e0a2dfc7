/*
 * Room converters that turn lists, ids and media values into JSON text columns and back. Writers
 * pass the value straight to a new Gson's toJson. List readers take the element type from a
 * TypeToken subclass, because erased generics would otherwise leave Gson building untyped maps and
 * Double numbers. Youtube and Videos are not generic, so their class objects are enough.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import androidx.room.TypeConverter
import br.com.brabeza.cockpit.datastock.models.db.Channel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.Media
import br.com.brabeza.cockpit.datastock.models.db.Photo
import br.com.brabeza.cockpit.datastock.models.db.Videos
import br.com.brabeza.cockpit.datastock.models.db.Youtube

import com.google.gson.Gson

class VehicleConverter {

    //region -String
    @TypeConverter
    fun toListString(json: String?): List<String>? {
        // Gson returns null for a null json, so a null column stays null.
        val type = StringListType().type
        return Gson().fromJson(json, type)
    }
    //endregion

    //region -Long
    @TypeConverter
    fun fromListLong(list: List<Long>?): String? {
        // A null list becomes the text null, which toListLong turns back into null.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toListLong(json: String?): List<Long>? {
        // Without LongListType, Gson would return Double values, and reading them as Long would
        // fail.
        val type = LongListType().type
        return Gson().fromJson(json, type)
    }
    //endregion

    //region -GenericId
    @TypeConverter
    fun fromListGeneric(list: List<GenericId>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toListGeneric(json: String?): List<GenericId>? {
        val type = GenericIdListType().type
        // Each element is rebuilt as a GenericId object rather than a map of fields.
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun fromGenericId(id: GenericId?): String? {
        // Used for a single GenericId value, not a list; null becomes the text null.
        return Gson().toJson(id)
    }

    @TypeConverter
    fun toGenericId(json: String?): GenericId? {
        val type = GenericIdType().type
        // GenericIdType supplies the target type; a plain GenericId class would work the same
        // here.
        return Gson().fromJson(json, type)
    }
    //endregion

    //region -Media
    @TypeConverter
    fun fromListMedia(list: List<Media>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toListMedia(json: String?): List<Media>? {
        val type = MediaListType().type
        // MediaListType fixes Media as the element type for the rebuilt list.
        return Gson().fromJson(json, type)
    }
    //endregion

    //region -Photo
    @TypeConverter
    fun fromListPhoto(list: List<Photo>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toListPhoto(json: String?): List<Photo>? {
        val type = PhotoListType().type
        // PhotoListType fixes Photo as the element type for the rebuilt list.
        return Gson().fromJson(json, type)
    }
    //endregion

    //region -Channel
    @TypeConverter
    fun fromListChannel(list: List<Channel>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toListChannel(json: String?): List<Channel>? {
        val type = ChannelListType().type
        // ChannelListType fixes Channel as the element type for the rebuilt list.
        return Gson().fromJson(json, type)
    }
    //endregion

    //region -Youtube
    @TypeConverter
    fun youtubeToString(youtube: Youtube): String {
        // Unlike the list converters, this one takes and returns only non-null values.
        return Gson().toJson(youtube)
    }

    @TypeConverter
    fun stringToYoutube(string: String): Youtube {
        // Youtube is not generic, so its class object is enough for Gson to rebuild it.
        return Gson().fromJson(string, Youtube::class.java)
    }
    //endregion

    //region -Videos
    @TypeConverter
    fun videosToString(videos: Videos): String {
        return Gson().toJson(videos)
    }

    @TypeConverter
    fun stringToVideos(string: String): Videos {
        // Videos is not generic, so its class object tells Gson which type to build.
        return Gson().fromJson(string, Videos::class.java)
    }
    //endregion
}
