/*
 * Maps an activity name to a rounded Material icon by testing substrings in a fixed order, so a
 * name holding several keywords gets the icon of the earliest matching branch, and a name matching
 * nothing gets the fitness-center icon.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.CleaningServices
import androidx.compose.material.icons.rounded.DirectionsBike
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.DirectionsWalk
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.Grass
import androidx.compose.material.icons.rounded.LocalFireDepartment
import androidx.compose.material.icons.rounded.Loop
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.Pool
import androidx.compose.material.icons.rounded.SelfImprovement
import androidx.compose.material.icons.rounded.SportsBasketball
import androidx.compose.material.icons.rounded.SportsTennis
import androidx.compose.material.icons.rounded.Stairs
import androidx.compose.ui.graphics.vector.ImageVector

/** Picks an icon for an activity by keywords in its name; the first match wins. */
object ActivityIcons {
    /**
     * contains matches anywhere in the name and is case-sensitive; an empty name matches no branch
     * and gets the default icon.
     */
    fun iconForActivity(name: String): ImageVector = when {
        // Walking keywords are tested before the running one, so a name such as "快走跑" gets the
        // walking icon.
        name.contains("散步") || name.contains("快走") || name.contains("走路") -> Icons.Rounded.DirectionsWalk
        name.contains("跑") -> Icons.Rounded.DirectionsRun
        name.contains("骑行") -> Icons.Rounded.DirectionsBike
        name.contains("游泳") -> Icons.Rounded.Pool
        // This returns the same icon as the else branch, so it only changes results for names that
        // also contain a later keyword.
        name.contains("力量") -> Icons.Rounded.FitnessCenter
        // Only uppercase HIIT matches; "hiit" falls through to the later branches.
        name.contains("HIIT") -> Icons.Rounded.LocalFireDepartment
        name.contains("跳绳") -> Icons.Rounded.Bolt
        name.contains("篮球") -> Icons.Rounded.SportsBasketball
        name.contains("羽毛球") || name.contains("乒乓") -> Icons.Rounded.SportsTennis
        name.contains("瑜伽") || name.contains("普拉提") -> Icons.Rounded.SelfImprovement
        name.contains("爬楼") || name.contains("楼梯") -> Icons.Rounded.Stairs
        name.contains("椭圆机") -> Icons.Rounded.Loop
        name.contains("舞蹈") || name.contains("操课") -> Icons.Rounded.MusicNote
        name.contains("家务") || name.contains("清洁") -> Icons.Rounded.CleaningServices
        // The single character 草 matches any name containing it, but since it is tested last,
        // every earlier keyword takes precedence over it.
        name.contains("草") || name.contains("园艺") -> Icons.Rounded.Grass
        else -> Icons.Rounded.FitnessCenter
    }
}
