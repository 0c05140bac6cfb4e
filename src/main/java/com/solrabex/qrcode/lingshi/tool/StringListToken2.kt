/*
 * Captures the same List<String> type for Gson as StringListToken.
 */
package com.solrabex.qrcode.lingshi.tool

import com.google.gson.reflect.TypeToken

class StringListToken2 : TypeToken<List<String>>()
