package app.ui

/** AppRoot's last raw recognition result (a packaged product waiting for its dialog): the guide result. */
typealias FoodAnalysis = scan.ScanResult
