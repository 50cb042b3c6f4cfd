/*
 * A fixed list of network kinds with no fields or methods. Adding, removing or reordering
 * constants changes each one's ordinal(), which matters to any switch or stored ordinal that uses
 * them.
 */
package com.norrenix.video.apputils.network;

/**
 * The kind of network the device is on: none, Wi-Fi, Ethernet, LTE, or a mobile access point
 * of the three carriers (China Mobile CM*, China Unicom UNI* and 3G, China Telecom CT*), each as
 * its NET or WAP variant. UN_DETECT means not checked yet.
 */
public enum APN {
    UN_DETECT,
    NO_NETWORK,
    WIFI,
    ETHERNET,
    LTE,
    CMNET,
    CMWAP,
    UNINET,
    UNIWAP,
    NET3G,
    WAP3G,
    CTNET,
    CTWAP,
    UNKNOWN,
    UNKNOW_WAP
}
