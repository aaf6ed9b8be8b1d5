package animation;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector3D;
import androidx.compose.animation.core.AnimationVector4D;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.w_2;
import kotlin.collections.x_2;

import ranges.RangeUtils;

public abstract class SpringConfigKt {
    public static final SpringConfig fromBounceAndDuration(float bounce, float durationMillis) {
        return computeBounceSpringConfig(bounce, durationMillis);
    }

    public static final SpringConfig fromPhysicalParams(float mass, float stiffness, float damping, float velocity) {
        return computePhysicalSpringConfig(mass, stiffness, damping, velocity);
    }

    public static final float getPositiveFloatAt(List values, int index) {
        return getClampedPositiveFloat(values, index);
    }

    public static final List vectorToList(AnimationVector vector) {
        return convertVectorToList(vector);
    }

    /**
     * Maps bounce and duration to physical parameters with mass fixed at 1 and velocity at 0.
     * Bounce is clamped to [-1, 1] and duration to [10, 10000] ms.
     */
    public static final SpringConfig computeBounceSpringConfig(float bounce, float durationMillis) {
        float clampedBounce = RangeUtils.clamp(bounce, -1.0F, 1.0F);
        float clampedDuration = RangeUtils.clamp(durationMillis, 10.0F, 1.0E4F);
        float durationSeconds = clampedDuration / 1000.0F;
        double seconds = durationSeconds;
        // Stiffness is (2π/T)², with T in seconds; 500 ms gives (2π/0.5)² ≈ 157.914.
        double rawStiffness = Math.pow(6.283185307179586D / seconds, 2);
        // Bounce 0 or above gives 4π(1-b)/T, so 0 at 500 ms gives ≈ 25.133. Negative bounce gives
        // 4π/(T(1+b)), which is infinite at -1 until the clamp below.
        double rawDamping = clampedBounce >= 0.0F
                ? (1.0F - clampedBounce) * 4.0F * 3.141592653589793D / seconds
                : 12.566370614359172D / (durationSeconds * (1.0F + clampedBounce));

        // Both values are rounded to three decimals
        float clampedStiffness = RangeUtils.clamp((float)rawStiffness, 1.0E-11F, 10000.0F);
        float stiffnessScale = (float)Math.pow(10.0D, 3.0D);
        // Math.rint rounds half to even at three decimals, so 157.91367 becomes 157.914.
        float stiffness = (float)Math.rint(clampedStiffness * stiffnessScale) / stiffnessScale;
        float clampedDamping = RangeUtils.clamp((float)rawDamping, 1.0E-11F, 300.0F);
        float dampingScale = (float)Math.pow(10.0D, 3.0D);
        float damping = (float)Math.rint(clampedDamping * dampingScale) / dampingScale;
        return new SpringConfig(clampedBounce, clampedDuration, stiffness, damping, 1.0F, 0.0F);
    }

    /**
     * Inverse mapping: period T = 2π/√k, and the duration is 1000·T ms. Mass is clamped and stored
     * but does not enter the bounce or duration.
     */
    public static final SpringConfig computePhysicalSpringConfig(float mass, float stiffness, float damping, float velocity) {
        float clampedMass = RangeUtils.clamp(mass, 1.0F, 10000.0F);
        float clampedStiffness = RangeUtils.clamp(stiffness, 1.0E-11F, 10000.0F);
        float clampedDamping = RangeUtils.clamp(damping, 1.0E-11F, 10000.0F);
        float clampedVelocity = RangeUtils.clamp(velocity, -10000.0F, 10000.0F);
        double stiffnessValue = clampedStiffness;
        double period = 6.283185307179586D / (float)Math.sqrt(stiffnessValue);
        double durationMillis = 1000.0F * period;
        // A damping ratio c/(2√k) of at most 1 gives bounce 1 - cT/4π, otherwise 4π/(cT) - 1. For
        // k ≈ 157.914 and c ≈ 25.133, T ≈ 0.5 and the bounce is 0.
        double rawBounce = clampedDamping / ((float)Math.sqrt(stiffnessValue) * 2.0F) <= 1.0F
                ? 1.0F - clampedDamping * period / 12.566370614359172D
                : 12.566370614359172D / (clampedDamping * period) - 1.0F;

        // Both values are rounded to three decimals
        float clampedBounce = RangeUtils.clamp((float)rawBounce, -1.0F, 1.0F);
        float bounceScale = (float)Math.pow(10.0D, 3.0D);
        float bounce = (float)Math.rint(clampedBounce * bounceScale) / bounceScale;
        float clampedDuration = RangeUtils.clamp((float)durationMillis, 10.0F, 10000.0F);
        float durationScale = (float)Math.pow(10.0D, 3.0D);
        float duration = (float)Math.rint(clampedDuration * durationScale) / durationScale;
        // Stiffness and damping are stored clamped but unrounded; only bounce and duration are
        // rounded.
        return new SpringConfig(bounce, duration, clampedStiffness, clampedDamping, clampedMass, clampedVelocity);
    }

    /**
     * The result is always positive. An empty list, a value of zero or below, or NaN all return
     * 0.01. An index at or past the end is replaced by x_2.q(values), and a negative index makes
     * get throw.
     */
    public static final float getClampedPositiveFloat(List values, int index) {
        if (values.isEmpty()) {
            return 0.01F;
        }
        float value = ((Number)values.get(index >= values.size() ? x_2.q(values) : index)).floatValue();
        if (value > 0.0F) {
            return value;
        }
        return 0.01F;
    }

    public static final PerceptualSpringSpec newPerceptualSpringSpec(float dampingRatio, float stiffness, Object visibilityThreshold) {
        return new PerceptualSpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    /**
     * Default-argument bridge: bit 0 sets damping ratio 0.5, bit 1 sets stiffness 628, bit 2 sets
     * a null threshold. The marker is never read.
     */
    public static PerceptualSpringSpec newPerceptualSpringSpec$default(float dampingRatio, float stiffness, Object visibilityThreshold, int mask, Object marker) {
        if ((mask & 1) != 0) {
            dampingRatio = 0.5F;
        }

        if ((mask & 2) != 0) {
            stiffness = 628.0F;
        }

        if ((mask & 4) != 0) {
            visibilityThreshold = null;
        }

        return newPerceptualSpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    /**
     * Yields one Float per dimension in component order. Any other AnimationVector subtype throws
     * NoWhenBranchMatchedException.
     */
    public static final List convertVectorToList(AnimationVector vector) {
        if (vector instanceof AnimationVector1D) {
            return w_2.e(Float.valueOf(((AnimationVector1D)vector).getValue()));
        } else if (vector instanceof AnimationVector2D) {
            return x_2.r(new Float[]{((AnimationVector2D)vector).getV1(), ((AnimationVector2D)vector).getV2()});
        } else if (vector instanceof AnimationVector3D) {
            return x_2.r(new Float[]{((AnimationVector3D)vector).getV1(), ((AnimationVector3D)vector).getV2(), ((AnimationVector3D)vector).getV3()});
        } else if (vector instanceof AnimationVector4D) {
            return x_2.r(new Float[]{((AnimationVector4D)vector).getV1(), ((AnimationVector4D)vector).getV2(), ((AnimationVector4D)vector).getV3(), ((AnimationVector4D)vector).getV4()});
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
