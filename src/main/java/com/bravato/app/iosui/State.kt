/*
 * Sealed screen states for recognition: idle, a request in progress, a retry hint with its attempt
 * count, a failure message, or a packaging prompt carrying a scan result.
 */
package com.bravato.app.iosui

import recognition.RecognizeDecision
import scan.ScanResult

sealed class State {
    data object Idle : State()
    /** 识别请求进行中；guideResult/decision 按 recognizeId 入状态。 */
    data class Recognizing(val recognizeId: Int, val guideResult: ScanResult?, val decision: RecognizeDecision?) : State()
    data class RetryHint(val msg: String, val attempts: Int) : State()
    data class RecognizeFailed(val message: String) : State()
    data class PackagingPrompt(val result: ScanResult) : State()
}
