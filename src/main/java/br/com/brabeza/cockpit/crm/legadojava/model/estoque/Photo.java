/*
 * Wraps a PhotoModel and builds a 480x360 display address from its path. The path is used as is
 * when it contains the CDN host, and otherwise the stock-image base is prefixed.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public class Photo {

    private PhotoModel model;

    public Photo(PhotoModel model) {
        this.model = model;
    }

    public Photo() {
        this.model = new PhotoModel();
    }

    public int getId() {
        return model.getIdFoto();
    }

    public int getOrder() {
        return model.getOrdem();
    }

    public String getUrl() {
        return model.getUrlFoto().contains("cdn.autoportal.example") ? model.getUrlFoto() + "?s=fill&w=480&h=360": "http://img.autoportal.example/stock-images" + model.getUrlFoto() + "?s=fill&w=480&h=360";
    }

}
