/*
 * Holds code tables for product, CRM plan and 360 media; Vision360 lists each media kind's product
 * codes, with no code in both lists.
 */
package br.com.brabeza.cockpit.core.domain.enum_

object DataUser {
    enum class Product(val value: Int){
        CRM(1)
    }
    enum class CRMPlan(val value: Int){
        CRM_FREE(1),
        CRM_SMART(2),
        CRM_SMART_PLUS(3)
    }

    /**
     * To classify a product code, find the entry whose list contains it.
     */
    enum class Vision360(val productCodes: List<Int>) {
        PHOTO_360(listOf(6522, 6523, 6524, 6526, 6527, 6528, 192563, 192564, 192565, 192566, 192568, 192569)),
        VIDEO_360(listOf(36899, 36900, 36901, 36902, 36903, 36904, 192580, 192581, 192582, 192584, 192585, 192586))
    }

    enum class Type360(val value: String){
        VIDEO("video360"),
        PHOTO("view360")
    }
}
