package br.com.brabeza.cockpit.crm.view.readyMessages.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityReadyMessagesBinding
import br.com.brabeza.cockpit.crm.view.readyMessages.adapter.ReadyMessagesAdapter
import br.com.brabeza.cockpit.crm.viewmodel.readyMessages.ReadyMessagesViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ReadyMessagesActivity : BaseActivity() {

    private val context = this
    private var binding: ActivityReadyMessagesBinding? = null
    private lateinit var viewAdapter: ReadyMessagesAdapter
    private lateinit var viewModel: ReadyMessagesViewModel

    /**
     * Stays 0 when the intent carries no "idNegociacao" extra.
     */
    private var idNegociacao: Int = 0

    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityReadyMessagesBinding.bind(
                layoutInflater.inflate(
                    R.layout.activity_ready_messages, null, false
                )
            )
        }
        // Stays null if the inflate above fails, which the safe calls in onCreate allow for.
        return binding?.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        idNegociacao = intent.getIntExtra("idNegociacao", 0)

        setSupportActionBar(binding?.toolbarSendMessage)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        binding?.toolbarSendMessage?.setNavigationOnClickListener { finish() }

        viewModel = ViewModelProvider(this).get(ReadyMessagesViewModel::class.java).also {
            startLoadingSpinner()
            it.getListReadyMessages(
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                this
            )

            // Every emission builds a new adapter and replaces the old one, so the list shown is
            // always the latest one received.
            it.readyMessagesList.observeWithRedirect(this) { readyMessages ->
                viewAdapter = ReadyMessagesAdapter(onClick)
                viewAdapter.readyMessageList = readyMessages
                binding?.rvReadyMessages?.adapter = viewAdapter
            }
            // Any error response closes the screen.
            it.viewModelErrorResponse.observeWithRedirect(this) { finish() }
        }
    }

    override fun sendAnalyticsOnStart() {}

    /**
     * Receives a ready message id from ReadyMessagesClickListener and asks the view model to fill
     * it in for this negotiation.
     */
    private val onClick = object : ReadyMessagesAdapter.ClickListener {
        override fun onClick(position: Int) {

            startLoadingSpinner()

            viewModel.getReadyMessageReplaced(
                position,
                idNegociacao,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                context
            )

            // This registers a new observer on every tap; the screen closes once the replaced
            // message arrives.
            viewModel.readyMessageReplaced.observeWithRedirect(context) { finish() }
        }
    }
}
