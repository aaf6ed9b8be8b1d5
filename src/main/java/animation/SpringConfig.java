/*
 * Holds an immutable set of spring animation parameters as six floats, with value semantics:
 * equals, hashCode and toString each cover all six fields in declaration order. Nothing is derived
 * or validated here. Callers supply every value at construction and read them back through the
 * getters or the public fields.
 */
package animation;

public final class SpringConfig {
    public final float bounce;
    public final float perceivedDurationMillis;
    public final float stiffness;
    public final float damping;
    public final float mass;
    public final float velocity;

    /**
     * Stores each argument exactly as given, with no range checks, so zero, negative or NaN values
     * for mass, stiffness or damping are kept unchanged.
     */
    public SpringConfig(float bounce, float perceivedDurationMillis, float stiffness, float damping, float mass, float velocity) {
        this.bounce = bounce;
        this.perceivedDurationMillis = perceivedDurationMillis;
        this.stiffness = stiffness;
        this.damping = damping;
        this.mass = mass;
        this.velocity = velocity;
    }

    public final float getBounce() {
        return this.bounce;
    }

    public final float getDamping() {
        return this.damping;
    }

    public final float getMass() {
        return this.mass;
    }

    public final float getPerceivedDurationMillis() {
        return this.perceivedDurationMillis;
    }

    public final float getStiffness() {
        return this.stiffness;
    }

    /**
     * Compares with Float.compare rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
     * This keeps equals consistent with the Float.hashCode values used in hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpringConfig)) {
            return false;
        } else {
            SpringConfig config = (SpringConfig)other;
            if (Float.compare(this.bounce, config.bounce) != 0) {
                return false;
            } else if (Float.compare(this.perceivedDurationMillis, config.perceivedDurationMillis) != 0) {
                return false;
            } else if (Float.compare(this.stiffness, config.stiffness) != 0) {
                return false;
            } else if (Float.compare(this.damping, config.damping) != 0) {
                return false;
            } else if (Float.compare(this.mass, config.mass) != 0) {
                return false;
            } else {
                return Float.compare(this.velocity, config.velocity) == 0;
            }
        }
    }

    public final float getVelocity() {
        return this.velocity;
    }

    /**
     * Folds the six field hashes in declaration order with multiplier 31, as h = ((h0*31 + h1)*31
     * + h2)... through velocity. Int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        return ((((Float.hashCode(this.bounce) * 31 + Float.hashCode(this.perceivedDurationMillis)) * 31 + Float.hashCode(this.stiffness)) * 31 + Float.hashCode(this.damping)) * 31 + Float.hashCode(this.mass)) * 31 + Float.hashCode(this.velocity);
    }

    /**
     * Lists fields in declaration order using Java's default float formatting, e.g.
     * "SpringConfig(bounce=0.5, ...)".
     */
    @Override
    public String toString() {
        return "SpringConfig(bounce=" + this.bounce + ", perceivedDurationMillis=" + this.perceivedDurationMillis + ", stiffness=" + this.stiffness + ", damping=" + this.damping + ", mass=" + this.mass + ", velocity=" + this.velocity + ')';
    }
}
