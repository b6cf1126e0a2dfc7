/*
 * Reads the first row a prepared query returns and maps its flat columns onto one
 * InternationalModel, whose parts are nested objects. The callable holds a DAO, which supplies the
 * database handle and the money-list converter, and a statement. Each call runs the statement,
 * looks up every expected column index first, and then builds Fields, InternationalFlags,
 * InternationalIds and Configuration from their column groups. A nested object is built only when
 * at least one of its columns holds a value. The cursor is closed on every exit from call, but the
 * statement stays open across calls and is released only in finalize.
 */
package br.com.brabeza.cockpit.core.infra.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import br.com.brabeza.cockpit.core.domain.Configuration;
import br.com.brabeza.cockpit.core.domain.Fields;
import br.com.brabeza.cockpit.core.domain.InternationalFlags;
import br.com.brabeza.cockpit.core.domain.InternationalIds;
import br.com.brabeza.cockpit.core.domain.InternationalModel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements Callable so that the caller decides when and on which thread the query runs. The
 * result is a single InternationalModel, or null when the query returns no rows.
 */
public final class InternationalModelCallable implements Callable<InternationalModel> {
  /**
   * The DAO this query belongs to. call reads two of its members: the database handle passed to
   * DBUtil.query and the converter that turns the money column's text into a list.
   */
  public final InternationalDao_Impl dao;
  /**
   * The prepared query, with any arguments already bound by whoever built it. This object keeps it
   * for its whole life: call uses it but does not release it, so the same callable can run the
   * query again.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Stores both references and does no work. The query does not run until call is invoked.
   */
  public InternationalModelCallable(final InternationalDao_Impl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  /**
   * Releases the statement when the garbage collector finalizes this callable. This is the only
   * place the statement is given back, so it stays valid for as many calls as happen before then.
   */
  @Override
  public final void finalize() {
    // After this the statement must not be used again. This is safe here only because a finalized
    // object can no longer have call invoked on it.
    statement.release();
  }

  /**
   * Runs the query and turns at most one row into an InternationalModel. It looks up every column
   * index, moves to the first row, and builds each embedded group with the rule that a group is
   * null only when all its columns are null. It returns null for an empty result. Exceptions from
   * the query, from a missing column or from the converter pass to the caller, and the cursor is
   * still closed.
   */
  @Override
  public final InternationalModel call() throws Exception {
    // Executes the bound statement against the DAO's database and returns a cursor positioned
    // before the first row. Nothing has been read yet.
    final Cursor _cursor = DBUtil.query(dao.__db, statement, false);
    try {
      // Every index is resolved before any row is read. A column missing from the result makes
      // getColumnIndexOrThrow throw at once, so a schema that does not match these names fails
      // here and no half-built object is produced. The strings must match the result's column
      // names exactly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The money column holds the whole money list as one text value, which the converter decodes
      // later. It belongs to the Fields group but not to the Address group.
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_money");
      // The next three columns belong directly to Address: loadsFromAPI, required and visibility.
      // They are stored as integers and read back as Booleans.
      final int _cursorIndexOfLoadsfromapi = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_loadsFromAPI");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_required");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_visibility");
      // The City group inside Address: errorMessage text, plus required, isSelected and visibility
      // integers that become Booleans.
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_city_addresserrorMessage");
      final int _cursorIndexOfRequired_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_city_addressrequired");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_city_addressisSelected");
      final int _cursorIndexOfVisibility_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_city_addressvisibility");
      // The State group inside Address. It has the same four kinds of value as City but its own
      // columns, so City and State can be null independently.
      final int _cursorIndexOfErrorMessage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_state_address_errorMessage");
      final int _cursorIndexOfRequired_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_state_address_required");
      final int _cursorIndexOfIsSelected_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_state_address_isSelected");
      final int _cursorIndexOfVisibility_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_state_address_visibility");
      // The ZipCode group, the last part of Address. It adds mask and validation text columns to
      // the usual errorMessage, required and visibility.
      final int _cursorIndexOfErrorMessage_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_zipCode_address_errorMessage");
      final int _cursorIndexOfMask = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_zipCode_address_mask");
      final int _cursorIndexOfRequired_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_zipCode_address_required");
      final int _cursorIndexOfValidation = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_zipCode_address_validation");
      final int _cursorIndexOfVisibility_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_address_zipCode_address_visibility");
      // From here each group of columns backs one Fields member built in the same way. Text
      // columns stay strings, and required and visibility become Booleans.
      final int _cursorIndexOfErrorMessage_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cellPhone_errorMessage");
      final int _cursorIndexOfMask_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cellPhone_mask");
      final int _cursorIndexOfRequired_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cellPhone_required");
      final int _cursorIndexOfValidation_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cellPhone_validation");
      final int _cursorIndexOfVisibility_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cellPhone_visibility");
      final int _cursorIndexOfErrorMessage_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cnpj_errorMessage");
      final int _cursorIndexOfMask_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cnpj_mask");
      final int _cursorIndexOfRequired_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cnpj_required");
      final int _cursorIndexOfValidation_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cnpj_validation");
      final int _cursorIndexOfVisibility_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cnpj_visibility");
      // ClientID is the first group with an integer column that is kept as an Integer rather than
      // turned into a Boolean. It also has a label column.
      final int _cursorIndexOfNumberOfCaracters = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_clientID_numberOfCaracters");
      final int _cursorIndexOfErrorMessage_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_clientID_errorMessage");
      final int _cursorIndexOfMask_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_clientID_mask");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_clientID_label");
      final int _cursorIndexOfRequired_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_clientID_required");
      final int _cursorIndexOfValidation_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_clientID_validation");
      final int _cursorIndexOfVisibility_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_clientID_visibility");
      // SecondaryClientID has the same column layout as ClientID under its own prefix. The two are
      // decoded separately.
      final int _cursorIndexOfNumberOfCaracters_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_secondaryClientID_numberOfCaracters");
      final int _cursorIndexOfErrorMessage_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_secondaryClientID_errorMessage");
      final int _cursorIndexOfMask_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_secondaryClientID_mask");
      final int _cursorIndexOfLabel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_secondaryClientID_label");
      final int _cursorIndexOfRequired_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_secondaryClientID_required");
      final int _cursorIndexOfValidation_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_secondaryClientID_validation");
      final int _cursorIndexOfVisibility_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_secondaryClientID_visibility");
      final int _cursorIndexOfErrorMessage_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cpf_errorMessage");
      final int _cursorIndexOfMask_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cpf_mask");
      final int _cursorIndexOfRequired_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cpf_required");
      final int _cursorIndexOfValidation_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cpf_validation");
      final int _cursorIndexOfVisibility_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cpf_visibility");
      // Cuit, and Dni further down, carry a numberOfCaracters integer in third position among
      // their columns. The same position is used in their constructor calls.
      final int _cursorIndexOfErrorMessage_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cuit_errorMessage");
      final int _cursorIndexOfMask_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cuit_mask");
      final int _cursorIndexOfNumberOfCaracters_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cuit_numberOfCaracters");
      final int _cursorIndexOfRequired_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cuit_required");
      final int _cursorIndexOfValidation_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cuit_validation");
      final int _cursorIndexOfVisibility_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_cuit_visibility");
      final int _cursorIndexOfErrorMessage_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_date_errorMessage");
      final int _cursorIndexOfMask_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_date_mask");
      final int _cursorIndexOfRequired_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_date_required");
      final int _cursorIndexOfValidation_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_date_validation");
      final int _cursorIndexOfVisibility_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_date_visibility");
      final int _cursorIndexOfErrorMessage_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_dni_errorMessage");
      final int _cursorIndexOfMask_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_dni_mask");
      final int _cursorIndexOfNumberOfCaracters_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_dni_numberOfCaracters");
      final int _cursorIndexOfRequired_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_dni_required");
      final int _cursorIndexOfValidation_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_dni_validation");
      final int _cursorIndexOfVisibility_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_dni_visibility");
      // Email has no mask column, so its group has only four columns: errorMessage, required,
      // validation and visibility.
      final int _cursorIndexOfErrorMessage_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_email_errorMessage");
      final int _cursorIndexOfRequired_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_email_required");
      final int _cursorIndexOfValidation_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_email_validation");
      final int _cursorIndexOfVisibility_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_email_visibility");
      // Mileage has two text columns, mask and suffix, and no Boolean columns.
      final int _cursorIndexOfMask_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_mileage_mask");
      final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_mileage_suffix");
      // Percentage has one column, so whether it exists depends on that column alone.
      final int _cursorIndexOfMask_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_percentage_mask");
      final int _cursorIndexOfErrorMessage_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_phone_errorMessage");
      final int _cursorIndexOfMask_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_phone_mask");
      final int _cursorIndexOfRequired_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_phone_required");
      final int _cursorIndexOfValidation_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_phone_validation");
      final int _cursorIndexOfVisibility_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_phone_visibility");
      final int _cursorIndexOfErrorMessage_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_plate_errorMessage");
      final int _cursorIndexOfMask_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_plate_mask");
      final int _cursorIndexOfRequired_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_plate_required");
      final int _cursorIndexOfValidation_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_plate_validation");
      final int _cursorIndexOfVisibility_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_plate_visibility");
      final int _cursorIndexOfErrorMessage_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_renavam_errorMessage");
      final int _cursorIndexOfMask_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_renavam_mask");
      final int _cursorIndexOfRequired_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_renavam_required");
      final int _cursorIndexOfValidation_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_renavam_validation");
      final int _cursorIndexOfVisibility_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_renavam_visibility");
      final int _cursorIndexOfErrorMessage_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_shortDate_errorMessage");
      final int _cursorIndexOfMask_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_shortDate_mask");
      final int _cursorIndexOfRequired_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_shortDate_required");
      final int _cursorIndexOfValidation_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_shortDate_validation");
      final int _cursorIndexOfVisibility_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_shortDate_visibility");
      // Hour has one column, format. Like Percentage, Year and Observation, it is null exactly
      // when that column is null.
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_hour_format");
      final int _cursorIndexOfErrorMessage_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_surname_errorMessage");
      final int _cursorIndexOfRequired_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_surname_required");
      final int _cursorIndexOfValidation_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_surname_validation");
      final int _cursorIndexOfVisibility_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_surname_visibility");
      final int _cursorIndexOfMask_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_year_mask");
      // Observation's only column is an integer count. It is the last column of the Fields group.
      final int _cursorIndexOfNumberOfCharacters = CursorUtil.getColumnIndexOrThrow(_cursor, "fields_observation_numberOfCharacters");
      // The InternationalFlags group. It mixes integer-backed Boolean columns with three text link
      // columns, and ends with internationalSendMessage as a Boolean.
      final int _cursorIndexOfShowFinancingSimulation = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_showFinancingSimulation");
      final int _cursorIndexOfIsInternational = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_isInternational");
      final int _cursorIndexOfShowPendingLeads = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_showPendingLeads");
      final int _cursorIndexOfShowFIPETable = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_showFIPETable");
      final int _cursorIndexOfShowDeleteActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_showDeleteActivityType");
      final int _cursorIndexOfFinancingExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_financingExternalLink");
      final int _cursorIndexOfFaqExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_faqExternalLink");
      final int _cursorIndexOfReportExternalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_reportExternalLink");
      final int _cursorIndexOfInternationalSendMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalFlags_internationalSendMessage");
      // The two media columns are both integers. They make up InternationalIds.Media, which is the
      // only content of InternationalIds.
      final int _cursorIndexOfMercadolivre = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalIds_media_mercadolivre");
      final int _cursorIndexOfWhatsapp = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalIds_media_whatsapp");
      // The apiKey and appId text columns make up Configuration.Intercom, which is the only
      // content of Configuration.
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_intercom_apiKey");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_intercom_appId");
      // Assigned exactly once, on either branch below, so the compiler checks that no path returns
      // without setting it.
      final InternationalModel _result;
      // moveToFirst returns false when the query produced no rows, which leads to the null result.
      // When there are several rows, only the first is read and the rest are ignored.
      if(_cursor.moveToFirst()) {
        // The id is read as a nullable Long, so a NULL id in the row becomes null rather than 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // An embedded object is left null only when every one of its columns is null.
        final Fields _tmpFields;
        // This test covers the money column as well as every sub-group's columns. For example, if
        // only the money column holds a value, Fields is still built: money gets its decoded list
        // and every other member is null. Adding a column to any Fields group without adding it
        // here would let a row holding only that column produce a null Fields.
        if ((_cursor.isNull(_cursorIndexOfMoney)) && (_cursor.isNull(_cursorIndexOfLoadsfromapi)) && (_cursor.isNull(_cursorIndexOfRequired)) && (_cursor.isNull(_cursorIndexOfVisibility)) && (_cursor.isNull(_cursorIndexOfErrorMessage)) && (_cursor.isNull(_cursorIndexOfRequired_1)) && (_cursor.isNull(_cursorIndexOfIsSelected)) && (_cursor.isNull(_cursorIndexOfVisibility_1)) && (_cursor.isNull(_cursorIndexOfErrorMessage_1)) && (_cursor.isNull(_cursorIndexOfRequired_2)) && (_cursor.isNull(_cursorIndexOfIsSelected_1)) && (_cursor.isNull(_cursorIndexOfVisibility_2)) && (_cursor.isNull(_cursorIndexOfErrorMessage_2)) && (_cursor.isNull(_cursorIndexOfMask)) && (_cursor.isNull(_cursorIndexOfRequired_3)) && (_cursor.isNull(_cursorIndexOfValidation)) && (_cursor.isNull(_cursorIndexOfVisibility_3)) && (_cursor.isNull(_cursorIndexOfErrorMessage_3)) && (_cursor.isNull(_cursorIndexOfMask_1)) && (_cursor.isNull(_cursorIndexOfRequired_4)) && (_cursor.isNull(_cursorIndexOfValidation_1)) && (_cursor.isNull(_cursorIndexOfVisibility_4)) && (_cursor.isNull(_cursorIndexOfErrorMessage_4)) && (_cursor.isNull(_cursorIndexOfMask_2)) && (_cursor.isNull(_cursorIndexOfRequired_5)) && (_cursor.isNull(_cursorIndexOfValidation_2)) && (_cursor.isNull(_cursorIndexOfVisibility_5)) && (_cursor.isNull(_cursorIndexOfNumberOfCaracters)) && (_cursor.isNull(_cursorIndexOfErrorMessage_5)) && (_cursor.isNull(_cursorIndexOfMask_3)) && (_cursor.isNull(_cursorIndexOfLabel)) && (_cursor.isNull(_cursorIndexOfRequired_6)) && (_cursor.isNull(_cursorIndexOfValidation_3)) && (_cursor.isNull(_cursorIndexOfVisibility_6)) && (_cursor.isNull(_cursorIndexOfNumberOfCaracters_1)) && (_cursor.isNull(_cursorIndexOfErrorMessage_6)) && (_cursor.isNull(_cursorIndexOfMask_4)) && (_cursor.isNull(_cursorIndexOfLabel_1)) && (_cursor.isNull(_cursorIndexOfRequired_7)) && (_cursor.isNull(_cursorIndexOfValidation_4)) && (_cursor.isNull(_cursorIndexOfVisibility_7)) && (_cursor.isNull(_cursorIndexOfErrorMessage_7)) && (_cursor.isNull(_cursorIndexOfMask_5)) && (_cursor.isNull(_cursorIndexOfRequired_8)) && (_cursor.isNull(_cursorIndexOfValidation_5)) && (_cursor.isNull(_cursorIndexOfVisibility_8)) && (_cursor.isNull(_cursorIndexOfErrorMessage_8)) && (_cursor.isNull(_cursorIndexOfMask_6)) && (_cursor.isNull(_cursorIndexOfNumberOfCaracters_2)) && (_cursor.isNull(_cursorIndexOfRequired_9)) && (_cursor.isNull(_cursorIndexOfValidation_6)) && (_cursor.isNull(_cursorIndexOfVisibility_9)) && (_cursor.isNull(_cursorIndexOfErrorMessage_9)) && (_cursor.isNull(_cursorIndexOfMask_7)) && (_cursor.isNull(_cursorIndexOfRequired_10)) && (_cursor.isNull(_cursorIndexOfValidation_7)) && (_cursor.isNull(_cursorIndexOfVisibility_10)) && (_cursor.isNull(_cursorIndexOfErrorMessage_10)) && (_cursor.isNull(_cursorIndexOfMask_8)) && (_cursor.isNull(_cursorIndexOfNumberOfCaracters_3)) && (_cursor.isNull(_cursorIndexOfRequired_11)) && (_cursor.isNull(_cursorIndexOfValidation_8)) && (_cursor.isNull(_cursorIndexOfVisibility_11)) && (_cursor.isNull(_cursorIndexOfErrorMessage_11)) && (_cursor.isNull(_cursorIndexOfRequired_12)) && (_cursor.isNull(_cursorIndexOfValidation_9)) && (_cursor.isNull(_cursorIndexOfVisibility_12)) && (_cursor.isNull(_cursorIndexOfMask_9)) && (_cursor.isNull(_cursorIndexOfSuffix)) && (_cursor.isNull(_cursorIndexOfMask_10)) && (_cursor.isNull(_cursorIndexOfErrorMessage_12)) && (_cursor.isNull(_cursorIndexOfMask_11)) && (_cursor.isNull(_cursorIndexOfRequired_13)) && (_cursor.isNull(_cursorIndexOfValidation_10)) && (_cursor.isNull(_cursorIndexOfVisibility_13)) && (_cursor.isNull(_cursorIndexOfErrorMessage_13)) && (_cursor.isNull(_cursorIndexOfMask_12)) && (_cursor.isNull(_cursorIndexOfRequired_14)) && (_cursor.isNull(_cursorIndexOfValidation_11)) && (_cursor.isNull(_cursorIndexOfVisibility_14)) && (_cursor.isNull(_cursorIndexOfErrorMessage_14)) && (_cursor.isNull(_cursorIndexOfMask_13)) && (_cursor.isNull(_cursorIndexOfRequired_15)) && (_cursor.isNull(_cursorIndexOfValidation_12)) && (_cursor.isNull(_cursorIndexOfVisibility_15)) && (_cursor.isNull(_cursorIndexOfErrorMessage_15)) && (_cursor.isNull(_cursorIndexOfMask_14)) && (_cursor.isNull(_cursorIndexOfRequired_16)) && (_cursor.isNull(_cursorIndexOfValidation_13)) && (_cursor.isNull(_cursorIndexOfVisibility_16)) && (_cursor.isNull(_cursorIndexOfFormat)) && (_cursor.isNull(_cursorIndexOfErrorMessage_16)) && (_cursor.isNull(_cursorIndexOfRequired_17)) && (_cursor.isNull(_cursorIndexOfValidation_14)) && (_cursor.isNull(_cursorIndexOfVisibility_17)) && (_cursor.isNull(_cursorIndexOfMask_15)) && _cursor.isNull(_cursorIndexOfNumberOfCharacters)) {
          _tmpFields = null;
        } else {
          // The money text is passed to the converter even when it is NULL. How a null string
          // becomes a list is left entirely to the converter.
          final List<Fields.Money> _tmpMoney;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMoney)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMoney);
          }
          // The converter is reached through the DAO. Whatever it throws ends the whole call and
          // goes to the caller, after the cursor is closed.
          _tmpMoney = dao.__internationalConverter.toListMoney(_tmp);
          final Fields.Address _tmpAddress_1;
          // Address has its own all-null test, which leaves out the money column. A row with money
          // but no address values therefore gives a Fields whose Address is null.
          if (((_cursor.isNull(_cursorIndexOfLoadsfromapi)) && (_cursor.isNull(_cursorIndexOfRequired)) && (_cursor.isNull(_cursorIndexOfVisibility)) && (_cursor.isNull(_cursorIndexOfErrorMessage)) && (_cursor.isNull(_cursorIndexOfRequired_1)) && (_cursor.isNull(_cursorIndexOfIsSelected)) && (_cursor.isNull(_cursorIndexOfVisibility_1)) && (_cursor.isNull(_cursorIndexOfErrorMessage_1)) && (_cursor.isNull(_cursorIndexOfRequired_2)) && (_cursor.isNull(_cursorIndexOfIsSelected_1)) && (_cursor.isNull(_cursorIndexOfVisibility_2)) && (_cursor.isNull(_cursorIndexOfErrorMessage_2)) && (_cursor.isNull(_cursorIndexOfMask)) && (_cursor.isNull(_cursorIndexOfRequired_3)) && (_cursor.isNull(_cursorIndexOfValidation)) && (_cursor.isNull(_cursorIndexOfVisibility_3)))) {
            _tmpAddress_1 = null;
          } else {
            // A nullable integer is read first and then turned into a Boolean. For example, 1
            // gives true, 0 gives false, any other number such as 5 gives true, and SQL NULL gives
            // null rather than false.
            final Boolean _tmpLoadsFromAPI;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLoadsfromapi)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLoadsfromapi);
            }
            // The null check must come before the comparison. Testing a null Integer against 0
            // would unbox it and throw a NullPointerException.
            _tmpLoadsFromAPI = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpRequired;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRequired)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRequired);
            }
            _tmpRequired = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpVisibility;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfVisibility);
            }
            _tmpVisibility = _tmp_3 == null ? null : _tmp_3 != 0;
            final Fields.Address.City _tmpCity;
            // City is null when its four columns are all null, even when the Address around it is
            // built from other columns. For example, a row with only loadsFromAPI set gives an
            // Address whose City, State and ZipCode are all null.
            if (((_cursor.isNull(_cursorIndexOfErrorMessage)) && (_cursor.isNull(_cursorIndexOfRequired_1)) && (_cursor.isNull(_cursorIndexOfIsSelected)) && (_cursor.isNull(_cursorIndexOfVisibility_1)))) {
              _tmpCity = null;
            } else {
              final String _tmpErrorMessage;
              if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                _tmpErrorMessage = null;
              } else {
                _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
              }
              final Boolean _tmpRequired_1;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfRequired_1)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfRequired_1);
              }
              _tmpRequired_1 = _tmp_4 == null ? null : _tmp_4 != 0;
              final Boolean _tmpIsSelected;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
              }
              _tmpIsSelected = _tmp_5 == null ? null : _tmp_5 != 0;
              final Boolean _tmpVisibility_1;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfVisibility_1)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfVisibility_1);
              }
              _tmpVisibility_1 = _tmp_6 == null ? null : _tmp_6 != 0;
              // The argument order follows the City constructor: errorMessage, required,
              // isSelected, visibility. Changing the constructor requires changing this call to
              // match.
              _tmpCity = new Fields.Address.City(_tmpErrorMessage,_tmpRequired_1,_tmpIsSelected,_tmpVisibility_1);
            }
            final Fields.Address.State _tmpState;
            // State is decided independently of City, so one can be present while the other is
            // null.
            if (((_cursor.isNull(_cursorIndexOfErrorMessage_1)) && (_cursor.isNull(_cursorIndexOfRequired_2)) && (_cursor.isNull(_cursorIndexOfIsSelected_1)) && (_cursor.isNull(_cursorIndexOfVisibility_2)))) {
              _tmpState = null;
            } else {
              final String _tmpErrorMessage_1;
              if (_cursor.isNull(_cursorIndexOfErrorMessage_1)) {
                _tmpErrorMessage_1 = null;
              } else {
                _tmpErrorMessage_1 = _cursor.getString(_cursorIndexOfErrorMessage_1);
              }
              final Boolean _tmpRequired_2;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfRequired_2)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfRequired_2);
              }
              _tmpRequired_2 = _tmp_7 == null ? null : _tmp_7 != 0;
              final Boolean _tmpIsSelected_1;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfIsSelected_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsSelected_1);
              }
              _tmpIsSelected_1 = _tmp_8 == null ? null : _tmp_8 != 0;
              final Boolean _tmpVisibility_2;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfVisibility_2)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfVisibility_2);
              }
              _tmpVisibility_2 = _tmp_9 == null ? null : _tmp_9 != 0;
              _tmpState = new Fields.Address.State(_tmpErrorMessage_1,_tmpRequired_2,_tmpIsSelected_1,_tmpVisibility_2);
            }
            final Fields.Address.ZipCode _tmpZipCode;
            // ZipCode needs all five of its columns to be null before it is left null. A single
            // mask value is enough to build it.
            if (((_cursor.isNull(_cursorIndexOfErrorMessage_2)) && (_cursor.isNull(_cursorIndexOfMask)) && (_cursor.isNull(_cursorIndexOfRequired_3)) && (_cursor.isNull(_cursorIndexOfValidation)) && (_cursor.isNull(_cursorIndexOfVisibility_3)))) {
              _tmpZipCode = null;
            } else {
              final String _tmpErrorMessage_2;
              if (_cursor.isNull(_cursorIndexOfErrorMessage_2)) {
                _tmpErrorMessage_2 = null;
              } else {
                _tmpErrorMessage_2 = _cursor.getString(_cursorIndexOfErrorMessage_2);
              }
              final String _tmpMask;
              if (_cursor.isNull(_cursorIndexOfMask)) {
                _tmpMask = null;
              } else {
                _tmpMask = _cursor.getString(_cursorIndexOfMask);
              }
              final Boolean _tmpRequired_3;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfRequired_3)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfRequired_3);
              }
              _tmpRequired_3 = _tmp_10 == null ? null : _tmp_10 != 0;
              final String _tmpValidation;
              if (_cursor.isNull(_cursorIndexOfValidation)) {
                _tmpValidation = null;
              } else {
                _tmpValidation = _cursor.getString(_cursorIndexOfValidation);
              }
              final Boolean _tmpVisibility_3;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfVisibility_3)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfVisibility_3);
              }
              _tmpVisibility_3 = _tmp_11 == null ? null : _tmp_11 != 0;
              _tmpZipCode = new Fields.Address.ZipCode(_tmpErrorMessage_2,_tmpMask,_tmpRequired_3,_tmpValidation,_tmpVisibility_3);
            }
            // The constructor takes city first and zipCode last, with loadsFromAPI, required,
            // state and visibility in between. This is not the order the values were read in, so a
            // new Address member has to be placed by the constructor's signature, not by read
            // order.
            _tmpAddress_1 = new Fields.Address(_tmpCity,_tmpLoadsFromAPI,_tmpRequired,_tmpState,_tmpVisibility,_tmpZipCode);
          }
          final Fields.CellPhone _tmpCellPhone;
          // Each Fields member below follows the same pattern: test whether all its columns are
          // null, and if not, read each column on its own. Inside the branch a single column can
          // still be null, and then that member's own field is null.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_3)) && (_cursor.isNull(_cursorIndexOfMask_1)) && (_cursor.isNull(_cursorIndexOfRequired_4)) && (_cursor.isNull(_cursorIndexOfValidation_1)) && (_cursor.isNull(_cursorIndexOfVisibility_4)))) {
            _tmpCellPhone = null;
          } else {
            final String _tmpErrorMessage_3;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_3)) {
              _tmpErrorMessage_3 = null;
            } else {
              _tmpErrorMessage_3 = _cursor.getString(_cursorIndexOfErrorMessage_3);
            }
            final String _tmpMask_1;
            if (_cursor.isNull(_cursorIndexOfMask_1)) {
              _tmpMask_1 = null;
            } else {
              _tmpMask_1 = _cursor.getString(_cursorIndexOfMask_1);
            }
            final Boolean _tmpRequired_4;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfRequired_4)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfRequired_4);
            }
            _tmpRequired_4 = _tmp_12 == null ? null : _tmp_12 != 0;
            final String _tmpValidation_1;
            if (_cursor.isNull(_cursorIndexOfValidation_1)) {
              _tmpValidation_1 = null;
            } else {
              _tmpValidation_1 = _cursor.getString(_cursorIndexOfValidation_1);
            }
            final Boolean _tmpVisibility_4;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfVisibility_4)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfVisibility_4);
            }
            _tmpVisibility_4 = _tmp_13 == null ? null : _tmp_13 != 0;
            // CellPhone takes errorMessage, mask, required, validation, visibility. Cnpj, Cpf,
            // Date, Phone, Plate, Renavam and ShortDate below use the same order.
            _tmpCellPhone = new Fields.CellPhone(_tmpErrorMessage_3,_tmpMask_1,_tmpRequired_4,_tmpValidation_1,_tmpVisibility_4);
          }
          final Fields.Cnpj _tmpCnpj;
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_4)) && (_cursor.isNull(_cursorIndexOfMask_2)) && (_cursor.isNull(_cursorIndexOfRequired_5)) && (_cursor.isNull(_cursorIndexOfValidation_2)) && (_cursor.isNull(_cursorIndexOfVisibility_5)))) {
            _tmpCnpj = null;
          } else {
            final String _tmpErrorMessage_4;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_4)) {
              _tmpErrorMessage_4 = null;
            } else {
              _tmpErrorMessage_4 = _cursor.getString(_cursorIndexOfErrorMessage_4);
            }
            final String _tmpMask_2;
            if (_cursor.isNull(_cursorIndexOfMask_2)) {
              _tmpMask_2 = null;
            } else {
              _tmpMask_2 = _cursor.getString(_cursorIndexOfMask_2);
            }
            final Boolean _tmpRequired_5;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRequired_5)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfRequired_5);
            }
            _tmpRequired_5 = _tmp_14 == null ? null : _tmp_14 != 0;
            final String _tmpValidation_2;
            if (_cursor.isNull(_cursorIndexOfValidation_2)) {
              _tmpValidation_2 = null;
            } else {
              _tmpValidation_2 = _cursor.getString(_cursorIndexOfValidation_2);
            }
            final Boolean _tmpVisibility_5;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfVisibility_5)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfVisibility_5);
            }
            _tmpVisibility_5 = _tmp_15 == null ? null : _tmp_15 != 0;
            _tmpCnpj = new Fields.Cnpj(_tmpErrorMessage_4,_tmpMask_2,_tmpRequired_5,_tmpValidation_2,_tmpVisibility_5);
          }
          final Fields.ClientID _tmpClientID;
          // ClientID's null test includes the integer numberOfCaracters and the label column along
          // with the usual five.
          if (((_cursor.isNull(_cursorIndexOfNumberOfCaracters)) && (_cursor.isNull(_cursorIndexOfErrorMessage_5)) && (_cursor.isNull(_cursorIndexOfMask_3)) && (_cursor.isNull(_cursorIndexOfLabel)) && (_cursor.isNull(_cursorIndexOfRequired_6)) && (_cursor.isNull(_cursorIndexOfValidation_3)) && (_cursor.isNull(_cursorIndexOfVisibility_6)))) {
            _tmpClientID = null;
          } else {
            // The integer is kept as a nullable Integer with no Boolean conversion, so NULL
            // becomes null and 0 stays 0.
            final Integer _tmpNumberOfCaracters;
            if (_cursor.isNull(_cursorIndexOfNumberOfCaracters)) {
              _tmpNumberOfCaracters = null;
            } else {
              _tmpNumberOfCaracters = _cursor.getInt(_cursorIndexOfNumberOfCaracters);
            }
            final String _tmpErrorMessage_5;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_5)) {
              _tmpErrorMessage_5 = null;
            } else {
              _tmpErrorMessage_5 = _cursor.getString(_cursorIndexOfErrorMessage_5);
            }
            final String _tmpMask_3;
            if (_cursor.isNull(_cursorIndexOfMask_3)) {
              _tmpMask_3 = null;
            } else {
              _tmpMask_3 = _cursor.getString(_cursorIndexOfMask_3);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final Boolean _tmpRequired_6;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfRequired_6)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfRequired_6);
            }
            _tmpRequired_6 = _tmp_16 == null ? null : _tmp_16 != 0;
            final String _tmpValidation_3;
            if (_cursor.isNull(_cursorIndexOfValidation_3)) {
              _tmpValidation_3 = null;
            } else {
              _tmpValidation_3 = _cursor.getString(_cursorIndexOfValidation_3);
            }
            final Boolean _tmpVisibility_6;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfVisibility_6)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfVisibility_6);
            }
            _tmpVisibility_6 = _tmp_17 == null ? null : _tmp_17 != 0;
            // ClientID's constructor starts with the integer, then errorMessage, mask and label,
            // followed by required, validation and visibility.
            _tmpClientID = new Fields.ClientID(_tmpNumberOfCaracters,_tmpErrorMessage_5,_tmpMask_3,_tmpLabel,_tmpRequired_6,_tmpValidation_3,_tmpVisibility_6);
          }
          final Fields.SecondaryClientID _tmpSecondaryClientID;
          // SecondaryClientID checks its own seven columns. A row can describe a secondary ID
          // without a primary one, or the other way round.
          if (((_cursor.isNull(_cursorIndexOfNumberOfCaracters_1)) && (_cursor.isNull(_cursorIndexOfErrorMessage_6)) && (_cursor.isNull(_cursorIndexOfMask_4)) && (_cursor.isNull(_cursorIndexOfLabel_1)) && (_cursor.isNull(_cursorIndexOfRequired_7)) && (_cursor.isNull(_cursorIndexOfValidation_4)) && (_cursor.isNull(_cursorIndexOfVisibility_7)))) {
            _tmpSecondaryClientID = null;
          } else {
            final Integer _tmpNumberOfCaracters_1;
            if (_cursor.isNull(_cursorIndexOfNumberOfCaracters_1)) {
              _tmpNumberOfCaracters_1 = null;
            } else {
              _tmpNumberOfCaracters_1 = _cursor.getInt(_cursorIndexOfNumberOfCaracters_1);
            }
            final String _tmpErrorMessage_6;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_6)) {
              _tmpErrorMessage_6 = null;
            } else {
              _tmpErrorMessage_6 = _cursor.getString(_cursorIndexOfErrorMessage_6);
            }
            final String _tmpMask_4;
            if (_cursor.isNull(_cursorIndexOfMask_4)) {
              _tmpMask_4 = null;
            } else {
              _tmpMask_4 = _cursor.getString(_cursorIndexOfMask_4);
            }
            final String _tmpLabel_1;
            if (_cursor.isNull(_cursorIndexOfLabel_1)) {
              _tmpLabel_1 = null;
            } else {
              _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel_1);
            }
            final Boolean _tmpRequired_7;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfRequired_7)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfRequired_7);
            }
            _tmpRequired_7 = _tmp_18 == null ? null : _tmp_18 != 0;
            final String _tmpValidation_4;
            if (_cursor.isNull(_cursorIndexOfValidation_4)) {
              _tmpValidation_4 = null;
            } else {
              _tmpValidation_4 = _cursor.getString(_cursorIndexOfValidation_4);
            }
            final Boolean _tmpVisibility_7;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfVisibility_7)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfVisibility_7);
            }
            _tmpVisibility_7 = _tmp_19 == null ? null : _tmp_19 != 0;
            // The argument order matches ClientID's, so the two types take their values in the
            // same sequence.
            _tmpSecondaryClientID = new Fields.SecondaryClientID(_tmpNumberOfCaracters_1,_tmpErrorMessage_6,_tmpMask_4,_tmpLabel_1,_tmpRequired_7,_tmpValidation_4,_tmpVisibility_7);
          }
          final Fields.Cpf _tmpCpf;
          // Cpf uses the five-column layout. Its values are read in the order its constructor
          // takes them.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_7)) && (_cursor.isNull(_cursorIndexOfMask_5)) && (_cursor.isNull(_cursorIndexOfRequired_8)) && (_cursor.isNull(_cursorIndexOfValidation_5)) && (_cursor.isNull(_cursorIndexOfVisibility_8)))) {
            _tmpCpf = null;
          } else {
            final String _tmpErrorMessage_7;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_7)) {
              _tmpErrorMessage_7 = null;
            } else {
              _tmpErrorMessage_7 = _cursor.getString(_cursorIndexOfErrorMessage_7);
            }
            final String _tmpMask_5;
            if (_cursor.isNull(_cursorIndexOfMask_5)) {
              _tmpMask_5 = null;
            } else {
              _tmpMask_5 = _cursor.getString(_cursorIndexOfMask_5);
            }
            final Boolean _tmpRequired_8;
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfRequired_8)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfRequired_8);
            }
            _tmpRequired_8 = _tmp_20 == null ? null : _tmp_20 != 0;
            final String _tmpValidation_5;
            if (_cursor.isNull(_cursorIndexOfValidation_5)) {
              _tmpValidation_5 = null;
            } else {
              _tmpValidation_5 = _cursor.getString(_cursorIndexOfValidation_5);
            }
            final Boolean _tmpVisibility_8;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfVisibility_8)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfVisibility_8);
            }
            _tmpVisibility_8 = _tmp_21 == null ? null : _tmp_21 != 0;
            _tmpCpf = new Fields.Cpf(_tmpErrorMessage_7,_tmpMask_5,_tmpRequired_8,_tmpValidation_5,_tmpVisibility_8);
          }
          final Fields.Cuit _tmpCuit;
          // Cuit's null test covers six columns because of the extra numberOfCaracters integer.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_8)) && (_cursor.isNull(_cursorIndexOfMask_6)) && (_cursor.isNull(_cursorIndexOfNumberOfCaracters_2)) && (_cursor.isNull(_cursorIndexOfRequired_9)) && (_cursor.isNull(_cursorIndexOfValidation_6)) && (_cursor.isNull(_cursorIndexOfVisibility_9)))) {
            _tmpCuit = null;
          } else {
            final String _tmpErrorMessage_8;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_8)) {
              _tmpErrorMessage_8 = null;
            } else {
              _tmpErrorMessage_8 = _cursor.getString(_cursorIndexOfErrorMessage_8);
            }
            final String _tmpMask_6;
            if (_cursor.isNull(_cursorIndexOfMask_6)) {
              _tmpMask_6 = null;
            } else {
              _tmpMask_6 = _cursor.getString(_cursorIndexOfMask_6);
            }
            final Integer _tmpNumberOfCaracters_2;
            if (_cursor.isNull(_cursorIndexOfNumberOfCaracters_2)) {
              _tmpNumberOfCaracters_2 = null;
            } else {
              _tmpNumberOfCaracters_2 = _cursor.getInt(_cursorIndexOfNumberOfCaracters_2);
            }
            final Boolean _tmpRequired_9;
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfRequired_9)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfRequired_9);
            }
            _tmpRequired_9 = _tmp_22 == null ? null : _tmp_22 != 0;
            final String _tmpValidation_6;
            if (_cursor.isNull(_cursorIndexOfValidation_6)) {
              _tmpValidation_6 = null;
            } else {
              _tmpValidation_6 = _cursor.getString(_cursorIndexOfValidation_6);
            }
            final Boolean _tmpVisibility_9;
            final Integer _tmp_23;
            if (_cursor.isNull(_cursorIndexOfVisibility_9)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(_cursorIndexOfVisibility_9);
            }
            _tmpVisibility_9 = _tmp_23 == null ? null : _tmp_23 != 0;
            // The integer comes third here, after errorMessage and mask, unlike ClientID, where it
            // comes first.
            _tmpCuit = new Fields.Cuit(_tmpErrorMessage_8,_tmpMask_6,_tmpNumberOfCaracters_2,_tmpRequired_9,_tmpValidation_6,_tmpVisibility_9);
          }
          final Fields.Date _tmpDate;
          // Date uses the five-column layout with its own prefix.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_9)) && (_cursor.isNull(_cursorIndexOfMask_7)) && (_cursor.isNull(_cursorIndexOfRequired_10)) && (_cursor.isNull(_cursorIndexOfValidation_7)) && (_cursor.isNull(_cursorIndexOfVisibility_10)))) {
            _tmpDate = null;
          } else {
            final String _tmpErrorMessage_9;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_9)) {
              _tmpErrorMessage_9 = null;
            } else {
              _tmpErrorMessage_9 = _cursor.getString(_cursorIndexOfErrorMessage_9);
            }
            final String _tmpMask_7;
            if (_cursor.isNull(_cursorIndexOfMask_7)) {
              _tmpMask_7 = null;
            } else {
              _tmpMask_7 = _cursor.getString(_cursorIndexOfMask_7);
            }
            final Boolean _tmpRequired_10;
            final Integer _tmp_24;
            if (_cursor.isNull(_cursorIndexOfRequired_10)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getInt(_cursorIndexOfRequired_10);
            }
            _tmpRequired_10 = _tmp_24 == null ? null : _tmp_24 != 0;
            final String _tmpValidation_7;
            if (_cursor.isNull(_cursorIndexOfValidation_7)) {
              _tmpValidation_7 = null;
            } else {
              _tmpValidation_7 = _cursor.getString(_cursorIndexOfValidation_7);
            }
            final Boolean _tmpVisibility_10;
            final Integer _tmp_25;
            if (_cursor.isNull(_cursorIndexOfVisibility_10)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getInt(_cursorIndexOfVisibility_10);
            }
            _tmpVisibility_10 = _tmp_25 == null ? null : _tmp_25 != 0;
            _tmpDate = new Fields.Date(_tmpErrorMessage_9,_tmpMask_7,_tmpRequired_10,_tmpValidation_7,_tmpVisibility_10);
          }
          final Fields.Dni _tmpDni;
          // Dni has the same six-column layout as Cuit, with the integer in third position.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_10)) && (_cursor.isNull(_cursorIndexOfMask_8)) && (_cursor.isNull(_cursorIndexOfNumberOfCaracters_3)) && (_cursor.isNull(_cursorIndexOfRequired_11)) && (_cursor.isNull(_cursorIndexOfValidation_8)) && (_cursor.isNull(_cursorIndexOfVisibility_11)))) {
            _tmpDni = null;
          } else {
            final String _tmpErrorMessage_10;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_10)) {
              _tmpErrorMessage_10 = null;
            } else {
              _tmpErrorMessage_10 = _cursor.getString(_cursorIndexOfErrorMessage_10);
            }
            final String _tmpMask_8;
            if (_cursor.isNull(_cursorIndexOfMask_8)) {
              _tmpMask_8 = null;
            } else {
              _tmpMask_8 = _cursor.getString(_cursorIndexOfMask_8);
            }
            final Integer _tmpNumberOfCaracters_3;
            if (_cursor.isNull(_cursorIndexOfNumberOfCaracters_3)) {
              _tmpNumberOfCaracters_3 = null;
            } else {
              _tmpNumberOfCaracters_3 = _cursor.getInt(_cursorIndexOfNumberOfCaracters_3);
            }
            final Boolean _tmpRequired_11;
            final Integer _tmp_26;
            if (_cursor.isNull(_cursorIndexOfRequired_11)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getInt(_cursorIndexOfRequired_11);
            }
            _tmpRequired_11 = _tmp_26 == null ? null : _tmp_26 != 0;
            final String _tmpValidation_8;
            if (_cursor.isNull(_cursorIndexOfValidation_8)) {
              _tmpValidation_8 = null;
            } else {
              _tmpValidation_8 = _cursor.getString(_cursorIndexOfValidation_8);
            }
            final Boolean _tmpVisibility_11;
            final Integer _tmp_27;
            if (_cursor.isNull(_cursorIndexOfVisibility_11)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getInt(_cursorIndexOfVisibility_11);
            }
            _tmpVisibility_11 = _tmp_27 == null ? null : _tmp_27 != 0;
            // The constructor order matches Cuit's: errorMessage, mask, numberOfCaracters,
            // required, validation, visibility.
            _tmpDni = new Fields.Dni(_tmpErrorMessage_10,_tmpMask_8,_tmpNumberOfCaracters_3,_tmpRequired_11,_tmpValidation_8,_tmpVisibility_11);
          }
          final Fields.Email _tmpEmail;
          // Email's test has four columns, since the group has no mask.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_11)) && (_cursor.isNull(_cursorIndexOfRequired_12)) && (_cursor.isNull(_cursorIndexOfValidation_9)) && (_cursor.isNull(_cursorIndexOfVisibility_12)))) {
            _tmpEmail = null;
          } else {
            final String _tmpErrorMessage_11;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_11)) {
              _tmpErrorMessage_11 = null;
            } else {
              _tmpErrorMessage_11 = _cursor.getString(_cursorIndexOfErrorMessage_11);
            }
            final Boolean _tmpRequired_12;
            final Integer _tmp_28;
            if (_cursor.isNull(_cursorIndexOfRequired_12)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getInt(_cursorIndexOfRequired_12);
            }
            _tmpRequired_12 = _tmp_28 == null ? null : _tmp_28 != 0;
            final String _tmpValidation_9;
            if (_cursor.isNull(_cursorIndexOfValidation_9)) {
              _tmpValidation_9 = null;
            } else {
              _tmpValidation_9 = _cursor.getString(_cursorIndexOfValidation_9);
            }
            final Boolean _tmpVisibility_12;
            final Integer _tmp_29;
            if (_cursor.isNull(_cursorIndexOfVisibility_12)) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _cursor.getInt(_cursorIndexOfVisibility_12);
            }
            _tmpVisibility_12 = _tmp_29 == null ? null : _tmp_29 != 0;
            // Email is built with errorMessage, required, validation, visibility.
            _tmpEmail = new Fields.Email(_tmpErrorMessage_11,_tmpRequired_12,_tmpValidation_9,_tmpVisibility_12);
          }
          final Fields.Mileage _tmpMileage;
          // Mileage needs only one of mask or suffix to hold a value to be built. The other is
          // then passed as null.
          if (((_cursor.isNull(_cursorIndexOfMask_9)) && (_cursor.isNull(_cursorIndexOfSuffix)))) {
            _tmpMileage = null;
          } else {
            final String _tmpMask_9;
            if (_cursor.isNull(_cursorIndexOfMask_9)) {
              _tmpMask_9 = null;
            } else {
              _tmpMask_9 = _cursor.getString(_cursorIndexOfMask_9);
            }
            final String _tmpSuffix;
            if (_cursor.isNull(_cursorIndexOfSuffix)) {
              _tmpSuffix = null;
            } else {
              _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
            }
            // The mask comes before the suffix, as the constructor takes them.
            _tmpMileage = new Fields.Mileage(_tmpMask_9,_tmpSuffix);
          }
          final Fields.Percentage _tmpPercentage;
          // For a one-column group, "all columns null" is the same as "this column null", so the
          // test is written as a negation.
          if (!(_cursor.isNull(_cursorIndexOfMask_10))) {
            final String _tmpMask_10;
            // Inside this branch the column is already known to be non-null, so this check always
            // takes the else path and a string is read.
            if (_cursor.isNull(_cursorIndexOfMask_10)) {
              _tmpMask_10 = null;
            } else {
              _tmpMask_10 = _cursor.getString(_cursorIndexOfMask_10);
            }
            _tmpPercentage = new Fields.Percentage(_tmpMask_10);
          }  else  {
            _tmpPercentage = null;
          }
          final Fields.Phone _tmpPhone;
          // Phone uses the five-column layout.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_12)) && (_cursor.isNull(_cursorIndexOfMask_11)) && (_cursor.isNull(_cursorIndexOfRequired_13)) && (_cursor.isNull(_cursorIndexOfValidation_10)) && (_cursor.isNull(_cursorIndexOfVisibility_13)))) {
            _tmpPhone = null;
          } else {
            final String _tmpErrorMessage_12;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_12)) {
              _tmpErrorMessage_12 = null;
            } else {
              _tmpErrorMessage_12 = _cursor.getString(_cursorIndexOfErrorMessage_12);
            }
            final String _tmpMask_11;
            if (_cursor.isNull(_cursorIndexOfMask_11)) {
              _tmpMask_11 = null;
            } else {
              _tmpMask_11 = _cursor.getString(_cursorIndexOfMask_11);
            }
            final Boolean _tmpRequired_13;
            final Integer _tmp_30;
            if (_cursor.isNull(_cursorIndexOfRequired_13)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getInt(_cursorIndexOfRequired_13);
            }
            _tmpRequired_13 = _tmp_30 == null ? null : _tmp_30 != 0;
            final String _tmpValidation_10;
            if (_cursor.isNull(_cursorIndexOfValidation_10)) {
              _tmpValidation_10 = null;
            } else {
              _tmpValidation_10 = _cursor.getString(_cursorIndexOfValidation_10);
            }
            final Boolean _tmpVisibility_13;
            final Integer _tmp_31;
            if (_cursor.isNull(_cursorIndexOfVisibility_13)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getInt(_cursorIndexOfVisibility_13);
            }
            _tmpVisibility_13 = _tmp_31 == null ? null : _tmp_31 != 0;
            _tmpPhone = new Fields.Phone(_tmpErrorMessage_12,_tmpMask_11,_tmpRequired_13,_tmpValidation_10,_tmpVisibility_13);
          }
          final Fields.Plate _tmpPlate;
          // Plate uses the five-column layout.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_13)) && (_cursor.isNull(_cursorIndexOfMask_12)) && (_cursor.isNull(_cursorIndexOfRequired_14)) && (_cursor.isNull(_cursorIndexOfValidation_11)) && (_cursor.isNull(_cursorIndexOfVisibility_14)))) {
            _tmpPlate = null;
          } else {
            final String _tmpErrorMessage_13;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_13)) {
              _tmpErrorMessage_13 = null;
            } else {
              _tmpErrorMessage_13 = _cursor.getString(_cursorIndexOfErrorMessage_13);
            }
            final String _tmpMask_12;
            if (_cursor.isNull(_cursorIndexOfMask_12)) {
              _tmpMask_12 = null;
            } else {
              _tmpMask_12 = _cursor.getString(_cursorIndexOfMask_12);
            }
            final Boolean _tmpRequired_14;
            final Integer _tmp_32;
            if (_cursor.isNull(_cursorIndexOfRequired_14)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getInt(_cursorIndexOfRequired_14);
            }
            _tmpRequired_14 = _tmp_32 == null ? null : _tmp_32 != 0;
            final String _tmpValidation_11;
            if (_cursor.isNull(_cursorIndexOfValidation_11)) {
              _tmpValidation_11 = null;
            } else {
              _tmpValidation_11 = _cursor.getString(_cursorIndexOfValidation_11);
            }
            final Boolean _tmpVisibility_14;
            final Integer _tmp_33;
            if (_cursor.isNull(_cursorIndexOfVisibility_14)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getInt(_cursorIndexOfVisibility_14);
            }
            _tmpVisibility_14 = _tmp_33 == null ? null : _tmp_33 != 0;
            _tmpPlate = new Fields.Plate(_tmpErrorMessage_13,_tmpMask_12,_tmpRequired_14,_tmpValidation_11,_tmpVisibility_14);
          }
          final Fields.Renavam _tmpRenavam;
          // Renavam uses the five-column layout.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_14)) && (_cursor.isNull(_cursorIndexOfMask_13)) && (_cursor.isNull(_cursorIndexOfRequired_15)) && (_cursor.isNull(_cursorIndexOfValidation_12)) && (_cursor.isNull(_cursorIndexOfVisibility_15)))) {
            _tmpRenavam = null;
          } else {
            final String _tmpErrorMessage_14;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_14)) {
              _tmpErrorMessage_14 = null;
            } else {
              _tmpErrorMessage_14 = _cursor.getString(_cursorIndexOfErrorMessage_14);
            }
            final String _tmpMask_13;
            if (_cursor.isNull(_cursorIndexOfMask_13)) {
              _tmpMask_13 = null;
            } else {
              _tmpMask_13 = _cursor.getString(_cursorIndexOfMask_13);
            }
            final Boolean _tmpRequired_15;
            final Integer _tmp_34;
            if (_cursor.isNull(_cursorIndexOfRequired_15)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getInt(_cursorIndexOfRequired_15);
            }
            _tmpRequired_15 = _tmp_34 == null ? null : _tmp_34 != 0;
            final String _tmpValidation_12;
            if (_cursor.isNull(_cursorIndexOfValidation_12)) {
              _tmpValidation_12 = null;
            } else {
              _tmpValidation_12 = _cursor.getString(_cursorIndexOfValidation_12);
            }
            final Boolean _tmpVisibility_15;
            final Integer _tmp_35;
            if (_cursor.isNull(_cursorIndexOfVisibility_15)) {
              _tmp_35 = null;
            } else {
              _tmp_35 = _cursor.getInt(_cursorIndexOfVisibility_15);
            }
            _tmpVisibility_15 = _tmp_35 == null ? null : _tmp_35 != 0;
            _tmpRenavam = new Fields.Renavam(_tmpErrorMessage_14,_tmpMask_13,_tmpRequired_15,_tmpValidation_12,_tmpVisibility_15);
          }
          final Fields.ShortDate _tmpShortDate;
          // ShortDate uses the five-column layout.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_15)) && (_cursor.isNull(_cursorIndexOfMask_14)) && (_cursor.isNull(_cursorIndexOfRequired_16)) && (_cursor.isNull(_cursorIndexOfValidation_13)) && (_cursor.isNull(_cursorIndexOfVisibility_16)))) {
            _tmpShortDate = null;
          } else {
            final String _tmpErrorMessage_15;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_15)) {
              _tmpErrorMessage_15 = null;
            } else {
              _tmpErrorMessage_15 = _cursor.getString(_cursorIndexOfErrorMessage_15);
            }
            final String _tmpMask_14;
            if (_cursor.isNull(_cursorIndexOfMask_14)) {
              _tmpMask_14 = null;
            } else {
              _tmpMask_14 = _cursor.getString(_cursorIndexOfMask_14);
            }
            final Boolean _tmpRequired_16;
            final Integer _tmp_36;
            if (_cursor.isNull(_cursorIndexOfRequired_16)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getInt(_cursorIndexOfRequired_16);
            }
            _tmpRequired_16 = _tmp_36 == null ? null : _tmp_36 != 0;
            final String _tmpValidation_13;
            if (_cursor.isNull(_cursorIndexOfValidation_13)) {
              _tmpValidation_13 = null;
            } else {
              _tmpValidation_13 = _cursor.getString(_cursorIndexOfValidation_13);
            }
            final Boolean _tmpVisibility_16;
            final Integer _tmp_37;
            if (_cursor.isNull(_cursorIndexOfVisibility_16)) {
              _tmp_37 = null;
            } else {
              _tmp_37 = _cursor.getInt(_cursorIndexOfVisibility_16);
            }
            _tmpVisibility_16 = _tmp_37 == null ? null : _tmp_37 != 0;
            _tmpShortDate = new Fields.ShortDate(_tmpErrorMessage_15,_tmpMask_14,_tmpRequired_16,_tmpValidation_13,_tmpVisibility_16);
          }
          final Fields.Hour _tmpHour;
          // Hour exists only when format holds a value. As with Percentage, the inner check cannot
          // find NULL.
          if (!(_cursor.isNull(_cursorIndexOfFormat))) {
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            _tmpHour = new Fields.Hour(_tmpFormat);
          }  else  {
            _tmpHour = null;
          }
          final Fields.Surname _tmpSurname;
          // Surname has the same four-column layout as Email.
          if (((_cursor.isNull(_cursorIndexOfErrorMessage_16)) && (_cursor.isNull(_cursorIndexOfRequired_17)) && (_cursor.isNull(_cursorIndexOfValidation_14)) && (_cursor.isNull(_cursorIndexOfVisibility_17)))) {
            _tmpSurname = null;
          } else {
            final String _tmpErrorMessage_16;
            if (_cursor.isNull(_cursorIndexOfErrorMessage_16)) {
              _tmpErrorMessage_16 = null;
            } else {
              _tmpErrorMessage_16 = _cursor.getString(_cursorIndexOfErrorMessage_16);
            }
            final Boolean _tmpRequired_17;
            final Integer _tmp_38;
            if (_cursor.isNull(_cursorIndexOfRequired_17)) {
              _tmp_38 = null;
            } else {
              _tmp_38 = _cursor.getInt(_cursorIndexOfRequired_17);
            }
            _tmpRequired_17 = _tmp_38 == null ? null : _tmp_38 != 0;
            final String _tmpValidation_14;
            if (_cursor.isNull(_cursorIndexOfValidation_14)) {
              _tmpValidation_14 = null;
            } else {
              _tmpValidation_14 = _cursor.getString(_cursorIndexOfValidation_14);
            }
            final Boolean _tmpVisibility_17;
            final Integer _tmp_39;
            if (_cursor.isNull(_cursorIndexOfVisibility_17)) {
              _tmp_39 = null;
            } else {
              _tmp_39 = _cursor.getInt(_cursorIndexOfVisibility_17);
            }
            _tmpVisibility_17 = _tmp_39 == null ? null : _tmp_39 != 0;
            _tmpSurname = new Fields.Surname(_tmpErrorMessage_16,_tmpRequired_17,_tmpValidation_14,_tmpVisibility_17);
          }
          final Fields.Year _tmpYear;
          // Year is a single text column handled like Percentage.
          if (!(_cursor.isNull(_cursorIndexOfMask_15))) {
            final String _tmpMask_15;
            if (_cursor.isNull(_cursorIndexOfMask_15)) {
              _tmpMask_15 = null;
            } else {
              _tmpMask_15 = _cursor.getString(_cursorIndexOfMask_15);
            }
            _tmpYear = new Fields.Year(_tmpMask_15);
          }  else  {
            _tmpYear = null;
          }
          final Fields.Observation _tmpObservation;
          // Observation is built only when its count holds a value, so a Fields with an
          // Observation always carries a non-null count.
          if (!(_cursor.isNull(_cursorIndexOfNumberOfCharacters))) {
            final Integer _tmpNumberOfCharacters;
            if (_cursor.isNull(_cursorIndexOfNumberOfCharacters)) {
              _tmpNumberOfCharacters = null;
            } else {
              _tmpNumberOfCharacters = _cursor.getInt(_cursorIndexOfNumberOfCharacters);
            }
            _tmpObservation = new Fields.Observation(_tmpNumberOfCharacters);
          }  else  {
            _tmpObservation = null;
          }
          // The argument order follows the Fields constructor, not the column order. Address is
          // first, money twelfth, between mileage and percentage, and observation last. Any member
          // whose group was all-null is passed as null here.
          _tmpFields = new Fields(_tmpAddress_1,_tmpCellPhone,_tmpCnpj,_tmpClientID,_tmpSecondaryClientID,_tmpCpf,_tmpCuit,_tmpDate,_tmpDni,_tmpEmail,_tmpMileage,_tmpMoney,_tmpPercentage,_tmpPhone,_tmpPlate,_tmpRenavam,_tmpShortDate,_tmpHour,_tmpSurname,_tmpYear,_tmpObservation);
        }
        final InternationalFlags _tmpInternationalFlags;
        // The flags object is null only when all nine of its columns are null. One link or flag
        // value is enough to build it with the rest as null.
        if ((_cursor.isNull(_cursorIndexOfShowFinancingSimulation)) && (_cursor.isNull(_cursorIndexOfIsInternational)) && (_cursor.isNull(_cursorIndexOfShowPendingLeads)) && (_cursor.isNull(_cursorIndexOfShowFIPETable)) && (_cursor.isNull(_cursorIndexOfShowDeleteActivityType)) && (_cursor.isNull(_cursorIndexOfFinancingExternalLink)) && (_cursor.isNull(_cursorIndexOfFaqExternalLink)) && (_cursor.isNull(_cursorIndexOfReportExternalLink)) && (_cursor.isNull(_cursorIndexOfInternationalSendMessage))) {
          _tmpInternationalFlags = null;
        } else {
          // Each flag column goes through the same nullable-integer-to-Boolean step as the Fields
          // Booleans. For example, 0 gives false, 1 gives true and NULL gives null.
          final Boolean _tmpShowFinancingSimulation;
          final Integer _tmp_40;
          if (_cursor.isNull(_cursorIndexOfShowFinancingSimulation)) {
            _tmp_40 = null;
          } else {
            _tmp_40 = _cursor.getInt(_cursorIndexOfShowFinancingSimulation);
          }
          _tmpShowFinancingSimulation = _tmp_40 == null ? null : _tmp_40 != 0;
          final Boolean _tmpIsInternational;
          final Integer _tmp_41;
          if (_cursor.isNull(_cursorIndexOfIsInternational)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _cursor.getInt(_cursorIndexOfIsInternational);
          }
          _tmpIsInternational = _tmp_41 == null ? null : _tmp_41 != 0;
          final Boolean _tmpShowPendingLeads;
          final Integer _tmp_42;
          if (_cursor.isNull(_cursorIndexOfShowPendingLeads)) {
            _tmp_42 = null;
          } else {
            _tmp_42 = _cursor.getInt(_cursorIndexOfShowPendingLeads);
          }
          _tmpShowPendingLeads = _tmp_42 == null ? null : _tmp_42 != 0;
          final Boolean _tmpShowFIPETable;
          final Integer _tmp_43;
          if (_cursor.isNull(_cursorIndexOfShowFIPETable)) {
            _tmp_43 = null;
          } else {
            _tmp_43 = _cursor.getInt(_cursorIndexOfShowFIPETable);
          }
          _tmpShowFIPETable = _tmp_43 == null ? null : _tmp_43 != 0;
          final Boolean _tmpShowDeleteActivityType;
          final Integer _tmp_44;
          if (_cursor.isNull(_cursorIndexOfShowDeleteActivityType)) {
            _tmp_44 = null;
          } else {
            _tmp_44 = _cursor.getInt(_cursorIndexOfShowDeleteActivityType);
          }
          _tmpShowDeleteActivityType = _tmp_44 == null ? null : _tmp_44 != 0;
          // The three link columns are kept as plain strings with no conversion.
          final String _tmpFinancingExternalLink;
          if (_cursor.isNull(_cursorIndexOfFinancingExternalLink)) {
            _tmpFinancingExternalLink = null;
          } else {
            _tmpFinancingExternalLink = _cursor.getString(_cursorIndexOfFinancingExternalLink);
          }
          final String _tmpFaqExternalLink;
          if (_cursor.isNull(_cursorIndexOfFaqExternalLink)) {
            _tmpFaqExternalLink = null;
          } else {
            _tmpFaqExternalLink = _cursor.getString(_cursorIndexOfFaqExternalLink);
          }
          final String _tmpReportExternalLink;
          if (_cursor.isNull(_cursorIndexOfReportExternalLink)) {
            _tmpReportExternalLink = null;
          } else {
            _tmpReportExternalLink = _cursor.getString(_cursorIndexOfReportExternalLink);
          }
          // internationalSendMessage comes after the links in the column list and is converted to
          // a Boolean like the first five flags.
          final Boolean _tmpInternationalSendMessage;
          final Integer _tmp_45;
          if (_cursor.isNull(_cursorIndexOfInternationalSendMessage)) {
            _tmp_45 = null;
          } else {
            _tmp_45 = _cursor.getInt(_cursorIndexOfInternationalSendMessage);
          }
          _tmpInternationalSendMessage = _tmp_45 == null ? null : _tmp_45 != 0;
          // The arguments follow the constructor: five Booleans, three links, then
          // internationalSendMessage.
          _tmpInternationalFlags = new InternationalFlags(_tmpShowFinancingSimulation,_tmpIsInternational,_tmpShowPendingLeads,_tmpShowFIPETable,_tmpShowDeleteActivityType,_tmpFinancingExternalLink,_tmpFaqExternalLink,_tmpReportExternalLink,_tmpInternationalSendMessage);
        }
        final InternationalIds _tmpInternationalIds;
        // InternationalIds has no columns of its own. It is null exactly when both media columns
        // are null.
        if ((_cursor.isNull(_cursorIndexOfMercadolivre)) && (_cursor.isNull(_cursorIndexOfWhatsapp))) {
          _tmpInternationalIds = null;
        } else {
          final InternationalIds.Media _tmpMedia;
          // The outer test has already ruled out both columns being null, so this branch is never
          // taken. Whenever InternationalIds is built, it holds a Media.
          if (((_cursor.isNull(_cursorIndexOfMercadolivre)) && (_cursor.isNull(_cursorIndexOfWhatsapp)))) {
            _tmpMedia = null;
          } else {
            // Both media values are read as nullable Integers with no Boolean conversion, so one
            // can be null while the other has a number.
            final Integer _tmpMercadolivre;
            if (_cursor.isNull(_cursorIndexOfMercadolivre)) {
              _tmpMercadolivre = null;
            } else {
              _tmpMercadolivre = _cursor.getInt(_cursorIndexOfMercadolivre);
            }
            final Integer _tmpWhatsapp;
            if (_cursor.isNull(_cursorIndexOfWhatsapp)) {
              _tmpWhatsapp = null;
            } else {
              _tmpWhatsapp = _cursor.getInt(_cursorIndexOfWhatsapp);
            }
            _tmpMedia = new InternationalIds.Media(_tmpMercadolivre,_tmpWhatsapp);
          }
          // Wraps the Media built above. InternationalIds is never built with a null Media.
          _tmpInternationalIds = new InternationalIds(_tmpMedia);
        }
        final Configuration _tmpConfiguration;
        // Configuration has no columns of its own, so its existence depends only on the apiKey and
        // appId columns.
        if ((_cursor.isNull(_cursorIndexOfApiKey)) && (_cursor.isNull(_cursorIndexOfAppId))) {
          _tmpConfiguration = null;
        } else {
          final Configuration.Intercom _tmpIntercom;
          // This repeats the outer test, so inside this branch Intercom is always built.
          if (((_cursor.isNull(_cursorIndexOfApiKey)) && (_cursor.isNull(_cursorIndexOfAppId)))) {
            _tmpIntercom = null;
          } else {
            // apiKey and appId are read as strings. Either one can be null while the other is set.
            final String _tmpApiKey;
            if (_cursor.isNull(_cursorIndexOfApiKey)) {
              _tmpApiKey = null;
            } else {
              _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
            }
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            // The apiKey comes first and the appId second, as the Intercom constructor takes them.
            _tmpIntercom = new Configuration.Intercom(_tmpApiKey,_tmpAppId);
          }
          _tmpConfiguration = new Configuration(_tmpIntercom);
        }
        // The id and all four groups are independent. Any of them can be null while the others are
        // set, for example a row with only an id gives a model whose four groups are all null.
        _result = new InternationalModel(_tmpId,_tmpFields,_tmpInternationalFlags,_tmpInternationalIds,_tmpConfiguration);
      } else {
        // An empty result gives null, not an empty model. Callers must handle null as "no row".
        _result = null;
      }
      // Returning inside try still runs the finally block, so the cursor is closed before the
      // caller gets the result.
      return _result;
    } finally {
      // Closing in finally frees the cursor on every path: normal return, a missing column, or an
      // exception from a constructor or the converter. The statement is not released here, since
      // it belongs to this callable until finalize.
      _cursor.close();
    }
  }
}
