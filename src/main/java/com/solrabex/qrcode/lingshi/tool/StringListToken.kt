/*
 * Subclassing TypeToken keeps List<String> available at runtime for Gson deserialization.
 */
package com.solrabex.qrcode.lingshi.tool

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>()
