package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Labels of the profile edit fields (the texts of ComposeLambdaDispatcher cases 17–23, the
 * ProfileScreen label lambdas). The fourth basic field, read into bodyFatPct, is the body fat.
 */
object ProfileFieldKeyboard {
    val ageLabel: @Composable () -> Unit = { Text("年龄") }
    val heightLabel: @Composable () -> Unit = { Text("身高 cm") }
    val weightLabel: @Composable () -> Unit = { Text("体重 kg") }
    val targetLabel: @Composable () -> Unit = { Text("体脂率%（选填）") }
    val periodStartLabel: @Composable () -> Unit = { Text("末次经期开始日 (YYYY-MM-DD)") }
    val cycleLengthLabel: @Composable () -> Unit = { Text("周期天数") }
    val periodLengthLabel: @Composable () -> Unit = { Text("经期天数") }
}
