package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public class OfferImage {

    private OfferImageModel model;

    public OfferImage(OfferImageModel model) {
        this.model = model;
    }

    public OfferImage() {
        this.model = new OfferImageModel();
    }

    /**
     * A null photo path throws NullPointerException from contains.
     */
    public String getHeaderImageUrl() {
        return model.getUrlFoto().contains("cdn.autoportal.example") ? model.getUrlFoto() + "?s=fill&w=640&h=480": "http://img.autoportal.example/stock-images" + model.getUrlFoto() + "?s=fill&w=640&h=480";
    }

    public int getId() {
        return model.getIdFoto();
    }

    public OfferImageModel getModel() {
        return model;
    }

    public int getOrder() {
        return model.getOrdem();
    }

    public String getUrl() {
        return model.getUrlFoto().contains("cdn.autoportal.example") ? model.getUrlFoto() + "?s=fill&w=480&h=360": "http://img.autoportal.example/stock-images" + model.getUrlFoto() + "?s=fill&w=480&h=360";
    }

    public String getUrlFullQuality() {
        return model.getUrlFoto().contains("cdn.autoportal.example") ? model.getUrlFoto() : "http://img.autoportal.example/stock-images" + model.getUrlFoto();
    }

    public String getUrlLocal() {

        String urlFileSystem;

        if (model.getOrigem() != null) {
            if (model.getOrigem().equals("camera")) {
                urlFileSystem = "file:///" + model.getUrlFoto();
            } else {
                urlFileSystem = model.getUrlFoto();
            }
        } else {
            urlFileSystem = model.getUrlFoto();
        }

        return urlFileSystem;

    }

    public void setOrder(int order) {
        model.setOrdem(order);
    }
}
