package com.bravato.app.iosui

// HealthKit 仅 iOS 提供 → Android 恒为 false
fun isHealthDataAvailable(): Boolean = false
