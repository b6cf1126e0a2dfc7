/*
 * Fills a lead's client-activity card in a list with the client's received-lead vehicles, the
 * filters of the searches they ran (body type, transmission, brand and model, year range, price
 * range) and up to four most-searched brand logos. Each public setter takes one part of the search
 * or lead data, shows or hides that part's area, and switches off the shared search placeholder as
 * soon as it has something to show. No setter ever switches the search placeholder back on, so a
 * caller who wants it shown when every part is empty has to call
 * setSearchPlaceholderVisibility(true) before the setters. Images are loaded with Glide at a fixed
 * 80 by 80 size.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.leads.BrandsModelsVersionsSearchModel;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs.BodyTypesSearch360Model;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs.BrandsModelsSearch360Model;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs.BrandsSearch360Model;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs.PricesSearch360Model;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs.TransmissionsSearch360Model;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.searchs.YearsSearch360Model;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

public class NegociationClientActivityCardViewHolder extends BaseViewHolder {

    /**
     * Public, unlike most views here, so code outside the holder can reach this pair; nothing in
     * this class changes their visibility.
     */
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.card_360_allowed)
    public ScrollView card_360_allowed;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.card_360_not_allowed)
    public ConstraintLayout card_360_not_allowed;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.txt_price)
    protected TextView txt_price;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.txt_year)
    protected TextView txt_year;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.txt_model)
    protected TextView txt_model;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.area_price)
    protected LinearLayout area_price;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.area_year)
    protected LinearLayout area_year;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.area_model)
    protected LinearLayout area_model;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.area_trasnmission)
    protected LinearLayout area_trasnmission;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.txt_transmission)
    protected TextView txt_transmission;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.txt_body_type)
    protected TextView txt_body_type;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.area_body_type)
    protected LinearLayout area_body_type;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.first_brand_search)
    protected ImageView first_brand_search;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.second_brand_search)
    protected ImageView second_brand_search;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.third_brand_search)
    protected ImageView third_brand_search;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fourth_brand_search)
    protected ImageView fourth_brand_search;

    /**
     * content_search_done and placeholder_search_done are always switched together by
     * setSearchPlaceholderVisibility, so one is visible and the other gone after each call.
     */
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.content_search_done)
    protected LinearLayout content_search_done;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.placeholder_search_done)
    protected LinearLayout placeholder_search_done;

    /**
     * The five vehicle rows, with their image, brand and version views below, are put in
     * first-to-fifth order in setleadsreceivedVehicles, whatever order they are declared in here.
     */
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fifth_vehycle)
    protected LinearLayout fifth_vehycle;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fourth_vehycle)
    protected LinearLayout fourth_vehycle;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.third_vehycle)
    protected LinearLayout third_vehycle;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.second_vehycle)
    protected LinearLayout second_vehycle;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.first_vehycle)
    protected LinearLayout first_vehycle;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fifth_image)
    protected ImageView fifth_image;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fifth_version)
    protected TextView fifth_version;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fifth_brand)
    protected TextView fifth_brand;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fourth_image)
    protected ImageView fourth_image;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fourth_version)
    protected TextView fourth_version;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.fourth_brand)
    protected TextView fourth_brand;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.third_image)
    protected ImageView third_image;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.third_version)
    protected TextView third_version;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.third_brand)
    protected TextView third_brand;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.second_image)
    protected ImageView second_image;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.second_version)
    protected TextView second_version;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.second_brand)
    protected TextView second_brand;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.first_image)
    protected ImageView first_image;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.first_version)
    protected TextView first_version;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.first_brand)
    protected TextView first_brand;

    /**
     * Public text views that this class never writes to; their text is set from outside the
     * holder.
     */
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.txt_leads_received)
    public TextView txt_leads_received;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.txt_qtd_searchs)
    public TextView txt_qtd_searchs;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.area_brands_most_searched)
    public LinearLayout area_brands_most_searched;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.content_leads_received)
    protected LinearLayout content_leads_received;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.placeholder_leads_received)
    protected LinearLayout placeholder_leads_received;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.label_body_type)
    protected TextView label_body_type;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.label_model)
    protected TextView label_model;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.label_price)
    protected TextView label_price;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.label_year)
    protected TextView label_year;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.label_transmission)
    protected TextView label_transmission;

    public NegociationClientActivityCardViewHolder(View itemView) {
        super(itemView);
    }

    public void blockClientActivities() {
        // These three views are looked up on each call rather than bound as fields.
        LinearLayout llClientActivities = itemView.findViewById(R.id.ll_client_activities);
        ImageView icClientActivitiesLock = itemView.findViewById(R.id.ic_client_activities_lock);
        CardView cvClientActivitiesBlocked = itemView.findViewById(R.id.cv_client_activities_blocked);

        // Hides the activity list and shows the lock icon and the blocked card in its place;
        // nothing in this class undoes it.
        llClientActivities.setVisibility(View.GONE);
        icClientActivitiesLock.setVisibility(View.VISIBLE);
        cvClientActivitiesBlocked.setVisibility(View.VISIBLE);
    }

    /**
     * Shows at most five received vehicles, one per fixed row. A null array hides the content and
     * shows the placeholder; a non-null array makes the content visible and fills rows by index.
     */
    public void setleadsreceivedVehicles(Context context, BrandsModelsVersionsSearchModel[] receivedVehicles) {

        if (receivedVehicles != null) {
            content_leads_received.setVisibility(View.VISIBLE);

            ArrayList<LinearLayout> vehycles = new ArrayList<>();
            vehycles.add(first_vehycle);
            vehycles.add(second_vehycle);
            vehycles.add(third_vehycle);
            vehycles.add(fourth_vehycle);
            vehycles.add(fifth_vehycle);

            ArrayList<ImageView> images = new ArrayList<>();
            images.add(first_image);
            images.add(second_image);
            images.add(third_image);
            images.add(fourth_image);
            images.add(fifth_image);

            ArrayList<TextView> brands = new ArrayList<>();
            brands.add(first_brand);
            brands.add(second_brand);
            brands.add(third_brand);
            brands.add(fourth_brand);
            brands.add(fifth_brand);

            ArrayList<TextView> versions = new ArrayList<>();
            versions.add(first_version);
            versions.add(second_version);
            versions.add(third_version);
            versions.add(fourth_version);
            versions.add(fifth_version);

            // The row count is fixed at five, so array entries past the fifth are ignored. With
            // three vehicles, rows 0 to 2 are filled and rows 3 and 4 are hidden.
            for (int i = 0; i < 5; i++) {

                if (i < receivedVehicles.length) {

                    vehycles.get(i).setVisibility(View.VISIBLE);
                    images.get(i).setVisibility(View.VISIBLE);
                    brands.get(i).setVisibility(View.VISIBLE);
                    versions.get(i).setVisibility(View.VISIBLE);

                    // Only a vehicle with a non-empty image URL gets its row filled. The URL's
                    // query is cut off and a fixed resize query put on, so "a/b.jpg?x=1" becomes
                    // "a/b.jpg?s=fill&w=80&h=80"; a URL without "?" is kept whole before the
                    // suffix. The brand placeholder shows while the image loads and stays if it
                    // fails.
                    if (!receivedVehicles[i].getImageUrl().equals("")) {
                        Glide.with(context)
                                .load(StringUtils.substringBefore(receivedVehicles[i].getImageUrl(), "?") + "?s=fill&w=80&h=80")
                                .centerCrop()
                                .placeholder(R.drawable.ic_brand_placeholder)
                                .error(R.drawable.ic_brand_placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(images.get(i));

                        // Brand and model are joined, lowercased and then capitalized per word, so
                        // "BRAND MODEL" is shown as "Brand Model"; the version text is shown
                        // unchanged.
                        String title = receivedVehicles[i].getBrand() + " " + receivedVehicles[i].getModel();
                        brands.get(i).setText(WordUtils.capitalize(title.toLowerCase()));
                        versions.get(i).setText(receivedVehicles[i].getVersion());

                        // The placeholder is hidden here, once per filled row, so it goes away
                        // only when at least one vehicle has an image URL.
                        setLeadsReceivedPlaceholderVisibility(false);

                    } else {
                        // A vehicle with an empty image URL loses its whole row, and the vehicles
                        // after it keep their own rows at their own indexes.
                        vehycles.get(i).setVisibility(View.GONE);
                    }
                } else {
                    vehycles.get(i).setVisibility(View.GONE);
                }
            }

        } else {
            content_leads_received.setVisibility(View.GONE);
            placeholder_leads_received.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Switches between the received-leads placeholder and content so that exactly one of them is
     * visible.
     */
    public void setLeadsReceivedPlaceholderVisibility(boolean active) {
        if (active) {
            placeholder_leads_received.setVisibility(View.VISIBLE);
            content_leads_received.setVisibility(View.GONE);
        } else {
            placeholder_leads_received.setVisibility(View.GONE);
            content_leads_received.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists each body-type label on its own line. A null or empty array hides the area and leaves
     * the search placeholder as it was.
     */
    public void setBodyType(BodyTypesSearch360Model[] listyearsSearch) {
        if (listyearsSearch != null && listyearsSearch.length > 0) {
            String description = "";
            for (BodyTypesSearch360Model bodytypeListSearch : listyearsSearch) {
                // Each label gets a trailing line break, so for a non-empty array the text always
                // ends in "\n" and the substring below removes exactly that one character.
                description = description + bodytypeListSearch.getLabel() + "\n";
            }

            // Drops the trailing line break
            String label = description.substring(0, description.length() - 1);
            if (description.equals("")) {
                area_body_type.setVisibility(View.GONE);
            } else {
                area_body_type.setVisibility(View.VISIBLE);
                // Multi-line mode is needed here because labels are split by line breaks.
                txt_body_type.setSingleLine(false);
                // Lowercasing before capitalizing gives every word a single capital;
                // "SEDAN\nHATCH" becomes "Sedan\nHatch", because the line break counts as a word
                // separator.
                label = label.toLowerCase();
                txt_body_type.setText(WordUtils.capitalize(label));
                setSearchPlaceholderVisibility(false);
            }

        } else {
            area_body_type.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setBodyType for transmission labels: one label per line, the text lowercased and
     * then capitalized per word, and the area hidden for a null or empty array.
     */
    public void setTransmission(TransmissionsSearch360Model[] listyearsSearch) {
        if (listyearsSearch != null && listyearsSearch.length > 0) {
            String description = "";
            for (TransmissionsSearch360Model transmissionListSearch : listyearsSearch) {
                description = description + transmissionListSearch.getLabel() + "\n";
            }

            // Drops the trailing line break
            String label = description.substring(0, description.length() - 1);
            if (description.equals("")) {
                area_trasnmission.setVisibility(View.GONE);
            } else {
                area_trasnmission.setVisibility(View.VISIBLE);
                txt_transmission.setSingleLine(false);
                label = label.toLowerCase();
                txt_transmission.setText(WordUtils.capitalize(label));
                setSearchPlaceholderVisibility(false);
            }

        } else {
            area_trasnmission.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one "brand model" line per entry and, like setBodyType, drops the final line break,
     * lowercases the text and capitalizes each word, so "BRAND MODEL" becomes "Brand Model".
     */
    public void setModels(BrandsModelsSearch360Model[] listyearsSearch) {
        if (listyearsSearch != null && listyearsSearch.length > 0) {
            StringBuilder description = new StringBuilder();
            for (BrandsModelsSearch360Model modelListSearch : listyearsSearch) {
                description.append(modelListSearch.getBrand()).append(" ").append(modelListSearch.getModel()).append("\n");
            }

            // Drops the trailing line break
            String label = description.substring(0, description.length() - 1);

            if (description.toString().equals("")) {
                area_model.setVisibility(View.GONE);
            } else {
                area_model.setVisibility(View.VISIBLE);
                txt_model.setSingleLine(false);
                label = label.toLowerCase();
                txt_model.setText(WordUtils.capitalize(label));
                setSearchPlaceholderVisibility(false);
            }

        } else {
            area_model.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every search setter below; passing false shows the search content and hides the
     * placeholder, passing true does the reverse.
     */
    public void setSearchPlaceholderVisibility(boolean active) {
        if (active) {
            placeholder_search_done.setVisibility(View.VISIBLE);
            content_search_done.setVisibility(View.GONE);
        } else {
            placeholder_search_done.setVisibility(View.GONE);
            content_search_done.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the year range as "from - to", for example "2015 - 2020". The range is shown only when
     * the model, both of its ends and both end labels are non-null; a null at any of these levels
     * hides the year area.
     */
    public void setYears(YearsSearch360Model yearsSearch) {
        if (yearsSearch != null) {
            if (yearsSearch.getTo() != null && yearsSearch.getFrom() != null) {
                if (yearsSearch.getTo().getLabel() != null && yearsSearch.getFrom().getLabel() != null) {
                    area_year.setVisibility(View.VISIBLE);
                    String description = yearsSearch.getFrom().getLabel() + " - " + yearsSearch.getTo().getLabel();
                    txt_year.setText(description);
                    setSearchPlaceholderVisibility(false);
                } else {
                    area_year.setVisibility(View.GONE);
                }
            } else {
                area_year.setVisibility(View.GONE);
            }
        } else {
            area_year.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the price range as two currency amounts joined by " - ". As with years, any null
     * model, end or label hides the area; both labels must also parse as numbers.
     */
    public void setPrice(PricesSearch360Model pricesSearch) {
        if (pricesSearch != null) {
            if (pricesSearch.getTo() != null && pricesSearch.getFrom() != null) {
                if (pricesSearch.getTo().getLabel() != null && pricesSearch.getFrom().getLabel() != null) {
                    try {
                        // A label that is not a number, such as "abc", throws here and ends in the
                        // catch below, which hides the price area and keeps the search placeholder
                        // as it was.
                        Double valueFrom = Double.parseDouble(pricesSearch.getFrom().getLabel());
                        Double valueTo = Double.parseDouble(pricesSearch.getTo().getLabel());

                        // The currency format comes from the device's default locale, so the
                        // symbol, grouping and decimal marks follow that locale and are not fixed.
                        String fromValue = NumberFormat.getCurrencyInstance().format(valueFrom);
                        String toValue = NumberFormat.getCurrencyInstance().format(valueTo);

                        area_price.setVisibility(View.VISIBLE);
                        // The currency text from the default locale has the text_real_suffix
                        // resource swapped for its spaced variant, and each ",00" that is not
                        // followed by another digit is removed.
                        // With a locale that writes cents as ",00", a whole value such as 50000 is
                        // shown without cents. Values with cents keep them.
                        String description = fromValue.replace(itemView.getContext().getString(R.string.text_real_suffix), itemView.getContext().getString(R.string.text_real_suffix_space)).replaceAll(",00(?!\\d)", "") +
                                " - " +
                                toValue.replace(itemView.getContext().getString(R.string.text_real_suffix), itemView.getContext().getString(R.string.text_real_suffix_space)).replaceAll(",00(?!\\d)", "");
                        txt_price.setText(description);
                        // The search placeholder is hidden only after both amounts have been
                        // formatted and shown.
                        setSearchPlaceholderVisibility(false);
                    } catch (Exception x) {
                        // Logs the exception message under the "Convert" tag before hiding the
                        // price area.
                        Log.e("Convert", x.getMessage());
                        area_price.setVisibility(View.GONE);
                    }
                } else {
                    area_price.setVisibility(View.GONE);
                }
            } else {
                area_price.setVisibility(View.GONE);
            }
        } else {
            area_price.setVisibility(View.GONE);
        }
    }

    /**
     * Shows logos for up to four most-searched brands, one per fixed image slot. The brand area is
     * hidden first and made visible only when at least one of the first four entries has a
     * non-empty image URL.
     */
    public void setBrandSearchIcons(Context context, BrandsSearch360Model[] brandsSearch) {
        ArrayList<ImageView> arrayBrands = new ArrayList<>();
        area_brands_most_searched.setVisibility(View.GONE);

        arrayBrands.add(first_brand_search);
        arrayBrands.add(second_brand_search);
        arrayBrands.add(third_brand_search);
        arrayBrands.add(fourth_brand_search);

        // A null or empty array leaves all four slots as they were and keeps the brand area
        // hidden.
        if (brandsSearch != null && brandsSearch.length > 0) {
            for (int i = 0; i < 4; i++) {
                if (i < brandsSearch.length) {
                    // Uses the same URL rewrite as the vehicle images: the query is replaced with
                    // the fixed 80 by 80 resize query, and the brand placeholder shows while
                    // loading and on failure.
                    if (!brandsSearch[i].getImageUrl().equals("")) {
                        Glide.with(context)
                                .load(StringUtils.substringBefore(brandsSearch[i].getImageUrl(), "?") + "?s=fill&w=80&h=80")
                                .centerCrop()
                                .placeholder(R.drawable.ic_brand_placeholder)
                                .error(R.drawable.ic_brand_placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(arrayBrands.get(i));

                        area_brands_most_searched.setVisibility(View.VISIBLE);
                        arrayBrands.get(i).setVisibility(View.VISIBLE);
                        // Any shown logo is enough to hide the search placeholder.
                        setSearchPlaceholderVisibility(false);
                    } else {
                        // Slots with an empty URL, and slots past the end of the array, are
                        // hidden, so with two brands slots 2 and 3 are gone.
                        arrayBrands.get(i).setVisibility(View.GONE);
                    }
                } else {
                    arrayBrands.get(i).setVisibility(View.GONE);

                }
                if (brandsSearch.length == 0) {
                    area_brands_most_searched.setVisibility(View.GONE);

                }
            }
        } else {
            area_brands_most_searched.setVisibility(View.GONE);
        }
    }
}
