/*
 * Every route reads the logged store's rows through mine and the kanban columns ordered by Ordem,
 * taking the first column as fresh leads and the last as sold; the panel's totals and rates go out
 * as strings, while the activities' total goes out as a number.
 */
package stubserver

import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/*
 * The CRM panel (dashboard) of the logged store, computed from its negotiations and schedules:
 * clients waiting for an answer, the next pending activities, and the conversion rates (sold
 * negotiations, those in the last kanban column, out of all) of the user, the store and its best
 * and worst sellers.
 */
internal fun PlatformServer.routesCrmPanel() {
    fun columns() = store.table("kanbanColunas").sortBy("Ordem", false)
    fun PlatformServer.Req.leadOf(schedule: JsonObject) = mine("negociacoes").firstOrNull { it.text("IdNegociacao") == schedule.text("IdNegociacao") }

    on("GET", "v3/crm/painel/clientes-aguardando", PlatformServer.Family.CRM) {
        val cols = columns()
        val open = mine("negociacoes").filter { it.text("IdKanbanColuna") != cols.last().text("IdKanbanColuna") }
        val (fresh, started) = open.partition { it.text("IdKanbanColuna") == cols.first().text("IdKanbanColuna") }
        val waiting = open.filter { it.text("Respondido") != "1" }
        val hours = waiting.mapNotNull { it.text("DataInclusao")?.let { d -> Duration.between(LocalDateTime.parse(d), LocalDateTime.now()).toHours() } }.maxOrNull() ?: 0
        ok(json("total_negociacoes" to waiting.size.toString(),
            "total_tempo_sem_resposta" to "Clientes sem resposta há até <b>$hours horas</b>",
            "status" to listOf(json("nome" to cols.first().text("Nome"), "total" to fresh.size.toString()),
                json("nome" to "Em negociação", "total" to started.size.toString()))))
    }
    on("GET", "v3/crm/painel/minhas-atividades", PlatformServer.Family.CRM) {
        val next = mine("agendamentos").filter { it.text("Pendente") == "true" }.sortBy("DataEvento", false)
        ok(json("total" to next.size, "atividades" to next.map { s ->
            json("id_negociacao" to s.at("IdNegociacao"), "nome_cliente" to (s.text("Cliente") ?: leadOf(s)?.text("ClienteLoja.Nome") ?: ""),
                "titulo" to (s.text("DescricaoMotivo") ?: s.text("Titulo") ?: ""), "data" to s.text("DataEvento"), "tipo" to s.at("IdMotivo"),
                "label" to LocalDateTime.parse(s.text("DataEvento")).format(DateTimeFormatter.ofPattern("dd/MM HH:mm")),
                "bloquear_dados_cliente" to "0")
        }))
    }
    on("GET", "v3/crm/painel/desempenho", PlatformServer.Family.CRM) {
        val sold = columns().last().text("IdKanbanColuna")
        val leads = mine("negociacoes")
        fun rate(rows: List<JsonObject>) = if (rows.isEmpty()) 0 else (100.0 * rows.count { it.text("IdKanbanColuna") == sold } / rows.size).roundToInt()
        val sellers = leads.filter { it.text("IdUsuarioVendedor") != null }.groupBy { it.text("IdUsuarioVendedor") }.mapValues { rate(it.value) }
        ok(json("leads_recebidos" to leads.size.toString(), "conversao" to json(
            "usuario" to rate(leads.filter { it.text("IdUsuarioVendedor") == userId }).toString(), "loja" to rate(leads).toString(),
            "melhor_vendedor" to (sellers.values.maxOrNull() ?: 0).toString(), "pior_vendedor" to (sellers.values.minOrNull() ?: 0).toString())))
    }
}
