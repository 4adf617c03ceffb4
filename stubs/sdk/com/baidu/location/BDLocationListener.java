/*
 * Stand-in for the Baidu location SDK (not served by any registry; a device service): the
 * listener a location is delivered to.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
