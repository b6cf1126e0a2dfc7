/*
 * Copies a Brand's id and name and adds display state for a brand list: a divider flag, favourite
 * and main-brand flags and a letter, all set afterwards through setters.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public class VisualBrand implements Brand{

    private String id;
    private String name;
    private boolean hasDivider;
    private boolean isFavorite;
    private boolean isMainBrand;
    private String letter;

    /**
     * Reads the source brand only once, so later changes to it are not seen here; the flags start
     * false and the letter starts empty rather than null.
     */
    public VisualBrand(Brand brand){
        this.name = brand.getName();
        this.id = brand.getId();
        this.letter = "";
    }

    @Override
    public String getId() {
        return id;
    }

    public String getLetter() {
        return letter;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean hasDivider() {
        return hasDivider;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isMainBrand(){
        return isMainBrand;
    }

    public void setAsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public void setIsMainBrand(boolean mainBrand) {
        this.isMainBrand = mainBrand;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
