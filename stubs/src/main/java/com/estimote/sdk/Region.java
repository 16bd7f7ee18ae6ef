// Stand-in for the Estimote beacon SDK's Region: the beacons that a ranging covers (null major or
// minor matches any). Regions are equal when all four fields are.
package com.estimote.sdk;

import java.util.Arrays;
import java.util.UUID;

public class Region {
    private final String identifier;
    private final UUID proximityUUID;
    private final Integer major;
    private final Integer minor;

    public Region(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.identifier = identifier;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && Arrays.equals(fields(), ((Region) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    private Object[] fields() {
        return new Object[]{identifier, proximityUUID, major, minor};
    }
}
