/*
 * Drives a form screen where the user picks a vehicle's brand, model, model year, manufacture year
 * and colour, and marks whether it is new (zero km), for a new ad or an edit. Subclasses supply
 * the vehicle type and id, the edit flag and hook methods called at fixed points. load() fixes the
 * stock origin and calls setup(), which registers observers and then asks the view model to load.
 * The first vehicle result for each view wires the dropdowns; later results only resync the
 * zero-km switch. A save result then hands the draft's id to nextStep.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.datastock.models.BrandModel
import br.com.brabeza.cockpit.datastock.models.ColorModel
import br.com.brabeza.cockpit.datastock.models.ModelVehicleModel
import br.com.brabeza.cockpit.datastock.models.SimpleSelectionModel
import br.com.brabeza.cockpit.datastock.models.db.GenericId
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentInitialManualVehicleBinding
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMainDataVehicleViewModel
import br.com.brabeza.design.components.fields.DropDown
import br.com.brabeza.design.components.models.SelectionListModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties
import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.Calendar

import javax.inject.Inject

abstract class IncludeMainDataVehicleFragment : BaseFragment() {
  /**
   * When this already holds a view, onCreateView returns that view instead of inflating a new one.
   */
  var binding: FragmentInitialManualVehicleBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Fragment-scoped, so the draft survives view recreation; first access needs viewModelFactory
   * already injected.
   */
  val viewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(IncludeMainDataVehicleViewModel::class.java)
  }

  /**
   * Null values are ignored, leaving the spinner in its current state.
   */
  val loading = Observer<Boolean> {
    it?.let {
      if (it) {
        startLoadingSpinner()
      } else {
        stopLoadingSpinner()
      }
    }
  }
  /**
   * Reloads on any emitted value, true or false alike.
   */
  val refresh = Observer<Boolean> {
    load()
  }

  // The view lifecycle whose field observers are already registered.
  private var wiredOwner: LifecycleOwner? = null

  override fun load() {
    // The origin is derived once: for example, isInternational true gives isStockBrazil false. If
    // the model or its flags are null, setup() does not run on this call.
    if (viewModel.isStockBrazil == null) {
      internationalModel?.let { model ->
        model.internationalFlags?.isInternational?.let {
          viewModel.isStockBrazil = !it
          setup()
        }
      }
    } else setup()
  }

  /**
   * Read once when the fragment is built and reused by the zero-km text and the year check below.
   */
  val currentYear = Calendar.getInstance().get(Calendar.YEAR)

  fun onBackPressed() {
    // Resets the draft so the shared view model does not keep the data of an abandoned form.
    viewModel.vehicleModel = VehicleModel()
    activity?.onBackPressedDispatcher?.onBackPressed()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = binding?.rootView ?: FragmentInitialManualVehicleBinding.inflate(layoutInflater)
    .let {
      binding = it
      binding?.rootView
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    startLoadingSpinner()
    // remove() comes first so the forwarded back press reaches the next handler instead of this
    // one again. The callback is bound to the view lifecycle, so it goes away with the view.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      remove()
      onBackPressed()
    }
    binding?.toolbar?.setupWithNavController(findNavController())
    binding?.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back_gray)
    // Replaces the navigation handler set by setupWithNavController, so the arrow also resets the
    // draft through onBackPressed.
    binding?.toolbar?.setNavigationOnClickListener {
      onBackPressed()
    }
    // Subclass setup runs before the button label is chosen; isEdit picks "save" or the new-ad
    // text.
    initView()
    if (isEdit()) {
      binding?.btnNext?.setText(R.string.btn_save_text)
    } else binding?.btnNext?.setText(R.string.initial_manual_btn_text)
  }

  /**
   * vehicleId and type are passed to initModels; isEdit also decides whether a valid colour saves
   * on its own.
   */
  abstract fun initView()
  abstract fun vehicleId(): Long
  abstract fun isEdit(): Boolean
  abstract val type: VehicleType

  // Hiding the keyboard is best effort; failures are ignored.
  private fun hideKeyboard(context: Context) {
    try {
      val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
      if (inputMethodManager != null && inputMethodManager.isAcceptingText) {
        // Runs only while an input is accepting text, so the toggle closes a keyboard already
        // shown rather than opening one.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
      }
    } catch (e: Exception) {
    }
  }

  fun setup() {
    observeWithRedirect(viewModel.error, viewLifecycleOwner) {
      it?.let {
        Utils.snackBarMessage(
          it.data?.message
            ?: getString(R.string.error_generic),
          binding?.rootView
        )
      }
    }
    // The loading state switches the shared spinner that onViewCreated starts.
    observeWithRedirect(viewModel.loading, viewLifecycleOwner, loading)
    binding?.swRefresh?.setOnRefreshListener {
      // Reloading re-emits vehicleResult; since the view is already wired, only the switch is
      // resynced.
      viewModel.initModels(type, vehicleId())
    }
    // For a current year N, the warning names N-1, the same bound the model-year check uses.
    binding?.tvToggleWarningText?.text =
      String.format(getString(R.string.toggle_zero_km_text, currentYear - 1))
    binding?.swVehicleZero?.setOnCheckedChangeListener { _, checked ->
      run {
        // The switch sets the condition (1 new, 2 used) only where it disagrees, so a loaded one stays
        if (checked != (viewModel.vehicleModel?.condition?.id == 1L)) viewModel.vehicleModel?.condition = GenericId(if (checked) 1L else 2L)
        // The tracking event is sent only when the switch is turned on, not when it is turned off.
        if (checked) {
          val properties = AdobeTrackingUtils.DefaultProperties(
            "inclusao-de-veiculo",
            "cockpit-inclusao-de-veiculo",
            "/exampleco/cockpit/inclusao-de-veiculo/descricao"
          )
          val builder = BrabeZaCustomProperties.Builder()
          AdobeTrackingUtils.getDefaultProperties(properties, builder)
          sendTrackEvent("veiculoZeroKm", builder)
        }
      }
    }
    binding?.btnNext?.setOnClickListener {
      viewModel.saveVehicle()
    }
    // The main data are saved to the local draft; the next steps read the vehicle by the draft's id.
    viewModel.saveVehicleModel.observe(viewLifecycleOwner) { id ->
      if (id != null) {
        // Cleared before navigating, so a view that observes again later does not get the old id
        // and navigate twice.
        viewModel.saveVehicleModel.value = null
        nextStep(id)
      }
    }
    viewModel.vehicleResult.observe(viewLifecycleOwner) {
      it?.let {
        // Identity check on the view lifecycle owner: observers are registered once per view, and
        // a fresh view gets a new owner and is wired again.
        if (wiredOwner === viewLifecycleOwner) {
          binding?.swVehicleZero?.isChecked =
            viewModel.vehicleModel?.condition?.id == 1L
          return@let
        }
        wiredOwner = viewLifecycleOwner
        observeWithRedirect(viewModel.brands, viewLifecycleOwner, Observer { brands ->
          brands?.let {
            setupDropDown(binding?.ddInitialManualBrand, it)
          }
        })
        observeWithRedirect(viewModel.models, viewLifecycleOwner, Observer { list ->
          list?.let {
            // The draft's own model stays among the options: the dropdown shows only an item of
            // its list (the colour list below likewise).
            setupDropDown(binding?.ddInitialManualModel, it)
          }
        })
        observeWithRedirect(viewModel.years, viewLifecycleOwner, Observer { list ->
          list?.let {
            // Years are shown in the reverse of the order the view model supplies.
            setupDropDown(binding?.ddInitialManualYearModel, it.toList().reversed())
          }
        })
        observeWithRedirect(viewModel.yearsManufacture, viewLifecycleOwner, Observer { list ->
          list?.let {
            setupDropDown(binding?.ddInitialManualYearManufacture, it.toList().reversed())
          }
        })
        observeWithRedirect(viewModel.colors, viewLifecycleOwner, Observer { list ->
          list?.let {
            setupDropDown(binding?.ddInitialManualColor, it)
          }
        })
        setObserversChild()
        binding?.ddInitialManualBrand?.isVisible = true
        binding?.ddInitialManualBrand?.setOnSelectedCategoryItem { item, _ ->
          (item as BrandModel).let {
            hideKeyboard(requireContext())
            // Each pick writes both the draft that saveVehicle stores and vehicleDataModel, whose
            // validation and button LiveData are observed further down.
            viewModel.vehicleModel?.brand = br.com.brabeza.cockpit.datastock.models.db.Brand(
              id = it.id,
              description = it.description,
              imageDrawable = it.imageResource
            )
            viewModel.vehicleDataModel?.setBrand(it)
          }
        }
        binding?.ddInitialManualModel?.isVisible = true
        binding?.ddInitialManualModel?.setOnSelectedItem {
          (it as ModelVehicleModel).let {
            hideKeyboard(requireContext())
            viewModel.vehicleModel?.model = br.com.brabeza.cockpit.datastock.models.db.GenericId(
              id = it.id,
              description = it.description
            )
            // The style comes from the chosen model, so picking a model sets both fields.
            viewModel.vehicleModel?.style = br.com.brabeza.cockpit.datastock.models.db.GenericId(
              id = it.style?.id,
              description = it.style?.description
            )
            viewModel.vehicleDataModel?.setModel(it)
          }
        }
        binding?.ddInitialManualYearModel?.isVisible = true
        binding?.ddInitialManualYearModel?.setOnSelectedItem {
          (it as SimpleSelectionModel).let {
            hideKeyboard(requireContext())
            // The year is read back from the item's description text.
            viewModel.vehicleModel?.modelYear = it.description.toLong()
            viewModel.vehicleDataModel?.setYear(it.description.toLong())
          }
        }
        binding?.ddInitialManualYearManufacture?.isVisible = true
        binding?.ddInitialManualYearManufacture?.setOnSelectedItem {
          (it as SimpleSelectionModel).let {
            hideKeyboard(requireContext())
            viewModel.vehicleModel?.manufactureYear = it.description.toLong()
            viewModel.vehicleDataModel?.setYearManufacture(it.description.toLong())
          }
        }
        binding?.ddInitialManualColor?.isVisible = true
        binding?.ddInitialManualColor?.setOnSelectedItem {
          (it as ColorModel).let {
            hideKeyboard(requireContext())
            viewModel.vehicleModel?.color = br.com.brabeza.cockpit.datastock.models.db.GenericId(
              id = it.id.toLong(),
              description = it.description
            )
            viewModel.vehicleDataModel?.setColor(it)
          }
        }
        setFieldsChildListeners()
        // The next button's enabled state follows vehicleDataModel rather than the field
        // listeners.
        viewModel.vehicleDataModel?.buttonClick?.let {
          observeWithRedirect(it, viewLifecycleOwner, Observer { enabled ->
            enabled?.let {
              binding?.btnNext?.isEnabled = it
            }
          })
        }
        viewModel.vehicleDataModel?.validation?.isBrandValid?.let {
          observeWithRedirect(it, viewLifecycleOwner, Observer { brand ->
            brand?.let {
              // A valid brand is shown as selected and then the subclass hook runs.
              binding?.ddInitialManualBrand?.setSelectedItem(it)
              nextBrands()
            }
          })
        }
        viewModel.vehicleDataModel?.validation?.isModelValid?.let {
          observeWithRedirect(it, viewLifecycleOwner, Observer { model ->
            model?.let {
              binding?.ddInitialManualModel?.setSelectedItem(it)
              nextModel()
            } ?: run {
              // A null model disables and clears the model field.
              binding?.ddInitialManualModel?.isEnabled = false
              binding?.ddInitialManualModel?.clearSelectedItem()
            }
          })
        }
        viewModel.vehicleDataModel?.validation?.isYearValid?.let {
          observeWithRedirect(it, viewLifecycleOwner, Observer { year ->
            year?.let {
              binding?.ddInitialManualYearModel?.setSelectedItem(
                SelectionListModel(
                  it.toString(),
                  it.toString()
                )
              )
              // The zero-km switch stays available only for model years from N-1 up, where N is
              // the current year: N-1 enables it and N-2 disables it.
              binding?.swVehicleZero?.isEnabled = it >= (currentYear - 1)
              if (binding?.swVehicleZero?.isEnabled == false) {
                // Unchecking fires the switch listener, which turns a condition of 1 into 2.
                binding?.swVehicleZero?.isChecked = false
              }
              nextYear()
            } ?: run {
              // A null year clears the field and turns the zero-km switch off.
              binding?.ddInitialManualYearModel?.isEnabled = false
              binding?.ddInitialManualYearModel?.clearSelectedItem()
              binding?.swVehicleZero?.isEnabled = false
              binding?.swVehicleZero?.isChecked = false
            }
          })
        }
        viewModel.vehicleDataModel?.validation?.isYearManufactureValid?.let {
          observeWithRedirect(it, viewLifecycleOwner, Observer { yearManufacture ->
            yearManufacture?.let {
              binding?.ddInitialManualYearManufacture?.setSelectedItem(
                SelectionListModel(
                  it.toString(),
                  it.toString()
                )
              )
              nextYearManufacture()
            }
          })
        }
        viewModel.vehicleDataModel?.validation?.isColorValid?.let {
          observeWithRedirect(it, viewLifecycleOwner, Observer { color ->
            color?.let {
              binding?.ddInitialManualColor?.setSelectedItem(it)
              // A valid colour ends a new ad's form and moves to the next step on its own, without
              // pressing the button; an edit (whose stored colour is valid on loading) waits for save.
              if (!isEdit()) viewModel.saveVehicle()
            }
          })
        }
        // Condition id 1 marks a new (zero km) vehicle
        binding?.swVehicleZero?.isChecked =
          viewModel.vehicleModel?.condition?.id == 1L
        // Runs last, after the switch reflects the loaded condition.
        setValidationsChildListener()
      }
    }
    // Loading starts only after every observer above is registered.
    viewModel.initModels(type, vehicleId())
  }

  /** Fills a dropdown with its options and enables it; the brands come grouped under title resources. */
  protected fun setupDropDown(dropDown: DropDown?, items: Map<Int, List<SelectionListModel>>) {
    dropDown?.isEnabled = true
    // The map's keys are string resource ids, turned into group titles here.
    dropDown?.setList(items.mapKeys { getString(it.key) }, requireActivity())
  }

  @JvmName("setupDropDownList")
  protected fun setupDropDown(dropDown: DropDown?, items: List<Any>) {
    dropDown?.isEnabled = true
    // Items that are not already SelectionListModel must be Long; each becomes an item whose text
    // is that number.
    dropDown?.setList("", items.map { it as? SelectionListModel ?: SimpleSelectionModel(it as Long, it.toString()) }, requireActivity())
  }

  /** Re-evaluates the form, so the next button follows a change that no field setter reported. */
  fun byPassEnableButton() {
    viewModel.vehicleDataModel?.isValid()
  }

  /**
   * Called right after a valid brand, model, model year or manufacture year is set in its
   * dropdown.
   */
  abstract fun nextBrands()
  abstract fun nextModel()
  abstract fun nextYear()
  abstract fun nextYearManufacture()
  /**
   * Receives the draft's id from saveVehicleModel after that value has been cleared.
   */
  abstract fun nextStep(vehicleId: Long)
  /**
   * Called within the once-per-view wiring: after the list observers, after the field listeners,
   * and last, in that order.
   */
  abstract fun setObserversChild()
  abstract fun setFieldsChildListeners()
  abstract fun setValidationsChildListener()
}
