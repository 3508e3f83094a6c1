package com.talrivan.zyme.model;

/**
 * One Bluetooth device in the scan lists: its name and MAC address. Two entries are equal when
 * their addresses are equal, so a device found again during discovery is not listed twice.
 */
public class BluetoothResponse {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BluetoothResponse)) {
            return false;
        }
        String other = ((BluetoothResponse) o).address;
        return address == null ? other == null : address.equals(other);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
