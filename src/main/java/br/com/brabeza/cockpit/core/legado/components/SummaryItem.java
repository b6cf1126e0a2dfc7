/*
 * A key and value row that inflates its own layout, binds its two text views and two modality
 * icons, and takes its key from the first attribute of the SummaryItem styleable in XML. The key
 * decides whether the value text keeps its compound drawables: Status always clears them, and
 * Modalidade clears them unless the locally stored role is 1. setVisible later relabels the row as
 * Modalidade and shows one, both or neither icon depending on the classified id string. It loads
 * the Brabeza icon URL from IconsModalityDAO through Glide.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil;
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO;
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class SummaryItem extends LinearLayout {
  @BindView(R.id.imgBuscaCarros) protected ImageView imageBuscaCarros;
  @BindView(R.id.imgBrabeza) protected ImageView imageBrabeza;
  @BindView(R.id.summary_item_key) protected CustomTextView summaryKeyTextView;
  @BindView(R.id.summary_item_value) protected CustomTextView summaryValueTextView;

  /**
   * This is the only constructor, so any code that creates the view must pass an AttributeSet, as
   * layout inflation does.
   */
  public SummaryItem(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the layout's views become children of this row and can be bound
    // from this in the next step.
    inflater.inflate(R.layout.summary_item, this, true);
    ButterKnife.bind(this, this);

    // The key is read from index 0, the first attribute declared in the SummaryItem styleable. The
    // array is recycled at once because nothing else is read from it.
    TypedArray ta = getContext().obtainStyledAttributes(attrs, br.com.brabeza.cockpit.core.R.styleable.SummaryItem, 0, 0);

    String key = ta.getString(0);
    ta.recycle();

    // With no key attribute, the row keeps the layout's default label and drawables, and the
    // preferences are never read.
    if (key != null) {
      SharedPreferencesUtil prefUtil = new SharedPreferencesUtil(getContext());
      UserDataLocal userData = new UserDataLocal(prefUtil);

      if (key.equals("Status")) {
        summaryValueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      } else if (key.equals("Modalidade")) {
        // Any role other than 1 removes the drawables, so only role 1 keeps them.
        if (userData.getRole() != 1) {
          summaryValueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
      }
      // Any other key keeps the drawables and only sets the label text.
      summaryKeyTextView.setText(key);
    }
  }

  /**
   * setLabel and setSummaryKey have the same effect, as do setValue and setSummaryValue.
   */
  public void setLabel(String label) {
    summaryKeyTextView.setText(label);
  }

  public void setSummaryKey(String summaryKey) {
    summaryKeyTextView.setText(summaryKey);
  }

  public void setSummaryValue(String summaryValue) {
    summaryValueTextView.setText(summaryValue);
  }

  public void setValue(String value) {
    summaryValueTextView.setText(value);
  }

  /**
   * Matching is exact on the whole string. Only "4", "15", "15,4" and "4,15" are recognised;
   * anything else, including "4, 15" with a space, hides both icons. A null id throws
   * NullPointerException from the string switch. The label is overwritten before the switch, so it
   * changes even in the default case.
   */
  public void setVisible(String idClassificado) {
    summaryKeyTextView.setText("Modalidade");
    switch (idClassificado) {
      case "4":
        imageBrabeza.setVisibility(VISIBLE);
        imageBuscaCarros.setVisibility(GONE);
        // The Brabeza icon URL is read again from the local DAO on every call.
        Glide.with(getContext())
            .load(
                new IconsModalityDAO(getContext())
                    .getInstanceDAO()
                    .selectIconsModality("Brabeza")
                    .getUrlClassificado())
            .into(imageBrabeza);
        break;
      // No DAO lookup is made here; the busca carros image relies on the ic_icon_busca_carros
      // drawable given as the Glide placeholder.
      case "15":
        imageBuscaCarros.setVisibility(VISIBLE);
        imageBrabeza.setVisibility(GONE);
        Glide.with(getContext())
            .load("")
            .placeholder(R.drawable.ic_icon_busca_carros)
            .into(imageBuscaCarros);
        break;
      // Does the work of the 4 and 15 cases together, with a separate Glide request for each icon.
      case "15,4":
        imageBuscaCarros.setVisibility(VISIBLE);
        imageBrabeza.setVisibility(VISIBLE);
        Glide.with(getContext())
            .load(
                new IconsModalityDAO(getContext())
                    .getInstanceDAO()
                    .selectIconsModality("Brabeza")
                    .getUrlClassificado())
            .into(imageBrabeza);
        Glide.with(getContext())
            .load("")
            .placeholder(R.drawable.ic_icon_busca_carros)
            .into(imageBuscaCarros);
        break;
      // Same as the previous case, so the order of the two ids in the string does not matter.
      case "4,15":
        imageBuscaCarros.setVisibility(VISIBLE);
        imageBrabeza.setVisibility(VISIBLE);
        Glide.with(getContext())
            .load(
                new IconsModalityDAO(getContext())
                    .getInstanceDAO()
                    .selectIconsModality("Brabeza")
                    .getUrlClassificado())
            .into(imageBrabeza);
        Glide.with(getContext())
            .load("")
            .placeholder(R.drawable.ic_icon_busca_carros)
            .into(imageBuscaCarros);
        break;
      // Hides both icons and starts no image load.
      default:
        imageBuscaCarros.setVisibility(GONE);
        imageBrabeza.setVisibility(GONE);
    }
  }
}
