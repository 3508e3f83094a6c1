package com.talrivan.zyme.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Callbacks for Bluetooth state, discovery and pairing events, plus the controller the listener
 * may use.
 */
public interface BluetoothDiscoveryDeviceListener {

    /**
     * Called when the adapter's on/off state changes.
     */
    public void onBluetoothStatusChanged();

    public void onDeviceDiscoveryStarted();

    public void onBluetoothTurningOn();

    /**
     * This method is called for every bluetooth device that is found.  This
     * could be called multiple times for the same device, as usually happens
     * with Android.
     *
     * @param device the bluetooth object of the device that was found
     */
    public void onDeviceDiscovered(BluetoothDevice device);

    /**
     * Called when the Bluetooth device discovery has completed.
     */
    public void onDeviceDiscoveryEnd();

    /**
     * Called when the Bluetooth device pairing has completed.
     */
    public void onDevicePairingEnded();

    /**
     * Provides an object that will be used to to access and control the Bluetooth devices.
     */
    public void setBluetoothController(BluetoothController controller);

}
