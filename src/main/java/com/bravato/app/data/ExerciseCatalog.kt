/*
 * Holds a fixed list of activities with MET values and converts MET, body weight and minutes into
 * kilocalories.
 */
package com.bravato.app.data

object ExerciseCatalog {
    val ALL: List<Exercise> = listOf(
        Exercise("散步", 3.5),
        Exercise("快走", 5.0),
        Exercise("慢跑（8km/h）", 8.3),
        Exercise("跑步（10km/h）", 9.8),
        Exercise("骑行（中速）", 8.0),
        Exercise("游泳（自由泳）", 8.3),
        Exercise("力量训练（常规）", 5.0),
        Exercise("力量训练（高强度）", 6.0),
        Exercise("HIIT 间歇训练", 9.0),
        Exercise("跳绳", 11.0),
        Exercise("篮球", 8.0),
        Exercise("羽毛球", 5.5),
        Exercise("乒乓球", 4.0),
        Exercise("瑜伽", 3.0),
        Exercise("爬楼梯", 8.8),
        Exercise("椭圆机", 5.0),
        Exercise("舞蹈", 5.0),
        Exercise("家务劳动", 3.0),
    )

    /**
     * MET 5.0 at 60 kg gives 5.0*3.5*60/200 = 5.25 kcal per minute, so 30 minutes gives 157.5.
     */
    fun kcalPerMinute(met: Double, weightKg: Double): Double = met * 3.5 * weightKg / 200
    fun kcal(exercise: Exercise, minutes: Double, weightKg: Double): Double =
        kcalPerMinute(exercise.met, weightKg) * minutes
}
