/*
 * A callback that does nothing, for places that need a Function0.
 */
package com.solrabex.qrcode.lingshi.tool.camera

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
