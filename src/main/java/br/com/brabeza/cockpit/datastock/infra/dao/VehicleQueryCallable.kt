/*
 * Runs a prepared Room query and turns at most its first row into a VehicleModel, returning null
 * when there is no row. It takes the database and the VehicleConverter from the VehicleDao_Impl it
 * is given and resolves every column index by name before reading. It then reads each column with
 * null checks, turns text columns into objects through the converter and integer flags into
 * booleans. The prefixed column groups become nested Brand, Duplicate, Videos, Quality and
 * SuggestionPrice objects, or null when their columns are empty. The cursor is closed on every
 * path, but the statement is only released when finalize runs.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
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
 * call never releases _statement, so each call re-runs the same statement against _dao's database.
 * The instance can therefore be called repeatedly until finalize releases the statement.
 */
class VehicleQueryCallable(
  val _dao: VehicleDao_Impl,
  val _statement: RoomSQLiteQuery
) : Callable<Any?> {
  /**
   * Declared over Any?, so callers must cast the result to VehicleModel? themselves. Any failure
   * while reading or converting propagates as an exception after the cursor is closed.
   */
  @Throws(Exception::class)
  public override fun call(): Any? {
		val __db: RoomDatabase = _dao.__db
		val _converter: VehicleConverter = _dao.__vehicleConverter
		// Opens a cursor for the statement. Everything after this sits in the try so the finally
		// block closes the cursor even when a lookup or a conversion throws.
		val _cursor: Cursor = query(__db, _statement, false)
		try {
			// Indexes are resolved by name once, before any row is read. getColumnIndexOrThrow
			// throws if a name is absent, so a SELECT lacking any of these columns fails here
			// rather than yielding a partly filled vehicle.
			val _cursorIndexOfDraftId: Int = getColumnIndexOrThrow(_cursor, "draftID")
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
			val _cursorIndexOfCylinderCapacity: Int = getColumnIndexOrThrow(_cursor, "cylinderCapacity")
			val _cursorIndexOfMileage: Int = getColumnIndexOrThrow(_cursor, "mileage")
			val _cursorIndexOfPlate: Int = getColumnIndexOrThrow(_cursor, "plate")
			val _cursorIndexOfOptional: Int = getColumnIndexOrThrow(_cursor, "optional")
			val _cursorIndexOfObservation: Int = getColumnIndexOrThrow(_cursor, "observation")
			val _cursorIndexOfCharacteristics: Int = getColumnIndexOrThrow(_cursor, "characteristics")
			val _cursorIndexOfPurchasePrice: Int = getColumnIndexOrThrow(_cursor, "purchasePrice")
			val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
			val _cursorIndexOfPriceType: Int = getColumnIndexOrThrow(_cursor, "priceType")
			val _cursorIndexOfDuplicated: Int = getColumnIndexOrThrow(_cursor, "duplicated")
			val _cursorIndexOfLimitedLead: Int = getColumnIndexOrThrow(_cursor, "limitedLead")
			val _cursorIndexOfReplicate: Int = getColumnIndexOrThrow(_cursor, "replicate")
			val _cursorIndexOfEvaluateId: Int = getColumnIndexOrThrow(_cursor, "evaluateID")
			val _cursorIndexOfChannels: Int = getColumnIndexOrThrow(_cursor, "channels")
			val _cursorIndexOfCondition: Int = getColumnIndexOrThrow(_cursor, "condition")
			val _cursorIndexOfRegisterOrigin: Int = getColumnIndexOrThrow(_cursor, "registerOrigin")
			val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
			val _cursorIndexOfPhotosUpdate: Int = getColumnIndexOrThrow(_cursor, "photosUpdate")
			val _cursorIndexOfPhotos: Int = getColumnIndexOrThrow(_cursor, "photos")
			val _cursorIndexOfCatalogOptionalByVersion: Int = getColumnIndexOrThrow(_cursor, "catalogOptionalByVersion")
			val _cursorIndexOfChassis: Int = getColumnIndexOrThrow(_cursor, "chassis")
			// The nested objects' columns carry the prefixes brand_, duplicate_, videos_ and sp_.
			// These keep them apart from the vehicle's own id, price, priceType and purchasePrice
			// columns. percent, criteria, hasOptional and hasMarketLimitPrice form the unprefixed
			// Quality group.
			val _cursorIndexOfId_1: Int = getColumnIndexOrThrow(_cursor, "brand_id")
			val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "brand_description")
			val _cursorIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "brand_logo")
			val _cursorIndexOfImageDrawable: Int = getColumnIndexOrThrow(_cursor, "brand_imageDrawable")
			val _cursorIndexOfPrice_1: Int = getColumnIndexOrThrow(_cursor, "duplicate_price")
			val _cursorIndexOfPriceType_1: Int = getColumnIndexOrThrow(_cursor, "duplicate_priceType")
			val _cursorIndexOfYoutube: Int = getColumnIndexOrThrow(_cursor, "videos_youtube")
			val _cursorIndexOfPercent: Int = getColumnIndexOrThrow(_cursor, "percent")
			val _cursorIndexOfCriteria: Int = getColumnIndexOrThrow(_cursor, "criteria")
			val _cursorIndexOfHasOptional: Int = getColumnIndexOrThrow(_cursor, "hasOptional")
			val _cursorIndexOfHasMarketLimitPrice: Int = getColumnIndexOrThrow(_cursor, "hasMarketLimitPrice")
			val _cursorIndexOfPurchasePrice_1: Int = getColumnIndexOrThrow(_cursor, "sp_purchasePrice")
			val _cursorIndexOfSpPrice: Int = getColumnIndexOrThrow(_cursor, "sp_spPrice")
			// Only the first row is mapped; moveToFirst returning false means an empty result, and
			// any rows after the first are ignored.
			val _result: VehicleModel?
			if (_cursor.moveToFirst()) {
				// Each nullable column is checked with isNull before reading, because getLong,
				// getInt and getFloat return primitives and cannot express NULL. A NULL draftID
				// therefore becomes null instead of a number.
				val _tmpDraftId: Long?
				if (_cursor.isNull(_cursorIndexOfDraftId)) {
					_tmpDraftId = null
				} else {
					_tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId)
				}
				// id maps to a non-null field, so it is read directly without an isNull check.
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
				// SQLite has no boolean type, so flags are stored as integers. NULL stays null, 0
				// becomes false and any other value, for example 1 or 2, becomes true.
				val _tmpArmoured: Boolean?
				val _tmp: Int?
				if (_cursor.isNull(_cursorIndexOfArmoured)) {
					_tmp = null
				} else {
					_tmp = _cursor.getInt(_cursorIndexOfArmoured)
				}
				_tmpArmoured = if (_tmp == null) {
					null
				} else {
					_tmp != 0
				}
				// Object-valued columns are stored as text and rebuilt by VehicleConverter. The
				// possibly null string goes straight to toGenericId, so what a NULL column turns
				// into is decided by the converter.
				val _tmpType: GenericId?
				val _tmp_1: String?
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmp_1 = null
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfType)
				}
				_tmpType = _converter.toGenericId(_tmp_1)
				val _tmpModel: GenericId?
				val _tmp_2: String?
				if (_cursor.isNull(_cursorIndexOfModel)) {
					_tmp_2 = null
				} else {
					_tmp_2 = _cursor.getString(_cursorIndexOfModel)
				}
				_tmpModel = _converter.toGenericId(_tmp_2)
				val _tmpModelYear: Long?
				if (_cursor.isNull(_cursorIndexOfModelYear)) {
					_tmpModelYear = null
				} else {
					_tmpModelYear = _cursor.getLong(_cursorIndexOfModelYear)
				}
				// The media list is one text column, decoded as a whole by toListMedia rather than
				// read from a separate table.
				val _tmpMedia: List<Media>?
				val _tmp_3: String?
				if (_cursor.isNull(_cursorIndexOfMedia)) {
					_tmp_3 = null
				} else {
					_tmp_3 = _cursor.getString(_cursorIndexOfMedia)
				}
				_tmpMedia = _converter.toListMedia(_tmp_3)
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
				_tmpVersion = _converter.toGenericId(_tmp_4)
				val _tmpColor: GenericId?
				val _tmp_5: String?
				if (_cursor.isNull(_cursorIndexOfColor)) {
					_tmp_5 = null
				} else {
					_tmp_5 = _cursor.getString(_cursorIndexOfColor)
				}
				_tmpColor = _converter.toGenericId(_tmp_5)
				val _tmpFuel: GenericId?
				val _tmp_6: String?
				if (_cursor.isNull(_cursorIndexOfFuel)) {
					_tmp_6 = null
				} else {
					_tmp_6 = _cursor.getString(_cursorIndexOfFuel)
				}
				_tmpFuel = _converter.toGenericId(_tmp_6)
				val _tmpTransmission: GenericId?
				val _tmp_7: String?
				if (_cursor.isNull(_cursorIndexOfTransmission)) {
					_tmp_7 = null
				} else {
					_tmp_7 = _cursor.getString(_cursorIndexOfTransmission)
				}
				_tmpTransmission = _converter.toGenericId(_tmp_7)
				val _tmpDoors: GenericId?
				val _tmp_8: String?
				if (_cursor.isNull(_cursorIndexOfDoors)) {
					_tmp_8 = null
				} else {
					_tmp_8 = _cursor.getString(_cursorIndexOfDoors)
				}
				_tmpDoors = _converter.toGenericId(_tmp_8)
				val _tmpStyle: GenericId?
				val _tmp_9: String?
				if (_cursor.isNull(_cursorIndexOfStyle)) {
					_tmp_9 = null
				} else {
					_tmp_9 = _cursor.getString(_cursorIndexOfStyle)
				}
				_tmpStyle = _converter.toGenericId(_tmp_9)
				val _tmpCylinderCapacity: GenericId?
				val _tmp_10: String?
				if (_cursor.isNull(_cursorIndexOfCylinderCapacity)) {
					_tmp_10 = null
				} else {
					_tmp_10 = _cursor.getString(_cursorIndexOfCylinderCapacity)
				}
				_tmpCylinderCapacity = _converter.toGenericId(_tmp_10)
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
				// optional and characteristics are both lists of GenericId held in one text column
				// each, decoded with toListGeneric.
				val _tmpOptional: List<GenericId>?
				val _tmp_11: String?
				if (_cursor.isNull(_cursorIndexOfOptional)) {
					_tmp_11 = null
				} else {
					_tmp_11 = _cursor.getString(_cursorIndexOfOptional)
				}
				_tmpOptional = _converter.toListGeneric(_tmp_11)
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
				_tmpCharacteristics = _converter.toListGeneric(_tmp_12)
				// purchasePrice is kept as text, exactly as stored, while price below is read as a
				// number.
				val _tmpPurchasePrice: String?
				if (_cursor.isNull(_cursorIndexOfPurchasePrice)) {
					_tmpPurchasePrice = null
				} else {
					_tmpPurchasePrice = _cursor.getString(_cursorIndexOfPurchasePrice)
				}
				// price is read with getFloat, so it carries Float precision. For example, a
				// stored 1234567.89 comes back as about 1234567.9.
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
				_tmpPriceType = _converter.toGenericId(_tmp_13)
				val _tmpDuplicated: Boolean?
				val _tmp_14: Int?
				if (_cursor.isNull(_cursorIndexOfDuplicated)) {
					_tmp_14 = null
				} else {
					_tmp_14 = _cursor.getInt(_cursorIndexOfDuplicated)
				}
				_tmpDuplicated = if (_tmp_14 == null) {
					null
				} else {
					_tmp_14 != 0
				}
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
				_tmpReplicate = if (_tmp_15 == null) {
					null
				} else {
					_tmp_15 != 0
				}
				val _tmpEvaluateId: Long?
				if (_cursor.isNull(_cursorIndexOfEvaluateId)) {
					_tmpEvaluateId = null
				} else {
					_tmpEvaluateId = _cursor.getLong(_cursorIndexOfEvaluateId)
				}
				// Channels use their own converter method, toListChannel, so their stored text
				// format is separate from the GenericId lists.
				val _tmpChannels: List<Channel>?
				val _tmp_16: String?
				if (_cursor.isNull(_cursorIndexOfChannels)) {
					_tmp_16 = null
				} else {
					_tmp_16 = _cursor.getString(_cursorIndexOfChannels)
				}
				_tmpChannels = _converter.toListChannel(_tmp_16)
				val _tmpCondition: GenericId?
				val _tmp_17: String?
				if (_cursor.isNull(_cursorIndexOfCondition)) {
					_tmp_17 = null
				} else {
					_tmp_17 = _cursor.getString(_cursorIndexOfCondition)
				}
				_tmpCondition = _converter.toGenericId(_tmp_17)
				val _tmpRegisterOrigin: GenericId?
				val _tmp_18: String?
				if (_cursor.isNull(_cursorIndexOfRegisterOrigin)) {
					_tmp_18 = null
				} else {
					_tmp_18 = _cursor.getString(_cursorIndexOfRegisterOrigin)
				}
				_tmpRegisterOrigin = _converter.toGenericId(_tmp_18)
				val _tmpStatus: GenericId?
				val _tmp_19: String?
				if (_cursor.isNull(_cursorIndexOfStatus)) {
					_tmp_19 = null
				} else {
					_tmp_19 = _cursor.getString(_cursorIndexOfStatus)
				}
				_tmpStatus = _converter.toGenericId(_tmp_19)
				// photosUpdate maps to a non-null Boolean, so it is read without an isNull check
				// and uses the same rule of 0 for false and anything else for true.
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
				_tmpPhotos = _converter.toListPhoto(_tmp_21)
				val _tmpCatalogOptionalByVersion: Boolean?
				val _tmp_22: Int?
				if (_cursor.isNull(_cursorIndexOfCatalogOptionalByVersion)) {
					_tmp_22 = null
				} else {
					_tmp_22 = _cursor.getInt(_cursorIndexOfCatalogOptionalByVersion)
				}
				_tmpCatalogOptionalByVersion = if (_tmp_22 == null) {
					null
				} else {
					_tmp_22 != 0
				}
				val _tmpChassis: String?
				if (_cursor.isNull(_cursorIndexOfChassis)) {
					_tmpChassis = null
				} else {
					_tmpChassis = _cursor.getString(_cursorIndexOfChassis)
				}
				// Brand is null only when all four brand_ columns are NULL. Once any one of them
				// has a value, a Brand is built, and description, logo and imageDrawable keep
				// their own null checks.
				val _tmpBrand: Brand?
				if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfImageDrawable)) {
					_tmpBrand = null
				} else {
					val _tmpId_1: Long
					_tmpId_1 = _cursor.getLong(_cursorIndexOfId_1)
					val _tmpDescription: String?
					if (_cursor.isNull(_cursorIndexOfDescription)) {
						_tmpDescription = null
					} else {
						_tmpDescription = _cursor.getString(_cursorIndexOfDescription)
					}
					val _tmpLogo: String?
					if (_cursor.isNull(_cursorIndexOfLogo)) {
						_tmpLogo = null
					} else {
						_tmpLogo = _cursor.getString(_cursorIndexOfLogo)
					}
					val _tmpImageDrawable: Int?
					if (_cursor.isNull(_cursorIndexOfImageDrawable)) {
						_tmpImageDrawable = null
					} else {
						_tmpImageDrawable = _cursor.getInt(_cursorIndexOfImageDrawable)
					}
					_tmpBrand = Brand(_tmpId_1, _tmpDescription, _tmpLogo, _tmpImageDrawable)
				}
				// Duplicate follows the same rule with its two columns: it is null only when both
				// are NULL. Its priceType goes through the same toGenericId conversion as the
				// vehicle's own priceType.
				val _tmpDuplicate: Duplicate?
				if (_cursor.isNull(_cursorIndexOfPrice_1) && _cursor.isNull(_cursorIndexOfPriceType_1)) {
					_tmpDuplicate = null
				} else {
					val _tmpPrice_1: Float
					_tmpPrice_1 = _cursor.getFloat(_cursorIndexOfPrice_1)
					val _tmpPriceType_1: GenericId?
					val _tmp_23: String?
					if (_cursor.isNull(_cursorIndexOfPriceType_1)) {
						_tmp_23 = null
					} else {
						_tmp_23 = _cursor.getString(_cursorIndexOfPriceType_1)
					}
					_tmpPriceType_1 = _converter.toGenericId(_tmp_23)
					_tmpDuplicate = Duplicate(_tmpPrice_1, _tmpPriceType_1)
				}
				// Videos depends on videos_youtube alone: null when that column is NULL, otherwise
				// converted with stringToYoutube. The inner branch runs only after the outer check
				// found a value, so the string is never null there and the !! cannot fail.
				val _tmpVideos: Videos?
				if (!_cursor.isNull(_cursorIndexOfYoutube)) {
					val _tmpYoutube: Youtube
					val _tmp_24: String?
					if (_cursor.isNull(_cursorIndexOfYoutube)) {
						_tmp_24 = null
					} else {
						_tmp_24 = _cursor.getString(_cursorIndexOfYoutube)
					}
					_tmpYoutube = _converter.stringToYoutube(_tmp_24!!)
					_tmpVideos = Videos(_tmpYoutube)
				} else {
					_tmpVideos = null
				}
				// Quality is null only when all four of its columns are NULL. Otherwise percent,
				// hasOptional and hasMarketLimitPrice are read as primitives, and criteria must
				// decode to a non-null list through toListLong or the !! throws
				// NullPointerException.
				val _tmpQuality: Quality?
				if (_cursor.isNull(_cursorIndexOfPercent) && _cursor.isNull(_cursorIndexOfCriteria) && _cursor.isNull(_cursorIndexOfHasOptional) && _cursor.isNull(_cursorIndexOfHasMarketLimitPrice)) {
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
					_tmpCriteria = _converter.toListLong(_tmp_25)
					val _tmpHasOptional: Boolean
					val _tmp_26: Int
					_tmp_26 = _cursor.getInt(_cursorIndexOfHasOptional)
					_tmpHasOptional = _tmp_26 != 0
					val _tmpHasMarketLimitPrice: Boolean
					val _tmp_27: Int
					_tmp_27 = _cursor.getInt(_cursorIndexOfHasMarketLimitPrice)
					_tmpHasMarketLimitPrice = _tmp_27 != 0
					_tmpQuality = Quality(_tmpPercent, _tmpCriteria!!, _tmpHasOptional, _tmpHasMarketLimitPrice)
				}
				// SuggestionPrice takes two nullable strings, so it is built when either sp_
				// column has a value. Both prices stay text as stored.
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
				// Arguments are positional and must follow VehicleModel's constructor order, not
				// the column order. For example, brand comes right after type, duplicate after
				// replicate, and videos and quality sit between photos and
				// catalogOptionalByVersion.
				_result = VehicleModel(_tmpDraftId, _tmpId, _tmpHashId, _tmpStockId, _tmpArmoured,
						_tmpType, _tmpBrand, _tmpModel, _tmpModelYear, _tmpMedia, _tmpManufactureYear,
						_tmpVersion, _tmpColor, _tmpFuel, _tmpTransmission, _tmpDoors, _tmpStyle,
						_tmpCylinderCapacity, _tmpMileage, _tmpPlate, _tmpOptional, _tmpObservation,
						_tmpCharacteristics, _tmpPurchasePrice, _tmpPrice, _tmpPriceType, _tmpDuplicated,
						_tmpLimitedLead, _tmpReplicate, _tmpDuplicate, _tmpEvaluateId, _tmpChannels,
						_tmpCondition, _tmpRegisterOrigin, _tmpStatus, _tmpPhotosUpdate, _tmpPhotos,
						_tmpVideos, _tmpQuality, _tmpCatalogOptionalByVersion, _tmpSuggestionPrice,
						_tmpChassis)
			} else {
				// An empty result gives null rather than an exception, so callers must handle a
				// missing vehicle.
				_result = null
			}
			return _result
		} finally {
			// Runs on success, on the empty case and when mapping throws, so no cursor is left
			// open.
			_cursor.close()
		}
  }

  /**
   * Releases the RoomSQLiteQuery back to Room's shared statement pool. This happens only when the
   * object is finalized by the garbage collector, not after each call, which keeps the statement
   * usable across repeated calls until then.
   */
  fun finalize() {
    _statement.release()
  }
}
