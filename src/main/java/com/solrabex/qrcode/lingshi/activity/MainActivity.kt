/*
 * MainActivity hosts four tab fragments in one container and switches between them in a single
 * transaction per switch: every known fragment is hidden, then the chosen one is shown or, on its
 * first use, created and added, and the bottom bar is restyled to match. restoreState sets the
 * status bar, then either adds Home on a fresh start or takes back the fragments the manager
 * restored, and then binds the tab clicks. The nullable fragment fields are shared by showTab,
 * hideAllFragments and restoreFragments, and each one stays null until its tab is first opened.
 * initData shows the agreement dialog until it is accepted, and leaving by Back takes two presses
 * within two seconds.
 */
package com.solrabex.qrcode.lingshi.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.activity.mine.QrZsFragment
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.fragment.HomeFragment
import com.solrabex.qrcode.lingshi.fragment.ScanFragment
import com.solrabex.qrcode.lingshi.ui.djs.DjsFragment

import com.gyf.immersionbar.ImmersionBar
import app.main.lib.common.config.AgreementPrefs
import app.main.ui.common.agreement.AgreementDialog

class MainActivity : BaseActivity() {

    /**
     * The order here matches ll_one to ll_four in bindClickListeners and updateTabs.
     */
    enum class Tab {
        HOME, QR_ZS, SCAN, DJS
    }

    /**
     * Starting at 0 means the first Back press always falls outside the 2000 ms window and only
     * shows the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.home_main_layout
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        initTransparentStatusBar()
        // Adding Home again after a recreation would put a second HomeFragment over the restored
        // fragments.
        if (savedInstanceState == null) initHomeFragment() else restoreFragments()
        bindClickListeners()
    }

    /**
     * After a recreation the fragment manager has brought the tabs' fragments back: they are kept
     * instead of adding new ones, and Home is shown.
     */
    private fun restoreFragments() {
        // Other fragment types are ignored, and a tab that was never opened stays null until
        // showTab creates it.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is HomeFragment -> homeFragment = it
                is QrZsFragment -> qrZsFragment = it
                is ScanFragment -> scanFragment = it
                is DjsFragment -> djsFragment = it
            }
        }
        showTab(Tab.HOME)
    }

    override fun initData() {
        // The privacy agreement comes first until it is agreed to; cancelling leaves the app.
        if (!AgreementPrefs.isAgreed()) {
            AgreementDialog.show(this, object : AgreementDialog.AgreementListener {
                override fun onCancel() = finish()
                override fun onAgree() = AgreementPrefs.setAgreed(true)
            })
        }
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // For example, presses at 10000 and 11500 are 1500 ms apart, so the activity finishes. A
        // press at 13000 after one at 10000 is 3000 ms apart, so the toast shows again and 13000
        // becomes the new reference time.
        if (currentTime - lastBackPressTime > 2000) {
            //提示并记录按下返回的时间
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * This is filled by showTab's factory lambda the first time SCAN is chosen.
     */
    private var scanFragment: ScanFragment? = null

    fun showTab(tab: Tab) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding everything first in the same transaction leaves only the chosen tab visible once
        // it commits.
        hideAllFragments(transaction)
        when (tab) {
            Tab.HOME -> addOrShowFragment(transaction, homeFragment) { HomeFragment().also { homeFragment = it } }

            Tab.QR_ZS -> addOrShowFragment(transaction, qrZsFragment) { QrZsFragment().also { qrZsFragment = it } }

            Tab.SCAN -> addOrShowFragment(transaction, scanFragment) { ScanFragment().also { scanFragment = it } }

            Tab.DJS -> addOrShowFragment(transaction, djsFragment) { DjsFragment().also { djsFragment = it } }
        }
        // The tab bar changes right away, while the fragment change happens when the committed
        // transaction runs.
        updateTabs(tab)
        transaction.commit()
    }

    /**
     * create is called only when fragment is null. Each lambda in showTab stores the new instance
     * in its field, so the next call for that tab shows it instead of adding another.
     */
    fun <T : Fragment> addOrShowFragment(
        transaction: FragmentTransaction,
        fragment: T?,
        create: () -> T
    ) {
        if (fragment == null) {
            transaction.add(R.id.home_fl_content, create())
        } else {
            transaction.show(fragment)
        }
    }

    private var homeFragment: HomeFragment? = null
    private var djsFragment: DjsFragment? = null
    private var qrZsFragment: QrZsFragment? = null

    /**
     * This is used only without saved state. It adds Home and marks the Home tab as selected.
     */
    fun initHomeFragment() {
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        addHomeFragment()
    }

    fun selectTab(tab: Tab, view: View) {
        // isSelected is set by updateTabItem on the current tab's layout, so tapping the active
        // tab does nothing.
        if (!view.isSelected) {
            showTab(tab)
        }
    }

    fun hideAllFragments(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        qrZsFragment?.let { transaction.hide(it) }
        scanFragment?.let { transaction.hide(it) }
        djsFragment?.let { transaction.hide(it) }
    }

    fun updateTabItem(
        selected: Boolean,
        layout: View,
        textView: android.widget.TextView,
        imageView: ImageView,
        selectedIconRes: Int,
        unselectedIconRes: Int
    ) {
        layout.isSelected = selected
        // The selected item gets colorAccent text and its "on" icon, and every other item gets
        // color999 and its "off" icon.
        textView.setTextColor(resources.getColor(if (selected) R.color.colorAccent else R.color.color999))
        imageView.setImageResource(if (selected) selectedIconRes else unselectedIconRes)
    }

    fun addHomeFragment() {
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        // The !! relies on initHomeFragment having set homeFragment first. Calling this on its own
        // while the field is null throws.
        fragmentTransaction.add(R.id.home_fl_content, homeFragment!!).commit()
        updateTabs(Tab.HOME)
    }

    fun initTransparentStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        // The settings above take effect only once init is called.
        immersionBar.init()
    }

    fun bindClickListeners() {
        findViewById<android.view.View>(R.id.ll_one).setOnClickListener { selectTab(Tab.HOME, it) }
        findViewById<android.view.View>(R.id.ll_two).setOnClickListener { selectTab(Tab.QR_ZS, it) }
        findViewById<android.view.View>(R.id.ll_three).setOnClickListener { selectTab(Tab.SCAN, it) }
        findViewById<android.view.View>(R.id.ll_four).setOnClickListener { selectTab(Tab.DJS, it) }
    }

    /**
     * Exactly one of the four items matches selectedTab and is marked selected, and the other
     * three are cleared.
     */
    fun updateTabs(selectedTab: Tab) {
        updateTabItem(
            selectedTab == Tab.HOME,
            findViewById(R.id.ll_one),
            findViewById(R.id.tv_one),
            findViewById(R.id.iv_one),
            R.mipmap.tab_home_on,
            R.mipmap.tab_home_off
        )
        updateTabItem(
            selectedTab == Tab.QR_ZS,
            findViewById(R.id.ll_two),
            findViewById(R.id.tv_two),
            findViewById(R.id.iv_two),
            R.mipmap.tab_qr_on,
            R.mipmap.tab_qr_off
        )
        updateTabItem(
            selectedTab == Tab.SCAN,
            findViewById(R.id.ll_three),
            findViewById(R.id.tv_three),
            findViewById(R.id.iv_three),
            R.mipmap.tab_scan_on,
            R.mipmap.tab_scan_off
        )
        updateTabItem(
            selectedTab == Tab.DJS,
            findViewById(R.id.ll_four),
            findViewById(R.id.tv_four),
            findViewById(R.id.iv_four),
            R.mipmap.tab_djs_on,
            R.mipmap.tab_djs_off
        )
    }
}
