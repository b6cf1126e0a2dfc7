/*
 * Raises the elevation of the card being scrolled toward and lowers the elevation of the card
 * being left as the ViewPager moves. The constructor registers the instance as a page-change
 * listener. Each onPageScrolled call compares the new offset with the previous one to pick the
 * direction, then sets both cards' elevations between the adapter's base elevation and twice that
 * value. The other callbacks do nothing.
 */
package br.com.brabeza.cockpit.core.legado.components;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import br.com.brabeza.cockpit.core.legado.interfaces.CardAdapter;

/**
 * Ajusta a elevação dos cards conforme a rolagem do ViewPager.
 */
public final class ShadowTransformer
    implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
  public final CardAdapter mAdapter;
  /**
   * Offset from the previous scroll callback. It starts at 0 and offsets are never negative, so
   * the first callback always takes the rightward branch.
   */
  public float mLastOffset;

  public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
    viewPager.addOnPageChangeListener(this);
    mAdapter = adapter;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    CardView currentCard;
    CardView nextCard;
    int realCurrentPosition;
    int nextPosition;
    float realOffset;

    float baseElevation = this.mAdapter.getBaseElevation();
    // Example: at position 2, an offset falling from 0.6 to 0.3 means moving left, so the current
    // card is 3, the next card is 2 and realOffset is 0.7.
    if (this.mLastOffset > positionOffset) {
      // Estamos indo para a esquerda
      realCurrentPosition = position + 1;
      nextPosition = position;
      realOffset = 1 - positionOffset;
    } else {
      // Estamos indo para a direita
      realCurrentPosition = position;
      nextPosition = position + 1;
      realOffset = positionOffset;
    }
    // Guards the last page, where position + 1 equals the count; returning here also skips the
    // mLastOffset update at the end.
    if (nextPosition > this.mAdapter.getCount() - 1 || realCurrentPosition > this.mAdapter.getCount() - 1) {
      // posição fora do adaptador
      return;
    }
    currentCard = this.mAdapter.getCardViewAt(realCurrentPosition);
    // With realOffset 0.7 and a base of 4, the current card gets 4 + 0.3 × 4 = 5.2 and the next
    // card gets 4 + 0.7 × 4 = 6.8. The two extra amounts always add up to one base elevation, and
    // a null card is skipped on its own.
    if (currentCard != null) {
      // Efeito de sombra
      currentCard.setCardElevation(baseElevation + (1.0F - realOffset) * baseElevation);
    }
    nextCard = this.mAdapter.getCardViewAt(nextPosition);
    if (nextCard != null) {
        nextCard.setCardElevation(baseElevation + realOffset * baseElevation);
    }
    this.mLastOffset = positionOffset;
  }

  @Override
  public final void onPageSelected(int position) {
  }

  @Override
  public final void transformPage(android.view.View page, float position) {
  }
}
