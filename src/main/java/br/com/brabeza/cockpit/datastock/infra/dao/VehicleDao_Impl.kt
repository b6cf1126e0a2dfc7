/*
 * Maps VehicleModel objects to rows of the vehiclemodel table and back, using Room's statement,
 * cursor, LiveData and transaction helpers. The init block builds three reusable statement
 * holders: an insert that ignores conflicts, an update that finds its row by draftID, and a delete
 * with no filter. Each bind fills numbered parameters in the exact column order of its SQL text,
 * and list and id-like fields go through VehicleConverter as strings. The read methods map the
 * first cursor row column by column and rebuild the nested groups, while insertOrUpdate tries the
 * insert first and falls back to the update when the insert is ignored.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import br.com.brabeza.cockpit.datastock.models.cache.convertes.VehicleConverter
import br.com.brabeza.cockpit.datastock.models.db.Brand
import br.com.brabeza.cockpit.datastock.models.db.Channel
import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.Media
import br.com.brabeza.cockpit.datastock.models.db.Photo
import br.com.brabeza.cockpit.datastock.models.db.Quality
import br.com.brabeza.cockpit.datastock.models.db.SuggestionPrice
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.Videos
import br.com.brabeza.cockpit.datastock.models.db.Youtube
import java.util.concurrent.Callable

/**
 * Implements VehicleDao against the single RoomDatabase passed in. Every statement, query and
 * transaction below runs on __db, so all methods share its connections and its transaction state.
 * The converter and the three statement holders are created once, when the object is built, and
 * every later call reuses them. No method here opens or closes the database itself; that is left
 * to whoever owns __db.
 */
@Suppress("UNCHECKED_CAST")
class VehicleDao_Impl(
  val __db: RoomDatabase,
) : VehicleDao {
  /**
   * One converter instance serves the insert, the update and both read paths. A field written
   * through a from... or ...ToString method is read back through the matching to... or stringTo...
   * method of this same object. Changing one half of such a pair without the other breaks the
   * round trip for rows that are already stored.
   */
  val __vehicleConverter: VehicleConverter = VehicleConverter()

  /**
   * Holder for the INSERT OR IGNORE statement built in init. insertVehicleEntity is its only
   * caller in this class, and insertOrUpdate depends on the -1 result it returns when a
   * conflicting row already exists.
   */
  val __insertionAdapterOfVehicleModel: EntityInsertionAdapter<VehicleModel>

  /**
   * Holder for the UPDATE statement built in init. It sets every column of the row whose draftID
   * matches the model's draftID. updateVehicleEntity is its only caller here.
   */
  val __updateAdapterOfVehicleModel: EntityDeletionOrUpdateAdapter<VehicleModel>

  /**
   * Holder for the DELETE statement. A SharedSQLiteStatement compiles the SQL once and lends the
   * same statement to callers through acquire and release, so each acquire must be paired with a
   * release, as deleteAllVehicleModel does in its outer finally.
   */
  val __preparedStmtOfDeleteAllVehicleModel: SharedSQLiteStatement

  init {
    // With OR IGNORE, a row that would break a uniqueness or primary key constraint is silently
    // skipped and not replaced. insertAndReturnId then reports -1 in place of a row id, and
    // insertOrUpdate treats that value as the signal to run the update.
    this.__insertionAdapterOfVehicleModel = object : EntityInsertionAdapter<VehicleModel>(__db) {
      // The 50 column names here fix the parameter numbers used by bind: draftID is 1, id is 2,
      // and so on up to sp_spPrice at 50. Adding, removing or reordering a column means changing
      // this text, both bind methods, the UPDATE text and every cursor lookup together.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `VehicleModel` (`draftID`,`id`,`hashId`,`stockId`,`armoured`,`type`,`model`,`modelYear`,`media`,`manufactureYear`,`version`,`color`,`fuel`,`transmission`,`doors`,`style`,`cylinderCapacity`,`mileage`,`plate`,`optional`,`observation`,`characteristics`,`purchasePrice`,`price`,`priceType`,`duplicated`,`limitedLead`,`replicate`,`evaluateID`,`channels`,`condition`,`registerOrigin`,`status`,`photosUpdate`,`photos`,`catalogOptionalByVersion`,`chassis`,`brand_id`,`brand_description`,`brand_logo`,`brand_imageDrawable`,`duplicate_price`,`duplicate_priceType`,`videos_youtube`,`percent`,`criteria`,`hasOptional`,`hasMarketLimitPrice`,`sp_purchasePrice`,`sp_spPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Writes one VehicleModel into parameters 1 to 50. Every path through this method sets every
      // parameter, either to a value or to NULL, and the order of the steps follows the column
      // list. Nullable scalars become NULL, Booleans become 1 or 0, and list or id-like fields
      // become converter strings.
      protected override fun bind(statement: SupportSQLiteStatement, value: VehicleModel) {
        if (value.draftID == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, value.draftID!!)
        }
        // id is a non-null Long on the model, so parameter 2 never receives NULL from this method.
        statement.bindLong(2, value.id)
        if (value.hashId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.hashId!!)
        }
        if (value.stockId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, value.stockId!!)
        }
        // A nullable Boolean keeps all three of its states: null is stored as NULL, true as 1 and
        // false as 0. The read side turns any non-zero integer back into true, so false becomes 0
        // and reads back as false, and a stored 2 would also read back as true.
        val _tmp: Int? = if (value.armoured == null) null else if (value.armoured!!) 1 else 0
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        // Each GenericId field is turned into a string by the converter. Whatever the converter
        // returns for a null field decides whether the column holds NULL; a null result is bound
        // as NULL, and any other result is stored as text.
        val _tmp_1: String? = __vehicleConverter.fromGenericId(value.type)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_1)
        }
        val _tmp_2: String? = __vehicleConverter.fromGenericId(value.model)
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_2)
        }
        if (value.modelYear == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, value.modelYear!!)
        }
        // The media list is stored as a single text column built by fromListMedia. A null result
        // from the converter leaves the column NULL.
        val _tmp_3: String? = __vehicleConverter.fromListMedia(value.media)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_3)
        }
        if (value.manufactureYear == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, value.manufactureYear!!)
        }
        val _tmp_4: String? = __vehicleConverter.fromGenericId(value.version)
        if (_tmp_4 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_4)
        }
        val _tmp_5: String? = __vehicleConverter.fromGenericId(value.color)
        if (_tmp_5 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_5)
        }
        val _tmp_6: String? = __vehicleConverter.fromGenericId(value.fuel)
        if (_tmp_6 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_6)
        }
        val _tmp_7: String? = __vehicleConverter.fromGenericId(value.transmission)
        if (_tmp_7 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_7)
        }
        val _tmp_8: String? = __vehicleConverter.fromGenericId(value.doors)
        if (_tmp_8 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_8)
        }
        val _tmp_9: String? = __vehicleConverter.fromGenericId(value.style)
        if (_tmp_9 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_9)
        }
        val _tmp_10: String? = __vehicleConverter.fromGenericId(value.cylinderCapacity)
        if (_tmp_10 == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmp_10)
        }
        if (value.mileage == null) {
          statement.bindNull(18)
        } else {
          // mileage is an Int on the model and is widened to Long for binding. The read side uses
          // getInt, so values stay within Int range as long as they are only written through this
          // method.
          statement.bindLong(18, value.mileage!!.toLong())
        }
        if (value.plate == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, value.plate!!)
        }
        val _tmp_11: String? = __vehicleConverter.fromListGeneric(value.optional)
        if (_tmp_11 == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmp_11)
        }
        if (value.observation == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, value.observation!!)
        }
        val _tmp_12: String? = __vehicleConverter.fromListGeneric(value.characteristics)
        if (_tmp_12 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_12)
        }
        if (value.purchasePrice == null) {
          statement.bindNull(23)
        } else {
          // purchasePrice is a text column, separate from the numeric price in column 24. Any
          // format inside the string is kept exactly as given.
          statement.bindString(23, value.purchasePrice!!)
        }
        if (value.price == null) {
          statement.bindNull(24)
        } else {
          // The Float price is widened to double before binding. For example, 12345.67f is stored
          // as the double 12345.669921875. The reader's getFloat narrows it back to 12345.67f, so
          // the value survives a round trip but the stored column shows the float rounding.
          statement.bindDouble(24, value.price!!.toDouble())
        }
        val _tmp_13: String? = __vehicleConverter.fromGenericId(value.priceType)
        if (_tmp_13 == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, _tmp_13)
        }
        val _tmp_14: Int? = if (value.duplicated == null) null else if (value.duplicated!!) 1 else 0
        if (_tmp_14 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_14.toLong())
        }
        if (value.limitedLead == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, value.limitedLead!!.toLong())
        }
        val _tmp_15: Int? = if (value.replicate == null) null else if (value.replicate!!) 1 else 0
        if (_tmp_15 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_15.toLong())
        }
        if (value.evaluateID == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, value.evaluateID!!)
        }
        // The channels list becomes one text column built by fromListChannel. The reader rebuilds
        // it with toListChannel.
        val _tmp_16: String? = __vehicleConverter.fromListChannel(value.channels)
        if (_tmp_16 == null) {
          statement.bindNull(30)
        } else {
          statement.bindString(30, _tmp_16)
        }
        val _tmp_17: String? = __vehicleConverter.fromGenericId(value.condition)
        if (_tmp_17 == null) {
          statement.bindNull(31)
        } else {
          statement.bindString(31, _tmp_17)
        }
        val _tmp_18: String? = __vehicleConverter.fromGenericId(value.registerOrigin)
        if (_tmp_18 == null) {
          statement.bindNull(32)
        } else {
          statement.bindString(32, _tmp_18)
        }
        val _tmp_19: String? = __vehicleConverter.fromGenericId(value.status)
        if (_tmp_19 == null) {
          statement.bindNull(33)
        } else {
          statement.bindString(33, _tmp_19)
        }
        // photosUpdate is a non-null Boolean, so it is always stored as 1 or 0, never NULL. The
        // reader calls getInt on it with no null check.
        statement.bindLong(34, if (value.photosUpdate) 1 else 0)
        val _tmp_20: String? = __vehicleConverter.fromListPhoto(value.photos)
        if (_tmp_20 == null) {
          statement.bindNull(35)
        } else {
          statement.bindString(35, _tmp_20)
        }
        val _tmp_21: Int? = if (value.catalogOptionalByVersion == null) null else if (value.catalogOptionalByVersion!!) 1 else 0
        if (_tmp_21 == null) {
          statement.bindNull(36)
        } else {
          statement.bindLong(36, _tmp_21.toLong())
        }
        if (value.chassis == null) {
          statement.bindNull(37)
        } else {
          statement.bindString(37, value.chassis!!)
        }
        // The brand object is flattened into columns 38 to 41. A null brand makes all four NULL,
        // and the reader turns that all-NULL case back into a null brand. A brand that is present
        // always writes its id, so at least one of the four columns is non-null.
        val _tmpBrand: Brand? = value.brand
        if (_tmpBrand != null) {
          statement.bindLong(38, _tmpBrand.id)
          if (_tmpBrand.description == null) {
            statement.bindNull(39)
          } else {
            statement.bindString(39, _tmpBrand.description)
          }
          if (_tmpBrand.logo == null) {
            statement.bindNull(40)
          } else {
            statement.bindString(40, _tmpBrand.logo)
          }
          if (_tmpBrand.imageDrawable == null) {
            statement.bindNull(41)
          } else {
            statement.bindLong(41, _tmpBrand.imageDrawable.toLong())
          }
        } else {
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
        }
        // Duplicate occupies columns 42 and 43. Its price is non-null and is bound as a double,
        // while its priceType goes through the converter. A null duplicate leaves both columns
        // NULL, and that is the only case the reader maps back to null.
        val _tmpDuplicate: Duplicate? = value.duplicate
        if (_tmpDuplicate != null) {
          statement.bindDouble(42, _tmpDuplicate.price.toDouble())
          val _tmp_22: String? = __vehicleConverter.fromGenericId(_tmpDuplicate.priceType)
          if (_tmp_22 == null) {
            statement.bindNull(43)
          } else {
            statement.bindString(43, _tmp_22)
          }
        } else {
          statement.bindNull(42)
          statement.bindNull(43)
        }
        // Videos maps to the single column 44. Both a null videos and a videos whose youtube is
        // null leave the column NULL, and the reader returns a null videos for both. A Videos with
        // no youtube therefore comes back as null.
        val _tmpVideos: Videos? = value.videos
        if (_tmpVideos != null) {
          val _tmp_23: String? = _tmpVideos.youtube?.let { __vehicleConverter.youtubeToString(it) }
          if (_tmp_23 == null) {
            statement.bindNull(44)
          } else {
            statement.bindString(44, _tmp_23)
          }
        } else {
          statement.bindNull(44)
        }
        // Quality occupies columns 45 to 48. When quality is present, percent and the two flags
        // are never NULL. The criteria list is text from fromListLong and becomes NULL only if the
        // converter returns null.
        val _tmpQuality: Quality? = value.quality
        if (_tmpQuality != null) {
          statement.bindLong(45, _tmpQuality.percent)
          val _tmp_24: String? = __vehicleConverter.fromListLong(_tmpQuality.criteria)
          if (_tmp_24 == null) {
            statement.bindNull(46)
          } else {
            statement.bindString(46, _tmp_24)
          }
          statement.bindLong(47, if (_tmpQuality.hasOptional) 1 else 0)
          statement.bindLong(48, if (_tmpQuality.hasMarketLimitPrice) 1 else 0)
        } else {
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
        }
        // SuggestionPrice occupies columns 49 and 50, and both hold text. A present
        // SuggestionPrice whose two strings are both null stores exactly what a null one does. It
        // is therefore read back as null rather than as an empty object.
        val _tmpSuggestionPrice: SuggestionPrice? = value.suggestionPrice
        if (_tmpSuggestionPrice != null) {
          if (_tmpSuggestionPrice.purchasePrice == null) {
            statement.bindNull(49)
          } else {
            statement.bindString(49, _tmpSuggestionPrice.purchasePrice!!)
          }
          if (_tmpSuggestionPrice.spPrice == null) {
            statement.bindNull(50)
          } else {
            statement.bindString(50, _tmpSuggestionPrice.spPrice!!)
          }
        } else {
          statement.bindNull(49)
          statement.bindNull(50)
        }
      }
    }
    // With OR ABORT, a constraint violation during the update throws out of handle. That undoes
    // this statement and lets the caller's transaction roll back instead of writing half a row.
    this.__updateAdapterOfVehicleModel = object : EntityDeletionOrUpdateAdapter<VehicleModel>(__db) {
      // Parameters 1 to 50 set every column, including id and draftID themselves. Parameter 51 in
      // the WHERE clause picks the row by draftID, so a row can only be found through its draftID,
      // never through id.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `VehicleModel` SET `draftID` = ?,`id` = ?,`hashId` = ?,`stockId` = ?,`armoured` = ?,`type` = ?,`model` = ?,`modelYear` = ?,`media` = ?,`manufactureYear` = ?,`version` = ?,`color` = ?,`fuel` = ?,`transmission` = ?,`doors` = ?,`style` = ?,`cylinderCapacity` = ?,`mileage` = ?,`plate` = ?,`optional` = ?,`observation` = ?,`characteristics` = ?,`purchasePrice` = ?,`price` = ?,`priceType` = ?,`duplicated` = ?,`limitedLead` = ?,`replicate` = ?,`evaluateID` = ?,`channels` = ?,`condition` = ?,`registerOrigin` = ?,`status` = ?,`photosUpdate` = ?,`photos` = ?,`catalogOptionalByVersion` = ?,`chassis` = ?,`brand_id` = ?,`brand_description` = ?,`brand_logo` = ?,`brand_imageDrawable` = ?,`duplicate_price` = ?,`duplicate_priceType` = ?,`videos_youtube` = ?,`percent` = ?,`criteria` = ?,`hasOptional` = ?,`hasMarketLimitPrice` = ?,`sp_purchasePrice` = ?,`sp_spPrice` = ? WHERE `draftID` = ?"

      // Slots 1 to 50 are bound exactly as in the insertion adapter, and only slot 51 is added.
      // Any change to how a field is stored must be made in both bind methods, or inserted and
      // updated rows will disagree.
      protected override fun bind(statement: SupportSQLiteStatement, value: VehicleModel) {
        if (value.draftID == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, value.draftID!!)
        }
        statement.bindLong(2, value.id)
        if (value.hashId == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.hashId!!)
        }
        if (value.stockId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, value.stockId!!)
        }
        val _tmp: Int? = if (value.armoured == null) null else if (value.armoured!!) 1 else 0
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp.toLong())
        }
        val _tmp_1: String? = __vehicleConverter.fromGenericId(value.type)
        if (_tmp_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp_1)
        }
        val _tmp_2: String? = __vehicleConverter.fromGenericId(value.model)
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_2)
        }
        if (value.modelYear == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, value.modelYear!!)
        }
        val _tmp_3: String? = __vehicleConverter.fromListMedia(value.media)
        if (_tmp_3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmp_3)
        }
        if (value.manufactureYear == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, value.manufactureYear!!)
        }
        val _tmp_4: String? = __vehicleConverter.fromGenericId(value.version)
        if (_tmp_4 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_4)
        }
        val _tmp_5: String? = __vehicleConverter.fromGenericId(value.color)
        if (_tmp_5 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_5)
        }
        val _tmp_6: String? = __vehicleConverter.fromGenericId(value.fuel)
        if (_tmp_6 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_6)
        }
        val _tmp_7: String? = __vehicleConverter.fromGenericId(value.transmission)
        if (_tmp_7 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_7)
        }
        val _tmp_8: String? = __vehicleConverter.fromGenericId(value.doors)
        if (_tmp_8 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_8)
        }
        val _tmp_9: String? = __vehicleConverter.fromGenericId(value.style)
        if (_tmp_9 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_9)
        }
        val _tmp_10: String? = __vehicleConverter.fromGenericId(value.cylinderCapacity)
        if (_tmp_10 == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmp_10)
        }
        if (value.mileage == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, value.mileage!!.toLong())
        }
        if (value.plate == null) {
          statement.bindNull(19)
        } else {
          statement.bindString(19, value.plate!!)
        }
        val _tmp_11: String? = __vehicleConverter.fromListGeneric(value.optional)
        if (_tmp_11 == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, _tmp_11)
        }
        if (value.observation == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, value.observation!!)
        }
        val _tmp_12: String? = __vehicleConverter.fromListGeneric(value.characteristics)
        if (_tmp_12 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_12)
        }
        if (value.purchasePrice == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, value.purchasePrice!!)
        }
        if (value.price == null) {
          statement.bindNull(24)
        } else {
          statement.bindDouble(24, value.price!!.toDouble())
        }
        val _tmp_13: String? = __vehicleConverter.fromGenericId(value.priceType)
        if (_tmp_13 == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, _tmp_13)
        }
        val _tmp_14: Int? = if (value.duplicated == null) null else if (value.duplicated!!) 1 else 0
        if (_tmp_14 == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmp_14.toLong())
        }
        if (value.limitedLead == null) {
          statement.bindNull(27)
        } else {
          statement.bindLong(27, value.limitedLead!!.toLong())
        }
        val _tmp_15: Int? = if (value.replicate == null) null else if (value.replicate!!) 1 else 0
        if (_tmp_15 == null) {
          statement.bindNull(28)
        } else {
          statement.bindLong(28, _tmp_15.toLong())
        }
        if (value.evaluateID == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, value.evaluateID!!)
        }
        val _tmp_16: String? = __vehicleConverter.fromListChannel(value.channels)
        if (_tmp_16 == null) {
          statement.bindNull(30)
        } else {
          statement.bindString(30, _tmp_16)
        }
        val _tmp_17: String? = __vehicleConverter.fromGenericId(value.condition)
        if (_tmp_17 == null) {
          statement.bindNull(31)
        } else {
          statement.bindString(31, _tmp_17)
        }
        val _tmp_18: String? = __vehicleConverter.fromGenericId(value.registerOrigin)
        if (_tmp_18 == null) {
          statement.bindNull(32)
        } else {
          statement.bindString(32, _tmp_18)
        }
        val _tmp_19: String? = __vehicleConverter.fromGenericId(value.status)
        if (_tmp_19 == null) {
          statement.bindNull(33)
        } else {
          statement.bindString(33, _tmp_19)
        }
        statement.bindLong(34, if (value.photosUpdate) 1 else 0)
        val _tmp_20: String? = __vehicleConverter.fromListPhoto(value.photos)
        if (_tmp_20 == null) {
          statement.bindNull(35)
        } else {
          statement.bindString(35, _tmp_20)
        }
        val _tmp_21: Int? = if (value.catalogOptionalByVersion == null) null else if (value.catalogOptionalByVersion!!) 1 else 0
        if (_tmp_21 == null) {
          statement.bindNull(36)
        } else {
          statement.bindLong(36, _tmp_21.toLong())
        }
        if (value.chassis == null) {
          statement.bindNull(37)
        } else {
          statement.bindString(37, value.chassis!!)
        }
        val _tmpBrand: Brand? = value.brand
        if (_tmpBrand != null) {
          statement.bindLong(38, _tmpBrand.id)
          if (_tmpBrand.description == null) {
            statement.bindNull(39)
          } else {
            statement.bindString(39, _tmpBrand.description)
          }
          if (_tmpBrand.logo == null) {
            statement.bindNull(40)
          } else {
            statement.bindString(40, _tmpBrand.logo)
          }
          if (_tmpBrand.imageDrawable == null) {
            statement.bindNull(41)
          } else {
            statement.bindLong(41, _tmpBrand.imageDrawable.toLong())
          }
        } else {
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
        }
        val _tmpDuplicate: Duplicate? = value.duplicate
        if (_tmpDuplicate != null) {
          statement.bindDouble(42, _tmpDuplicate.price.toDouble())
          val _tmp_22: String? = __vehicleConverter.fromGenericId(_tmpDuplicate.priceType)
          if (_tmp_22 == null) {
            statement.bindNull(43)
          } else {
            statement.bindString(43, _tmp_22)
          }
        } else {
          statement.bindNull(42)
          statement.bindNull(43)
        }
        val _tmpVideos: Videos? = value.videos
        if (_tmpVideos != null) {
          val _tmp_23: String? = _tmpVideos.youtube?.let { __vehicleConverter.youtubeToString(it) }
          if (_tmp_23 == null) {
            statement.bindNull(44)
          } else {
            statement.bindString(44, _tmp_23)
          }
        } else {
          statement.bindNull(44)
        }
        val _tmpQuality: Quality? = value.quality
        if (_tmpQuality != null) {
          statement.bindLong(45, _tmpQuality.percent)
          val _tmp_24: String? = __vehicleConverter.fromListLong(_tmpQuality.criteria)
          if (_tmp_24 == null) {
            statement.bindNull(46)
          } else {
            statement.bindString(46, _tmp_24)
          }
          statement.bindLong(47, if (_tmpQuality.hasOptional) 1 else 0)
          statement.bindLong(48, if (_tmpQuality.hasMarketLimitPrice) 1 else 0)
        } else {
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
        }
        val _tmpSuggestionPrice: SuggestionPrice? = value.suggestionPrice
        if (_tmpSuggestionPrice != null) {
          if (_tmpSuggestionPrice.purchasePrice == null) {
            statement.bindNull(49)
          } else {
            statement.bindString(49, _tmpSuggestionPrice.purchasePrice!!)
          }
          if (_tmpSuggestionPrice.spPrice == null) {
            statement.bindNull(50)
          } else {
            statement.bindString(50, _tmpSuggestionPrice.spPrice!!)
          }
        } else {
          statement.bindNull(49)
          statement.bindNull(50)
        }
        // Parameter 51 is the WHERE draftID value. A null draftID binds NULL, and in SQL the
        // comparison draftID = NULL is never true. The update then changes no rows and raises no
        // error.
        if (value.draftID == null) {
          statement.bindNull(51)
        } else {
          statement.bindLong(51, value.draftID!!)
        }
      }
    }
    // Removes every row, since there is no WHERE clause. SQLite matches table names without regard
    // to case, so vehiclemodel here refers to the same table as VehicleModel in the insert and
    // update text.
    this.__preparedStmtOfDeleteAllVehicleModel = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM vehiclemodel"
        return _query
      }
    }
  }

  /**
   * A blocking call that clears the table inside its own transaction. The shared statement is
   * borrowed for the duration of the call and returned in the outer finally, even when the delete
   * throws.
   */
  public override fun deleteAllVehicleModel() {
    // This Room check throws when this blocking method runs on a thread outside a coroutine
    // transaction that is already open on the database. That keeps the blocking path from mixing
    // with a suspending transaction.
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllVehicleModel.acquire()
    try {
      __db.beginTransaction()
      try {
        // The number of deleted rows is returned by executeUpdateDelete but is not used here.
        _stmt.executeUpdateDelete()
        // Success must be marked before endTransaction. If executeUpdateDelete throws, this line
        // is skipped and endTransaction rolls the delete back.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAllVehicleModel.release(_stmt)
    }
  }

  /**
   * Looks up one vehicle whose id or draftID equals vehicleId. For example, 42 finds a row with id
   * 42 and also a row with draftID 42. When several rows match, only the first one the cursor
   * yields is returned. A null vehicleId binds NULL to both slots, matches nothing, and returns
   * null.
   */
  public override suspend fun getVehicleEntityById(vehicleId: Long?): VehicleModel? {
    val _sql: String = "SELECT * FROM vehiclemodel WHERE id = ? OR draftID = ?"
    // The query holds two parameters, and both receive the same value. The RoomSQLiteQuery comes
    // from a shared pool and is released in the finally inside call, so it serves exactly one
    // execution.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    if (vehicleId == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindLong(1, vehicleId)
    }
    if (vehicleId == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindLong(2, vehicleId)
    }
    // The signal is handed to Room so that cancelling the calling coroutine can cancel the running
    // query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // CoroutinesRoom.execute suspends the caller and runs call on Room's query executor. The false
    // argument means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<VehicleModel?> {
      public override fun call(): VehicleModel? {
        // Runs the bound query. The false argument asks Room not to copy the cursor's rows before
        // returning it.
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // Each column position is found by name once, before the row is read.
          // getColumnIndexOrThrow throws if a name is missing from the result, for example after
          // the table loses a column that this mapping still expects.
          val _cursorIndexOfDraftID: Int = getColumnIndexOrThrow(_cursor, "draftID")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfHashId: Int = getColumnIndexOrThrow(_cursor, "hashId")
          val _cursorIndexOfStockId: Int = getColumnIndexOrThrow(_cursor, "stockId")
          val _cursorIndexOfArmoured: Int = getColumnIndexOrThrow(_cursor, "armoured")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
          val _cursorIndexOfModelYear: Int = getColumnIndexOrThrow(_cursor, "modelYear")
          val _cursorIndexOfMedia: Int = getColumnIndexOrThrow(_cursor, "media")
          val _cursorIndexOfManufactureYear: Int = getColumnIndexOrThrow(_cursor, "manufactureYear")
          val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
          val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _cursorIndexOfFuel: Int = getColumnIndexOrThrow(_cursor, "fuel")
          val _cursorIndexOfTransmission: Int = getColumnIndexOrThrow(_cursor, "transmission")
          val _cursorIndexOfDoors: Int = getColumnIndexOrThrow(_cursor, "doors")
          val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
          val _cursorIndexOfCylinderCapacity: Int = getColumnIndexOrThrow(_cursor,
              "cylinderCapacity")
          val _cursorIndexOfMileage: Int = getColumnIndexOrThrow(_cursor, "mileage")
          val _cursorIndexOfPlate: Int = getColumnIndexOrThrow(_cursor, "plate")
          val _cursorIndexOfOptional: Int = getColumnIndexOrThrow(_cursor, "optional")
          val _cursorIndexOfObservation: Int = getColumnIndexOrThrow(_cursor, "observation")
          val _cursorIndexOfCharacteristics: Int = getColumnIndexOrThrow(_cursor,
              "characteristics")
          val _cursorIndexOfPurchasePrice: Int = getColumnIndexOrThrow(_cursor, "purchasePrice")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfPriceType: Int = getColumnIndexOrThrow(_cursor, "priceType")
          val _cursorIndexOfDuplicated: Int = getColumnIndexOrThrow(_cursor, "duplicated")
          val _cursorIndexOfLimitedLead: Int = getColumnIndexOrThrow(_cursor, "limitedLead")
          val _cursorIndexOfReplicate: Int = getColumnIndexOrThrow(_cursor, "replicate")
          val _cursorIndexOfEvaluateID: Int = getColumnIndexOrThrow(_cursor, "evaluateID")
          val _cursorIndexOfChannels: Int = getColumnIndexOrThrow(_cursor, "channels")
          val _cursorIndexOfCondition: Int = getColumnIndexOrThrow(_cursor, "condition")
          val _cursorIndexOfRegisterOrigin: Int = getColumnIndexOrThrow(_cursor, "registerOrigin")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfPhotosUpdate: Int = getColumnIndexOrThrow(_cursor, "photosUpdate")
          val _cursorIndexOfPhotos: Int = getColumnIndexOrThrow(_cursor, "photos")
          val _cursorIndexOfCatalogOptionalByVersion: Int = getColumnIndexOrThrow(_cursor,
              "catalogOptionalByVersion")
          val _cursorIndexOfChassis: Int = getColumnIndexOrThrow(_cursor, "chassis")
          val _cursorIndexOfBrandId: Int = getColumnIndexOrThrow(_cursor, "brand_id")
          val _cursorIndexOfBrandDescription: Int = getColumnIndexOrThrow(_cursor,
              "brand_description")
          val _cursorIndexOfBrandLogo: Int = getColumnIndexOrThrow(_cursor, "brand_logo")
          val _cursorIndexOfBrandImageDrawable: Int = getColumnIndexOrThrow(_cursor,
              "brand_imageDrawable")
          val _cursorIndexOfDuplicatePrice: Int = getColumnIndexOrThrow(_cursor, "duplicate_price")
          val _cursorIndexOfDuplicatePriceType: Int = getColumnIndexOrThrow(_cursor,
              "duplicate_priceType")
          val _cursorIndexOfVideosYoutube: Int = getColumnIndexOrThrow(_cursor, "videos_youtube")
          val _cursorIndexOfPercent: Int = getColumnIndexOrThrow(_cursor, "percent")
          val _cursorIndexOfCriteria: Int = getColumnIndexOrThrow(_cursor, "criteria")
          val _cursorIndexOfHasOptional: Int = getColumnIndexOrThrow(_cursor, "hasOptional")
          val _cursorIndexOfHasMarketLimitPrice: Int = getColumnIndexOrThrow(_cursor,
              "hasMarketLimitPrice")
          val _cursorIndexOfPurchasePrice_1: Int = getColumnIndexOrThrow(_cursor, "sp_purchasePrice")
          val _cursorIndexOfSpPrice: Int = getColumnIndexOrThrow(_cursor, "sp_spPrice")
          // _result stays null when moveToFirst finds no row. Any rows after the first one are
          // ignored.
          val _result: VehicleModel?
          if (_cursor.moveToFirst()) {
            val _tmpDraftID: Long?
            if (_cursor.isNull(_cursorIndexOfDraftID)) {
              _tmpDraftID = null
            } else {
              _tmpDraftID = _cursor.getLong(_cursorIndexOfDraftID)
            }
            val _tmpId: Long
            // id is read without a NULL check because the model field is non-null.
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpHashId: String?
            if (_cursor.isNull(_cursorIndexOfHashId)) {
              _tmpHashId = null
            } else {
              _tmpHashId = _cursor.getString(_cursorIndexOfHashId)
            }
            val _tmpStockId: Long?
            if (_cursor.isNull(_cursorIndexOfStockId)) {
              _tmpStockId = null
            } else {
              _tmpStockId = _cursor.getLong(_cursorIndexOfStockId)
            }
            val _tmpArmoured: Boolean?
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfArmoured)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfArmoured)
            }
            // Maps NULL to null and any other integer to true or false by comparing it with zero.
            // For example, 1 gives true and 0 gives false.
            _tmpArmoured = _tmp?.let { it != 0 }
            val _tmpType: GenericId?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType)
            }
            // The converter receives null for a NULL column, and its own result, null or not,
            // becomes the model field.
            _tmpType = __vehicleConverter.toGenericId(_tmp_1)
            val _tmpModel: GenericId?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModel)
            }
            _tmpModel = __vehicleConverter.toGenericId(_tmp_2)
            val _tmpModelYear: Long?
            if (_cursor.isNull(_cursorIndexOfModelYear)) {
              _tmpModelYear = null
            } else {
              _tmpModelYear = _cursor.getLong(_cursorIndexOfModelYear)
            }
            val _tmpMedia: List<Media>?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMedia)
            }
            _tmpMedia = __vehicleConverter.toListMedia(_tmp_3)
            val _tmpManufactureYear: Long?
            if (_cursor.isNull(_cursorIndexOfManufactureYear)) {
              _tmpManufactureYear = null
            } else {
              _tmpManufactureYear = _cursor.getLong(_cursorIndexOfManufactureYear)
            }
            val _tmpVersion: GenericId?
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVersion)
            }
            _tmpVersion = __vehicleConverter.toGenericId(_tmp_4)
            val _tmpColor: GenericId?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfColor)
            }
            _tmpColor = __vehicleConverter.toGenericId(_tmp_5)
            val _tmpFuel: GenericId?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfFuel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFuel)
            }
            _tmpFuel = __vehicleConverter.toGenericId(_tmp_6)
            val _tmpTransmission: GenericId?
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfTransmission)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTransmission)
            }
            _tmpTransmission = __vehicleConverter.toGenericId(_tmp_7)
            val _tmpDoors: GenericId?
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfDoors)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDoors)
            }
            _tmpDoors = __vehicleConverter.toGenericId(_tmp_8)
            val _tmpStyle: GenericId?
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStyle)
            }
            _tmpStyle = __vehicleConverter.toGenericId(_tmp_9)
            val _tmpCylinderCapacity: GenericId?
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfCylinderCapacity)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCylinderCapacity)
            }
            _tmpCylinderCapacity = __vehicleConverter.toGenericId(_tmp_10)
            val _tmpMileage: Int?
            if (_cursor.isNull(_cursorIndexOfMileage)) {
              _tmpMileage = null
            } else {
              _tmpMileage = _cursor.getInt(_cursorIndexOfMileage)
            }
            val _tmpPlate: String?
            if (_cursor.isNull(_cursorIndexOfPlate)) {
              _tmpPlate = null
            } else {
              _tmpPlate = _cursor.getString(_cursorIndexOfPlate)
            }
            val _tmpOptional: List<GenericId>?
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfOptional)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfOptional)
            }
            _tmpOptional = __vehicleConverter.toListGeneric(_tmp_11)
            val _tmpObservation: String?
            if (_cursor.isNull(_cursorIndexOfObservation)) {
              _tmpObservation = null
            } else {
              _tmpObservation = _cursor.getString(_cursorIndexOfObservation)
            }
            val _tmpCharacteristics: List<GenericId>?
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfCharacteristics)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCharacteristics)
            }
            _tmpCharacteristics = __vehicleConverter.toListGeneric(_tmp_12)
            val _tmpPurchasePrice: String?
            if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
              _tmpPurchasePrice = null
            } else {
              _tmpPurchasePrice = _cursor.getString(_cursorIndexOfPurchasePrice)
            }
            val _tmpPrice: Float?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              // price is read as a float, matching the Float field that was widened to double on
              // write.
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice)
            }
            val _tmpPriceType: GenericId?
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPriceType)
            }
            _tmpPriceType = __vehicleConverter.toGenericId(_tmp_13)
            val _tmpDuplicated: Boolean?
            val _tmp_14: Int?
            if (_cursor.isNull(_cursorIndexOfDuplicated)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfDuplicated)
            }
            _tmpDuplicated = _tmp_14?.let { it != 0 }
            val _tmpLimitedLead: Int?
            if (_cursor.isNull(_cursorIndexOfLimitedLead)) {
              _tmpLimitedLead = null
            } else {
              _tmpLimitedLead = _cursor.getInt(_cursorIndexOfLimitedLead)
            }
            val _tmpReplicate: Boolean?
            val _tmp_15: Int?
            if (_cursor.isNull(_cursorIndexOfReplicate)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfReplicate)
            }
            _tmpReplicate = _tmp_15?.let { it != 0 }
            val _tmpEvaluateID: Long?
            if (_cursor.isNull(_cursorIndexOfEvaluateID)) {
              _tmpEvaluateID = null
            } else {
              _tmpEvaluateID = _cursor.getLong(_cursorIndexOfEvaluateID)
            }
            val _tmpChannels: List<Channel>?
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfChannels)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfChannels)
            }
            _tmpChannels = __vehicleConverter.toListChannel(_tmp_16)
            val _tmpCondition: GenericId?
            val _tmp_17: String?
            if (_cursor.isNull(_cursorIndexOfCondition)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfCondition)
            }
            _tmpCondition = __vehicleConverter.toGenericId(_tmp_17)
            val _tmpRegisterOrigin: GenericId?
            val _tmp_18: String?
            if (_cursor.isNull(_cursorIndexOfRegisterOrigin)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfRegisterOrigin)
            }
            _tmpRegisterOrigin = __vehicleConverter.toGenericId(_tmp_18)
            val _tmpStatus: GenericId?
            val _tmp_19: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_19 = null
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfStatus)
            }
            _tmpStatus = __vehicleConverter.toGenericId(_tmp_19)
            val _tmpPhotosUpdate: Boolean
            val _tmp_20: Int
            _tmp_20 = _cursor.getInt(_cursorIndexOfPhotosUpdate)
            // No NULL check is made for this column because the write side always stores 1 or 0.
            _tmpPhotosUpdate = _tmp_20 != 0
            val _tmpPhotos: List<Photo>?
            val _tmp_21: String?
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_21 = null
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfPhotos)
            }
            _tmpPhotos = __vehicleConverter.toListPhoto(_tmp_21)
            val _tmpCatalogOptionalByVersion: Boolean?
            val _tmp_22: Int?
            if (_cursor.isNull(_cursorIndexOfCatalogOptionalByVersion)) {
              _tmp_22 = null
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfCatalogOptionalByVersion)
            }
            _tmpCatalogOptionalByVersion = _tmp_22?.let { it != 0 }
            val _tmpChassis: String?
            if (_cursor.isNull(_cursorIndexOfChassis)) {
              _tmpChassis = null
            } else {
              _tmpChassis = _cursor.getString(_cursorIndexOfChassis)
            }
            // A brand is rebuilt unless all four brand columns are NULL. If only some are set, the
            // missing parts become null, but brand_id is read with getLong, which Android cursors
            // return as 0 for NULL. For example, description "X" with a NULL brand_id yields
            // Brand(0, "X", ...).
            val _tmpBrand: Brand?
            if (_cursor.isNull(_cursorIndexOfBrandId) && _cursor.isNull(_cursorIndexOfBrandDescription)
                && _cursor.isNull(_cursorIndexOfBrandLogo) && _cursor.isNull(_cursorIndexOfBrandImageDrawable)) {
              _tmpBrand = null
            } else {
              _tmpBrand = Brand(
                _cursor.getLong(_cursorIndexOfBrandId),
                if (_cursor.isNull(_cursorIndexOfBrandDescription)) null else _cursor.getString(_cursorIndexOfBrandDescription),
                if (_cursor.isNull(_cursorIndexOfBrandLogo)) null else _cursor.getString(_cursorIndexOfBrandLogo),
                if (_cursor.isNull(_cursorIndexOfBrandImageDrawable)) null else _cursor.getInt(_cursorIndexOfBrandImageDrawable)
                )
            }
            // Duplicate follows the same rule as brand: it is null only when both columns are
            // NULL. If only duplicate_priceType is set, getFloat on the NULL price column gives
            // 0.0f.
            val _tmpDuplicate: Duplicate?
            if (_cursor.isNull(_cursorIndexOfDuplicatePrice) && _cursor.isNull(_cursorIndexOfDuplicatePriceType)) {
              _tmpDuplicate = null
            } else {
              val _tmpPrice_1: Float
              _tmpPrice_1 = _cursor.getFloat(_cursorIndexOfDuplicatePrice)
              val _tmpPriceType_1: GenericId?
              val _tmp_23: String?
              if (_cursor.isNull(_cursorIndexOfDuplicatePriceType)) {
                _tmp_23 = null
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfDuplicatePriceType)
              }
              _tmpPriceType_1 = __vehicleConverter.toGenericId(_tmp_23)
              _tmpDuplicate = Duplicate(_tmpPrice_1, _tmpPriceType_1)
            }
            // Videos is built only when the column is non-null, so the inner null branch and the
            // non-null assertion below always take the non-null path. The converter then turns the
            // stored text back into a Youtube value.
            val _tmpVideos: Videos?
            if (!_cursor.isNull(_cursorIndexOfVideosYoutube)) {
              val _tmpYoutube: Youtube?
              val _tmp_24: String?
              if (_cursor.isNull(_cursorIndexOfVideosYoutube)) {
                _tmp_24 = null
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfVideosYoutube)
              }
              _tmpYoutube = __vehicleConverter.stringToYoutube(_tmp_24!!)
              _tmpVideos = Videos(_tmpYoutube)
            } else {
              _tmpVideos = null
            }
            // Quality is null only when all four of its columns are NULL. Otherwise percent and
            // the two flags are read with getLong and getInt, which treat a NULL column as 0, so 0
            // gives false for each flag.
            val _tmpQuality: Quality?
            if (_cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfCriteria)
                && _cursor.isNull(_cursorIndexOfHasOptional) && _cursor.isNull(_cursorIndexOfHasMarketLimitPrice)) {
              _tmpQuality = null
            } else {
              val _tmpPercent: Long
              _tmpPercent = _cursor.getLong(_cursorIndexOfPercent)
              val _tmpCriteria: List<Long>?
              val _tmp_25: String?
              if (_cursor.isNull(_cursorIndexOfCriteria)) {
                _tmp_25 = null
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfCriteria)
              }
              _tmpCriteria = __vehicleConverter.toListLong(_tmp_25)
              val _tmpHasOptional: Boolean
              val _tmp_26: Int
              _tmp_26 = _cursor.getInt(_cursorIndexOfHasOptional)
              _tmpHasOptional = _tmp_26 != 0
              val _tmpHasMarketLimitPrice: Boolean
              val _tmp_27: Int
              _tmp_27 = _cursor.getInt(_cursorIndexOfHasMarketLimitPrice)
              _tmpHasMarketLimitPrice = _tmp_27 != 0
              _tmpQuality = Quality(_tmpPercent, _tmpCriteria!!, _tmpHasOptional,
                  _tmpHasMarketLimitPrice)
            }
            // SuggestionPrice is null only when both of its text columns are NULL. If just one is
            // set, the other field is null inside the rebuilt object.
            val _tmpSuggestionPrice: SuggestionPrice?
            if (_cursor.isNull(_cursorIndexOfPurchasePrice_1) && _cursor.isNull(_cursorIndexOfSpPrice)) {
              _tmpSuggestionPrice = null
            } else {
              val _tmpPurchasePrice_1: String?
              if (_cursor.isNull(_cursorIndexOfPurchasePrice_1)) {
                _tmpPurchasePrice_1 = null
              } else {
                _tmpPurchasePrice_1 = _cursor.getString(_cursorIndexOfPurchasePrice_1)
              }
              val _tmpSpPrice: String?
              if (_cursor.isNull(_cursorIndexOfSpPrice)) {
                _tmpSpPrice = null
              } else {
                _tmpSpPrice = _cursor.getString(_cursorIndexOfSpPrice)
              }
              _tmpSuggestionPrice = SuggestionPrice(_tmpPurchasePrice_1, _tmpSpPrice)
            }
            // The constructor takes its arguments by position, and their order is not the column
            // order. brand comes right after type, duplicate after replicate, videos and quality
            // after photos, and chassis last. Reordering VehicleModel's parameters needs the same
            // change here and in the other read method.
            _result =
                VehicleModel(_tmpDraftID,_tmpId,_tmpHashId,_tmpStockId,_tmpArmoured,_tmpType,_tmpBrand,_tmpModel,_tmpModelYear,_tmpMedia,_tmpManufactureYear,_tmpVersion,_tmpColor,_tmpFuel,_tmpTransmission,_tmpDoors,_tmpStyle,_tmpCylinderCapacity,_tmpMileage,_tmpPlate,_tmpOptional,_tmpObservation,_tmpCharacteristics,_tmpPurchasePrice,_tmpPrice,_tmpPriceType,_tmpDuplicated,_tmpLimitedLead,_tmpReplicate,_tmpDuplicate,_tmpEvaluateID,_tmpChannels,_tmpCondition,_tmpRegisterOrigin,_tmpStatus,_tmpPhotosUpdate,_tmpPhotos,_tmpVideos,_tmpQuality,_tmpCatalogOptionalByVersion,_tmpSuggestionPrice,_tmpChassis)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed and the query returned to its pool on every path, including
          // mapping errors. The statement cannot be reused after this point.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Same SQL and binding as getVehicleEntityById, but nothing runs yet. The returned LiveData runs
   * FirstVehicleCallable on the statement bound here, and Room runs it again when the vehiclemodel
   * table is invalidated while the LiveData has observers. That callable receives both this DAO
   * and the bound statement.
   */
  public override fun getVehicleEntityByIdLiveData(vehicleId: Long?):
      LiveData<VehicleModel?> {
    val _sql: String = "SELECT * FROM vehiclemodel WHERE id = ? OR draftID = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    if (vehicleId == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindLong(1, vehicleId)
    }
    if (vehicleId == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindLong(2, vehicleId)
    }
    // The table list tells Room which writes should trigger a refresh. Inserts, updates and
    // deletes on vehiclemodel through __db all cause the query to run again.
    return __db.invalidationTracker.createLiveData(arrayOf("vehiclemodel"),
        FirstVehicleCallable(this@VehicleDao_Impl, _statement))
  }

  /**
   * Looks up a vehicle by draftID alone. For example, 42 matches a row with draftID 42 but not a
   * row whose only match is id 42. A null vehicleId binds NULL, matches nothing and returns null.
   * Otherwise this works like getVehicleEntityById.
   */
  public override suspend fun getVehicleEntityByIdLocal(vehicleId: Long?): VehicleModel? {
    val _sql: String = "SELECT * FROM vehiclemodel WHERE draftID = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (vehicleId == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindLong(1, vehicleId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<VehicleModel?> {
      public override fun call(): VehicleModel? {
        val _cursor: Cursor = query(__db, _statement, false)
        try {
          // From here on, the column lookup and row mapping are the same as in
          // getVehicleEntityById. A change to how any field is read must be copied into both
          // methods.
          val _cursorIndexOfDraftID: Int = getColumnIndexOrThrow(_cursor, "draftID")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfHashId: Int = getColumnIndexOrThrow(_cursor, "hashId")
          val _cursorIndexOfStockId: Int = getColumnIndexOrThrow(_cursor, "stockId")
          val _cursorIndexOfArmoured: Int = getColumnIndexOrThrow(_cursor, "armoured")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfModel: Int = getColumnIndexOrThrow(_cursor, "model")
          val _cursorIndexOfModelYear: Int = getColumnIndexOrThrow(_cursor, "modelYear")
          val _cursorIndexOfMedia: Int = getColumnIndexOrThrow(_cursor, "media")
          val _cursorIndexOfManufactureYear: Int = getColumnIndexOrThrow(_cursor, "manufactureYear")
          val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
          val _cursorIndexOfColor: Int = getColumnIndexOrThrow(_cursor, "color")
          val _cursorIndexOfFuel: Int = getColumnIndexOrThrow(_cursor, "fuel")
          val _cursorIndexOfTransmission: Int = getColumnIndexOrThrow(_cursor, "transmission")
          val _cursorIndexOfDoors: Int = getColumnIndexOrThrow(_cursor, "doors")
          val _cursorIndexOfStyle: Int = getColumnIndexOrThrow(_cursor, "style")
          val _cursorIndexOfCylinderCapacity: Int = getColumnIndexOrThrow(_cursor,
              "cylinderCapacity")
          val _cursorIndexOfMileage: Int = getColumnIndexOrThrow(_cursor, "mileage")
          val _cursorIndexOfPlate: Int = getColumnIndexOrThrow(_cursor, "plate")
          val _cursorIndexOfOptional: Int = getColumnIndexOrThrow(_cursor, "optional")
          val _cursorIndexOfObservation: Int = getColumnIndexOrThrow(_cursor, "observation")
          val _cursorIndexOfCharacteristics: Int = getColumnIndexOrThrow(_cursor,
              "characteristics")
          val _cursorIndexOfPurchasePrice: Int = getColumnIndexOrThrow(_cursor, "purchasePrice")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfPriceType: Int = getColumnIndexOrThrow(_cursor, "priceType")
          val _cursorIndexOfDuplicated: Int = getColumnIndexOrThrow(_cursor, "duplicated")
          val _cursorIndexOfLimitedLead: Int = getColumnIndexOrThrow(_cursor, "limitedLead")
          val _cursorIndexOfReplicate: Int = getColumnIndexOrThrow(_cursor, "replicate")
          val _cursorIndexOfEvaluateID: Int = getColumnIndexOrThrow(_cursor, "evaluateID")
          val _cursorIndexOfChannels: Int = getColumnIndexOrThrow(_cursor, "channels")
          val _cursorIndexOfCondition: Int = getColumnIndexOrThrow(_cursor, "condition")
          val _cursorIndexOfRegisterOrigin: Int = getColumnIndexOrThrow(_cursor, "registerOrigin")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfPhotosUpdate: Int = getColumnIndexOrThrow(_cursor, "photosUpdate")
          val _cursorIndexOfPhotos: Int = getColumnIndexOrThrow(_cursor, "photos")
          val _cursorIndexOfCatalogOptionalByVersion: Int = getColumnIndexOrThrow(_cursor,
              "catalogOptionalByVersion")
          val _cursorIndexOfChassis: Int = getColumnIndexOrThrow(_cursor, "chassis")
          val _cursorIndexOfBrandId: Int = getColumnIndexOrThrow(_cursor, "brand_id")
          val _cursorIndexOfBrandDescription: Int = getColumnIndexOrThrow(_cursor,
              "brand_description")
          val _cursorIndexOfBrandLogo: Int = getColumnIndexOrThrow(_cursor, "brand_logo")
          val _cursorIndexOfBrandImageDrawable: Int = getColumnIndexOrThrow(_cursor,
              "brand_imageDrawable")
          val _cursorIndexOfDuplicatePrice: Int = getColumnIndexOrThrow(_cursor, "duplicate_price")
          val _cursorIndexOfDuplicatePriceType: Int = getColumnIndexOrThrow(_cursor,
              "duplicate_priceType")
          val _cursorIndexOfVideosYoutube: Int = getColumnIndexOrThrow(_cursor, "videos_youtube")
          val _cursorIndexOfPercent: Int = getColumnIndexOrThrow(_cursor, "percent")
          val _cursorIndexOfCriteria: Int = getColumnIndexOrThrow(_cursor, "criteria")
          val _cursorIndexOfHasOptional: Int = getColumnIndexOrThrow(_cursor, "hasOptional")
          val _cursorIndexOfHasMarketLimitPrice: Int = getColumnIndexOrThrow(_cursor,
              "hasMarketLimitPrice")
          val _cursorIndexOfPurchasePrice_1: Int = getColumnIndexOrThrow(_cursor, "sp_purchasePrice")
          val _cursorIndexOfSpPrice: Int = getColumnIndexOrThrow(_cursor, "sp_spPrice")
          // As in the other read method, only the first matching row is mapped, and _result stays
          // null when no row is found.
          val _result: VehicleModel?
          if (_cursor.moveToFirst()) {
            val _tmpDraftID: Long?
            if (_cursor.isNull(_cursorIndexOfDraftID)) {
              _tmpDraftID = null
            } else {
              _tmpDraftID = _cursor.getLong(_cursorIndexOfDraftID)
            }
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpHashId: String?
            if (_cursor.isNull(_cursorIndexOfHashId)) {
              _tmpHashId = null
            } else {
              _tmpHashId = _cursor.getString(_cursorIndexOfHashId)
            }
            val _tmpStockId: Long?
            if (_cursor.isNull(_cursorIndexOfStockId)) {
              _tmpStockId = null
            } else {
              _tmpStockId = _cursor.getLong(_cursorIndexOfStockId)
            }
            val _tmpArmoured: Boolean?
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfArmoured)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfArmoured)
            }
            _tmpArmoured = _tmp?.let { it != 0 }
            val _tmpType: GenericId?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType)
            }
            _tmpType = __vehicleConverter.toGenericId(_tmp_1)
            val _tmpModel: GenericId?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModel)
            }
            _tmpModel = __vehicleConverter.toGenericId(_tmp_2)
            val _tmpModelYear: Long?
            if (_cursor.isNull(_cursorIndexOfModelYear)) {
              _tmpModelYear = null
            } else {
              _tmpModelYear = _cursor.getLong(_cursorIndexOfModelYear)
            }
            val _tmpMedia: List<Media>?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMedia)
            }
            _tmpMedia = __vehicleConverter.toListMedia(_tmp_3)
            val _tmpManufactureYear: Long?
            if (_cursor.isNull(_cursorIndexOfManufactureYear)) {
              _tmpManufactureYear = null
            } else {
              _tmpManufactureYear = _cursor.getLong(_cursorIndexOfManufactureYear)
            }
            val _tmpVersion: GenericId?
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVersion)
            }
            _tmpVersion = __vehicleConverter.toGenericId(_tmp_4)
            val _tmpColor: GenericId?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfColor)
            }
            _tmpColor = __vehicleConverter.toGenericId(_tmp_5)
            val _tmpFuel: GenericId?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfFuel)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFuel)
            }
            _tmpFuel = __vehicleConverter.toGenericId(_tmp_6)
            val _tmpTransmission: GenericId?
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfTransmission)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTransmission)
            }
            _tmpTransmission = __vehicleConverter.toGenericId(_tmp_7)
            val _tmpDoors: GenericId?
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfDoors)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDoors)
            }
            _tmpDoors = __vehicleConverter.toGenericId(_tmp_8)
            val _tmpStyle: GenericId?
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStyle)
            }
            _tmpStyle = __vehicleConverter.toGenericId(_tmp_9)
            val _tmpCylinderCapacity: GenericId?
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfCylinderCapacity)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCylinderCapacity)
            }
            _tmpCylinderCapacity = __vehicleConverter.toGenericId(_tmp_10)
            val _tmpMileage: Int?
            if (_cursor.isNull(_cursorIndexOfMileage)) {
              _tmpMileage = null
            } else {
              _tmpMileage = _cursor.getInt(_cursorIndexOfMileage)
            }
            val _tmpPlate: String?
            if (_cursor.isNull(_cursorIndexOfPlate)) {
              _tmpPlate = null
            } else {
              _tmpPlate = _cursor.getString(_cursorIndexOfPlate)
            }
            val _tmpOptional: List<GenericId>?
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfOptional)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfOptional)
            }
            _tmpOptional = __vehicleConverter.toListGeneric(_tmp_11)
            val _tmpObservation: String?
            if (_cursor.isNull(_cursorIndexOfObservation)) {
              _tmpObservation = null
            } else {
              _tmpObservation = _cursor.getString(_cursorIndexOfObservation)
            }
            val _tmpCharacteristics: List<GenericId>?
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfCharacteristics)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCharacteristics)
            }
            _tmpCharacteristics = __vehicleConverter.toListGeneric(_tmp_12)
            val _tmpPurchasePrice: String?
            if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
              _tmpPurchasePrice = null
            } else {
              _tmpPurchasePrice = _cursor.getString(_cursorIndexOfPurchasePrice)
            }
            val _tmpPrice: Float?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice)
            }
            val _tmpPriceType: GenericId?
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfPriceType)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPriceType)
            }
            _tmpPriceType = __vehicleConverter.toGenericId(_tmp_13)
            val _tmpDuplicated: Boolean?
            val _tmp_14: Int?
            if (_cursor.isNull(_cursorIndexOfDuplicated)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfDuplicated)
            }
            _tmpDuplicated = _tmp_14?.let { it != 0 }
            val _tmpLimitedLead: Int?
            if (_cursor.isNull(_cursorIndexOfLimitedLead)) {
              _tmpLimitedLead = null
            } else {
              _tmpLimitedLead = _cursor.getInt(_cursorIndexOfLimitedLead)
            }
            val _tmpReplicate: Boolean?
            val _tmp_15: Int?
            if (_cursor.isNull(_cursorIndexOfReplicate)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfReplicate)
            }
            _tmpReplicate = _tmp_15?.let { it != 0 }
            val _tmpEvaluateID: Long?
            if (_cursor.isNull(_cursorIndexOfEvaluateID)) {
              _tmpEvaluateID = null
            } else {
              _tmpEvaluateID = _cursor.getLong(_cursorIndexOfEvaluateID)
            }
            val _tmpChannels: List<Channel>?
            val _tmp_16: String?
            if (_cursor.isNull(_cursorIndexOfChannels)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfChannels)
            }
            _tmpChannels = __vehicleConverter.toListChannel(_tmp_16)
            val _tmpCondition: GenericId?
            val _tmp_17: String?
            if (_cursor.isNull(_cursorIndexOfCondition)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfCondition)
            }
            _tmpCondition = __vehicleConverter.toGenericId(_tmp_17)
            val _tmpRegisterOrigin: GenericId?
            val _tmp_18: String?
            if (_cursor.isNull(_cursorIndexOfRegisterOrigin)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfRegisterOrigin)
            }
            _tmpRegisterOrigin = __vehicleConverter.toGenericId(_tmp_18)
            val _tmpStatus: GenericId?
            val _tmp_19: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_19 = null
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfStatus)
            }
            _tmpStatus = __vehicleConverter.toGenericId(_tmp_19)
            val _tmpPhotosUpdate: Boolean
            val _tmp_20: Int
            _tmp_20 = _cursor.getInt(_cursorIndexOfPhotosUpdate)
            _tmpPhotosUpdate = _tmp_20 != 0
            val _tmpPhotos: List<Photo>?
            val _tmp_21: String?
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_21 = null
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfPhotos)
            }
            _tmpPhotos = __vehicleConverter.toListPhoto(_tmp_21)
            val _tmpCatalogOptionalByVersion: Boolean?
            val _tmp_22: Int?
            if (_cursor.isNull(_cursorIndexOfCatalogOptionalByVersion)) {
              _tmp_22 = null
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfCatalogOptionalByVersion)
            }
            _tmpCatalogOptionalByVersion = _tmp_22?.let { it != 0 }
            val _tmpChassis: String?
            if (_cursor.isNull(_cursorIndexOfChassis)) {
              _tmpChassis = null
            } else {
              _tmpChassis = _cursor.getString(_cursorIndexOfChassis)
            }
            val _tmpBrand: Brand?
            if (_cursor.isNull(_cursorIndexOfBrandId) && _cursor.isNull(_cursorIndexOfBrandDescription)
                && _cursor.isNull(_cursorIndexOfBrandLogo) && _cursor.isNull(_cursorIndexOfBrandImageDrawable)) {
              _tmpBrand = null
            } else {
              _tmpBrand = Brand(
                _cursor.getLong(_cursorIndexOfBrandId),
                if (_cursor.isNull(_cursorIndexOfBrandDescription)) null else _cursor.getString(_cursorIndexOfBrandDescription),
                if (_cursor.isNull(_cursorIndexOfBrandLogo)) null else _cursor.getString(_cursorIndexOfBrandLogo),
                if (_cursor.isNull(_cursorIndexOfBrandImageDrawable)) null else _cursor.getInt(_cursorIndexOfBrandImageDrawable)
                )
            }
            val _tmpDuplicate: Duplicate?
            if (_cursor.isNull(_cursorIndexOfDuplicatePrice) && _cursor.isNull(_cursorIndexOfDuplicatePriceType)) {
              _tmpDuplicate = null
            } else {
              val _tmpPrice_1: Float
              _tmpPrice_1 = _cursor.getFloat(_cursorIndexOfDuplicatePrice)
              val _tmpPriceType_1: GenericId?
              val _tmp_23: String?
              if (_cursor.isNull(_cursorIndexOfDuplicatePriceType)) {
                _tmp_23 = null
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfDuplicatePriceType)
              }
              _tmpPriceType_1 = __vehicleConverter.toGenericId(_tmp_23)
              _tmpDuplicate = Duplicate(_tmpPrice_1, _tmpPriceType_1)
            }
            val _tmpVideos: Videos?
            if (!_cursor.isNull(_cursorIndexOfVideosYoutube)) {
              val _tmpYoutube: Youtube?
              val _tmp_24: String?
              if (_cursor.isNull(_cursorIndexOfVideosYoutube)) {
                _tmp_24 = null
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfVideosYoutube)
              }
              _tmpYoutube = __vehicleConverter.stringToYoutube(_tmp_24!!)
              _tmpVideos = Videos(_tmpYoutube)
            } else {
              _tmpVideos = null
            }
            val _tmpQuality: Quality?
            if (_cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfCriteria)
                && _cursor.isNull(_cursorIndexOfHasOptional) && _cursor.isNull(_cursorIndexOfHasMarketLimitPrice)) {
              _tmpQuality = null
            } else {
              val _tmpPercent: Long
              _tmpPercent = _cursor.getLong(_cursorIndexOfPercent)
              val _tmpCriteria: List<Long>?
              val _tmp_25: String?
              if (_cursor.isNull(_cursorIndexOfCriteria)) {
                _tmp_25 = null
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfCriteria)
              }
              _tmpCriteria = __vehicleConverter.toListLong(_tmp_25)
              val _tmpHasOptional: Boolean
              val _tmp_26: Int
              _tmp_26 = _cursor.getInt(_cursorIndexOfHasOptional)
              _tmpHasOptional = _tmp_26 != 0
              val _tmpHasMarketLimitPrice: Boolean
              val _tmp_27: Int
              _tmp_27 = _cursor.getInt(_cursorIndexOfHasMarketLimitPrice)
              _tmpHasMarketLimitPrice = _tmp_27 != 0
              _tmpQuality = Quality(_tmpPercent, _tmpCriteria!!, _tmpHasOptional,
                  _tmpHasMarketLimitPrice)
            }
            val _tmpSuggestionPrice: SuggestionPrice?
            if (_cursor.isNull(_cursorIndexOfPurchasePrice_1) && _cursor.isNull(_cursorIndexOfSpPrice)) {
              _tmpSuggestionPrice = null
            } else {
              val _tmpPurchasePrice_1: String?
              if (_cursor.isNull(_cursorIndexOfPurchasePrice_1)) {
                _tmpPurchasePrice_1 = null
              } else {
                _tmpPurchasePrice_1 = _cursor.getString(_cursorIndexOfPurchasePrice_1)
              }
              val _tmpSpPrice: String?
              if (_cursor.isNull(_cursorIndexOfSpPrice)) {
                _tmpSpPrice = null
              } else {
                _tmpSpPrice = _cursor.getString(_cursorIndexOfSpPrice)
              }
              _tmpSuggestionPrice = SuggestionPrice(_tmpPurchasePrice_1, _tmpSpPrice)
            }
            _result =
                VehicleModel(_tmpDraftID,_tmpId,_tmpHashId,_tmpStockId,_tmpArmoured,_tmpType,_tmpBrand,_tmpModel,_tmpModelYear,_tmpMedia,_tmpManufactureYear,_tmpVersion,_tmpColor,_tmpFuel,_tmpTransmission,_tmpDoors,_tmpStyle,_tmpCylinderCapacity,_tmpMileage,_tmpPlate,_tmpOptional,_tmpObservation,_tmpCharacteristics,_tmpPurchasePrice,_tmpPrice,_tmpPriceType,_tmpDuplicated,_tmpLimitedLead,_tmpReplicate,_tmpDuplicate,_tmpEvaluateID,_tmpChannels,_tmpCondition,_tmpRegisterOrigin,_tmpStatus,_tmpPhotosUpdate,_tmpPhotos,_tmpVideos,_tmpQuality,_tmpCatalogOptionalByVersion,_tmpSuggestionPrice,_tmpChassis)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * LiveData form of getVehicleEntityByIdLocal. It filters by draftID only and refreshes when
   * vehiclemodel changes, through the same FirstVehicleCallable used by the id-or-draftID variant.
   */
  public override fun getVehicleEntityByIdLocalLiveData(vehicleId: Long?):
      LiveData<VehicleModel?> {
    val _sql: String = "SELECT * FROM vehiclemodel WHERE draftID = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (vehicleId == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindLong(1, vehicleId)
    }
    return __db.invalidationTracker.createLiveData(arrayOf("vehiclemodel"),
        FirstVehicleCallable(this@VehicleDao_Impl, _statement))
  }

  /**
   * Inserts the model or, if a conflicting row already exists, updates it, all inside one outer
   * transaction. The inner calls begin their own transactions, which nest inside this one, so
   * nothing is committed until the outer endTransaction. The return value is the new row id after
   * an insert, or else the model's draftID or id chosen by isLocal.
   */
  public override fun insertOrUpdate(vehicleModel: VehicleModel, isLocal: Boolean): Long? {
    __db.beginTransaction()
    try {
      // A real row id means the insert succeeded, and that id is returned unchanged.
      var _result: Long? = insertVehicleEntity(vehicleModel)
      // -1 means the insert was ignored because the row already exists
      if (_result == -1L) {
        // The update finds its row by draftID, whatever isLocal says. When the conflict came from
        // a row with a different draftID, or draftID is null, the update touches no rows.
        updateVehicleEntity(vehicleModel)
        // Example: after an ignored insert with draftID 7 and id 1234, isLocal true returns 7 and
        // false returns 1234. A null draftID with isLocal true returns null.
        _result = if (isLocal) vehicleModel.draftID else vehicleModel.id
      }
      // If the insert or the update throws, this line is never reached. endTransaction then rolls
      // back everything done in this call.
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Runs the blocking insertOrUpdate inside Room's withTransaction. The caller suspends while the
   * block runs on the database's transaction thread, and the result is the same Long? as
   * insertOrUpdate.
   */
  public override suspend fun insertOrUpdateSuspend(vehicleModel: VehicleModel, isLocal: Boolean):
      Long? = __db.withTransaction {
    insertOrUpdate(vehicleModel, isLocal)
  }

  /**
   * Inserts one model in its own transaction and returns the new row id. It returns -1 when OR
   * IGNORE skipped the row because of a conflict. When called from insertOrUpdate, this
   * transaction nests inside the outer one.
   */
  public fun insertVehicleEntity(vehicleModel: VehicleModel): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // insertAndReturnId borrows the insert statement, binds the model, runs it and returns the
      // statement to its holder. The row id it reports comes back unchanged.
      val _result: Long = __insertionAdapterOfVehicleModel.insertAndReturnId(vehicleModel)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Updates the row whose draftID equals the model's draftID, in its own transaction. handle
   * reports how many rows changed, but that count is dropped here, so a model with no matching
   * draftID returns normally after changing nothing.
   */
  public fun updateVehicleEntity(vehicleModel: VehicleModel) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __updateAdapterOfVehicleModel.handle(vehicleModel)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * getRequiredConverters lists the type converters that this DAO expects the database builder to
   * supply. It is empty because VehicleConverter is created directly in the __vehicleConverter
   * field.
   */
  companion object {
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
