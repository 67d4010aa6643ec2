package com.tech.galvetec;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part (registered in robolectric.properties): on a device only a literal IPv4 or IPv6 address is a numeric
 * address (android.net.InetAddresses.isNumericAddress); Robolectric's own shadow looks any name up, so "localhost"
 * counted as one. The OSS SDK reads this to choose how it addresses a bucket.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("[0-9.]+|[0-9a-fA-F:.%\\[\\]]*:[0-9a-fA-F:.%\\[\\]]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
