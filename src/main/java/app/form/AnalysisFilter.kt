package app.form

/**
 * 用户在显示坐标系中框选的裁切区域：left/top/right/bottom 为框的边，
 * width/height 为显示区的宽高（RecognizeMealPhoto 按 centerCrop 换算回图像像素）。
 */
data class AnalysisFilter(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val width: Float,
    val height: Float,
)
