package app.ui

/*
 * The sub-screens AppRoot pushes on its screen stack (ScreenState values), named after the screen
 * each one opens. The Java callbacks named them by number or by guess (ResetStateLambda,
 * ActionCallbacks); which screen each opens follows from where the callback is wired:
 * Home.onCamera / Plan's 拍照识别 (ResetStateLambda 16, 27) -> camera; Me.onEdit, Home.onProfile,
 * Plan.onSetProfile (17, 22, 23) and Settings' profile entry -> profile edit; Home's report and
 * history tiles (24, 25) -> 7-day report and history; 28 -> barcode scanner (no slot creates it
 * now: Plan's 相册识别 is the gallery pick; the camera scans codes in its own scan mode); the Me
 * card (19) -> settings; Me's diet and training entries (20, 21) -> diet analysis and exercise
 * history; Settings and About entries (ActionCallbacks 12-20) -> login, feedback, redeem, about,
 * feature intro, privacy. A recognition result is ScanResult.
 */

object CameraRoute : ScreenState
object ScannerRoute : ScreenState
object ProfileEditRoute : ScreenState
object SettingsRoute : ScreenState
object LoginRoute : ScreenState
object AboutRoute : ScreenState
object FeatureIntroRoute : ScreenState
object FeedbackRoute : ScreenState
object RedeemRoute : ScreenState
object PrivacyRoute : ScreenState
object ReportRoute : ScreenState
object DietAnalysisRoute : ScreenState
object ExerciseHistoryRoute : ScreenState

/** The history calendar; a new one each time it opens, so the calendar starts afresh. */
class HistoryScreenState : ScreenState
