/*
 * Declares the Room data-access interface for cached vehicle catalogue lists, which Room
 * implements. Every table here (brand, model_vehicle, version, engine, color, fuel, doors, style,
 * optionals, characteristics) has one read, one bulk insert and one delete. Models are scoped by
 * brand and versions by model and model year. The other tables are read and cleared as a whole.
 * Some reads are suspend functions returning plain lists, while others return LiveData and pair
 * with blocking writes.
 */
package br.com.brabeza.cockpit.datastock.infra.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.lifecycle.LiveData
import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.CharacteristicsModel
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.datastock.models.DoorsModel
import br.com.brabeza.cockpit.datastock.models.EngineModel
import br.com.brabeza.cockpit.datastock.models.FuelModel
import br.com.brabeza.cockpit.datastock.models.ModelVehicleModel
import br.com.brabeza.cockpit.datastock.models.OptionalsModel
import br.com.brabeza.cockpit.datastock.models.StyleModel
import br.com.brabeza.cockpit.datastock.models.VersionModel

@Dao
interface VehicleItemsCacheDao {
  @Query("SELECT * FROM brand ORDER By title ASC")
  public abstract suspend fun getAllBrands(modelYear: Long): List<BrandModel>

  /**
   * onConflict = 1 is Room's REPLACE strategy, so a row whose primary key already exists is
   * overwritten instead of aborting the list insert. Rows missing from the new list stay cached,
   * so a full refresh needs the matching delete first.
   */
  @Insert(onConflict = 1)
  public abstract suspend fun insertBrandModel(brands: List<BrandModel>)

  @Query("DELETE FROM brand")
  public abstract suspend fun deleteAllBrandModel()

  @Query("SELECT * FROM model_vehicle WHERE brandId = :brandId ORDER By description ASC")
  public abstract suspend fun getAllModels(brandId: Long): List<ModelVehicleModel>

  @Insert(onConflict = 1)
  public abstract suspend fun insertModelVehicleModel(models: List<ModelVehicleModel>)

  /**
   * Clears only the given brand's models, so refreshing one brand leaves the cached models of
   * other brands in place.
   */
  @Query("DELETE FROM model_vehicle WHERE brandId = :brandId")
  public abstract suspend fun deleteAllModelVehicleByBrand(brandId: Long)

  @Query("SELECT * FROM version WHERE model_id = :modelId AND modelYear = :modelYear ORDER By description ASC")
  public abstract suspend fun getAllVersions(modelId: Long, modelYear: Long): List<VersionModel>

  @Insert(onConflict = 1)
  public abstract suspend fun insertVersionModel(versions: List<VersionModel>)

  /**
   * Deletes by the same model and model-year pair that getAllVersions filters on, so one model
   * year can be replaced without touching the others.
   */
  @Query("DELETE FROM version WHERE model_id = :modelId AND modelYear = :modelYear")
  public abstract suspend fun deleteAllVersionModelByModelYear(modelId: Long, modelYear: Long)

  /**
   * Returns LiveData, so Room runs the query off the calling thread once the LiveData is observed.
   * It re-emits the list whenever the engine table changes, including after the insert or delete
   * below.
   */
  @Query("SELECT * FROM engine ORDER By id ASC")
  public abstract fun getAllEngines(modelYear: Long): LiveData<List<EngineModel>>

  /**
   * Not suspend, so this insert and the delete after it run synchronously on the caller's thread.
   * Room rejects such calls on the main thread unless the database is built to allow them.
   */
  @Insert(onConflict = 1)
  public abstract fun insertEngineModel(engines: List<EngineModel>)

  @Query("DELETE FROM engine")
  public abstract fun deleteAllEngineModel()

  @Query("SELECT * FROM color ORDER By id ASC")
  public abstract suspend fun getAllColors(modelYear: Long): List<ColorModel>

  @Insert(onConflict = 1)
  public abstract suspend fun insertColorModel(colors: List<ColorModel>)

  @Query("DELETE FROM color")
  public abstract suspend fun deleteAllColorModel()

  @Query("SELECT * FROM fuel ORDER By name ASC")
  public abstract fun getAllFuels(modelYear: Long): LiveData<List<FuelModel>>

  @Insert(onConflict = 1)
  public abstract fun insertFuelModel(fuels: List<FuelModel>)

  @Query("DELETE FROM fuel")
  public abstract fun deleteAllFuelModel()

  @Query("SELECT * FROM doors ORDER By name ASC")
  public abstract fun getAllDoors(modelYear: Long): LiveData<List<DoorsModel>>

  @Insert(onConflict = 1)
  public abstract fun insertDoorsModel(doors: List<DoorsModel>)

  @Query("DELETE FROM doors")
  public abstract fun deleteAllDoorsModel()

  @Query("SELECT * FROM style ORDER By name ASC")
  public abstract suspend fun getAllStyles(modelYear: Long): List<StyleModel>

  @Insert(onConflict = 1)
  public abstract suspend fun insertStyleModel(styles: List<StyleModel>)

  @Query("DELETE FROM style")
  public abstract suspend fun deleteAllStyleModel()

  @Query("SELECT * FROM optionals ORDER By name ASC")
  public abstract fun getAllOptionals(modelYear: Long): LiveData<List<OptionalsModel>>

  @Insert(onConflict = 1)
  public abstract fun insertOptionalsModel(optionals: List<OptionalsModel>)

  @Query("DELETE FROM optionals")
  public abstract fun deleteAllOptionalsModel()

  @Query("SELECT * FROM characteristics ORDER By name ASC")
  public abstract fun getAllCharacteristics(modelYear: Long): LiveData<List<CharacteristicsModel>>

  @Insert(onConflict = 1)
  public abstract fun insertCharacteristicsModel(characteristics: List<CharacteristicsModel>)

  @Query("DELETE FROM characteristics")
  public abstract fun deleteAllCharacteristicsModel()
}
