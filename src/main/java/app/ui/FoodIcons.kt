/*
 * Picks a Material icon for a food name by plain, case-sensitive substring checks run in a fixed
 * order. The first group that matches decides the icon, and anything unmatched gets a generic menu
 * icon. Because order decides ties, a name containing words from several groups takes the earliest
 * group's icon.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BreakfastDining
import androidx.compose.material.icons.rounded.DinnerDining
import androidx.compose.material.icons.rounded.Eco
import androidx.compose.material.icons.rounded.Egg
import androidx.compose.material.icons.rounded.Fastfood
import androidx.compose.material.icons.rounded.Grain
import androidx.compose.material.icons.rounded.Grass
import androidx.compose.material.icons.rounded.Icecream
import androidx.compose.material.icons.rounded.LocalDrink
import androidx.compose.material.icons.rounded.LunchDining
import androidx.compose.material.icons.rounded.OutdoorGrill
import androidx.compose.material.icons.rounded.RamenDining
import androidx.compose.material.icons.rounded.RestaurantMenu
import androidx.compose.material.icons.rounded.RiceBowl
import androidx.compose.material.icons.rounded.SetMeal
import androidx.compose.material.icons.rounded.SoupKitchen
import androidx.compose.material.icons.rounded.Spa
import androidx.compose.ui.graphics.vector.ImageVector

object FoodIcons {
    fun iconForFood(name: String): ImageVector {
        // Fast food and snacks
        if (name.contains("汉堡") || name.contains("薯条") || name.contains("薯片")) return Icons.Rounded.LunchDining
        // Sweets are checked before the egg test, so "蛋糕" gives Icecream even though it also
        // contains "蛋".
        if (name.contains("蛋糕") || name.contains("饼干") || name.contains("巧克力") || name.contains("冰淇淋") || name.contains("麻球")) return Icons.Rounded.Icecream
        // Nuts
        if (name.contains("花生") || name.contains("核桃") || name.contains("腰果") || name.contains("杏仁") || name.contains("开心果") || name.contains("芝麻") || name.contains("坚果")) return Icons.Rounded.Grass
        // Beverages
        if (name.contains("可乐") || name.contains("牛奶") || name.contains("豆浆") || name.contains("酸奶") || name.contains("奶茶") || name.contains("果汁") || name.contains("咖啡") || name.contains("茶")) return Icons.Rounded.LocalDrink
        // Soup
        if (name.contains("汤") || name.contains("粥")) return Icons.Rounded.SoupKitchen
        // Protein
        if (name.contains("蛋")) return Icons.Rounded.Egg
        // Fish comes before the meat group, so a name holding both "鱼" and "肉" gives SetMeal.
        if (name.contains("鱼") || name.contains("虾") || name.contains("蟹")) return Icons.Rounded.SetMeal
        // Bean products come before meat, so "豆腐肉末" resolves here to BreakfastDining.
        if (name.contains("腐竹") || name.contains("豆腐") || name.contains("豆皮") || name.contains("千张")) return Icons.Rounded.BreakfastDining
        // Bare "鸡" does not match here; "鸡肉" matches through "肉", and "鸡腿" or "鸡翅" match directly.
        if (name.contains("肉") || name.contains("排骨") || name.contains("鸡腿") || name.contains("鸡翅") ||
            name.contains("鸭") || name.contains("羊") || name.contains("火腿") || name.contains("香肠")) return Icons.Rounded.OutdoorGrill
        // Rice / noodles
        if (name.contains("米饭") || name.contains("炒饭")) return Icons.Rounded.RiceBowl
        // "方便面" contains "面" but not "面包", so it gives RamenDining. "米粉" is tested here only after
        // the rice check, which did not match it.
        if ((name.contains("面") && !name.contains("面包")) || name.contains("馄饨") || name.contains("饺子") || name.contains("米粉")) return Icons.Rounded.RamenDining
        // Reached only by names the noodle check above did not match; names with "面包" pass through it.
        if (name.contains("馒头") || name.contains("包") || name.contains("面包") || name.contains("吐司") ||
            name.contains("烧饼") || name.contains("油条") || name.contains("年糕")) return Icons.Rounded.Fastfood
        // "土豆丝" has no earlier match, so it reaches this line and gives Grain.
        if (name.contains("燕麦") || name.contains("玉米") || name.contains("红薯") || name.contains("土豆") || name.contains("山药")) return Icons.Rounded.Grain
        // Fruits
        if (name.contains("苹果") || name.contains("香蕉") || name.contains("梨") ||
            name.contains("桃") || name.contains("橙") || name.contains("葡萄") ||
            name.contains("西瓜") || name.contains("草莓") || name.contains("蓝莓") ||
            name.contains("猕猴桃") || name.contains("柚")) return Icons.Rounded.Spa
        // Vegetables
        if (name.contains("青菜") || name.contains("白菜") || name.contains("西兰花") ||
            name.contains("花椰菜") || name.contains("黄瓜") || name.contains("番茄") ||
            name.contains("香菇") || name.contains("菇") || name.contains("葱") ||
            name.contains("香菜") || name.contains("芥菜") || name.contains("蔬菜") ||
            name.contains("菠菜") || name.contains("生菜") || name.contains("冬瓜") ||
            name.contains("丝瓜") || name.contains("茄子") || name.contains("萝卜") ||
            name.contains("藕") || name.contains("南瓜") ||
            name.contains("海带") || name.contains("木耳")) return Icons.Rounded.Eco
        // Dishes
        if (name.contains("餐")) return Icons.Rounded.DinnerDining
        // An empty name contains none of the keywords, so it also ends here.
        return Icons.Rounded.RestaurantMenu
    }
}
