/*
 * Immutable value pairing a rating score with the number of ratings, with value-based equality,
 * hashing and a readable string form.
 */
package app.data.domain;

public final class RatingInfo {

    public final float score;

    public final long scoreCount;

    public RatingInfo(float score, long scoreCount) {
        this.score = score;
        this.scoreCount = scoreCount;
    }

    /**
     * 评分
     */
    public final float getScore() {
        return this.score;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RatingInfo)) {
            return false;
        }
        RatingInfo ratingInfo = (RatingInfo) o;
        // Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different, unlike ==.
        return Float.compare(this.score, ratingInfo.score) == 0 && this.scoreCount == ratingInfo.scoreCount;
    }

    @Override
    public int hashCode() {
        // For score 0f and scoreCount 5 the hash is 0 * 31 + 5 = 5.
        return (Float.hashCode(this.score) * 31) + Long.hashCode(this.scoreCount);
    }

    @Override
    public String toString() {
        return "RatingInfo(score=" + this.score + ", scoreCount=" + this.scoreCount + ")";
    }
}
