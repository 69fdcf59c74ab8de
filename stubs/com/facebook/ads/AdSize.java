// Stand-in for the Audience Network banner sizes, which are not rebuilt here: only the size that
// the album screen asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
