/*
 * Animates a multi-component AnimationVector by giving each component its own FloatSpringSpec,
 * picked by component position. Every method switches on the dimension of initialValue, runs the
 * matching spec on each component, and builds a vector of that same dimension. Duration is the
 * longest component duration, and the end velocity is all zeros. specAt supplies the spec for each
 * position and reuses the last spec when the list is shorter than the vector.
 */
package animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import kotlin.math.max

/**
 * specs must not be empty: specAt falls back to last(), which throws NoSuchElementException on an
 * empty list.
 */
class VectorizedSpringSpecList(
  private val specs: List<FloatSpringSpec>,
) : VectorizedFiniteAnimationSpec<AnimationVector> {
  /**
   * With two specs on a 4D vector, v1 uses specs[0] and v2, v3 and v4 all use specs[1].
   */
  private fun specAt(index: Int): FloatSpringSpec =
    if (index in specs.indices) specs[index] else specs.last() // last one for fallback.

  /**
   * Each component's duration comes from its own spec with its own start, target and velocity, and
   * the largest one wins, so the vector finishes only when its slowest component does.
   */
  override fun getDurationNanos(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector,
  ): Long {
    // targetValue and initialVelocity must have the same dimension as initialValue, or the
    // as-casts throw ClassCastException; the when needs no else because AnimationVector is sealed
    // over these four subclasses.
    val durationNanos = when (initialValue) {
      is AnimationVector1D -> specAt(0).getDurationNanos(
        initialValue.value, (targetValue as AnimationVector1D).value, (initialVelocity as AnimationVector1D).value,
      )

      is AnimationVector2D -> max(
        specAt(0).getDurationNanos(
          initialValue.v1, (targetValue as AnimationVector2D).v1, (initialVelocity as AnimationVector2D).v1,
        ),
        specAt(1).getDurationNanos(initialValue.v2, (targetValue as AnimationVector2D).v2, initialVelocity.v2),
      )

      is AnimationVector3D -> max(
        specAt(0).getDurationNanos(
          initialValue.v1, (targetValue as AnimationVector3D).v1, (initialVelocity as AnimationVector3D).v1,
        ),
        max(
          specAt(1).getDurationNanos(initialValue.v2, (targetValue as AnimationVector3D).v2, initialVelocity.v2),
          specAt(2).getDurationNanos(initialValue.v3, (targetValue as AnimationVector3D).v3, initialVelocity.v3),
        ),
      )

      is AnimationVector4D -> {
        // Component durations of 200, 350, 120 and 350 ms give 350 ms; maxOf takes all four at
        // once, where the 3D branch nests two-argument max calls to the same effect.
        maxOf(
          specAt(0).getDurationNanos(
            initialValue.v1, (targetValue as AnimationVector4D).v1, (initialVelocity as AnimationVector4D).v1,
          ),
          specAt(1).getDurationNanos(
            initialValue.v2, (targetValue as AnimationVector4D).v2, (initialVelocity as AnimationVector4D).v2,
          ),
          specAt(2).getDurationNanos(
            initialValue.v3, (targetValue as AnimationVector4D).v3, (initialVelocity as AnimationVector4D).v3,
          ),
          specAt(3).getDurationNanos(
            initialValue.v4, (targetValue as AnimationVector4D).v4, (initialVelocity as AnimationVector4D).v4,
          ),
        )
      }
    }

    return durationNanos
  }

  /**
   * Every component is evaluated at the same playTimeNanos but independently, so no spec sees
   * another component's value or velocity.
   */
  override fun getValueFromNanos(
    playTimeNanos: Long,
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector,
  ): AnimationVector {
    // Only the first call in each branch casts; the later components reach targetValue and
    // initialVelocity through the smart cast that call sets up, so moving that cast breaks the
    // rest of the branch.
    val animationVector = when (initialValue) {
      is AnimationVector1D -> AnimationVector(
        specAt(0).getValueFromNanos(
          playTimeNanos,
          initialValue.value,
          (targetValue as AnimationVector1D).value,
          (initialVelocity as AnimationVector1D).value,
        ),
      )

      is AnimationVector2D -> AnimationVector(
        specAt(0).getValueFromNanos(
          playTimeNanos,
          initialValue.v1,
          (targetValue as AnimationVector2D).v1,
          (initialVelocity as AnimationVector2D).v1,
        ),
        specAt(1).getValueFromNanos(playTimeNanos, initialValue.v2, targetValue.v2, initialVelocity.v2),
      )

      is AnimationVector3D -> AnimationVector(
        specAt(0).getValueFromNanos(
          playTimeNanos,
          initialValue.v1,
          (targetValue as AnimationVector3D).v1,
          (initialVelocity as AnimationVector3D).v1,
        ),
        specAt(1).getValueFromNanos(playTimeNanos, initialValue.v2, targetValue.v2, initialVelocity.v2),
        specAt(2).getValueFromNanos(playTimeNanos, initialValue.v3, targetValue.v3, initialVelocity.v3),
      )

      is AnimationVector4D -> AnimationVector(
        specAt(0).getValueFromNanos(
          playTimeNanos,
          initialValue.v1,
          (targetValue as AnimationVector4D).v1,
          (initialVelocity as AnimationVector4D).v1,
        ),
        specAt(1).getValueFromNanos(playTimeNanos, initialValue.v2, targetValue.v2, initialVelocity.v2),
        specAt(2).getValueFromNanos(playTimeNanos, initialValue.v3, targetValue.v3, initialVelocity.v3),
        specAt(3).getValueFromNanos(playTimeNanos, initialValue.v4, targetValue.v4, initialVelocity.v4),
      )
    }

    return animationVector
  }

  /**
   * Component i of the velocity comes from specAt(i) using only component i of each input, as in
   * getValueFromNanos.
   */
  override fun getVelocityFromNanos(
    playTimeNanos: Long,
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector,
  ): AnimationVector {
    val velocityFromNanos = when (initialValue) {
      is AnimationVector1D -> AnimationVector(
        specAt(0).getVelocityFromNanos(
          playTimeNanos,
          initialValue.value,
          (targetValue as AnimationVector1D).value,
          (initialVelocity as AnimationVector1D).value,
        ),
      )

      is AnimationVector2D -> AnimationVector(
        specAt(0).getVelocityFromNanos(
          playTimeNanos,
          initialValue.v1,
          (targetValue as AnimationVector2D).v1,
          (initialVelocity as AnimationVector2D).v1,
        ),
        specAt(1).getVelocityFromNanos(playTimeNanos, initialValue.v2, targetValue.v2, initialVelocity.v2),
      )

      is AnimationVector3D -> AnimationVector(
        specAt(0).getVelocityFromNanos(
          playTimeNanos,
          initialValue.v1,
          (targetValue as AnimationVector3D).v1,
          (initialVelocity as AnimationVector3D).v1,
        ),
        specAt(1).getVelocityFromNanos(playTimeNanos, initialValue.v2, targetValue.v2, initialVelocity.v2),
        specAt(2).getVelocityFromNanos(playTimeNanos, initialValue.v3, targetValue.v3, initialVelocity.v3),
      )

      is AnimationVector4D -> AnimationVector(
        specAt(0).getVelocityFromNanos(
          playTimeNanos,
          initialValue.v1,
          (targetValue as AnimationVector4D).v1,
          (initialVelocity as AnimationVector4D).v1,
        ),
        specAt(1).getVelocityFromNanos(playTimeNanos, initialValue.v2, targetValue.v2, initialVelocity.v2),
        specAt(2).getVelocityFromNanos(playTimeNanos, initialValue.v3, targetValue.v3, initialVelocity.v3),
        specAt(3).getVelocityFromNanos(playTimeNanos, initialValue.v4, targetValue.v4, initialVelocity.v4),
      )
    }

    return velocityFromNanos
  }

  /**
   * Returns a zero vector of initialValue's dimension without consulting the specs or the other
   * arguments.
   */
  override fun getEndVelocity(
    initialValue: AnimationVector,
    targetValue: AnimationVector,
    initialVelocity: AnimationVector,
  ): AnimationVector {
    val endVelocity = when (initialValue) {
      is AnimationVector1D -> AnimationVector(0f)
      is AnimationVector2D -> AnimationVector(0f, 0f)
      is AnimationVector3D -> AnimationVector(0f, 0f, 0f)
      is AnimationVector4D -> AnimationVector(0f, 0f, 0f, 0f)
    }

    return endVelocity
  }
}
