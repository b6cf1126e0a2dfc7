/*
 * Shows a modal where the user types a price for the price type given in its navigation arguments.
 * On confirm it writes the parsed value, or null on cancel or back, under CURRENCY_PRICE in the
 * previous back stack entry's saved state, then pops itself. The argument price is prefilled, and
 * the add button stays enabled only while the entry is above zero.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.utils.extensions.applyCurrencyMask
import br.com.brabeza.cockpit.core.utils.extensions.parseFloat
import br.com.brabeza.cockpit.core.utils.extensions.textWithoutMask
import br.com.brabeza.cockpit.datastock.models.db.PriceType
import br.com.brabeza.cockpit.vehiclemanager.databinding.FragmentModalPriceBinding
import br.com.brabeza.webmotorsrevendedor.production.R

class ModalPriceFragment : BaseFragment(){
    private lateinit var binding: FragmentModalPriceBinding
    private val args: ModalPriceFragmentArgs by navArgs()


    // Hands the chosen price (or null when cancelled) back to the previous screen and closes the modal.
    fun returnCurrencyCaller(newCurrency: Float?){
        findNavController().previousBackStackEntry?.apply {
            savedStateHandle.set("CURRENCY_PRICE",newCurrency )
        }
        findNavController().popBackStack()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreations, so returning to this fragment reuses the
        // same view and its typed text.
        if (!::binding.isInitialized) {
            binding = FragmentModalPriceBinding.inflate(layoutInflater)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgOnBack.setOnClickListener {
            returnCurrencyCaller(null)
        }
        binding.imgOnBack.setColorFilter(resources.getColor(R.color.background_video))
        // Prefills only when the unmasked argument is a whole number; the default empty price
        // leaves the field blank.
        args.price.textWithoutMask().toIntOrNull()?.let {
            binding.itPrice.setText(it.toString())
        }
        binding.btnAddPrice.setOnClickListener {

            // Without a money entry for this price type the tap does nothing; otherwise the text
            // is parsed with that entry.
            internationalModel?.fields?.getMoneyByPriceType(args.priceType)?.let {
                returnCurrencyCaller(binding.itPrice.getText().parseFloat(it))
            }
        }
               binding.btnCancel.setOnClickListener(FragmentClickListener(this, 0))

        // Initial state: a price of "0" or the empty default disables the button, while "150"
        // enables it.
        args.price.textWithoutMask().toIntOrNull()?.let {
            binding.btnAddPrice.isEnabled = it > 0
        } ?: binding.btnAddPrice.apply {
            isEnabled = false
        }

        // Keeps the button in step with typing: null or empty text, or a value of zero once
        // unmasked, disables it.
        binding.itPrice.doOnTextChanged { text, _, _, _ ->
            text?.let {
                if (it.isNotEmpty())
                    binding.btnAddPrice.isEnabled = it.toString().textWithoutMask().toLong() > 0
                else
                    binding.btnAddPrice.isEnabled = false
            } ?: kotlin.run { binding.btnAddPrice.isEnabled = false }
        }

        // Any price type other than dollar gets the pesos prefix.
        if (args.priceType == PriceType.DOLAR.id) {
            binding.itPrice?.setPrefix(resources.getString(R.string.dolar_currency))
        } else {
            binding.itPrice?.setPrefix(resources.getString(R.string.pesos_currency))
        }

        // The mask takes the money entry for the price type.
        val priceMoney = internationalModel?.fields?.getMoneyByPriceType(args.priceType)
        val currencyFormat =
            priceMoney?.toLocaleString
        // The mask is applied only when the entry has a format; its second argument is the length
        // of the mask without cents, or 0 when that is absent.
        if (currencyFormat != null && binding.itPrice != null) binding.itPrice.applyCurrencyMask(
            currencyFormat,
            priceMoney?.mask?.withoutCents?.length
                ?: 0
        )

        // Only the dollar type overrides these texts; other types keep the layout's own.
        if (args.priceType == PriceType.DOLAR.id) {
            binding.tvIncludePriceTitle.text = resources.getString(R.string.modal_title_dolar)
            binding.tvIncludePriceDescription.text =
                resources.getString(R.string.include_double_currency_vehicle_dolar_description)
            binding.itPrice.getInputLayout().hint = resources.getString(R.string.modal_hint_dolar)
            binding.tvFeedBack.text = resources.getString(R.string.modal_feedback_dolar)
        }

    }}
