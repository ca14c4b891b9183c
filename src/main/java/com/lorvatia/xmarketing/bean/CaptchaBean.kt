/*
 * Carries a captcha string from a response, which may be null.
 */
package com.lorvatia.xmarketing.bean

data class CaptchaBean(
    val captcha: String?
)
