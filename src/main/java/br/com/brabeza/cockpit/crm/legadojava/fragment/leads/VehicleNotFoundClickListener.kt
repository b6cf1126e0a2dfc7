package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.view.View

/** With no vehicle identified, the button associates one, as the reassociate icon does. */
class VehicleNotFoundClickListener(fragment: LeadNegotiationCRMFragment) :
    View.OnClickListener by ReassociateClickListener(fragment)
