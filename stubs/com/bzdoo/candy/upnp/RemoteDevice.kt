/*
 * Stand-in for the UPnP casting library's com.bzdoo.candy.upnp.RemoteDevice (not served by any registry here):
 * a TV renderer on the network, named by its UDN and friendly name.
 */
package com.bzdoo.candy.upnp

class RemoteDevice(val udnId: String?, val friendlyName: String?) {

    override fun toString(): String = "RemoteDevice($friendlyName, $udnId)"
}
