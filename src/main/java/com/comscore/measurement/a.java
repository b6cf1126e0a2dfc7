/*
 * Sends one application measurement when run, but only if the core's an flag is set. The
 * measurement first goes to the dispatcher's aggregate data. Only a non-aggregate measurement then
 * gets an event count and identifier labels and becomes a Request. Its URL is the base URL plus
 * the label string, capped at 4096 characters, and the core's TransmissionMode decides how it is
 * dispatched. The core, the dispatcher and its counter are shared with the code that created the
 * runnable.
 */
package com.comscore.measurement;

import android.content.Context;
import android.os.Build;

import com.comscore.analytics.Core;
import com.comscore.applications.AggregateMeasurement;
import com.comscore.applications.ApplicationMeasurement;
import com.comscore.metrics.Request;
import com.comscore.utils.CSLog;
import com.comscore.utils.Connectivity;
import com.comscore.utils.Permissions;
import com.comscore.utils.TransmissionMode;
import com.comscore.utils.id.IdHelper;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable responsible for the generation of a {@link Request} to transmit an {@link ApplicationMeasurement}. Will generate the request, dispatch based on the {@link TransmissionMode}
 * assigned to the {@link Core} and update tracking information passed to it.
 */
public final class a implements Runnable
{
    /** The measurement dispatcher's state information provider */
    public final MeasurementDispatcher b;

    /** The measurement to transmit */
    public final ApplicationMeasurement a_3;

    /**
     * Constructor.
     * 
     * @param dispatcher
     *            the dispatcher to be associated with the runnable.
     * @param pMeasurement
     *            measurement to send.
     */
    public a(final MeasurementDispatcher dispatcher, final ApplicationMeasurement pMeasurement)
    {
        this.b = dispatcher;
        this.a_3 = pMeasurement;
    }

    @Override
    public final void run()
    {
        MeasurementDispatcher dispatcher = this.b;
        Core core = dispatcher.a;
        // When the flag is false the runnable does nothing at all, not even aggregation.
        if (core.an) {
            ApplicationMeasurement measurement = this.a_3;
            CSLog.d(dispatcher, "sendMeasurmement: " + measurement.retrieveLabelsAsString(core.al));
            // Aggregation happens for every measurement, including AggregateMeasurement instances,
            // which stop here and are never turned into a request.
            dispatcher.addAggregateData(measurement);
            if (!(measurement instanceof AggregateMeasurement)) {
                if (dispatcher.a.an) {
                    AtomicInteger eventCounter = dispatcher.f;
                    eventCounter.getAndIncrement();
                    // The counter is incremented before it is read, so the first measurement sent
                    // carries ns_ap_ec=1, the next 2, and so on.
                    measurement.setLabel(new Label("ns_ap_ec", false, String.valueOf(eventCounter)));
                }
                if (core.an) {
                    IdHelper idHelper = core.am;
                    // Without an IdHelper the c12 label is still set, with a null value.
                    String crossDeviceId = idHelper == null ? null : idHelper.c;
                    measurement.setLabel(new Label("c12", false, crossDeviceId));
                    if (core.getCrossPublisherId() != null) {
                        measurement.setLabel(new Label("ns_ak", false, core.getCrossPublisherId()));
                    }
                }
                Request request = new Request();
                request.d = core;
                request.e = core.b;
                request.c = measurement;
                String baseUrl = measurement.b;
                request.availableConnection();
                String fullUrl = baseUrl.concat(measurement.retrieveLabelsAsString(core.al));
                // overly long URLs are cut at the last parameter boundary, the rest goes into ns_cut
                if (fullUrl.length() > 4096 && fullUrl.indexOf("&") > 0) {
                    int lastIndexOf = fullUrl.substring(0, 4088).lastIndexOf("&");
                    String cutPart = "0";
                    try {
                        cutPart = URLEncoder.encode(fullUrl.substring(lastIndexOf + 1), "UTF-8").replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                    }
                    fullUrl = fullUrl.substring(0, lastIndexOf) + "&ns_cut=" + cutPart;
                }
                // The ns_cut value can push the URL back over 4096, so it is cut hard at that
                // length.
                String truncatedUrl = fullUrl.length() > 4096 ? fullUrl.substring(0, 4096) : fullUrl;
                URL url = null;
                try {
                    // A malformed URL leaves request.a null rather than aborting the send.
                    url = new URL(truncatedUrl);
                } catch (MalformedURLException e) {
                }
                request.a = url;
                Core requestCore = request.d;
                Context context = requestCore.ab_2;
                boolean canCheckNetwork = Permissions.check(context, "android.permission.ACCESS_NETWORK_STATE");
                TransmissionMode transmissionMode = requestCore.aj;
                // Recorded before the mode is checked, so it updates even when nothing is sent.
                request.e.set("lastMeasurementProcessedTimestamp", String.valueOf(System.currentTimeMillis()));
                // Each break leads to request.e() after the switch, each send path calls
                // request.c() and returns, and an unknown mode returns without either.
                switch (transmissionMode) {
                    case NEVER:
                    case DISABLED:
                        break;
                    case DEFAULT:
                        // Without the network-state permission connectivity cannot be checked, so
                        // the request goes out as if online.
                        if (canCheckNetwork && !request.availableConnection()) {
                            break;
                        }
                        request.c();
                        return;
                    case WIFIONLY:
                        // WIFIONLY accepts Wi-Fi or ethernet; on a product named sdk, or without
                        // the permission, the check is skipped.
                        if (canCheckNetwork && !"sdk".equals(Build.PRODUCT) && !Connectivity.isConnectedWiFi(context)
                                && !Connectivity.isConnectEthernet(context)) {
                            break;
                        }
                        request.c();
                        return;
                    case PIGGYBACK:
                        // PIGGYBACK accepts Wi-Fi or any data connection, with the same sdk and
                        // permission exceptions.
                        if (canCheckNetwork && !"sdk".equals(Build.PRODUCT) && !Connectivity.isConnectedWiFi(context)
                                && !Connectivity.isDataConnected(context)) {
                            break;
                        }
                        request.c();
                        return;
                    default:
                        return;
                }
                request.e();
            }
        }
    }
}
