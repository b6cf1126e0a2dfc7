/*
 * Lists the stores the user can pick, grouped under state headers, and hands the outcome back to
 * the calling screen through setResult. onCreate sets up the Retrofit provider and the action bar,
 * shows a spinner and enqueues getListStore, then prepares the RecyclerView and the adapter. The
 * callback runs on the main thread after onCreate, so the adapter exists when the response fills
 * list_stores and attaches it. onQueryTextChange filters list_stores into the adapter as the user
 * types. A network failure, a non-200 reply or a parse error sets RESULT_CANCELED and closes the
 * screen with the slide-out animation.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.store.v3;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brabeza.cockpit.core.base.BaseActivity;
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider;
import br.com.brabeza.cockpit.crm.databinding.ActivityStoreCrmSummaryBinding;
import br.com.brabeza.cockpit.crm.legadojava.adapter.store.ListStoreCRMAdapter;
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StoreCRMModel;
import br.com.brabeza.cockpit.crm.legadojava.provider.login.ApiStoreProvider;
import br.com.brabeza.network.login.BrabezaLoginLiveData;
import br.com.brabeza.network.utils.ApiResponse;
import br.com.brabeza.network.utils.ApiSuccessResponse;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListCRMActivity extends BaseActivity implements androidx.appcompat.widget.SearchView.OnQueryTextListener {

	@BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.listStoreCRM)
	protected RecyclerView recyclerView;

	@BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.activity_crm_toolbar)
	protected Toolbar toolbar;

	public ListStoreCRMAdapter adapter;
	public StoreListCRMActivity context;
	public List<StoreCRMModel> list_stores;
	public ApiStoreProvider cockpitProvider;
	@Inject
	public BrabezaLoginLiveData brabezaLoginLiveData;

	/**
	 * Read by onStoreLoginChanged, which needs codigoRevenda to hold a decimal integer;
	 * Integer.parseInt throws otherwise.
	 */
	public String codigoRevenda, nomeRevenda;
	public int codVendedor;
	public int tipoLead;
	public int codigoLead;
	public int subTipoLead;
	public String idGrupo = "";
	/**
	 * Defaults to "store"; any value containing "seller" drops the all-stores row from the list.
	 */
	public String screenView = "store";
	public androidx.appcompat.widget.SearchView searchView;
	public ActivityStoreCrmSummaryBinding binding;

	@Override
	public final View getContentViewFromBinding() {
		if (binding == null) {
			binding = ActivityStoreCrmSummaryBinding.inflate(getLayoutInflater());
		}

		return binding.getRoot();
	}
	@Override
	public final void sendAnalyticsOnStart() {

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A canceled child screen closes this list as well. Any other result needs a data Intent,
		// and its nomeVendedor is forwarded with codClienteLogin 0 as RESULT_OK.
		if (resultCode == RESULT_CANCELED) {
			finish();
			overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);
		} else {
			String nomeVendedor = data.getStringExtra("nomeVendedor");
			Intent retorno = new Intent();
			retorno.putExtra("nomeVendedor", nomeVendedor);
			retorno.putExtra("codClienteLogin", 0);
			setResult(RESULT_OK, retorno);
			finish();
			overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);
		}

	}

	/**
	 * Closes with RESULT_CANCELED and the slide-out animation.
	 */
	@Override
	public final void onBackPressed() {
		finish();
		setResult(RESULT_CANCELED, new Intent());
		overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		// The store list is fetched from the cockpit base URL, using a provider built for this
		// activity.
		cockpitProvider = RetrofitApiProvider.getRetrofit(this, buildConstants.getBASE_URL_COCKPIT()).create(ApiStoreProvider.class);

		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Each callback calls stopLoading first, whatever the outcome.
		startLoadingSpinner();

		Call<Object> callback = cockpitProvider.getListStore();
		callback.enqueue(new Callback<Object>() {

			@Override
			public void onFailure(Call<Object> call, Throwable t) {
				stopLoading();

				setResult(RESULT_CANCELED, new Intent());
				finish();
				overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);
			}

			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				stopLoading();
				if (response.isSuccessful()) {

					// isSuccessful accepts any 2xx code, but only 200 is parsed; for example, a
					// 204 cancels and closes the screen like an error.
					if (response.code() == 200) {

						// Expected body: a data array of objects, each with estado and a lojas
						// array, and each store carrying nomeFantasia and idLoja.
						JSONObject jsonResponse = ArraysUtilJVM.jsonFullObjectDeserializer(response);
						JSONArray listaJsonArray = jsonResponse.optJSONArray("data");

						try {
							// An empty data array closes the screen with a toast. A missing array
							// makes optJSONArray return null, and the NPE is handled by the
							// catch, which cancels and closes the screen.
							if (listaJsonArray.length() > 0) {
								list_stores = new ArrayList<>();

								// Without extras (the settings and panel open it so) the screen is
								// the store list.
								Bundle extras = getIntent().getExtras();
								screenView = extras != null ? extras.getString("screenView", "store") : "store";


								// Example: two states, SP with two stores and RJ with one, give
								// six rows in store mode: the all-stores row, SP, its two stores,
								// RJ and its store. Seller mode gives five.
								if (!screenView.contains("seller")) {

									// The all-stores row is not a title and has id 0.
									StoreCRMModel titleAllStoreSelect = new StoreCRMModel(false, 0, getString(R.string.txt_all_store));
									list_stores.add(titleAllStoreSelect);
								}
								String complementarCaracter = "";
								for (int i = 0; i < listaJsonArray.length(); i++) {

									JSONObject jsonObjt = listaJsonArray.getJSONObject(i);
									// State headers are title rows with id 0.
									StoreCRMModel revendaTitle = new StoreCRMModel(true, 0, jsonObjt.getString("estado"));
									list_stores.add(revendaTitle);
									JSONArray arr = jsonObjt.getJSONArray("lojas");

									for (int j = 0; j < arr.length(); j++) {
										JSONObject object = arr.getJSONObject(j);
										// An empty nomeFantasia makes charAt(0) throw, and the
										// catch below turns that into a canceled, closed screen.
										final String currentCaracter = String.valueOf(object.getString("nomeFantasia").charAt(0));
										complementarCaracter = currentCaracter.equals(complementarCaracter) ? "" : currentCaracter;
										// Each store row is labelled with its full nomeFantasia.
										complementarCaracter = object.getString("nomeFantasia");
										revendaTitle = new StoreCRMModel(false, object.getInt("idLoja"), complementarCaracter);
										list_stores.add(revendaTitle);
									}
								}

								// The adapter is attached only now, so the list stays empty until
								// data arrives.
								recyclerView.setAdapter(adapter);

								adapter.setItemView(list_stores);
								adapter.notifyDataSetChanged();
							} else {
								toast(getString(R.string.no_store_found));

								finish();
								overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);
							}
						} catch (Exception e) {
							// Any parse failure cancels and closes the screen.
							Log.d("Lojas", "erro ao listar as lojas");
							toast(getString(R.string.error_generic));
							setResult(RESULT_CANCELED, new Intent());
							finish();
							overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);

						}

					} else {
						setResult(RESULT_CANCELED, new Intent());
						finish();
						overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);

					}

				} else {
					setResult(RESULT_CANCELED, new Intent());
					finish();
					overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);

				}
			}
		});

		recyclerView.setHasFixedSize(true);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);

		adapter = new ListStoreCRMAdapter(this);

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The store_list menu must contain action_store_search, because findItem below relies on
		// it.
		inflater.inflate(R.menu.store_list, menu);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		MenuItem searchItem = menu.findItem(R.id.action_store_search);
		searchItem.setVisible(true);
		searchView = (androidx.appcompat.widget.SearchView) searchItem.getActionView();
		searchView.setOnQueryTextListener(this);
		searchView
				.setOnQueryTextListener(
						this
				);

		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item closes the screen
		finish();
		overridePendingTransition(
				R.anim.slide_out,
				R.anim.slide_out_finish
		);
		return true;
	}

	/**
	 * The store switch's answer: a session for the chosen store closes the list with it, an error
	 * keeps the list open.
	 */
	public final void onStoreLoginChanged(ApiResponse<?, ?> login) {
		stopLoading();
		if (login instanceof ApiSuccessResponse) {
			Intent retorno = new Intent();
			retorno.putExtra("nomeRevenda", nomeRevenda);
			retorno.putExtra("codClienteLogin", Integer.parseInt(codigoRevenda));
			setResult(RESULT_OK, retorno);
			finish();
			overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish);
		} else {
			toast(getString(R.string.error_generic));
		}
	}

	@Override
	public final boolean onQueryTextSubmit(String s) {
		// Submitting does nothing extra; filtering happens live in onQueryTextChange.
		return false;
	}

	@Override
	public final boolean onQueryTextChange(String text) {
		// Both the query and each name are lowercased, so matching ignores case.
		text = text.toLowerCase();

		ArrayList<StoreCRMModel> newList = new ArrayList<>();
		// list_stores is null until the request succeeds, so typing before then filters nothing.
		if (list_stores == null) {
			return true;
		}
		for (StoreCRMModel list_store : list_stores) {
			final String name = list_store.getNomeRevenda().toLowerCase();

			// Non-title rows whose name contains the query are kept, and an empty query keeps
			// every row, titles included. For example, "auto" keeps the matching stores and drops
			// the state headers, and clearing the field restores the full grouped list.
			if (name.contains(text) && !list_store.isTitle()) {
				newList.add(list_store);
			} else {
				if (text.equals("")) {
					newList.add(list_store);
				}
			}
		}

		// Only the adapter's rows change; list_stores stays whole, so each keystroke filters from
		// the full set.
		adapter.setItemView(newList);
		adapter.notifyDataSetChanged();
		return true;
	}
}
