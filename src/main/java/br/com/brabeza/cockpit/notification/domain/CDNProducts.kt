/*
 * Enumerates eight products that notifications belong to. Each is paired with a short string
 * identifier, a productIdHK and a productIdPROD value, and a logo image URL. The two id fields
 * hold different values in every constant, so code resolving an entry by id has to choose which of
 * the two fields to compare.
 */
package br.com.brabeza.cockpit.notification.domain

enum class CDNProducts(
    val identifier: String,
    val productIdHK: String,
    val productIdPROD: String,
    val logo: String
) {
    /**
     * Identifiers differ from the constant names, so matching by identifier must use the exact
     * string, for example "comprar_veiculos" rather than BUY_VEHICLES.
     */
    AUTOGURU(
        identifier = "autoguru",
        productIdHK = "5ed57044ad432f0002697adf",
        productIdPROD = "5ed83648186279000243f75c",
        logo = "https://static.dealer-portal.example/notifications/icons/autoguru-icon-16px.png"
    ),
    COCKPIT(
        identifier = "cockpit",
        productIdHK = "5ed57048ad432f0002697ae1",
        productIdPROD = "5ed8364a186279000243f75e",
        logo = "https://static.dealer-portal.example/notifications/icons/portal-icon-16px.png"
    ),
    BUY_VEHICLES(
        identifier = "comprar_veiculos",
        productIdHK = "5ed57046ad432f0002697ae0",
        productIdPROD = "5ed83649186279000243f75d",
        logo = "https://static.dealer-portal.example/notifications/icons/comprarveiculos-icon-16px.png"
    ),
    CRM(
        identifier = "crm",
        productIdHK = "5ed57041ad432f0002697add",
        productIdPROD = "5ed83647186279000243f75a",
        logo = "https://static.dealer-portal.example/notifications/icons/crm-icon-16px.png"
    ),
    STOCK(
        identifier = "estoque",
        productIdHK = "5ed57043ad432f0002697ade",
        productIdPROD = "5ed83648186279000243f75b",
        logo = "https://static.dealer-portal.example/notifications/icons/estoque-icon-16px.png"
    ),
    GEARBOX(
        identifier = "gearbox",
        productIdHK = "5efc9668c4099e0002b51ef9",
        productIdPROD = "5ed8364b186279000243f75f",
        logo = "https://static.dealer-portal.example/notifications/icons/gearbox-icon-16px.png"
    ),
    MORE_FIDELITY(
        identifier = "mais_fidelidade",
        productIdHK = "5ed5704bad432f0002697ae3",
        productIdPROD = "5ed8364c186279000243f760",
        logo = "https://static.dealer-portal.example/notifications/icons/fidelidade-icon-16px.png"
    ),
    UNIVERSITY(
        identifier = "universidade",
        productIdHK = "5ed5703fad432f0002697adc",
        productIdPROD = "5ed83645186279000243f759",
        logo = "https://static.dealer-portal.example/notifications/icons/universidade-icon-16px.png"
    );

    /**
     * The companion has no members; it lets extension functions be declared on
     * CDNProducts.Companion and called as CDNProducts.name().
     */
    companion object
}
