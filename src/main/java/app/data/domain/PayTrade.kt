/*
 * Holds a payment trade's number, pay URL and price as strings, compared and hashed by all three
 * fields.
 */
package app.data.domain

class PayTrade(val tradeNo: String, val payUrl: String, val price: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayTrade) return false

        if (tradeNo != other.tradeNo) return false
        if (payUrl != other.payUrl) return false
        if (price != other.price) return false

        return true
    }

    /**
     * Multiplying by 31 at each step makes field order matter, so swapping tradeNo and payUrl
     * usually changes the hash.
     */
    override fun hashCode(): Int {
        var result = tradeNo.hashCode()
        result = 31 * result + payUrl.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayTrade(tradeNo=$tradeNo, payUrl=$payUrl, price=$price)"
    }
}
