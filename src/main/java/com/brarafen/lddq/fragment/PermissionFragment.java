package com.brarafen.lddq.fragment;

import androidx.fragment.app.Fragment;

import com.brarafen.lddq.activity.PermissionActivity;

/**
 * Base of the list pages that download or set rings: the permission gates of their host screen.
 */
public class PermissionFragment extends Fragment {

    public boolean checkPermission() {
        return PermissionActivity.hasStoragePermission(requireActivity());
    }

    public boolean checkSetRingPermission() {
        return checkPermission() && PermissionActivity.hasWriteSettingsPermission(requireActivity());
    }
}
