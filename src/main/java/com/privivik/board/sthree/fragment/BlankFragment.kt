/*
 * Supplies the fragment_blank layout to BaseFragment and leaves widget initialization empty.
 */
package com.privivik.board.sthree.fragment

import com.privivik.board.sthree.R
import com.privivik.board.sthree.base.BaseFragment

class BlankFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_blank

    override fun initKotlinWidget() {

    }

}
