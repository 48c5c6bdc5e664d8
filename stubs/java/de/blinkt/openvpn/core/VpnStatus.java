package de.blinkt.openvpn.core;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Stand-in for the VPN library's status holder. A tunnel counts as active when this machine has a
 * tun, ppp or wg interface that is up.
 */
public final class VpnStatus {

    /**
     * Checks host interfaces; the library reports its own connection's last state.
     */
    public static boolean isVPNActive() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                if (nif.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("wg"))) {
                    return true;
                }
            }
        } catch (SocketException e) {
        }
        return false;
    }
}
