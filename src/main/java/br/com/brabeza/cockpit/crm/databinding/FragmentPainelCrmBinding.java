/*
 * Gives typed access to the fragment_painel_crm layout: a CoordinatorLayout root holding a
 * SwipeRefreshLayout, a ViewPager and many ConstraintLayout, LinearLayout, TextView, ImageView and
 * plain View children. The inflate overloads build the tree and call bind, which runs one id
 * lookup per field, casts each result and passes them all positionally to the constructor. The
 * fields are final, so the binding always refers to the tree it was created from, and getRoot
 * returns that tree's root.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentPainelCrmBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout activityPainelSwipeRefreshLayout;

  /**
   * These five ConstraintLayout fields share one type with the four further down. A swap between
   * any of them in the constructor or in bind compiles but wires the wrong views.
   */
  @NonNull
  public final ConstraintLayout clNewNegotiations;

  @NonNull
  public final ConstraintLayout clUnderNegotiation;

  @NonNull
  public final ConstraintLayout clientWaitingArea;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout crmActivityArea;

  /**
   * This is the only ImageView in the binding, and the cast in bind fixes its type.
   */
  @NonNull
  public final ImageView imgPinStore;

  /**
   * Each TextView is bound to its own id. The binding sets no text, so what these views show comes
   * from the layout or from callers.
   */
  @NonNull
  public final TextView labelClientsWaitingTime;

  @NonNull
  public final TextView labelConvertionBestSeller;

  @NonNull
  public final TextView labelConvertionMyStore;

  @NonNull
  public final TextView labelMyConvertion;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * myActivitysLoaded and noActivitysFound are separate containers. The binding holds both at once
   * and changes no visibility itself.
   */
  @NonNull
  public final ConstraintLayout myActivitysLoaded;

  @NonNull
  public final ConstraintLayout noActivitysFound;

  @NonNull
  public final TextView numberClientWaiting;

  @NonNull
  public final TextView numberConvertionBestSeller;

  @NonNull
  public final TextView numberConvertionMyStore;

  @NonNull
  public final TextView numberMyConvertion;

  /**
   * performanceLinear and linearLayout7 are the two LinearLayout fields. Like the others, they are
   * found by id alone, whatever their position in the tree.
   */
  @NonNull
  public final LinearLayout performanceLinear;

  @NonNull
  public final ConstraintLayout placeholderSelectGroup;

  @NonNull
  public final ConstraintLayout planoControle;

  @NonNull
  public final TextView selectStorePanel;

  /**
   * These three are bare View fields. Their cast in bind is to View, so it cannot fail, and only
   * the base View API, such as background colour, is exposed without a further cast.
   */
  @NonNull
  public final View subtitleExcededColor;

  @NonNull
  public final View subtitleMaxColor;

  @NonNull
  public final View subtitleMinColor;

  @NonNull
  public final TextView textStoreFirst;

  @NonNull
  public final TextView tvNewNegotiationsLabel;

  @NonNull
  public final TextView tvNewNegotiationsQuantity;

  @NonNull
  public final TextView tvUnderNegotiationLabel;

  @NonNull
  public final TextView tvUnderNegotiationQuantity;

  /**
   * This is another bare View; like the three subtitle views, it is cast only to View.
   */
  @NonNull
  public final View viewNewNegotiationsSeparator;

  /**
   * The ViewPager is typed concretely, so its adapter and paging API are reachable; the binding
   * attaches no adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * All 33 parameters arrive in the order bind passes them. Since many share the TextView or
   * ConstraintLayout type, that order alone keeps each field on its intended view.
   */
  public FragmentPainelCrmBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout activityPainelSwipeRefreshLayout,
      @NonNull ConstraintLayout clNewNegotiations,
      @NonNull ConstraintLayout clUnderNegotiation, @NonNull ConstraintLayout clientWaitingArea,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout crmActivityArea,
      @NonNull ImageView imgPinStore, @NonNull TextView labelClientsWaitingTime,
      @NonNull TextView labelConvertionBestSeller, @NonNull TextView labelConvertionMyStore,
      @NonNull TextView labelMyConvertion, @NonNull LinearLayout linearLayout7,
      @NonNull ConstraintLayout myActivitysLoaded, @NonNull ConstraintLayout noActivitysFound,
      @NonNull TextView numberClientWaiting, @NonNull TextView numberConvertionBestSeller,
      @NonNull TextView numberConvertionMyStore, @NonNull TextView numberMyConvertion,
      @NonNull LinearLayout performanceLinear,
      @NonNull ConstraintLayout placeholderSelectGroup, @NonNull ConstraintLayout planoControle,
      @NonNull TextView selectStorePanel, @NonNull View subtitleExcededColor,
      @NonNull View subtitleMaxColor, @NonNull View subtitleMinColor,
      @NonNull TextView textStoreFirst, @NonNull TextView tvNewNegotiationsLabel,
      @NonNull TextView tvNewNegotiationsQuantity,
      @NonNull TextView tvUnderNegotiationLabel,
      @NonNull TextView tvUnderNegotiationQuantity,
      @NonNull View viewNewNegotiationsSeparator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityPainelSwipeRefreshLayout = activityPainelSwipeRefreshLayout;
    this.clNewNegotiations = clNewNegotiations;
    this.clUnderNegotiation = clUnderNegotiation;
    this.clientWaitingArea = clientWaitingArea;
    this.constraintLayout2 = constraintLayout2;
    this.crmActivityArea = crmActivityArea;
    this.imgPinStore = imgPinStore;
    this.labelClientsWaitingTime = labelClientsWaitingTime;
    this.labelConvertionBestSeller = labelConvertionBestSeller;
    this.labelConvertionMyStore = labelConvertionMyStore;
    this.labelMyConvertion = labelMyConvertion;
    this.linearLayout7 = linearLayout7;
    this.myActivitysLoaded = myActivitysLoaded;
    this.noActivitysFound = noActivitysFound;
    this.numberClientWaiting = numberClientWaiting;
    this.numberConvertionBestSeller = numberConvertionBestSeller;
    this.numberConvertionMyStore = numberConvertionMyStore;
    this.numberMyConvertion = numberMyConvertion;
    this.performanceLinear = performanceLinear;
    this.placeholderSelectGroup = placeholderSelectGroup;
    this.planoControle = planoControle;
    this.selectStorePanel = selectStorePanel;
    this.subtitleExcededColor = subtitleExcededColor;
    this.subtitleMaxColor = subtitleMaxColor;
    this.subtitleMinColor = subtitleMinColor;
    this.textStoreFirst = textStoreFirst;
    this.tvNewNegotiationsLabel = tvNewNegotiationsLabel;
    this.tvNewNegotiationsQuantity = tvNewNegotiationsQuantity;
    this.tvUnderNegotiationLabel = tvUnderNegotiationLabel;
    this.tvUnderNegotiationQuantity = tvUnderNegotiationQuantity;
    this.viewNewNegotiationsSeparator = viewNewNegotiationsSeparator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root as a plain View, as the ViewBinding interface requires. The typed
    // CoordinatorLayout stays available through the rootView field.
    return rootView;
  }

  @NonNull
  public static FragmentPainelCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPainelCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, the returned view stays the CoordinatorLayout root that bind
    // casts. addView runs afterwards only when attachToParent is true, and it throws on a null
    // parent.
    View root = inflater.inflate(R.layout.fragment_painel_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPainelCrmBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the root cast fails first if the layout's top view
    // is not a CoordinatorLayout. Any later child of the wrong class throws ClassCastException at
    // its own cast.
    return new FragmentPainelCrmBinding((CoordinatorLayout) rootView,
        (SwipeRefreshLayout) rootView.findViewById(R.id.activityPainelSwipeRefreshLayout),
        (ConstraintLayout) rootView.findViewById(R.id.clNewNegotiations),
        (ConstraintLayout) rootView.findViewById(R.id.clUnderNegotiation),
        (ConstraintLayout) rootView.findViewById(R.id.clientWaitingArea),
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayout2),
        (ConstraintLayout) rootView.findViewById(R.id.crmActivityArea),
        (ImageView) rootView.findViewById(R.id.imgPinStore),
        (TextView) rootView.findViewById(R.id.labelClientsWaitingTime),
        (TextView) rootView.findViewById(R.id.labelConvertionBestSeller),
        (TextView) rootView.findViewById(R.id.labelConvertionMyStore),
        (TextView) rootView.findViewById(R.id.labelMyConvertion),
        (LinearLayout) rootView.findViewById(R.id.linearLayout7),
        (ConstraintLayout) rootView.findViewById(R.id.myActivitysLoaded),
        (ConstraintLayout) rootView.findViewById(R.id.noActivitysFound),
        (TextView) rootView.findViewById(R.id.numberClientWaiting),
        (TextView) rootView.findViewById(R.id.numberConvertionBestSeller),
        (TextView) rootView.findViewById(R.id.numberConvertionMyStore),
        (TextView) rootView.findViewById(R.id.numberMyConvertion),
        (LinearLayout) rootView.findViewById(R.id.performanceLinear),
        (ConstraintLayout) rootView.findViewById(R.id.placeholderSelectGroup),
        (ConstraintLayout) rootView.findViewById(R.id.planoControle),
        (TextView) rootView.findViewById(R.id.selectStorePanel),
        (View) rootView.findViewById(R.id.subtitleExcededColor),
        (View) rootView.findViewById(R.id.subtitleMaxColor),
        (View) rootView.findViewById(R.id.subtitleMinColor),
        (TextView) rootView.findViewById(R.id.textStoreFirst),
        (TextView) rootView.findViewById(R.id.tvNewNegotiationsLabel),
        (TextView) rootView.findViewById(R.id.tvNewNegotiationsQuantity),
        (TextView) rootView.findViewById(R.id.tvUnderNegotiationLabel),
        (TextView) rootView.findViewById(R.id.tvUnderNegotiationQuantity),
        (View) rootView.findViewById(R.id.viewNewNegotiationsSeparator),
        (ViewPager) rootView.findViewById(R.id.viewPager));
  }
}
