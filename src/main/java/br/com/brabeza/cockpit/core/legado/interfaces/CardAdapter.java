/*
 * Contract for supplying CardViews by position, their count and a base elevation.
 */
package br.com.brabeza.cockpit.core.legado.interfaces;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
