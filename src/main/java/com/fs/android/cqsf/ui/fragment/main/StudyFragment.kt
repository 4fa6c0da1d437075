/*
 * Builds the study pager from two chained requests. Personal info decides the base tabs, then a
 * study list query with "4" and 0 decides whether a third tab is appended. The adapter and tab
 * strip are installed only inside the second callback, after the lateinit titles and list have
 * been assigned.
 */
package com.fs.android.cqsf.ui.fragment.main

import androidx.fragment.app.Fragment

import com.fs.android.cqsf.R
import com.fs.android.cqsf.ui.adapter.LoginPageAdapter
import com.fs.android.cqsf.ui.fragment.study.ComprehensiveClassFragment
import com.fs.android.cqsf.ui.fragment.study.CountryClassFragment
import com.fs.android.cqsf.ui.fragment.study.SchoolClassFragment
import com.fs.android.cqsf.utils.onCallback
import com.hpb.common.ccc.base.BaseFragment
import com.wxj.dev.ruina.net.apiService
import kotlinx.android.synthetic.main.fragment_study.*

class StudyFragment : BaseFragment() {
    lateinit var titles: ArrayList<String>
    lateinit var list: ArrayList<Fragment>
    override fun getLayoutRes(): Int {
        return R.layout.fragment_study
    }

    override fun initView() {

    }

    override fun initData() {
        apiService().getPersonal().onCallback(
            context
        ) {
            // Self-study exam students get two course tabs, others a single one
            if (it.result?.education == "自考"){
                titles = arrayListOf("学分认定课" ,"国家统考课")
                list = arrayListOf(SchoolClassFragment(),CountryClassFragment())
            }else{
                titles = arrayListOf("学历课程")
                list = arrayListOf(SchoolClassFragment())
            }

            apiService().getStudyList("4",0).onCallback(
                context,loadingDialog
            ) {
                // A null or empty result leaves the base tabs unchanged, so a self-study student
                // ends with two or three tabs and anyone else with one or two.
                if (it.result != null && it.result.isNotEmpty()){
                    titles.add("综合素质课")
                    list.add(ComprehensiveClassFragment())
                }

                pager.adapter = LoginPageAdapter(childFragmentManager, titles, list)
                // Keeping every page alive, for example all 3 in the full self-study set, stops
                // pages from being recreated while swiping.
                pager.offscreenPageLimit = list.size
                tab.setupWithViewPager(pager)
            }

        }



    }
}
