/*
 * Two optional setup hooks for screens, one for views and one for data.
 */
package app.main.lib.common.base

/**
 * Both hooks default to no-ops, so implementers override only what they need.
 */
interface ViewInitializer {
    fun initView() {}
    fun initData() {}
}
