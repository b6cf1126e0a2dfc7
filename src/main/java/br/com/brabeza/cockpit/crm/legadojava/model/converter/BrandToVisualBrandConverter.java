/*
 * Turns two Brand lists into one list of VisualBrand rows. Main brands come first, each flagged as
 * main, with the first one flagged favorite. The full list follows, sorted by name, where the
 * first item of each starting-letter group gets a divider and an upper-cased letter. Both lists
 * are held by reference, and every transformBrands call sorts brands again. convertMoto returns
 * only the letter-grouped part.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.converter;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.VisualBrand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandToVisualBrandConverter {
    private List<Brand> mainBrands;
    private List<Brand> brands;

    public BrandToVisualBrandConverter(List<Brand> mainBrands, List<Brand> brands) {
        this.mainBrands = mainBrands;
        this.brands = brands;
    }

    /**
     * An empty list is left as it is, so an empty main-brand input has no favorite.
     */
    private void markFirstItemAsFavorite(final List<VisualBrand> list) {
        if (list.size() > 0) {
            list.get(0).setAsFavorite(true);
        }
    }

    private void markItemAsDivider(VisualBrand brand) {
        brand.setHasDivider(true);
    }

    /**
     * Main brands come first, followed by all brands; the brands list is sorted in place.
     */
    public List<VisualBrand> convert() {
        final List<VisualBrand> list = transformMainBrands();

        list.addAll(transformBrands());
        return list;
    }

    public List<VisualBrand> convertMoto() {
        return transformBrands();
    }

    public List<VisualBrand> transformBrands() {
        final List<VisualBrand> list = new ArrayList<>();
        // String.compareTo is case-sensitive and orders uppercase before lowercase, so "Zeta"
        // sorts before "audi"; a brand with a null name throws NullPointerException.
        Collections.sort(brands, (brand, brand1) -> brand.getName().compareTo(brand1.getName()));

        // A space sentinel means the first kept name starts a group unless that name itself begins
        // with a space.
        char letter = ' ';

        for (Brand model : brands) {
            // Brands with an empty name are skipped and produce no row.
            if (model.getName().length() > 0) {
                VisualBrand visual = new VisualBrand(model);

                char firstLetter = model.getName().charAt(0);

                // Groups are split on the raw character, but the label is upper-cased. Example:
                // Audi, BMW, Bentley sort as Audi, BMW, Bentley because 'M' comes before 'e'. So
                // Audi gets "A", BMW gets "B", and Bentley gets no divider.
                if (firstLetter != letter) {
                    visual.setLetter(String.valueOf(firstLetter).toUpperCase());
                    markItemAsDivider(visual);
                    letter = firstLetter;
                }

                list.add(visual);
            }
        }

        return list;
    }

    /**
     * Main brands keep their input order and are not filtered by name; only the first one is
     * marked favorite.
     */
    public List<VisualBrand> transformMainBrands() {
        final List<VisualBrand> list = new ArrayList<>();

        for (Brand model : mainBrands) {
            VisualBrand visualModel = new VisualBrand(model);
            visualModel.setIsMainBrand(true);
            list.add(visualModel);
        }

        markFirstItemAsFavorite(list);

        return list;
    }
}
