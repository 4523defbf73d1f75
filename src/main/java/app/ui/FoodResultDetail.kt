package app.ui

/** The pushed result screen of a recognition: the same screen state as [ScanResult] (meal, photo path). */
typealias FoodResultDetail = ScanResult
