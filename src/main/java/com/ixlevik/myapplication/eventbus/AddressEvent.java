package com.ixlevik.myapplication.eventbus;

/**
 * Carries the two page addresses of a tab (address and address1, as in NavTabModel) to the
 * event fragments that show them.
 */
public class AddressEvent {

    private final String address;
    private final String address1;

    public AddressEvent(String address, String address1) {
        this.address = address;
        this.address1 = address1;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress1() {
        return address1;
    }
}
