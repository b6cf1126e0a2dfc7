/*
 * Reads and writes a user's app ratings in Firestore and mirrors the latest one into shared
 * preferences. Every document lives under NPS_APP, then an environment document, then a store
 * collection, then a user document, then one collection per evaluation type. The user and store
 * ids are captured once from the login at construction, and both getReview and setReviewDocument
 * skip Firestore when any path part is blank. Read and write failures are reported through the two
 * log methods.
 */
package br.com.brabeza.cockpit.core.utils

import android.content.Context
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.reviewapp.model.EvaluationTypes
import br.com.brabeza.cockpit.core.reviewapp.model.ReviewAppModel
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.tracking.datalog.BrabezaDataLog
import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FirestoreManager @Inject constructor(
    val context: Context,
    brabezaLogin: BrabezaLogin
) {

    /**
     * The path parts below are fixed when the object is built, so a login change afterwards is not
     * seen by an existing instance.
     */
    val dbFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    val userId: String
    val storeId: String
    val packageName: String

    init {
        userId = brabezaLogin.getUserAddress()?.idUser?.toString().orEmpty()
        storeId = brabezaLogin.getUserAddress()?.idClient?.toString().orEmpty()
        val idApp = context.packageName
        // An application id containing "production" reads and writes under PRD. Every other build
        // shares STG.
        packageName = if (idApp.contains("production"))
            "PRD"
        else
            "STG"
    }

    /**
     *  Método que recupera a última avaliação do usuário,
     *  priorizando a avaliação da segunda consulta quando existir
     * **/
    suspend fun getReview(): ReviewAppModel? = suspendCoroutine { continuation ->

        try {

            // Local copies keep the listener lambdas below on the same values as the blank check.
            val packageName = packageName
            val userId = userId
            val storeId = storeId

            // With any part blank, the coroutine resumes with null and nothing is read or cached.
            if (
                packageName.isNotBlank() &&
                userId.isNotBlank() &&
                storeId.isNotBlank()
            ) {

                val userReviewRef = dbFirestore.collection("NPS_APP")
                    .document(packageName)
                    .collection(storeId)
                    .document(userId)
                    .collection(EvaluationTypes.STORE.toString())

                val appReviewRef = dbFirestore.collection("NPS_APP")
                    .document(packageName)
                    .collection(storeId)
                    .document(userId)
                    .collection(EvaluationTypes.WM.toString())

                // whenAllSuccess keeps the order of its arguments, so index 0 holds the WM query
                // and index 1 the STORE query. If either read fails, the whole call fails.
                val results = Tasks.whenAllSuccess<QuerySnapshot>(appReviewRef.get(), userReviewRef.get())

                results
                    .addOnSuccessListener { snapshots ->
                        val lastAppEvaluationSnapshot =
                            snapshots.getOrNull(0)?.documents?.sortedBy { reviewTime(it.id) }?.lastOrNull()?.data
                        val lastUserEvaluationSnapshot =
                            snapshots.getOrNull(1)?.documents?.sortedBy { reviewTime(it.id) }?.lastOrNull()?.data

                        // A STORE evaluation wins over a WM one. The WM one is used only when the
                        // STORE collection is empty. Null means neither exists.
                        val appReviewModel =
                            if (lastUserEvaluationSnapshot != null)
                                castToReviewAppModel(lastUserEvaluationSnapshot)
                            else
                                if (lastAppEvaluationSnapshot != null)
                                    castToReviewAppModel(lastAppEvaluationSnapshot)
                                else
                                    null

                        // The cached review is overwritten only when one was found. Otherwise the
                        // previously cached value is left in place.
                        appReviewModel?.let { model ->
                            SharedPreferencesUtil(context).apply {
                                save(
                                    key = "br.com.brabeza.revendedor.app_review",
                                    value = Gson().toJson(model)
                                )
                            }
                        }
                        // This flag is set even when no review exists, recording that Firestore
                        // was already consulted.
                        SharedPreferencesUtil(context).apply {
                            save(
                                key = "br.com.brabeza.revendedor.app_consult_firestore",
                                value = true
                            )
                        }
                        // Every branch resumes the continuation exactly once, as suspendCoroutine
                        // requires. This branch resumes on success, 144 on a failed read, 148 on a
                        // skipped read and 157 on a synchronous throw.
                        continuation.resume(appReviewModel)
                    }
                    .addOnFailureListener { exception ->
                        logReadFirestore(
                            storeId = storeId,
                            userId = userId,
                            errorMessage = exception.message
                        )
                        continuation.resumeWithException(exception)
                    }

            } else {
                continuation.resume(null)
            }

        } catch (exception: Exception) {
            logReadFirestore(
                storeId = storeId,
                userId = userId,
                errorMessage = exception.message
            )
            // This catch only covers exceptions thrown while building the references and starting
            // the reads. Anything thrown inside the listeners runs later and is not caught here.
            continuation.resumeWithException(exception)
        }
    }

    /**
     *  Método que salva a avaliação do usuário
     * **/
    fun setReviewDocument(reviewModel: ReviewAppModel) {

        val userId = userId
        val storeId = storeId
        val packageName = packageName

        // This method does not suspend and returns nothing. The write runs asynchronously and its
        // outcome is only seen through the listeners.
        if (
            userId.isNotBlank() &&
            storeId.isNotBlank() &&
            packageName.isNotBlank()
        ) {
            try {

                // A null rating is stored as 0 and a null comment as an empty string.
                val reviewAppModel = reviewModel.toReviewAppFirestoreModel()

                // The collection comes from the review's own evaluation type. The document id is
                // the current time formatted with the default locale at one-second precision. Two
                // saves of the same type within one second target the same document, and set
                // replaces its contents.
                dbFirestore.collection("NPS_APP")
                    .document(packageName)
                    .collection(storeId)
                    .document(userId)
                    .collection(reviewModel.evaluationType.toString())
                    .document(reviewIdFormat().format(Calendar.getInstance().time))
                    .set(reviewAppModel)
                    .addOnSuccessListener {
                        // Only a confirmed write refreshes the cache. It stores the review passed
                        // in, not the converted Firestore model.
                        val sharedPreferences = SharedPreferencesUtil(context)
                        sharedPreferences.save(
                            key = "br.com.brabeza.revendedor.app_review",
                            value = Gson().toJson(reviewModel)
                        )
                    }
                    .addOnFailureListener { exception ->
                        logSaveReview(
                            storeId = storeId,
                            userId = userId,
                            errorMessage = exception.message
                        )
                    }

            } catch (exception: Exception) {
                logSaveReview(
                    storeId = storeId,
                    userId = userId,
                    errorMessage = exception.message
                )
            }
        }
    }

    /**
     * Failures are logged at info level with the FAILED action type. The error text is appended
     * only when the exception has a message.
     */
    fun logReadFirestore(storeId: String, userId: String, errorMessage: String?) {
        BrabezaDataLog.info(
            log = if (!errorMessage.isNullOrEmpty()) {
                "StoreID: $storeId - UserID: $userId - Error: $errorMessage"
            } else {
                "StoreID: $storeId - UserID: $userId"
            },
            classLog = this,
            content = "Read Review",
            type = BrabezaActionType.FAILED
        )
    }

    fun logSaveReview(storeId: String, userId: String, errorMessage: String?) {
        BrabezaDataLog.info(
            log = if (!errorMessage.isNullOrEmpty()) {
                "StoreID: $storeId - UserID: $userId - Error: $errorMessage"
            } else {
                "StoreID: $storeId - UserID: $userId"
            },
            classLog = this,
            content = "Save Review",
            type = BrabezaActionType.FAILED
        )
    }

    /** A review's document id is the time it was saved, written and read in this format. */
    private fun reviewIdFormat() = SimpleDateFormat("dd 'de' MMM 'de' yyyy, HH:mm:ss")

    private fun reviewTime(id: String): Long = reviewIdFormat().parse(id, ParsePosition(0))?.time ?: 0L

    /**
     * The user and store ids come from this instance's fields, not from the document. Both must
     * parse as Int.
     */
    private fun castToReviewAppModel(map: Map<String, Any>): ReviewAppModel {

        // A missing nota field becomes 0.
        val notaAppFirebase = map["nota"]?.toString()?.toInt() ?: 0
        val idClientFirebase = storeId.toInt()
        val idUserFirebase = userId.toInt()
        // Kotlin's toString on a missing key yields the text "null". For example, a document
        // without comentario gives the comment "null".
        val commentFirebase = map["comentario"].toString()
        val dateFirebase = map["data"].toString()
        val deviceModelFirebase = map["dispositivo"].toString()
        val appVersionFirebase = map["appVersion"].toString()
        val platformFirebase = map["plataforma"].toString()
        // Only the exact string "WM" maps to WM. Any other value, including a missing tipo,
        // becomes STORE.
        val evaluationTypeFirebase = if (map["tipo"] == "WM")
            EvaluationTypes.WM
        else
            EvaluationTypes.STORE

        return ReviewAppModel(
            userId = idUserFirebase,
            storeId = idClientFirebase,
            rating = notaAppFirebase,
            comment = commentFirebase,
            evaluationDate = dateFirebase,
            deviceModel = deviceModelFirebase,
            appVersion = appVersionFirebase,
            platform = platformFirebase,
            evaluationType = evaluationTypeFirebase
        )
    }
}

internal fun ReviewAppModel.toReviewAppFirestoreModel(): ReviewAppFirestoreModel =
    ReviewAppFirestoreModel(
        userId,
        storeId,
        rating ?: 0,
        comment ?: "",
        evaluationDate,
        deviceModel,
        appVersion,
        platform,
        evaluationType
    )
