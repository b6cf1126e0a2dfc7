/*
 * Fixed OfferType for the "do not publish" choice. Only the media name varies, and it is passed in
 * at construction. The id, the media id and every field of the returned modality are constants.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public class DontPublishOfferType implements OfferType {
    String nomeMidia;

    public DontPublishOfferType(String midia){
        this.nomeMidia = midia;
    }

    @Override
    public OfferTypeModality getModality() {
        // Every call builds a new anonymous modality, so repeated calls return distinct objects
        // that hold the same constant values.
        return new OfferTypeModality() {
            @Override
            public String getId() {
                return "0";
            }

            @Override
            public int getIdIntegrator() {
                return 4;
            }

            @Override
            public String getIdModality() {
                return "";
            }

            @Override
            public String getName() {
                return "Não Publicar";
            }

            @Override
            public Integer getQuantity() {
                return 9999999;
            }

            @Override
            public int getStatus() {
                return 2;
            }
        };
    }

    @Override
    public String NomeMidia() {
        return nomeMidia;
    }

    @Override
    public String getId() {
        return "0";
    }

    @Override
    public Integer getMidiaId() {
        return 0;
    }



}
