// Stand-in for AdMob's AdRequest: a request that carries its two targeting flags.
package com.google.android.gms.ads;

/**
 * Holds only two targeting flags; AdMob's AdRequest also carries keywords, test devices and
 * extras.
 */
public class AdRequest {
    final boolean childDirected;
    final boolean designedForFamilies;

    AdRequest(Builder builder) {
        childDirected = builder.childDirected;
        designedForFamilies = builder.designedForFamilies;
    }

    @Override
    public String toString() {
        return "AdRequest(childDirected=" + childDirected + ", designedForFamilies=" + designedForFamilies + ")";
    }

    public static class Builder {
        boolean childDirected;
        boolean designedForFamilies;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            this.designedForFamilies = designedForFamilies;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
