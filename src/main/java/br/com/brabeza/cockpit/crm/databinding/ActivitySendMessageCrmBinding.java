/*
 * Binds activity_send_message_crm: a ConstraintLayout root with seven ImageButtons, two
 * RecyclerViews, an EmptyStateView, text widgets, a Toolbar, layout containers and three included
 * sections held as nested bindings. bind resolves each plain child by id and passes the views
 * found at iNoReply, infobipWindow and numberPromptWindow to the bind methods of
 * IncludeWhatsappNoReplyBinding, IncludeWhatsappInfobipBinding and
 * IncludeWhatsappNumberPromptBinding, so the nested bindings are built in the same pass as this
 * one. The inflate overloads create the tree, attach it on request and then defer to bind.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.tools.EmptyStateView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivitySendMessageCrmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The ImageButton fields addAttach, addNote, addSchedule, indicateVehicle, sendLocation,
     * sendMessage and sendMessageIcon are stored exactly as found; this binding sets no listeners
     * on them.
     */
    @NonNull
    public final ImageButton addAttach;

    @NonNull
    public final ImageButton addNote;

    @NonNull
    public final ImageButton addSchedule;

    @NonNull
    public final View bottomMessageDivisor;

    @NonNull
    public final ConstraintLayout constraintLayout6;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintLayoutOfRecyclers;

    @NonNull
    public final View divisor;

    /**
     * EmptyStateView comes from the core tools package; the cast in bind requires the view at
     * esvWhatsApp to be that class or a subclass.
     */
    @NonNull
    public final EmptyStateView esvWhatsApp;

    /**
     * A nested binding, not a view: built by IncludeWhatsappNoReplyBinding.bind from the view
     * found under iNoReply, so its children are reached through this object.
     */
    @NonNull
    public final IncludeWhatsappNoReplyBinding iNoReply;

    @NonNull
    public final ConstraintLayout iconsChannelArea;

    @NonNull
    public final ImageButton indicateVehicle;

    /**
     * Built the same way as iNoReply, from the view found under infobipWindow.
     */
    @NonNull
    public final IncludeWhatsappInfobipBinding infobipWindow;

    @NonNull
    public final ImageView ivMediaCommunication;

    @NonNull
    public final LinearLayout llReadyMessages;

    /**
     * Built the same way as iNoReply, from the view found under numberPromptWindow.
     */
    @NonNull
    public final IncludeWhatsappNumberPromptBinding numberPromptWindow;

    /**
     * recyclerIndicateVehicles and recyclerSendMessage are held as views only; no adapter or
     * layout manager is set on either here.
     */
    @NonNull
    public final RecyclerView recyclerIndicateVehicles;

    @NonNull
    public final RecyclerView recyclerSendMessage;

    /**
     * Bound only as a plain View despite its name, so layout-specific methods need a further cast
     * by the caller.
     */
    @NonNull
    public final View relativeLayout5;

    @NonNull
    public final ImageButton sendLocation;

    @NonNull
    public final ImageButton sendMessage;

    @NonNull
    public final ImageButton sendMessageIcon;

    @NonNull
    public final TextView textNote;

    /**
     * The only EditText field; the other text fields are TextViews.
     */
    @NonNull
    public final EditText textToSend;

    @NonNull
    public final Toolbar toolbarSendMessage;

    @NonNull
    public final TextView tvErrorAttachingFile;

    @NonNull
    public final TextView tvMediaCommunication;

    /**
     * Parameter order matches both the field order and the lookup order in bind; many parameters
     * share the ImageButton, View or ConstraintLayout types, so a swapped argument compiles
     * silently and binds the wrong view.
     */
    public ActivitySendMessageCrmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton addAttach, @NonNull ImageButton addNote,
            @NonNull ImageButton addSchedule, @NonNull View bottomMessageDivisor,
            @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
            @NonNull ConstraintLayout constraintLayoutOfRecyclers, @NonNull View divisor,
            @NonNull EmptyStateView esvWhatsApp, @NonNull IncludeWhatsappNoReplyBinding iNoReply,
            @NonNull ConstraintLayout iconsChannelArea, @NonNull ImageButton indicateVehicle,
            @NonNull IncludeWhatsappInfobipBinding infobipWindow,
            @NonNull ImageView ivMediaCommunication, @NonNull LinearLayout llReadyMessages,
            @NonNull IncludeWhatsappNumberPromptBinding numberPromptWindow,
            @NonNull RecyclerView recyclerIndicateVehicles, @NonNull RecyclerView recyclerSendMessage,
            @NonNull View relativeLayout5, @NonNull ImageButton sendLocation,
            @NonNull ImageButton sendMessage, @NonNull ImageButton sendMessageIcon,
            @NonNull TextView textNote, @NonNull EditText textToSend,
            @NonNull Toolbar toolbarSendMessage, @NonNull TextView tvErrorAttachingFile,
            @NonNull TextView tvMediaCommunication) {
        this.rootView = rootView;
        this.addAttach = addAttach;
        this.addNote = addNote;
        this.addSchedule = addSchedule;
        this.bottomMessageDivisor = bottomMessageDivisor;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayoutOfRecyclers = constraintLayoutOfRecyclers;
        this.divisor = divisor;
        this.esvWhatsApp = esvWhatsApp;
        this.iNoReply = iNoReply;
        this.iconsChannelArea = iconsChannelArea;
        this.indicateVehicle = indicateVehicle;
        this.infobipWindow = infobipWindow;
        this.ivMediaCommunication = ivMediaCommunication;
        this.llReadyMessages = llReadyMessages;
        this.numberPromptWindow = numberPromptWindow;
        this.recyclerIndicateVehicles = recyclerIndicateVehicles;
        this.recyclerSendMessage = recyclerSendMessage;
        this.relativeLayout5 = relativeLayout5;
        this.sendLocation = sendLocation;
        this.sendMessage = sendMessage;
        this.sendMessageIcon = sendMessageIcon;
        this.textNote = textNote;
        this.textToSend = textToSend;
        this.toolbarSendMessage = toolbarSendMessage;
        this.tvErrorAttachingFile = tvErrorAttachingFile;
        this.tvMediaCommunication = tvMediaCommunication;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivitySendMessageCrmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMessageCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the layout's own root, which bind casts to ConstraintLayout;
    // attaching through inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_send_message_crm, parent, false);
    if (attachToParent) {
      // A non-null parent is required here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMessageCrmBinding bind(@NonNull View rootView) {
    // Plain lookups that miss leave null fields because the casts pass null through; the three
    // nested bind calls receive whatever findViewById returned, null included, and how they treat
    // it is up to those classes.
    return new ActivitySendMessageCrmBinding((ConstraintLayout) rootView,
        (ImageButton) rootView.findViewById(R.id.addAttach),
        (ImageButton) rootView.findViewById(R.id.addNote),
        (ImageButton) rootView.findViewById(R.id.addSchedule),
        (View) rootView.findViewById(R.id.bottomMessageDivisor),
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayout6),
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayout7),
        (ConstraintLayout) rootView.findViewById(R.id.constraintLayoutOfRecyclers),
        (View) rootView.findViewById(R.id.divisor),
        (EmptyStateView) rootView.findViewById(R.id.esvWhatsApp),
        IncludeWhatsappNoReplyBinding.bind(rootView.findViewById(R.id.iNoReply)),
        (ConstraintLayout) rootView.findViewById(R.id.iconsChannelArea),
        (ImageButton) rootView.findViewById(R.id.indicateVehicle),
        IncludeWhatsappInfobipBinding.bind(rootView.findViewById(R.id.infobipWindow)),
        (ImageView) rootView.findViewById(R.id.ivMediaCommunication),
        (LinearLayout) rootView.findViewById(R.id.llReadyMessages),
        IncludeWhatsappNumberPromptBinding.bind(rootView.findViewById(R.id.numberPromptWindow)),
        (RecyclerView) rootView.findViewById(R.id.recyclerIndicateVehicles),
        (RecyclerView) rootView.findViewById(R.id.recyclerSendMessage),
        (View) rootView.findViewById(R.id.relativeLayout5),
        (ImageButton) rootView.findViewById(R.id.sendLocation),
        (ImageButton) rootView.findViewById(R.id.sendMessage),
        (ImageButton) rootView.findViewById(R.id.sendMessageIcon),
        (TextView) rootView.findViewById(R.id.textNote),
        (EditText) rootView.findViewById(R.id.textToSend),
        (Toolbar) rootView.findViewById(R.id.toolbarSendMessage),
        (TextView) rootView.findViewById(R.id.tvErrorAttachingFile),
        (TextView) rootView.findViewById(R.id.tvMediaCommunication));
  }
}
