package com.torritec.sdk.camera360;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torritec.sdk.camera360.v2.R;
import com.torritec.sdk.camera360.v2.network.DeviceInfo;
import com.torritec.sdk.camera360.v2.view.MJpegView;
import com.torritec.sdk.common.model.ImageSize;

public class Ricoh360Fragment extends OpenSphericalCameraFragment {

    private static final String TAG = Ricoh360Fragment.class.getSimpleName();

    /**
     * Replaces the HDR label on models whose name contains SC2.
     */
    private static final String FILTER = "_filter";
    private static final String SC2 = "SC2";

    /**
     * The argument keys must match those read by the parent fragment.
     */
    public static Ricoh360Fragment newInstance(String ipAddress, ImageSize previewSize, String tempDirectory) {
        Bundle args = new Bundle();
        args.putString("ipaddress", ipAddress);
        args.putSerializable("imagesize", previewSize);
        args.putSerializable("temp_directory", tempDirectory);
        Ricoh360Fragment fragment = new Ricoh360Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ricoh360, container, false);
    }

    @Override
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        super.onDeviceInfo(deviceInfo);
        // The parent handles the device info first, then the label is overridden for SC2 models.
        if (deviceInfo.getModel().contains(SC2)) {
            setHdrLabel(FILTER);
        }
    }

    @Override
    public void onPause() {
        // The preview view is removed on pause and inflated again on resume, so each resume gets a
        // fresh MJpegView.
        super.onPause();
        MJpegView previewView = getPreviewView();
        if (previewView != null) {
            getPreviewContainer().removeView(previewView);
        }
    }

    @Override
    public void onResume() {
        // The preview view is inflated and assigned to mJpegView before super.onResume(), because
        // the parent may use it during resume.
        addPreviewView();
        mJpegView = getPreviewView();
        super.onResume();
    }

    private MJpegView getPreviewView() {
        return requireView().findViewById(R.id.mjpeg_preview);
    }

    private ViewGroup getPreviewContainer() {
        return requireView().findViewById(R.id.ricoh_container);
    }

    private void addPreviewView() {
        ViewGroup root = getPreviewContainer();
        LayoutInflater.from(requireContext()).inflate(R.layout.layout_preview, root, true);
    }
}
