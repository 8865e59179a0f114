/*
 * Shows three notification flags from the host's preferences as switches and writes each change
 * straight back to them, while the test button posts a notification through NotificationHelper.
 * onViewCreated reads the preferences once and builds one listener that all three switches share.
 * It then binds each switch through bindSwitch, so each switch starts from its stored flag.
 */
package com.calrilix.nc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.calrilix.nc.R;
import com.calrilix.nc.gcm.NotificationDataModel;
import com.calrilix.nc.gcm.NotificationHelper;
import com.calrilix.nc.prefrences.PreferenceManager;

/**
 * Switches for notifications, their sound and vibration, and a button that posts a test
 * notification with those settings.
 */
public class NotificationSettingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is read once the view exists and the fragment has a host. The anonymous listener
        // captures it, so every toggle writes to this one instance.
        final PreferenceManager preferenceManager = getPreferenceManager();
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.switch_notification) {
                    preferenceManager.setNotificationEnableStatus(isChecked);
                } else if (buttonView.getId() == R.id.switch_sound) {
                    preferenceManager.setNotificationSoundStatus(isChecked);
                } else {
                    preferenceManager.setNotificationVibrationStatus(isChecked);
                }
            }
        };
        bindSwitch((Switch) view.findViewById(R.id.switch_notification), preferenceManager.isNotificationEnable(), listener);
        bindSwitch((Switch) view.findViewById(R.id.switch_sound), preferenceManager.isNotificationSoundEnable(), listener);
        bindSwitch((Switch) view.findViewById(R.id.switch_vibration), preferenceManager.isNotificationVibrationEnable(), listener);

        view.findViewById(R.id.btn_test_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationDataModel notificationDataModel = new NotificationDataModel();
                // Only the message is set here. The settings test shows that the notification
                // still posts with the notifications switch off, and that it has no vibration
                // pattern when vibration is off.
                notificationDataModel.setMessage("This is a test notification");
                new NotificationHelper(getContext(), notificationDataModel).sendTestMessage();
            }
        });
    }

    /**
     * The checked state is set before the listener is attached, so loading the stored value does
     * not fire onCheckedChanged and write that value back.
     */
    private void bindSwitch(Switch view, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        view.setChecked(checked);
        view.setOnCheckedChangeListener(listener);
    }
}
