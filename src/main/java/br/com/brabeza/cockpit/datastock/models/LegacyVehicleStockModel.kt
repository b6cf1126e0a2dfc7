/*
 * Holds one vehicle stock entry as Gson reads it from JSON, with each property bound to a
 * Portuguese key through SerializedName. Every property is nullable, so a key absent from the
 * payload leaves its property null. Nested Canais, Paginacao and Integrador values are mapped the
 * same way inside it. A derived description joins brand and model in title case. Equality and
 * hashing look only at idEstoque, so collections treat entries with the same stock id as one item.
 */
package br.com.brabeza.cockpit.datastock.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Locale

import org.apache.commons.lang3.text.WordUtils

/**
 * Prices, mileage and dates are typed String and kept unparsed, while other numeric keys are typed
 * Long, matching whatever type each JSON key carries. Because equals and hashCode are written by
 * hand, the data class does not generate its own versions, but copy, toString and componentN still
 * cover every constructor property. Java serialization of an instance only succeeds when Canais,
 * Paginacao and Integrador are serializable too.
 */
data class LegacyVehicleStockModel(
    @SerializedName("ID")
    val id: Long?,
    @SerializedName("IDEstoque")
    val idEstoque: Long?,
    @SerializedName("IdPartner")
    val idPartner: Long?,
    @SerializedName("IdPartnerGroup")
    val idPartnerGroup: Long?,
    @SerializedName("Parceiro")
    val parceiro: String?,
    @SerializedName("NomeFantasia")
    val nomeFantasia: String?,
    @SerializedName("TipoAnuncio")
    val tipoAnuncio: String?,
    @SerializedName("TipoVeiculo")
    val tipoVeiculo: Long?,
    @SerializedName("IDMarca")
    val idMarca: Long?,
    @SerializedName("Marca")
    val marca: String?,
    @SerializedName("IDModelo")
    val idModelo: Long?,
    @SerializedName("Modelo")
    val modelo: String?,
    @SerializedName("AnoFabricacao")
    val anoFabricacao: Long?,
    @SerializedName("AnoModelo")
    val anoModelo: Long?,
    @SerializedName("IDVersao")
    val idVersao: Long?,
    @SerializedName("Versao")
    val versao: String?,
    @SerializedName("IDCombustivel")
    val idCombustivel: Long?,
    @SerializedName("Combustivel")
    val combustivel: String?,
    @SerializedName("PossivelInativo")
    val possivelInativo: Long?,
    @SerializedName("IDCambio")
    val idCambio: Long?,
    @SerializedName("Cambio")
    val cambio: String?,
    @SerializedName("QuantidadePorta")
    val quantidadePorta: Long?,
    @SerializedName("Placa")
    val placa: String?,
    @SerializedName("PrecoSite")
    val precoSite: String?,
    @SerializedName("PrecoClassificados")
    val precoClassificados: String?,
    @SerializedName("PrecoCompra")
    val precoCompra: String?,
    @SerializedName("PrecoReal")
    val precoReal: String?,
    @SerializedName("PrecoUnico")
    val precoUnico: Long?,
    @SerializedName("DestaqueSite")
    val destaqueSite: Long?,
    @SerializedName("Blindado")
    val blindado: String?,
    @SerializedName("Veiculo0KM")
    val veiculo0KM: Long?,
    @SerializedName("Cilindrada")
    val cilindrada: Long?,
    @SerializedName("Renavam")
    val renavam: Long?,
    @SerializedName("UnicoDono")
    val unicoDono: Boolean?,
    @SerializedName("GarantiaFabrica")
    val garantiaFabrica: Boolean?,
    @SerializedName("VeiculoAlienado")
    val veiculoAlienado: Boolean?,
    @SerializedName("IPVAPago")
    val ipvaPago: Boolean?,
    @SerializedName("Licenciado")
    val licenciado: Boolean?,
    @SerializedName("VeiculoAdaptadoDeficiente")
    val veiculoAdaptadoDeficiente: Boolean?,
    @SerializedName("RevisadoNoProgramaAgendadoCarro")
    val revisadoNoProgramaAgendadoCarro: Boolean?,
    @SerializedName("RevisadoConcessionaria")
    val revisadoConcessionaria: Boolean?,
    @SerializedName("IDOpcionais")
    val idOpcionais: String?,
    @SerializedName("Opcionais")
    val opcionais: String?,
    @SerializedName("IdAnuncioIntegracao")
    val idAnuncioIntegracao: Long?,
    @SerializedName("IdStatusAnuncioIntegracao")
    val idStatusAnuncioIntegracao: Long?,
    @SerializedName("Observacoes")
    val observacoes: String?,
    @SerializedName("IDUsuario")
    val idUsuario: Long?,
    @SerializedName("Quilometragem")
    val quilometragem: String?,
    @SerializedName("Cor")
    val cor: String?,
    @SerializedName("IDCor")
    val idCor: Long?,
    @SerializedName("Canais")
    val canais: Canais?,
    @SerializedName("FL_foto")
    val flFoto: Boolean?,
    @SerializedName("Foto")
    val foto: String?,
    @SerializedName("TotalAnuncios")
    val totalAnuncios: Long?,
    @SerializedName("PrecoMedio")
    val precoMedio: Long?,
    @SerializedName("DataInclusao")
    val dataInclusao: String?,
    @SerializedName("InformacoesComplementares")
    val informacoesComplementares: String?,
    @SerializedName("IDInformacoesComplementares")
    val idInformacoesComplementares: String?,
    @SerializedName("Ativo")
    val ativo: Boolean?,
    @SerializedName("CodClienteBrabeZa")
    val codClienteBrabeZa: Long?,
    @SerializedName("IDLogImportacaoCliente")
    val idLogImportacaoCliente: Long?,
    @SerializedName("CodAnuncioCliente")
    val codAnuncioCliente: Long?,
    @SerializedName("CodModalidadeBrabeZa")
    val codModalidadeBrabeZa: Long?,
    @SerializedName("IDOrigemVeiculo")
    val idOrigemVeiculo: Long?,
    @SerializedName("QtdFotos")
    val qtdFotos: Long?,
    @SerializedName("Paginacao")
    val paginacao: Paginacao?,
    @SerializedName("VeiculoForaEstoque")
    val veiculoForaEstoque: Boolean?,
    @SerializedName("Caracteristica_UnicoDono")
    val caracteristicaUnicoDono: Boolean?,
    @SerializedName("Caracteristica_GarantiaFabrica")
    val caracteristicaGarantiaFabrica: Boolean?,
    @SerializedName("Caracteristica_VeiculoAlienado")
    val caracteristicaVeiculoAlienado: Boolean?,
    @SerializedName("Caracteristica_VeiculoIPVAPago")
    val caracteristicaVeiculoIPVAPago: Boolean?,
    @SerializedName("Caracteristica_Licenciado")
    val caracteristicaLicenciado: Boolean?,
    @SerializedName("Caracteristica_AdaptadoDeficiente")
    val caracteristicaAdaptadoDeficiente: Boolean?,
    @SerializedName("Caracteristica_RevisadoAgenda")
    val caracteristicaRevisadoAgenda: Boolean?,
    @SerializedName("Caracteristica_RevisadoConcessionaria")
    val caracteristicaRevisadoConcessionaria: Boolean?,
    @SerializedName("Caracteristica_NaoAceitaTroca")
    val caracteristicaNaoAceitaTroca: Boolean?,
    @SerializedName("Queue")
    val queue: Long?,
    @SerializedName("Status_Anuncio_Brabeza")
    val statusAnuncioBrabeza: Long?,
    @SerializedName("Total_Leads")
    val totalLeads: Long?,
    @SerializedName("Integradores")
    val integradores: List<Integrador>?,
    @SerializedName("Lm_Score")
    val lmScore: String?,
    @SerializedName("Lm_DataScore")
    val lmDataScore: String?,
    @SerializedName("Erros")
    val erros: List<String>?


): Serializable {
    // This property is computed on every read and has no backing field, so it is neither
    // serialized nor part of equality. Each of marca and modelo is lowercased with the default
    // locale, and then WordUtils.capitalize uppercases the first letter of each
    // whitespace-separated word. For marca "VOLKSWAGEN" and modelo "GOL CITY" the result is
    // "Volkswagen Gol City".
    val description: String
        get() = "${WordUtils.capitalize(marca?.lowercase(Locale.getDefault()))} ${
            WordUtils.capitalize(
                modelo?.lowercase(Locale.getDefault())
            )
        }"

    // Two stock entries are equal when they share the same stock id
    override fun equals(other: Any?): Boolean {
        // Only idEstoque is compared, so two records that differ in price, photos or any other
        // field are still equal. Two records whose idEstoque values are both null are equal as
        // well. This replaces the equality a data class would otherwise build from all constructor
        // properties.
        if (other is LegacyVehicleStockModel) {
            return idEstoque == other.idEstoque
        }
        // Null and objects of any other type are never equal.
        return false
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so it never throws and stays
        // consistent with equals: records sharing an idEstoque always hash alike. A HashSet of
        // these records, or a map keyed by them, therefore keeps only one entry per stock id.
        return idEstoque.hashCode()
    }

}
