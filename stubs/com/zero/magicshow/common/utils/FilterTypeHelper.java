/*
 * Stand-in for magicshow's FilterTypeHelper (magicshow is not served here): the thumbnail and the
 * name of each filter type.
 */
package com.zero.magicshow.common.utils;

import com.privivik.board.sthree.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {

    public static int FilterType2Thumb(MagicFilterType type) {
        return R.mipmap.img_default;
    }

    public static String FilterType2Name(MagicFilterType type) {
        return "原图";
    }
}
