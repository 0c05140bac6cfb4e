/*
 * Stores the agreement flag as "agreement_status" in the "app_config" preferences; isAgreed
 * returns false until a value is saved.
 */
package app.main.lib.common.config

import app.main.lib.common.helper.PrefsUtil

object AgreementPrefs {
    fun setAgreed(agreed: Boolean) {
        PrefsUtil.prefs("app_config").putBoolean("agreement_status", agreed)
    }

    fun isAgreed(): Boolean {
        return PrefsUtil.prefs("app_config").getBoolean("agreement_status", false)
    }
}
