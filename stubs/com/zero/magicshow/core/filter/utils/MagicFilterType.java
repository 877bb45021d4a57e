/*
 * Stand-in for magicshow's MagicFilterType (magicshow is not served here): the filters there are
 * GL shaders, not rendered here, so only the unfiltered picture is left.
 */
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE
}
