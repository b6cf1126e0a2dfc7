/*
 * Reads the first row of a Room query result into a VehicleModel, or returns null when the query
 * yields no rows. The call resolves every column index before touching any row, so a result
 * lacking an expected column fails at once. It then converts each column: integer flags become
 * Booleans, text columns go through the DAO's converter, and groups of related columns become
 * embedded Brand, Duplicate, Videos, Quality and SuggestionPrice objects. The cursor is closed in
 * a finally block whether mapping succeeds or throws. The query statement is not released after a
 * call, only in finalize.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import br.com.brabeza.cockpit.datastock.models.db.Brand
import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import br.com.brabeza.cockpit.datastock.models.db.Quality
import br.com.brabeza.cockpit.datastock.models.db.SuggestionPrice
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.Videos

import java.util.concurrent.Callable

/**
 * Holds the DAO, whose database and converter it borrows on each call, and the query statement,
 * which it keeps until the instance is finalized.
 */
class FirstVehicleCallable(
  private val dao: VehicleDao_Impl,
  private val statement: RoomSQLiteQuery
) : Callable<VehicleModel?> {
  /**
   * Runs the query synchronously on the calling thread and maps at most one row. The result comes
   * from the try expression, so the value of whichever branch runs becomes the return value.
   */
  override fun call(): VehicleModel? {
    // Reads the DAO's own database and converter fields directly, so this class depends on those
    // members keeping their names and types.
    val db = dao.__db
    val converter = dao.__vehicleConverter
    // The false argument asks Room's query helper to return the cursor as it is rather than
    // copying it.
    val cursor = query(db, statement, false)
    val result: VehicleModel? = try {
      // Each lookup throws IllegalArgumentException when the named column is absent. Because all
      // lookups sit inside the try, a schema mismatch still reaches the finally and closes the
      // cursor.
      val draftId = getColumnIndexOrThrow(cursor, "draftID")
      val id = getColumnIndexOrThrow(cursor, "id")
      val hashId = getColumnIndexOrThrow(cursor, "hashId")
      val stockId = getColumnIndexOrThrow(cursor, "stockId")
      val armoured = getColumnIndexOrThrow(cursor, "armoured")
      val type = getColumnIndexOrThrow(cursor, "type")
      val model = getColumnIndexOrThrow(cursor, "model")
      val modelYear = getColumnIndexOrThrow(cursor, "modelYear")
      val media = getColumnIndexOrThrow(cursor, "media")
      val manufactureYear = getColumnIndexOrThrow(cursor, "manufactureYear")
      val version = getColumnIndexOrThrow(cursor, "version")
      val color = getColumnIndexOrThrow(cursor, "color")
      val fuel = getColumnIndexOrThrow(cursor, "fuel")
      val transmission = getColumnIndexOrThrow(cursor, "transmission")
      val doors = getColumnIndexOrThrow(cursor, "doors")
      val style = getColumnIndexOrThrow(cursor, "style")
      val cylinderCapacity = getColumnIndexOrThrow(cursor, "cylinderCapacity")
      val mileage = getColumnIndexOrThrow(cursor, "mileage")
      val plate = getColumnIndexOrThrow(cursor, "plate")
      val optional = getColumnIndexOrThrow(cursor, "optional")
      val observation = getColumnIndexOrThrow(cursor, "observation")
      val characteristics = getColumnIndexOrThrow(cursor, "characteristics")
      val purchasePrice = getColumnIndexOrThrow(cursor, "purchasePrice")
      val price = getColumnIndexOrThrow(cursor, "price")
      val priceType = getColumnIndexOrThrow(cursor, "priceType")
      val duplicated = getColumnIndexOrThrow(cursor, "duplicated")
      val limitedLead = getColumnIndexOrThrow(cursor, "limitedLead")
      val replicate = getColumnIndexOrThrow(cursor, "replicate")
      val evaluateId = getColumnIndexOrThrow(cursor, "evaluateID")
      val channels = getColumnIndexOrThrow(cursor, "channels")
      // The column name is condition; the local name only differs from it.
      val rCondition = getColumnIndexOrThrow(cursor, "condition")
      val registerOrigin = getColumnIndexOrThrow(cursor, "registerOrigin")
      val status = getColumnIndexOrThrow(cursor, "status")
      val photosUpdate = getColumnIndexOrThrow(cursor, "photosUpdate")
      val photos = getColumnIndexOrThrow(cursor, "photos")
      val catalogOptionalByVersion = getColumnIndexOrThrow(cursor, "catalogOptionalByVersion")
      val chassis = getColumnIndexOrThrow(cursor, "chassis")
      // The brand_ prefix groups the columns that make up the embedded Brand; duplicate_, videos_
      // and sp_ below do the same for their objects.
      val brandId = getColumnIndexOrThrow(cursor, "brand_id")
      val brandDescription = getColumnIndexOrThrow(cursor, "brand_description")
      val brandLogo = getColumnIndexOrThrow(cursor, "brand_logo")
      val brandImageDrawable = getColumnIndexOrThrow(cursor, "brand_imageDrawable")
      val duplicatePrice = getColumnIndexOrThrow(cursor, "duplicate_price")
      val duplicatePriceType = getColumnIndexOrThrow(cursor, "duplicate_priceType")
      val videosYoutube = getColumnIndexOrThrow(cursor, "videos_youtube")
      // The four Quality columns carry no prefix, so they are looked up by their bare names.
      val qualityPercent = getColumnIndexOrThrow(cursor, "percent")
      val qualityCriteria = getColumnIndexOrThrow(cursor, "criteria")
      val qualityHasOptional = getColumnIndexOrThrow(cursor, "hasOptional")
      val qualityHasMarketLimitPrice = getColumnIndexOrThrow(cursor, "hasMarketLimitPrice")
      val spPurchasePrice = getColumnIndexOrThrow(cursor, "sp_purchasePrice")
      val spPrice = getColumnIndexOrThrow(cursor, "sp_spPrice")
      // moveToFirst returns false on an empty result, which leads to null. When several rows
      // match, only the first is read and the rest are ignored.
      if (cursor.moveToFirst()) {
        // Nullable columns are checked with isNull first because getLong cannot return null. A
        // NULL draftID must map to null rather than to a number.
        val draftIdValue: Long? = if (cursor.isNull(draftId)) null else cursor.getLong(draftId)
        // id is read without a null check, so the column is treated as always holding a value.
        val idValue = cursor.getLong(id)
        val hashIdValue: String? = if (cursor.isNull(hashId)) null else cursor.getString(hashId)
        val stockIdValue: Long? = if (cursor.isNull(stockId)) null else cursor.getLong(stockId)
        val armouredInt: Int? = if (cursor.isNull(armoured)) null else cursor.getInt(armoured)
        // Integer flags map as 0 to false and any other value, such as 1 or 2, to true. A NULL
        // column stays null rather than false.
        val armouredValue: Boolean? = armouredInt?.let { it != 0 }
        // Text columns for id-like fields go through the converter. It receives null whenever the
        // column is NULL, so its handling of null decides those field values.
        val typeValue = converter.toGenericId(if (cursor.isNull(type)) null else cursor.getString(type))
        val modelValue =
          converter.toGenericId(if (cursor.isNull(model)) null else cursor.getString(model))
        val modelYearValue: Long? = if (cursor.isNull(modelYear)) null else cursor.getLong(modelYear)
        val mediaValue = converter.toListMedia(
          if (cursor.isNull(media)) null else
            cursor.getString(media)
        )
        val manufactureYearValue: Long? =
          if (cursor.isNull(manufactureYear)) null
          else cursor.getLong(manufactureYear)
        val versionValue = converter.toGenericId(
          if (cursor.isNull(version)) null else cursor.getString(version)
        )
        val colorValue = converter.toGenericId(
          if (cursor.isNull(color)) null else cursor.getString(color)
        )
        val fuelValue =
          converter.toGenericId(if (cursor.isNull(fuel)) null else cursor.getString(fuel))
        val transmissionValue = converter.toGenericId(
          if (cursor.isNull(transmission)) null
          else cursor.getString(transmission)
        )
        val doorsValue =
          converter.toGenericId(if (cursor.isNull(doors)) null else cursor.getString(doors))
        val styleValue =
          converter.toGenericId(if (cursor.isNull(style)) null else cursor.getString(style))
        val cylinderCapacityValue =
          converter.toGenericId(
            if (cursor.isNull(cylinderCapacity)) null
            else cursor.getString(cylinderCapacity)
          )
        val mileageValue: Int? = if (cursor.isNull(mileage)) null else cursor.getInt(mileage)
        val plateValue: String? = if (cursor.isNull(plate)) null else cursor.getString(plate)
        val optionalValue = converter.toListGeneric(
          if (cursor.isNull(optional)) null else
            cursor.getString(optional)
        )
        val observationValue: String? =
          if (cursor.isNull(observation)) null else cursor.getString(observation)
        val characteristicsValue = converter.toListGeneric(
          if (cursor.isNull(characteristics)) null
          else cursor.getString(characteristics)
        )
        val purchasePriceValue: String? =
          if (cursor.isNull(purchasePrice)) null else cursor.getString(purchasePrice)
        // price is read as a Float, while purchasePrice above is kept as raw text.
        val priceValue: Float? = if (cursor.isNull(price)) null else cursor.getFloat(price)
        val priceTypeValue =
          converter.toGenericId(if (cursor.isNull(priceType)) null else cursor.getString(priceType))
        val duplicatedInt: Int? =
          if (cursor.isNull(duplicated)) null else cursor.getInt(duplicated)
        val duplicatedValue: Boolean? = duplicatedInt?.let { it != 0 }
        val limitedLeadValue: Int? =
          if (cursor.isNull(limitedLead)) null else cursor.getInt(limitedLead)
        val replicateInt: Int? =
          if (cursor.isNull(replicate)) null else cursor.getInt(replicate)
        val replicateValue: Boolean? = replicateInt?.let { it != 0 }
        val evaluateIdValue: Long? =
          if (cursor.isNull(evaluateId)) null else cursor.getLong(evaluateId)
        val channelsValue = converter.toListChannel(
          if (cursor.isNull(channels)) null else
            cursor.getString(channels)
        )
        val conditionValue =
          converter.toGenericId(if (cursor.isNull(rCondition)) null else cursor.getString(rCondition))
        val registerOriginValue = converter.toGenericId(
          if (cursor.isNull(registerOrigin)) null
          else cursor.getString(registerOrigin)
        )
        val statusValue =
          converter.toGenericId(if (cursor.isNull(status)) null else cursor.getString(status))
        // photosUpdate has no isNull check and is mapped straight to a non-nullable Boolean.
        val photosUpdateValue: Boolean = cursor.getInt(photosUpdate) != 0
        val photosValue = converter.toListPhoto(
          if (cursor.isNull(photos)) null else
            cursor.getString(photos)
        )
        val catalogOptionalByVersionInt: Int? =
          if (cursor.isNull(catalogOptionalByVersion)) null
          else cursor.getInt(catalogOptionalByVersion)
        val catalogOptionalByVersionValue: Boolean? = catalogOptionalByVersionInt?.let { it != 0 }
        val chassisValue: String? =
          if (cursor.isNull(chassis)) null else cursor.getString(chassis)
        // Brand becomes null only when all four brand_ columns are NULL. If any one holds a value,
        // for example only brand_description, a Brand is built and its id is still read with
        // getLong from brand_id, even when that column is NULL.
        val brandValue: Brand?
        if (cursor.isNull(brandId) && cursor.isNull(brandDescription) && cursor.isNull(brandLogo) && cursor.isNull(brandImageDrawable)) {
          brandValue = null
        } else {
          brandValue = Brand(
            id = cursor.getLong(brandId),
            description = if (cursor.isNull(brandDescription)) null else cursor.getString(brandDescription),
            logo = if (cursor.isNull(brandLogo)) null else cursor.getString(brandLogo),
            imageDrawable = if (cursor.isNull(brandImageDrawable)) null else cursor.getInt(brandImageDrawable)
          )
        }
        // Duplicate follows the same all-NULL rule over its two columns. price is read with
        // getFloat without a null check, while priceType keeps the null check before conversion.
        val duplicateValue: Duplicate?
        if (cursor.isNull(duplicatePrice) && cursor.isNull(duplicatePriceType)) {
          duplicateValue = null
        } else {
          duplicateValue = Duplicate(
            price = cursor.getFloat(duplicatePrice),
            priceType = converter.toGenericId(
              if (cursor.isNull(duplicatePriceType)) null else cursor.getString(duplicatePriceType)
            )
          )
        }
        // Videos depends on videos_youtube alone. stringToYoutube is only called with a non-null
        // string.
        val videosValue: Videos? = if (!cursor.isNull(videosYoutube)) {
          Videos(youtube = converter.stringToYoutube(cursor.getString(videosYoutube)))
        } else {
          null
        }
        // Quality is built when any of its four columns holds a value. percent, hasOptional and
        // hasMarketLimitPrice are read without null checks. The converted criteria list must be
        // non-null: the !! throws NullPointerException otherwise, and that exception leaves call
        // after the finally has closed the cursor.
        val qualityValue: Quality?
        if (cursor.isNull(qualityPercent) && cursor.isNull(qualityCriteria) && cursor.isNull(qualityHasOptional) && cursor.isNull(qualityHasMarketLimitPrice)) {
          qualityValue = null
        } else {
          qualityValue = Quality(
            percent = cursor.getLong(qualityPercent),
            criteria = converter.toListLong(
              if (cursor.isNull(qualityCriteria)) null else cursor.getString(qualityCriteria)
            )!!,
            hasOptional = cursor.getInt(qualityHasOptional) != 0,
            hasMarketLimitPrice = cursor.getInt(qualityHasMarketLimitPrice) != 0
          )
        }
        // SuggestionPrice is null only when both sp_ columns are NULL. Otherwise each of its
        // fields is still mapped to null individually.
        val suggestionPriceValue: SuggestionPrice?
        if (cursor.isNull(spPurchasePrice) && cursor.isNull(spPrice)) {
          suggestionPriceValue = null
        } else {
          suggestionPriceValue = SuggestionPrice(
            purchasePrice = if (cursor.isNull(spPurchasePrice)) null else cursor.getString(spPurchasePrice),
            spPrice = if (cursor.isNull(spPrice)) null else cursor.getString(spPrice)
          )
        }
        // Assembles the model from the converted values. The embedded objects built above fill
        // brand, duplicate, videos, quality and suggestionPrice.
        VehicleModel(
          draftID = draftIdValue,
          id = idValue,
          hashId = hashIdValue,
          stockId = stockIdValue,
          armoured = armouredValue,
          type = typeValue,
          brand = brandValue,
          model = modelValue,
          modelYear = modelYearValue,
          media = mediaValue,
          manufactureYear = manufactureYearValue,
          version = versionValue,
          color = colorValue,
          fuel = fuelValue,
          transmission = transmissionValue,
          doors = doorsValue,
          style = styleValue,
          cylinderCapacity = cylinderCapacityValue,
          mileage = mileageValue,
          plate = plateValue,
          optional = optionalValue,
          observation = observationValue,
          characteristics = characteristicsValue,
          purchasePrice = purchasePriceValue,
          price = priceValue,
          priceType = priceTypeValue,
          duplicated = duplicatedValue,
          limitedLead = limitedLeadValue,
          replicate = replicateValue,
          duplicate = duplicateValue,
          evaluateID = evaluateIdValue,
          channels = channelsValue,
          condition = conditionValue,
          registerOrigin = registerOriginValue,
          status = statusValue,
          photosUpdate = photosUpdateValue,
          photos = photosValue,
          videos = videosValue,
          quality = qualityValue,
          catalogOptionalByVersion = catalogOptionalByVersionValue,
          suggestionPrice = suggestionPriceValue,
          chassis = chassisValue
        )
      } else {
        // An empty result yields null instead of an exception, so callers must handle a missing
        // vehicle.
        null
      }
    } finally {
      // Closing here runs on success, on an empty result and on any exception thrown while
      // mapping.
      cursor.close()
    }
    return result
  }

  /**
   * Releases the statement to Room when the garbage collector finalizes this object. The timing is
   * therefore not tied to call, and the statement stays held for as long as this callable lives.
   */
  protected fun finalize() {
    statement.release()
  }
}
