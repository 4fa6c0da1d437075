/*
 * Shows practice levels as swipeable tabs built from a server tab list, with one
 * PracticeLevelFragment per returned entry and its title as the tab label. The list is fetched in
 * initData and fetched again whenever a "change_major" event arrives. Each fetch rebuilds the
 * titles and pages and installs a fresh adapter. A value of 3 on the main tab change bus sends the
 * pager back to its first page.
 */
package com.fs.android.cqsf.ui.fragment.main

import androidx.fragment.app.Fragment

import com.fs.android.cqsf.R
import com.fs.android.cqsf.ui.adapter.LoginPageAdapter
import com.fs.android.cqsf.ui.fragment.practice.PracticeLevelFragment
import com.fs.android.cqsf.utils.onCallback
import com.hpb.common.ccc.base.BaseFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wxj.dev.ruina.net.apiService
import kotlinx.android.synthetic.main.fragment_practice.*

class PracticeFragment : BaseFragment() {
    var titles = mutableListOf<String>()
    private  val list by lazy { arrayListOf<Fragment>()  }


    override fun initView() {
        LiveEventBus.get("change_major").observe(this) {
            getPracticeList()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_practice
    }

    override fun initData() {
        super.initData()
        getPracticeList()
        LiveEventBus.get("bus_key_main_tab_change",Int::class.java).observe(this) {
            if (it != null) {
                if (it == 3){
                    pager.currentItem = 0
                }
            }

        }
    }
    private fun getPracticeList() {
        apiService().getPracticeTab().onCallback(
            context,
        ) {
            // Clearing both lists keeps titles and pages index-aligned; without it, each major
            // change would append duplicate tabs.
            titles.clear()
            list.clear()
            it.result!!.forEach{bean->
                titles.add(bean?.title!!)
                list.add(PracticeLevelFragment().getInstance(bean))
            }

            pager.adapter = LoginPageAdapter(childFragmentManager, titles, list)
            // Keeps up to five neighbouring pages alive instead of recreating them on swipe.
            pager.offscreenPageLimit = 5
            tab.setupWithViewPager(pager)
        }
    }


}
