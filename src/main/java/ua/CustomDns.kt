package ua

import java.net.InetAddress
import okhttp3.Dns

/** The DNS of the app's OkHttp client: names resolve through the system resolver. */
class CustomDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
