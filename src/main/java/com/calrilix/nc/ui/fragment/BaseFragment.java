package com.calrilix.nc.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.calrilix.nc.prefrences.PreferenceManager;
import com.calrilix.nc.utils.RuntimePermissions;
import com.calrilix.nc.utils.RuntimePermissionsListener;
import com.calrilix.nc.utils.bridges.PreferenceBridge;

/**
 * Base of the app's fragments: the host's preferences and runtime permissions asked by the
 * fragment itself, whose results go to the listener set with setRuntimePermissionsListener.
 */
public class BaseFragment extends Fragment {

    private RuntimePermissionsListener runtimePermissionsListener;

    /**
     * The host activity's preferences; null once the fragment has no host.
     */
    public PreferenceManager getPreferenceManager() {
        if (getActivity() instanceof PreferenceBridge) {
            return ((PreferenceBridge) getActivity()).getPreferenceManager();
        }
        return null;
    }

    public void setRuntimePermissionsListener(RuntimePermissionsListener runtimePermissionsListener) {
        this.runtimePermissionsListener = runtimePermissionsListener;
    }

    public boolean handlePermission(String permission) {
        return RuntimePermissions.isPermissionGranted(getContext(), permission);
    }

    public void requestPermission(String permission, int requestCode) {
        RuntimePermissions.requestPermissionFromFragment(this, requestCode, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        RuntimePermissions.onResult(getActivity(), runtimePermissionsListener, requestCode, permissions, grantResults);
    }
}
