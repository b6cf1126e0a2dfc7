/*
 * Plain data holder with four public fields, filled directly or by the four-argument constructor;
 * the no-argument constructor leaves all of them null.
 */
package br.com.brabeza.cockpit.crm.legadojava.model;

import java.util.Date;

public class AppVersion {

    public AppVersion() {
    }

    @Override
    public String toString() {
        // Returns Id alone, which is null for an instance from the no-argument constructor until
        // Id is assigned.
        return Id;
    }

    public String Id;

    public String VersaoAtual;

    public String Atualizacao;

    public Date DataLimite;

    public AppVersion(String id, String versaoAtual, String atualizacao, Date dataLimite) {
        Id = id;
        VersaoAtual = versaoAtual;
        Atualizacao = atualizacao;
        DataLimite = dataLimite;
    }
}
