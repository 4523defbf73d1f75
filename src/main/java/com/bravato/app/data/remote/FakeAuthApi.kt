package com.bravato.app.data.remote

/**
 * Log tag for output from the local implementation.
 */
private const val TAG = "FN-Auth-Fake"
/** 演示用固定验证码与手机号。 */
private const val DEMO_CODE = "000000"
private const val DEMO_PHONE = "13500009999"
