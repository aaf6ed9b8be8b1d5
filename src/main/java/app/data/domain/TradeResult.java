/*
 * Immutable value recording whether a trade was paid, with equality and hashing based only on that
 * flag.
 */
package app.data.domain;

public final class TradeResult {

    public final boolean paid;

    public TradeResult(boolean paid) {
        this.paid = paid;
    }

    public final boolean getPaid() {
        return this.paid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TradeResult)) {
            return false;
        }
        return this.paid == ((TradeResult) o).paid;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.paid);
    }

    @Override
    public String toString() {
        // The label printed is isPay, not the field name paid.
        return "TradeResult(isPay=" + this.paid + ")";
    }
}
