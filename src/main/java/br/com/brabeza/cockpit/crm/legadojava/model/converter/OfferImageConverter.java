/*
 * Converts OfferImageModel lists or arrays into OfferImage lists by building one OfferImage per
 * model, and converts back by calling getModel on each OfferImage. Element order is kept both
 * ways.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.converter;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferImage;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferImageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfferImageConverter {

    /**
     * A null list throws NullPointerException during iteration; an empty list gives an empty
     * result.
     */
    public static List<OfferImage> toOfferImageList(List<OfferImageModel> imageModels) {
        List<OfferImage> offerImages = new ArrayList<>();
        for (OfferImageModel imageModel : imageModels) {
            offerImages.add(new OfferImage(imageModel));
        }
        return offerImages;
    }

    /**
     * Arrays.asList wraps the array, so a null array throws NullPointerException here.
     */
    public static List<OfferImage> toOfferImageList(OfferImageModel[] imageModels) {
        return toOfferImageList(Arrays.asList(imageModels));
    }

    public static OfferImageModel[] toOfferImageModeArray( List<OfferImage> offerImages ){
        // Unlike the list overloads, a null input returns null instead of throwing; an empty list
        // gives a zero-length array.
        OfferImageModel[] result = null;
        if( offerImages != null ){
            result = new OfferImageModel[offerImages.size()];
            for (int i = 0; i < offerImages.size(); i++){
                result[i] = offerImages.get(i).getModel();
            }
        }
        return result;
    }
}
