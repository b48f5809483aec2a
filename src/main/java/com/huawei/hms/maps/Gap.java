package com.huawei.hms.maps;

/**
 * A transparent portion.
 *
 */

public final class Gap extends PatternItem2 {
    private final float gapLength;

    /**
     * Creates a gap of the given length; negative lengths become 0.
     */
    public Gap(float gapLength) {
        // pattern type 2 denotes a gap
        super(2, Math.max(gapLength, 0));
        // This is clamped the same way as the value passed to the superclass, so both agree; for
        // example, -3 becomes 0.
        this.gapLength = Math.max(gapLength, 0);
    }

    /**
     * Get the length of the transparent portion.
     *
     * @return the length of the transparent portion.
     */
    public float getGapLength() {
        return gapLength;
    }

    /**
     * Check whether two objects have the same property (or value).
     *
     * @param other the reference object with which to compare
     * @return whether two objects have the same property (or value).
     */
    @Override
    public boolean equals(Object other) {
        // The superclass must agree first. Float.compare treats NaN as equal to NaN, which == does
        // not.
        return super.equals(other) && other instanceof Gap && Float.compare(((Gap) other).gapLength, gapLength) == 0;
    }

    /**
     * Get the hash code of the current object
     *
     * @return the hash code of the current object
     */
    @Override
    public int hashCode() {
        // A zero length adds nothing, so the hash is then just super.hashCode() * 31.
        return super.hashCode() * 31 + (this.gapLength != 0.0F ? Float.floatToIntBits(this.gapLength) : 0);
    }

    /**
     * Get the String representation
     *
     * @return the String representation
     */
    @Override
    public String toString() {
        return "Gap{" + "gapLength=" + gapLength + '}';
    }
}
